package oicq.wlogin_sdk.request;

import oicq.wlogin_sdk.buffer.CodeResponse;
import oicq.wlogin_sdk.buffer.PictureResponse;
import oicq.wlogin_sdk.tools.ErrMsg;

/** What the login server's answer to one request left for its result step. */
public class async_context {

    /**
     * It starts as an empty ErrMsg, never null, so the result step can read it even when nothing
     * was stored.
     */
    public ErrMsg _last_err_msg = new ErrMsg();
    /** The picture to check (0x105). */
    public PictureResponse _t105 = new PictureResponse();
    /** The SMS codes left and the time limit (0x17B). */
    public CodeResponse _t17b = new CodeResponse();
    /**
     * This is empty until an SMS login answer fills it. The count and time limit below start at 0.
     */
    public String _smslogin_msg = "";
    public int _smslogin_msgcnt;
    public int _smslogin_timelimit;
}
