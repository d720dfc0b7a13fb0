package oicq.wlogin_sdk.request;

import java.util.ArrayList;
import java.util.List;

/** The tickets of an account's login, and the sequence of the request that is filling them. */
public class WUserSigInfo {

    /**
     * This is 0 until a request starts. The pool's sequences start at 1.
     */
    public long _seqence;
    public List<Ticket> _tickets = new ArrayList<>();
}
