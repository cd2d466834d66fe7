/*
 * The app's start in its host (README: `mvn -B test -Dtest=StartApp`; the plain test command leaves
 * it out, see pom.xml's surefire excludes). It does the host's part only: starts the backend
 * stand-in, four stand-in sensors and the mail and FTP servers (MailFtpServers) on loopback, points
 * the app's settings at them (the e-mail and FTP switches left as a first start has them), stores no account (a first start: the app shows its sign-up),
 * grants the permissions as a user would,
 * launches MainActivity through its launcher intent, lets its start-up run, and saves a
 * screenshot of what shows to target/start/screenshot.png. It drives no job.
 */
package com.valnetra.start

import android.graphics.Bitmap
import android.graphics.Canvas
import com.valnetra.mobile.AppStart
import com.valnetra.mobile.MailFtpServers
import com.valnetra.stubs.sensor.SensorType
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {
    @Test
    fun start() {
        val backend = AppStart.backend()
        SensorType.values().forEachIndexed { i, type -> AppStart.sensor(type, deviceNum = i.toUInt() + 1u) }
        AppStart.grantPermissions()
        val servers = MailFtpServers(File("target/start/ftp").absoluteFile).apply { point(AppStart.app, "office@example.org", switchOn = false) }
        val activity = AppStart.launch().get()
        repeat(30) { AppStart.idle() }

        val decor = activity.window.decorView
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        val file = File("target/start/screenshot.png").absoluteFile
        file.parentFile!!.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("The app runs (backend stand-in at ${backend.url}); screenshot: $file")
        backend.stop()
        servers.close()
    }
}
