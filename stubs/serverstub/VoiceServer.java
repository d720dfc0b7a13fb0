package serverstub;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.tencent.mm.encrypt.HandleEncrypt;

import unnamed.CsCmdProtos;

/**
 * Stand-in for the voice-room SDK's server, which is not rebuilt: it answers a command from the server store. An
 * SDK activation (command 219) is answered for an invite code put in the store under {@link #ACTIVATION} (its
 * session, a CsCmdProtos.AccountInfo), encrypted with the request's random key; any other command with the body
 * put under {@link #ANSWER} and the command id. A command with neither is not answered (null).
 */
public final class VoiceServer {

    public static final String ANSWER = "csAnswer";
    public static final String ACTIVATION = "sdkActivation";

    private VoiceServer() {
    }

    public static byte[] answer(int cmdId, byte[] request) {
        if (cmdId != 219) {
            return ServerStore.get(ANSWER, cmdId);
        }
        try {
            CsCmdProtos.SdkActiveRequest activation = CsCmdProtos.SdkActiveRequest.parseFrom(request);
            CsCmdProtos.AccountInfo session = ServerStore.get(ACTIVATION, activation.code);
            if (session == null) {
                return null;
            }
            CsCmdProtos.SdkActiveResponse response = new CsCmdProtos.SdkActiveResponse();
            response.data = session;
            return HandleEncrypt.aesEncrypt(MessageNano.toByteArray(response), activation.randomKey.getBytes());
        } catch (InvalidProtocolBufferNanoException e) {
            return null;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
