package com.tencent.pb.pstn.api;

/**
 * What a call dials besides the number: the call type (0 mobile, 1 general number, 2 telephone), the general
 * number's account id and the extension number.
 */
public class PstnExtension {

    /**
     * These values are the callType of IPstn.doCallPstn. PstnOutCallActivity falls back to 0,
     * mobile, when its extra is absent.
     */
    public static final int CALL_TYPE_MOBILE = 0;
    public static final int CALL_TYPE_GENERAL = 1;
    public static final int CALL_TYPE_TELEPHONE = 2;

    private final int callType;
    private final String gaid;
    private final String extensionNumber;

    /**
     * Nothing is checked: a callType outside 0 to 2 matches none of the tests, and gaid or
     * extensionNumber may be null.
     */
    public PstnExtension(int callType, String gaid, String extensionNumber) {
        this.callType = callType;
        this.gaid = gaid;
        this.extensionNumber = extensionNumber;
    }

    /**
     * Static, unlike isFromGeneral, so a bare call type can be tested without an instance.
     */
    public static boolean isFromMobilePhone(int callType) {
        return callType == CALL_TYPE_MOBILE;
    }

    public static boolean isFromTelephone(int callType) {
        return callType == CALL_TYPE_TELEPHONE;
    }

    public boolean isFromGeneral() {
        return callType == CALL_TYPE_GENERAL;
    }

    public int getCallType() {
        return callType;
    }

    public String getGaid() {
        return gaid;
    }

    public String getExtensionNumber() {
        return extensionNumber;
    }
}
