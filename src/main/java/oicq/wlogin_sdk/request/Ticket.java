package oicq.wlogin_sdk.request;

/** One ticket (signature) that the login server gave an account: its type and its bytes. */
public class Ticket {

    public int _type;
    public byte[] _sig;

    /**
     * The sig array is kept as given, not copied.
     */
    public Ticket(int type, byte[] sig) {
        _type = type;
        _sig = sig;
    }
}
