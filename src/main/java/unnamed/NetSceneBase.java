package unnamed;

import com.google.protobuf.nano.MessageNano;

/**
 * One request to the voice-room server: a command id and its body, sent by {@link RequestSender}; the answer is
 * parsed by the subclass and kept as the response.
 */
public abstract class NetSceneBase {

    protected static final String TAG2 = "NetSceneBase";

    private int cmdId;
    private byte[] reqData;
    private int seqId;
    private int sceneFlag;
    private int retryCount;
    private Object response;

    public abstract int getType();

    protected abstract String getCmdName();

    /** Parses the server's answer (ret 0 for success); the result becomes the response. */
    protected abstract Object parseResponse(int ret, byte[] body);

    protected void setRawReqData(int cmdId, byte[] data) {
        this.cmdId = cmdId;
        this.reqData = data;
    }

    protected void setReqData(int cmdId, MessageNano request) {
        setRawReqData(cmdId, MessageNano.toByteArray(request));
    }

    protected void setRequest(int cmdId, MessageNano request) {
        setReqData(cmdId, request);
    }

    public void setSeqId(int seqId) {
        this.seqId = seqId;
    }

    public void setSceneFlag(int sceneFlag) {
        this.sceneFlag = sceneFlag;
    }

    /** How many more times the request is sent while the server does not answer it. */
    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public int getCmdId() {
        return cmdId;
    }

    public byte[] getReqData() {
        return reqData;
    }

    public Object getResponse() {
        return response;
    }

    /** Sends the request; the callback is told the end on the main thread. Returns the task id, or -1. */
    public int doScene(SceneCallback callback) {
        return RequestSender.getInstance().send(this, callback);
    }

    void onAnswer(int ret, byte[] body) {
        response = parseResponse(ret, body);
    }
}
