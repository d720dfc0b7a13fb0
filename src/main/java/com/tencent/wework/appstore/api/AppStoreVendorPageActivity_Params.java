package com.tencent.wework.appstore.api;

/** The vendor page's param: the vendor's corp id and brand. */
public class AppStoreVendorPageActivity_Params {
    /**
     * None of these is checked here; any may be null.
     */
    public String serviceCorpId;
    public String vendorId;
    public String brandName;
}
