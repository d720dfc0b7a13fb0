/*
 * Turns Base64, X.509-encoded RSA public keys into PublicKey objects and checks SHA256withRSA
 * signatures over UTF-8 content. parsePublicKey uses the lenient byte decoder and lets exceptions
 * propagate. verifySignature uses the strict string decoder and turns every failure into false.
 */
package unnamed;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

public class SignatureVerifier {

    public static PublicKey parsePublicKey(String publicKeyBase64) throws Exception {
        byte[] keyBytes = Base64Codec2.decodeBase64(publicKeyBase64.getBytes());

        X509EncodedKeySpec spec = new X509EncodedKeySpec(keyBytes);

        KeyFactory kf = KeyFactory.getInstance("RSA");
        return kf.generatePublic(spec);
    }

    /**
     * 使用 Base64 编码的 RSA 公钥验证内容的 SHA256WithRSA 签名
     */
    public static boolean verifySignature(String content, String signatureBase64, String publicKeyBase64) {
        // Any exception raised while parsing the key, decoding or verifying is printed and
        // reported as false.
        try {
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            byte[] publicKeyBytes = Base64Codec2.decodeBase64String(publicKeyBase64);
            X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(publicKeyBytes);
            PublicKey publicKey = keyFactory.generatePublic(x509KeySpec);

            Signature signature = Signature.getInstance("SHA256WithRSA");
            signature.initVerify(publicKey);
            signature.update(content.getBytes("UTF-8"));

            byte[] sigBytes = Base64Codec2.decodeBase64String(signatureBase64);
            return signature.verify(sigBytes);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
