package com.valnetra.mobile.utils

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CryptoTest {
    @Test
    fun decryptReadsWhatEncryptWrote() {
        val pins = "12=Gate,7=Pad"
        assertEquals(pins, Crypto.decrypt(Crypto.encrypt(pins)))
    }
}
