package serverstub;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the login SDK's sign-in server, which is not rebuilt: it reads the account and the password's MD5
 * digest from a request's TLV 0x128 and answers from the server store. An account put there under {@link #ACCOUNT}
 * with the right password's digest gets result 0, its uin (0x130) and its tickets (one 0x167 each); any other
 * request, one without a digest too, gets result 1 and a refusal message (0x149).
 */
public final class LoginServer {

    public static final String ACCOUNT = "loginAccount";
    public static final int REFUSED = 1;

    /** What the sign-in server knows of an account, as put in the store under {@link #ACCOUNT} and its name. */
    public static class Account {

        public long uin;
        public String password;
        /** Ticket bytes by ticket type (0 to 255). */
        public final Map<Integer, byte[]> tickets = new LinkedHashMap<>();

        public Account(long uin, String password) {
            this.uin = uin;
            this.password = password;
        }
    }

    private LoginServer() {
    }

    public static byte[] answer(byte[] request) {
        ByteBuffer info = ByteBuffer.wrap(request);
        info.position(find(request, 0x128) + 4 + 9);
        byte[] name = new byte[info.getShort()];
        info.get(name);
        byte[] digest = new byte[info.getShort()];
        info.get(digest);
        Account account = ServerStore.get(ACCOUNT, new String(name, StandardCharsets.UTF_8));
        ByteArrayOutputStream answer = new ByteArrayOutputStream();
        if (account == null || !Arrays.equals(digest, md5(account.password))) {
            tlv(answer, 0x11F, ByteBuffer.allocate(8).putInt(4, REFUSED).array());
            byte[] title = "Login refused".getBytes(StandardCharsets.UTF_8);
            byte[] text = "Unknown account or wrong password".getBytes(StandardCharsets.UTF_8);
            tlv(answer, 0x149, ByteBuffer.allocate(8 + title.length + text.length).putShort((short) REFUSED)
                    .putShort((short) title.length).put(title).putShort((short) text.length).put(text).array());
            return answer.toByteArray();
        }
        tlv(answer, 0x11F, new byte[8]);
        tlv(answer, 0x130, ByteBuffer.allocate(14).putInt(2, (int) account.uin).array());
        for (Map.Entry<Integer, byte[]> ticket : account.tickets.entrySet()) {
            byte[] sig = ticket.getValue();
            tlv(answer, 0x167, ByteBuffer.allocate(4 + sig.length).put((byte) (int) ticket.getKey()).put((byte) 0)
                    .putShort((short) sig.length).put(sig).array());
        }
        return answer.toByteArray();
    }

    /** The position of the TLV with the tag among the request's TLVs. */
    private static int find(byte[] tlvs, int tag) {
        ByteBuffer in = ByteBuffer.wrap(tlvs);
        while (in.getShort(in.position()) != tag) {
            in.position(in.position() + 4 + in.getShort(in.position() + 2));
        }
        return in.position();
    }

    private static void tlv(ByteArrayOutputStream out, int tag, byte[] body) {
        out.write(ByteBuffer.allocate(4 + body.length).putShort((short) tag).putShort((short) body.length).put(body).array(), 0, 4 + body.length);
    }

    private static byte[] md5(String text) {
        try {
            return MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
