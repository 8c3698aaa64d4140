package com.melvitix.tools.utils

import android.util.Base64

import java.security.InvalidKeyException
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.spec.InvalidKeySpecException
import java.security.spec.PKCS8EncodedKeySpec
import java.security.spec.X509EncodedKeySpec

import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException

object RsaUtils {

    /**私钥解密*/
    @Throws(
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        InvalidKeySpecException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    /**
     * The key must be Base64 of a PKCS#8-encoded RSA private key. The receiver is the Base64 text
     * that encryptRSA returns, and the result is the decrypted text.
     */
    fun String.decryptRSA(privateKeyString: String): String {

        val privateKeyByteArray = Base64.decode(privateKeyString, Base64.DEFAULT)

        val privateKey = KeyFactory.getInstance("RSA")
                .generatePrivate(PKCS8EncodedKeySpec(privateKeyByteArray))
        // Uses PKCS#1 v1.5 padding. The decoded input is decrypted as a single RSA block, so it
        // must be exactly the key size in bytes.
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")

        cipher.init(Cipher.DECRYPT_MODE, privateKey)

        return String(
                cipher.doFinal(Base64.decode(this, Base64.DEFAULT))
        )
    }

    /**公钥加密*/
    @Throws(
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        InvalidKeySpecException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    /**
     * The key must be Base64 of an X.509 SubjectPublicKeyInfo. Input is limited to key bytes minus
     * 11, e.g. 245 bytes for a 2048-bit key. Longer input throws IllegalBlockSizeException.
     */
    fun String.encryptRSA(publicKeyString: String): String {
        val publicKeyByteArray = Base64.decode(publicKeyString, Base64.DEFAULT)
        val publicKey = KeyFactory.getInstance("RSA")
                .generatePublic(X509EncodedKeySpec(publicKeyByteArray))
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
        cipher.init(Cipher.ENCRYPT_MODE, publicKey)
        // Base64.DEFAULT breaks lines every 76 characters and ends with a newline.
        return Base64.encodeToString(cipher.doFinal(this.toByteArray()), Base64.DEFAULT)
    }
}
