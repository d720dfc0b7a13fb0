package oicq.wlogin_sdk.sharemem;

/** The basic information of a logged-in account. */
public class WloginSimpleInfo {

    /**
     * This is 0 until a login fills it in. The account number is held as a long.
     */
    public long _uin;
}
