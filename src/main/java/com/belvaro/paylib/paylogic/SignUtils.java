/*
 * Signs and verifies strings with SHA1WithRSA over their UTF-8 bytes, taking keys and signatures
 * as Base64 text. PayUtils.verifyPayResult relies on doCheck, and sign is the private-key
 * counterpart. Both catch every exception and return a failure value instead of throwing.
 */
package com.belvaro.paylib.paylogic;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

public class SignUtils {
    public static final String ALGORITHM = "RSA";

    public static final String SIGN_ALGORITHMS = "SHA1WithRSA";

    public static final String CHARSET_KEY = "UTF-8";

    /**
     * Decodes publicKey as an X.509 public key and sign as Base64, then returns true only if the
     * signature matches content. A bad key, bad Base64 or a mismatch all give false.
     */
    public static boolean doCheck(String content, String sign, String publicKey) {
        try {
            KeyFactory keyFactory = KeyFactory.getInstance(ALGORITHM);
            byte[] encodedKey = Base64.decode(publicKey);
            PublicKey pubKey = keyFactory.generatePublic(new X509EncodedKeySpec(encodedKey));
            Signature signature = Signature.getInstance(SIGN_ALGORITHMS);
            signature.initVerify(pubKey);
            signature.update(content.getBytes(CHARSET_KEY));
            boolean bverify = signature.verify(Base64.decode(sign));
            return bverify;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * RSA签名
     *
     * @param content    待签名数据
     * @param privateKey 商户私钥
     * @return 签名值
     */
    public static String sign(String content, String privateKey) {
        try {
            // privateKey must be Base64 of a PKCS#8 key. The method returns the signature as
            // Base64, or null on any failure, so callers must check for null.
            PKCS8EncodedKeySpec priPKCS8 = new PKCS8EncodedKeySpec( Base64.decode(privateKey) );
            KeyFactory keyf = KeyFactory.getInstance("RSA");
            PrivateKey priKey = keyf.generatePrivate(priPKCS8);
            java.security.Signature signature = java.security.Signature
                    .getInstance(SIGN_ALGORITHMS);

            signature.initSign(priKey);
            signature.update( content.getBytes(CHARSET_KEY) );
            byte[] signed = signature.sign();
            return Base64.encode(signed);
        }catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
