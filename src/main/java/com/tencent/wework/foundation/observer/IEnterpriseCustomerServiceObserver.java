package com.tencent.wework.foundation.observer;

/**
 * Told by the customer-service tools ({@code CustomerServiceToolService#addObserver}) when their data changes.
 */
public interface IEnterpriseCustomerServiceObserver {

    void OnCustomerListChange();

    void OnCustomerStaffListChange();

    /**
     * The new quick replies come as a list here, while the V2 call only says they changed.
     */
    void OnQuickReplyListChange(String[] quickReplyList, boolean isTransient);

    void OnQuickReplyV2ListChange(boolean isTransient);

    void OnMyCustomerStatChange(int oldStatus, int newStatus);

    void OnServiceGroupListChanged();

    void OnMyAdminServiceGroupsChanged();
}
