package oicq.wlogin_sdk.request;

import oicq.wlogin_sdk.tools.ErrMsg;

/** Receives the outcome of a ticket request. */
public interface WtTicketPromise {

    /**
     * A request started by GetTicket calls Done with null on success.
     */
    void Done(Ticket ticket);

    void Failed(ErrMsg msg);

    void Timeout(ErrMsg msg);
}
