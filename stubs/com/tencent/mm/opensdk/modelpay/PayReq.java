package com.tencent.mm.opensdk.modelpay;

/**
 * Stand-in for the messenger open SDK's payment request: the fields a page's payment parameters fill in.
 */
public class PayReq {

    public String appId;
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String timeStamp;
    public String packageValue;
    public String sign;
    public String signType;
}
