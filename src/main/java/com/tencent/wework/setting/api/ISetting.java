package com.tencent.wework.setting.api;

import com.tencent.wecomponent.MK;
import com.tencent.wework.api.Service;

/** The settings the enterprise and the server give the app. */
public interface ISetting extends Service {

    static ISetting get() {
        return MK.service(ISetting.class);
    }

    /** The value of a configuration option from the server, or "" when it has none. */
    String getConfigOption(String name);

    /** The value of one of the enterprise's configuration options, or "" when it has none. */
    String getCorpConfigOption(String name);

    /** True when the enterprise lets its members edit the user information field (attribute) themselves. */
    boolean isItemEditable(int attrField);
}
