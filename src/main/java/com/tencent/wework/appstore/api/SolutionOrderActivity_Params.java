package com.tencent.wework.appstore.api;

import unnamed.AppStoreModels;

/** The solution order screen's param: the solution, what is paid for it, and the order's kind (2 renew, -2 update, -3 rebuy). */
public class SolutionOrderActivity_Params {
    public AppStoreModels.PromotionCase promotionCase;
    public AppStoreModels.PaidInfoResponse paidInfo;
    /**
     * 0 until set, which is none of the order kinds in the class comment.
     */
    public int type;
}
