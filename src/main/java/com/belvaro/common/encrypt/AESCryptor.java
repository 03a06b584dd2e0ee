/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, turning text, key and IV
 * into bytes with a shared charset. The String-level encrypt and decrypt overloads convert the
 * text, call encryptImpl or decryptImpl, and these call doCipher (IV from the static iv field) or
 * doCipherWithIv (IV passed by the caller). The resulting bytes are turned back into a String
 * through an optional ByteStringCoder. The static iv and charset fields are shared by the whole
 * process and read on every call, so init has to run before any operation that relies on them.
 */
package com.belvaro.common.encrypt;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESCryptor {


    /**
     * Plaintext and key are both encoded with the current charset, and the key bytes become the
     * AES key directly, so their count must be 16, 24 or 32 or cipher init rejects the key.
     * Without a coder the ciphertext bytes are decoded as charset text, and decrypt must be given
     * that exact string back.
     */
    public static String encrypt(String text, String sk, ByteStringCoder stringByteCoder)
            throws InvalidKeyException, NoSuchAlgorithmException,
            NoSuchPaddingException, InvalidAlgorithmParameterException,
            IllegalBlockSizeException, BadPaddingException,
            UnsupportedEncodingException, NoSuchProviderException {
        byte[] bsCipherText = encryptImpl(text.getBytes(charset), sk.getBytes(charset));
        if (stringByteCoder != null) {
            return stringByteCoder.convertBytes(bsCipherText);
        } else {
            return new String(bsCipherText, charset);
        }
    }

    /**
     * Default IV, used by doCipher and by every overload without an ivStrings argument; its
     * charset-encoded form must be 16 bytes, the AES block size, or cipher init throws
     * InvalidAlgorithmParameterException.
     */
    public static String iv = "IV_PLACEHOLDER16";

    /**
     * Charset used for text, key and IV bytes in every method, and for decoding the plaintext
     * after decryption.
     */
    public static String charset = "UTF-8";

    /**
     * Replaces both shared values for every later call in the process; there is no per-call or
     * per-thread copy.
     */
    public static void init(String iv, String charset) {
        AESCryptor.iv = iv;
        AESCryptor.charset = charset;
    }

    /**
     * Converts between raw ciphertext bytes and a transport string; convertString must undo
     * convertBytes exactly for decrypt to recover the ciphertext.
     */
    public static interface ByteStringCoder {
        String convertBytes(byte[] val);

        byte[] convertString(String val);
    }

    /**
     * Same as the three-argument encrypt, but the IV comes from ivStrings, encoded with the shared
     * charset, instead of the static iv field.
     */
    public static String encrypt(String text, String sk, String ivStrings, ByteStringCoder stringByteCoder)
            throws InvalidKeyException, NoSuchAlgorithmException,
            NoSuchPaddingException, InvalidAlgorithmParameterException,
            IllegalBlockSizeException, BadPaddingException,
            UnsupportedEncodingException, NoSuchProviderException {
        byte[] bsCipherText = encryptImpl(text.getBytes(charset), sk.getBytes(charset),ivStrings);
        if (stringByteCoder != null) {
            return stringByteCoder.convertBytes(bsCipherText);
        } else {
            return new String(bsCipherText, charset);
        }
    }

    /**
     * Mirror of encrypt: the coder, or the charset when no coder is given, turns substance back
     * into ciphertext bytes, and the plaintext bytes are then decoded with the charset. A wrong
     * key or IV usually surfaces as BadPaddingException, and a ciphertext whose length is not a
     * multiple of 16 as IllegalBlockSizeException.
     */
    public static String decrypt(String substance, String sk, ByteStringCoder stringByteCoder)
            throws InvalidKeyException, NoSuchAlgorithmException,
            NoSuchPaddingException, InvalidAlgorithmParameterException,
            IllegalBlockSizeException, BadPaddingException,
            UnsupportedEncodingException, NoSuchProviderException {
        byte[] subArr;
        if (stringByteCoder != null) {
            subArr = stringByteCoder.convertString(substance);
        } else {
            subArr = substance.getBytes(charset);
        }
        byte[] bsPlaintext = decryptImpl(subArr, sk.getBytes(charset));
        return new String(bsPlaintext, charset);
    }

    /**
     * Counterpart of the four-argument encrypt; the same ivStrings used to encrypt must be passed
     * here.
     */
    public static String decrypt(String substance, String sk, String ivStrings, ByteStringCoder stringByteCoder)
            throws InvalidKeyException, NoSuchAlgorithmException,
            NoSuchPaddingException, InvalidAlgorithmParameterException,
            IllegalBlockSizeException, BadPaddingException,
            UnsupportedEncodingException, NoSuchProviderException {
        byte[] subArr;
        if (stringByteCoder != null) {
            subArr = stringByteCoder.convertString(substance);
        } else {
            subArr = substance.getBytes(charset);
        }
        byte[] bsPlaintext = decryptImpl(subArr, sk.getBytes(charset), ivStrings);
        return new String(bsPlaintext, charset);
    }

    public static byte[] encryptImpl(byte[] bsPlainText, byte[] bsSk) throws
            NoSuchAlgorithmException, NoSuchPaddingException,
            InvalidKeyException, InvalidAlgorithmParameterException,
            IllegalBlockSizeException, BadPaddingException,
            UnsupportedEncodingException {
        return doCipher(bsPlainText, bsSk, Cipher.ENCRYPT_MODE);
    }

    public static byte[] encryptImpl(byte[] bsPlainText, byte[] bsSk, String ivStrings) throws
            NoSuchAlgorithmException, NoSuchPaddingException,
            InvalidKeyException, InvalidAlgorithmParameterException,
            IllegalBlockSizeException, BadPaddingException,
            UnsupportedEncodingException {
        return doCipherWithIv(bsPlainText, bsSk, Cipher.ENCRYPT_MODE, ivStrings);
    }

    public static byte[] decryptImpl(byte[] bsCipherText, byte[] bsSk) throws
            NoSuchAlgorithmException, NoSuchPaddingException,
            InvalidKeyException, InvalidAlgorithmParameterException,
            IllegalBlockSizeException, BadPaddingException,
            UnsupportedEncodingException {
        return doCipher(bsCipherText, bsSk, Cipher.DECRYPT_MODE);
    }

    public static byte[] decryptImpl(byte[] bsCipherText, byte[] bsSk, String ivStrings) throws
            NoSuchAlgorithmException, NoSuchPaddingException,
            InvalidKeyException, InvalidAlgorithmParameterException,
            IllegalBlockSizeException, BadPaddingException,
            UnsupportedEncodingException {
        return doCipherWithIv(bsCipherText, bsSk, Cipher.DECRYPT_MODE, ivStrings);
    }

    /**
     * Builds a fresh Cipher on each call, so no cipher state is shared between calls or threads.
     * With PKCS5 padding the encrypted output is the input rounded up to the next multiple of 16
     * bytes, always adding at least one byte: 5 bytes give 16, and 16 bytes give 32.
     */
    public static byte[] doCipher(byte[] byteText, byte[] bytePassword, int opmode)
            throws UnsupportedEncodingException, NoSuchAlgorithmException,
            NoSuchPaddingException, InvalidKeyException,
            InvalidAlgorithmParameterException, IllegalBlockSizeException,
            BadPaddingException {
        SecretKeySpec sks;
        sks = new SecretKeySpec(bytePassword,
                "AES");
        // Read at call time, so the result depends on the most recent init call.
        byte[] byteIv = AESCryptor.iv.getBytes(AESCryptor.charset);
        IvParameterSpec iv = new IvParameterSpec(byteIv);
        Cipher cipher = javax.crypto.Cipher
                .getInstance("AES/CBC/PKCS5Padding");
        cipher.init(opmode, sks, iv);
        return cipher.doFinal(byteText);
    }

    /**
     * Identical to doCipher except that the IV bytes come from ivStrings.
     */
    public static byte[] doCipherWithIv(byte[] byteText, byte[] bytePassword, int opmode, String ivStrings)
            throws UnsupportedEncodingException, NoSuchAlgorithmException,
            NoSuchPaddingException, InvalidKeyException,
            InvalidAlgorithmParameterException, IllegalBlockSizeException,
            BadPaddingException {
        SecretKeySpec sks;
        sks = new SecretKeySpec(bytePassword,
                "AES");
        byte[] byteIv = ivStrings.getBytes(AESCryptor.charset);
        IvParameterSpec iv = new IvParameterSpec(byteIv);
        Cipher cipher = javax.crypto.Cipher
                .getInstance("AES/CBC/PKCS5Padding");
        cipher.init(opmode, sks, iv);
        return cipher.doFinal(byteText);
    }
}
