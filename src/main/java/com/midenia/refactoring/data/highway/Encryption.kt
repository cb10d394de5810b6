/*
 * Decrypts bytes with AES in ECB mode with PKCS5 padding, using a key built from a fixed string,
 * and returns the plaintext as UTF-8 text.
 */
package com.midenia.refactoring.data.highway

import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec
import java.nio.charset.Charset

private const val password = "PLACEHOLDER_KEY_"

object Encryption {
    @Throws(Exception::class)
    private fun generateKey(password: String): SecretKey {
        val bytes = password.toByteArray(charset("UTF-8"))
        // The string's UTF-8 bytes are used directly as key material, so their count must be a
        // valid AES key length.
        return SecretKeySpec(bytes, "AES")
    }

    @Throws(Exception::class)
    fun decrypt(cipherText: ByteArray): String {
        return decrypt(cipherText, generateKey(password))
    }

    @Throws(Exception::class)
    private fun decrypt(cipherText: ByteArray, secretKey: SecretKey): String {
        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
        cipher.init(Cipher.DECRYPT_MODE, secretKey)
        // doFinal throws if the input is not a whole number of blocks or the padding check fails.
        val plainText = cipher.doFinal(cipherText)
        return String(plainText, Charset.forName("UTF-8"))
    }

}
