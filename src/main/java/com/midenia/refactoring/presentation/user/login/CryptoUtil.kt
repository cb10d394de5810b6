/*
 * Decrypts text read from a QR code with AES in CBC mode and PKCS5 padding under a fixed hex key.
 * The text is expected as a hex IV and hex ciphertext joined by one colon. Every failure ends as a
 * Left with a message instead of an exception, whether it comes from the format, an odd hex length
 * or the cipher.
 */
package com.midenia.refactoring.presentation.user.login

import arrow.core.Either
import arrow.core.left
import arrow.core.right

import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object CryptoUtil {

    private const val keyHexValue = "YOUR_AES_KEY_HEX"

    /**
     * Catching Throwable turns exceptions from require, Cipher.init or doFinal into one message.
     * Only the wrong-part-count case keeps its own text.
     */
    fun decryptQRCodeData(encryptedString: String) : Either<String, String> {

        return try {
            decryptQRCodeDataInternal(encryptedString)
        } catch (e: Throwable) {
            "Failed to decode QR-code".left()
        }
    }

    private fun decryptQRCodeDataInternal(encryptedString: String, keyHex : String = keyHexValue) : Either<String, String> {
        // A string with no colon, or with two colons, gives a part count other than 2 and returns
        // a Left.
        val parts = encryptedString.split(":")
        if(parts.size != 2) return "Invalid encrypted string format".left()
        val ivHex = parts[0]
        val encryptedText = parts[1]
        val iv = hexStringToByteArray(ivHex)
        val encryptedBytes = hexStringToByteArray(encryptedText)
        val keyBytes = hexStringToByteArray(keyHex)
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        val key: SecretKey = SecretKeySpec(keyBytes, "AES")
        val iv1 = IvParameterSpec(iv)
        cipher.init(Cipher.DECRYPT_MODE, key, iv1)
        val original = cipher.doFinal(encryptedBytes)
        return original.toString(Charsets.UTF_8).right()
    }

    /**
     * Each pair of hex digits becomes one byte, high digit first. For example, "1f" gives (1 shl
     * 4) + 15 = 31.
     */
    private fun hexStringToByteArray(hex: String): ByteArray {
        val len = hex.length
        // An odd length throws IllegalArgumentException, which decryptQRCodeData turns into a
        // Left.
        require(len % 2 == 0) { "Hex string must have an even number of characters" }
        val data = ByteArray(len / 2)
        for (i in 0 until len step 2) {
            data[i / 2] = ((Character.digit(hex[i], 16) shl 4) + Character.digit(hex[i + 1], 16)).toByte()
        }
        return data
    }
}
