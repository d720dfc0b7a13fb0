package com.tencent.wework.api.account;

import com.tencent.wework.api.Service;

/** Reports one statistics item; true when the report was handed on. */
public interface StatisticsReport extends Service {

    /**
     * A false return only says the item was not handed on, not why.
     */
    boolean report(int logId, String itemName, String value);
}
