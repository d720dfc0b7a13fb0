package com.tencent.wework.choosecontact.api;

import java.util.Set;

/**
 * What a contact chooser's data provider loads: the screen's parameters, whether departments list their members,
 * the ids chosen at the start and whether those stay chosen.
 */
public class ContactItemChooseDataProvider_Params {
    public CommonChooseParams chooseParams;
    public boolean loadMembers;
    public Set<Long> selectedIdSet;
    public boolean lockSelected;
}
