package com.valnetra.mobile.accounting

import android.util.Base64
import com.squareup.moshi.Moshi
import com.valnetra.stubs.backend.BackendServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

// The app's RetrofitAccountsSource, built as DI builds it, against the backend stand-in.
@RunWith(RobolectricTestRunner::class)
class BackendStandInTest {
    private val server = BackendServer().start()

    @After
    fun stop() = server.stop()

    @Test
    fun activationIsRefusedAndHeldCalibrationsArrive() = runBlocking {
        val moshi = Moshi.Builder().build()
        val retrofit = Retrofit.Builder().baseUrl(server.url)
            .addConverterFactory(MoshiConverterFactory.create(moshi)).build()
        val source = RetrofitAccountsSource(RetrofitConfig(retrofit, moshi), 0x1234L)
        val refused = assertThrows(BackendException::class.java) {
            runBlocking { source.register("AB12", "phone", "15", 35, "v1.0.0") }
        }
        assertEquals(1001, refused.errorCode)
        server.holdCalibration(77L, "MGT SDD-1", 12, 5, byteArrayOf(1, 2, 3))
        val held = source.calibrations(setOf(77L, 78L)).single()
        assertEquals(Calibrations(77L, "MGT SDD-1", 12, 5, ""), held.copy(calibrations = ""))
        assertArrayEquals(byteArrayOf(1, 2, 3), Base64.decode(held.calibrations, Base64.NO_WRAP))
    }
}
