package com.tencent.wework.enterprisemgr.api;

import java.io.Serializable;

/**
 * What the screen that chooses the enterprise to authorize is opened with: opened by a page's JS API, and
 * showing the choice.
 */
public class EnterpriseSelectAuthActivity_Param implements Serializable {

    /**
     * Both flags are false unless set.
     */
    public boolean fromJsApi;
    public boolean showSelectAuth;
}
