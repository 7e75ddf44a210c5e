package unnamed

import android.util.Base64
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/**
 * Encodes step counts sent to the server (stepData): AES/ECB/PKCS5Padding with the MD5 of the user's step salt
 * as key, then Base64 without line breaks. The server decodes it by the same rule.
 */
object CryptoUtil {

    fun encrypt(plain: String, salt: String): String {
        // MD5 gives 16 bytes, so the key is always AES-128; toByteArray uses UTF-8.
        val key = SecretKeySpec(MessageDigest.getInstance("MD5").digest(salt.toByteArray()), "AES")
        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, key)
        // Padding fills 16-byte blocks: a 5-byte input becomes 16 bytes, which is 24 Base64
        // characters.
        return Base64.encodeToString(cipher.doFinal(plain.toByteArray()), Base64.NO_WRAP)
    }
}
