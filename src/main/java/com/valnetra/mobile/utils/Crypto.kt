/*
 * Decrypts the payloads the backend sends in encrypted form (pin data, corrections,
 * calibrations). A payload is a 16-character initialisation vector followed by the Base64 text of
 * the AES/CBC (PKCS5 padding) cipher text of the UTF-8 plain text; the app and the backend share
 * the key.
 */
package com.valnetra.mobile.utils

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object Crypto {
    private const val IV_LENGTH = 16
    private const val TRANSFORMATION = "AES/CBC/PKCS5Padding"
    private val key = SecretKeySpec("MgtMobileBackend".toByteArray(Charsets.US_ASCII), "AES")

    private fun cipher(mode: Int, iv: String): Cipher = Cipher.getInstance(TRANSFORMATION).apply {
        init(mode, key, IvParameterSpec(iv.toByteArray(Charsets.US_ASCII)))
    }

    fun decrypt(data: String): String {
        val bytes = Base64.decode(data.substring(IV_LENGTH), Base64.NO_WRAP)
        return String(cipher(Cipher.DECRYPT_MODE, data.take(IV_LENGTH)).doFinal(bytes), Charsets.UTF_8)
    }
}
