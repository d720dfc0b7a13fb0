package com.tencent.wework.appstore.api;

/** The install screen's param: the app, its vendor, and where the install was started. */
public class AppStoreInstallOneAppActivity_Params {
    /**
     * The installType value for installing a single app.
     */
    public static final int INSTALL_TYPE_ONE_APP = 1;

    public AppStoreInstallInfo installInfo;
    public AppStoreVendorInfo vendorInfo;
    public int installType;
    public int from;
}
