/*
 * Exercises two codecs without Android. SignatureVerifier is checked against a freshly generated
 * RSA key and a SHA256withRSA signature. The WupRequest encoder is checked for its length prefix
 * and its rejection of bad put arguments.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.Base64;
import java.util.HashSet;

public class CodecsTest {

    @Test
    public void signatureVerifierAcceptsOnlyTheSignedContent() throws Exception {
        // A new 1024-bit pair is made on each run. The signature and the encoded public key are
        // handed over in Base64, the form verifySignature takes.
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        KeyPair pair = generator.generateKeyPair();
        Signature signer = Signature.getInstance("SHA256withRSA");
        signer.initSign(pair.getPrivate());
        signer.update("hello".getBytes(StandardCharsets.UTF_8));
        String signature = Base64.getEncoder().encodeToString(signer.sign());
        String key = Base64.getEncoder().encodeToString(pair.getPublic().getEncoded());

        assertTrue(SignatureVerifier.verifySignature("hello", signature, key));
        // Content with one letter changed, or a Base64 string that is not this key's signature
        // over "hello", must both be rejected.
        assertFalse(SignatureVerifier.verifySignature("hellO", signature, key));
        assertFalse(SignatureVerifier.verifySignature("hello", "bm90IGEgc2lnbmF0dXJl", key));
    }

    @Test
    public void wupRequestIsPrefixedWithItsWholeLength() {
        WupRequest request = new WupRequest(false);
        request.setServantName("srv");
        request.setFuncName("fn");
        request.setRequestId(7);
        request.put("req", "data");

        byte[] packet = request.encode();
        // The first four bytes, read big-endian by ByteBuffer, equal the whole packet's length,
        // prefix included.
        assertEquals(packet.length, ByteBuffer.wrap(packet).getInt());
        // ISO-8859-1 maps each byte to one char, so the put value can be found in the raw packet.
        assertTrue(new String(packet, StandardCharsets.ISO_8859_1).contains("data"));

        // A null value, a HashSet value and a name starting with a dot must each throw
        // IllegalArgumentException. fail() runs only if a put is accepted.
        for (Object bad : new Object[] {null, new HashSet<String>()}) {
            try {
                request.put("x", bad);
                fail();
            } catch (IllegalArgumentException expected) {
            }
        }
        try {
            request.put(".hidden", 1);
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }
}
