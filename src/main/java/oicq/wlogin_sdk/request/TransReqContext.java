package oicq.wlogin_sdk.request;

/** A transport request: its kind and the body that is carried to the login server. */
public class TransReqContext {

    public static final int TRANSPORT = 0;
    public static final int REGISTER = 1;
    public static final int CODE2D = 2;
    public static final int DEVLOCK = 3;

    /**
     * Any value other than 1, 2 or 3 is handled as a plain transport.
     */
    public int _type;
    public byte[] _body;

    public TransReqContext(int type, byte[] body) {
        _type = type;
        // The body is sent as the request's raw payload TLV.
        _body = body;
    }

    public boolean is_register_req() {
        return _type == REGISTER;
    }

    public boolean is_code2d_func_req() {
        return _type == CODE2D;
    }

    public boolean is_devlock_req() {
        return _type == DEVLOCK;
    }
}
