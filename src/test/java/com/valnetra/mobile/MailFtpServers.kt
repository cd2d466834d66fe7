/*
 * The mail and upload servers on 127.0.0.1 at free ports, for the tests and the start: GreenMail
 * (SMTP over SSL as model/Mail.kt sends, any login) and Apache FtpServer (a user who may write to
 * ftpRoot; with [updateRoot], also the app's update server on the port MeasViewModel names, its
 * login serving that folder); point() sets the app's e-mail, FTP and update-server settings to
 * them. The default SSL context trusts GreenMail's certificate; its server sockets need
 * Robolectric's Conscrypt off, as robolectric.properties sets it.
 */
package com.valnetra.mobile

import android.content.Context
import androidx.preference.PreferenceManager
import com.icegreen.greenmail.configuration.GreenMailConfiguration
import com.icegreen.greenmail.util.GreenMail
import com.icegreen.greenmail.util.ServerSetup
import java.io.Closeable
import java.io.File
import java.security.cert.X509Certificate
import javax.net.ssl.SSLContext
import javax.net.ssl.X509TrustManager
import org.apache.ftpserver.FtpServerFactory
import org.apache.ftpserver.listener.ListenerFactory
import org.apache.ftpserver.usermanager.impl.BaseUser
import org.apache.ftpserver.usermanager.impl.WritePermission

class MailFtpServers(val ftpRoot: File, updateRoot: File? = null) : Closeable {
    val mail: GreenMail = GreenMail(ServerSetup(0, "127.0.0.1", ServerSetup.PROTOCOL_SMTPS))
        .withConfiguration(GreenMailConfiguration.aConfig().withDisabledAuthentication())
    private val ftpFactory = FtpServerFactory()
    private val ftp = ftpFactory.run {
        addListener("default", ListenerFactory().apply { serverAddress = "127.0.0.1"; port = 0 }.createListener())
        ftpRoot.mkdirs()
        userManager.save(BaseUser().apply {
            name = "mgt"; password = "mgt"; homeDirectory = ftpRoot.absolutePath; authorities = listOf(WritePermission())
        })
        if (updateRoot != null) {
            addListener("update", ListenerFactory().apply { serverAddress = "127.0.0.1"; port = 30526 }.createListener())
            userManager.save(BaseUser().apply { name = "example_user"; password = ""; homeDirectory = updateRoot.absolutePath })
        }
        createServer()
    }

    init {
        SSLContext.setDefault(SSLContext.getInstance("TLS").apply {
            init(null, arrayOf(object : X509TrustManager {
                override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) {}
                override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) {}
                override fun getAcceptedIssuers() = arrayOf<X509Certificate>()
            }), null)
        })
        mail.start()
        ftp.start()
    }

    /** [switchOn]: e-mail and FTP also turned on, as a user does. */
    fun point(context: Context, emailAddress: String, switchOn: Boolean = true) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .apply { if (switchOn) putBoolean("email_enabled", true).putBoolean("ftp_enabled", true) }
            .putString("email_address", emailAddress)
            .putString("smtp_host", "127.0.0.1").putString("smtp_port", "${mail.smtps.port}")
            .putString("ftp_server", "127.0.0.1")
            .putString("ftp_port", "${ftpFactory.getListener("default").port}")
            .putString("ftp_user", "mgt").putString("ftp_password", "mgt")
            .putString("update_main_ip", "127.0.0.1").putString("update_reserve_ip", "127.0.0.1").commit()
    }

    override fun close() {
        ftp.stop()
        mail.stop()
    }
}
