package com.tencent.wework.enterprisemgr.api;

import java.io.Serializable;

/**
 * What the authorization screen is opened with: the settings of the choice of enterprise that follows it.
 */
public class EnterprisePreAuthActivity_Param implements Serializable {

    /**
     * Null unless set. It is serialized along with this object, so its class must stay
     * Serializable or writing the param fails.
     */
    public EnterpriseSelectAuthActivity_Param selectAuthParam;
}
