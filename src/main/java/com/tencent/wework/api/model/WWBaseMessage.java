package com.tencent.wework.api.model;

import android.os.Bundle;

/** An open SDK message of an app: the corp's app id, the agent id, the app's package and the transaction. */
public class WWBaseMessage extends BaseMessage {

    public String appId;
    public String agentId;
    public String appPkg;
    public String transaction;

    @Override
    public void toBundle(Bundle bundle) {
        // The other side reads these same key names, so renaming one breaks the exchange.
        bundle.putString("_wwapi_appid", appId);
        bundle.putString("_wwapi_agentid", agentId);
        bundle.putString("_wwapi_apppkg", appPkg);
        bundle.putString("_wwapi_transaction", transaction);
    }

    @Override
    public void fromBundle(Bundle bundle) {
        // An absent key reads as null, so any of these fields may be null afterwards.
        appId = bundle.getString("_wwapi_appid");
        agentId = bundle.getString("_wwapi_agentid");
        appPkg = bundle.getString("_wwapi_apppkg");
        transaction = bundle.getString("_wwapi_transaction");
    }
}
