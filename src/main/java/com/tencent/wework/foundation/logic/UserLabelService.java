/*
 * Keeps the customer tags in the server's store and answers every tag call from it at once. Corp
 * groups are store entries by group id, and the personal group is one account entry, made on first
 * use by personalGroup. Groups and tags take their ids from one shared counter. Adds, changes and
 * deletes all go through changeLabels, which sets the new tag array on the group object it is
 * given and does not put the group back in the store. Lookups by tag id walk every corp group and
 * then the personal group.
 */
package com.tencent.wework.foundation.logic;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.callback.ICommonBooleanCallback;
import com.tencent.wework.foundation.callback.ICommonCallback;
import com.tencent.wework.foundation.callback.ICommonResultDataCallback;
import com.tencent.wework.foundation.callback.ICommonStringCallback;
import com.tencent.wework.foundation.callback.ICommonTwoPbDataCallback;
import com.tencent.wework.foundation.model.pb.WwUserLabel;
import com.tencent.wework.foundation.model.pb.WwUserLabelid;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import serverstub.ServerStore;

/**
 * The customer tags (labels) of the native core, answered from the server's store: the corp's tag groups (kind
 * {@link #CORP_GROUP}, by group id) and the login user's personal group (account entry {@link #PERSONAL_GROUP}),
 * each holding its tags. Answers come at once, on the caller's thread.
 */
public class UserLabelService {

    public static final String CORP_GROUP = "customerTagGroup";
    public static final String PERSONAL_GROUP = "personalTagGroup";
    /** The last id given to a tag or group. */
    private static final String LAST_ID = "customerTagLastId";

    private static final UserLabelService INSTANCE = new UserLabelService();

    public static UserLabelService getService() {
        return INSTANCE;
    }

    private static List<WwUserLabel.WWContactCustomerLabelGroup> corpGroups() {
        return ServerStore.list(CORP_GROUP);
    }

    /**
     * Made on the first call with labelType 2 (corp groups get 1) and an id from nextId, then put
     * under the account. Even a read such as HasUserLabel(false) can therefore use up an id.
     */
    private static WwUserLabel.WWContactCustomerLabelGroup personalGroup() {
        WwUserLabel.WWContactCustomerLabelGroup group = ServerStore.get(ServerStore.ACCOUNT, PERSONAL_GROUP);
        if (group == null) {
            group = new WwUserLabel.WWContactCustomerLabelGroup();
            group.groupLabel = new WwUserLabel.WWContactCustomerLabel();
            group.groupLabel.id = nextId();
            group.groupLabel.labelType = 2;
            ServerStore.put(ServerStore.ACCOUNT, PERSONAL_GROUP, group);
        }
        return group;
    }

    /**
     * Reads the last id (0 when there is none), adds one and stores it back: with a last id of 4
     * it returns 5 and stores 5. The first id is 1, so 0 never names a tag or group, which withId
     * and groupIdOf depend on.
     */
    private static long nextId() {
        long id = ServerStore.get(ServerStore.ACCOUNT, LAST_ID, 0L) + 1;
        ServerStore.put(ServerStore.ACCOUNT, LAST_ID, id);
        return id;
    }

    /** Gives a new tag an id, and files it under the group with the group's type. */
    private static WwUserLabel.WWContactCustomerLabel withId(WwUserLabel.WWContactCustomerLabel label, WwUserLabel.WWContactCustomerLabel group) {
        // An id of 0 marks a tag that has no number yet; a tag that already has an id keeps it, so
        // a modified tag stays the same tag.
        if (label.id == 0) {
            label.id = nextId();
        }
        // The group id and type are always overwritten from the group, whatever the caller set.
        label.labelGroupid = group.id;
        label.labelType = group.labelType;
        return label;
    }

    /** The group (corp or personal) that holds the group id, or null. */
    private static WwUserLabel.WWContactCustomerLabelGroup groupOf(long groupId) {
        // The personal group is checked first, which creates it on the first call; any other id is
        // looked up among the corp groups, giving null when it is absent.
        WwUserLabel.WWContactCustomerLabelGroup personal = personalGroup();
        return personal.groupLabel.id == groupId ? personal : ServerStore.<WwUserLabel.WWContactCustomerLabelGroup>get(CORP_GROUP, groupId);
    }

    private static List<WwUserLabel.WWContactCustomerLabelGroup> allGroups() {
        // A copy, so adding the personal group leaves the stored list alone; the personal group
        // comes last.
        List<WwUserLabel.WWContactCustomerLabelGroup> groups = new ArrayList<>(corpGroups());
        groups.add(personalGroup());
        return groups;
    }

    /** Applies the additions, changes and deletions to the group's tags. */
    private static void changeLabels(WwUserLabel.WWContactCustomerLabelGroup group, WwUserLabel.WWContactCustomerLabelList add,
            WwUserLabel.WWContactCustomerLabelList modify, WwUserLabel.WWContactCustomerLabelList delete) {
        // Deletions run first. Each modified tag is then removed by id and appended again, so it
        // moves to the end, and additions come last with new ids. Example: with tags [1,2,3],
        // deleting 2, modifying 1 and adding one tag while the counter is at 6 gives [3,1,7].
        List<WwUserLabel.WWContactCustomerLabel> labels = new ArrayList<>(Arrays.asList(group.labelList));
        for (WwUserLabel.WWContactCustomerLabel label : delete.labelList) {
            removeLabel(labels, label.id);
        }
        for (WwUserLabel.WWContactCustomerLabel label : modify.labelList) {
            removeLabel(labels, label.id);
            labels.add(withId(label, group.groupLabel));
        }
        for (WwUserLabel.WWContactCustomerLabel label : add.labelList) {
            // Zeroed so that withId always gives an added tag a new id, even when it was sent with
            // one.
            label.id = 0;
            labels.add(withId(label, group.groupLabel));
        }
        group.labelList = labels.toArray(new WwUserLabel.WWContactCustomerLabel[0]);
    }

    private static void removeLabel(List<WwUserLabel.WWContactCustomerLabel> labels, long id) {
        // Walks backward so that removing by index does not skip the next element; every tag with
        // the id is removed, duplicates included.
        for (int i = labels.size() - 1; i >= 0; i--) {
            if (labels.get(i).id == id) {
                labels.remove(i);
            }
        }
    }

    /** Whether the corp's groups (corp) or the personal group hold any tag. */
    public boolean HasUserLabel(boolean corp) {
        if (!corp) {
            return personalGroup().labelList.length > 0;
        }
        for (WwUserLabel.WWContactCustomerLabelGroup group : corpGroups()) {
            if (group.labelList.length > 0) {
                return true;
            }
        }
        return false;
    }

    private static byte[] corpGroupData() {
        WwUserLabel.WWContactCustomerLabelGroupList list = new WwUserLabel.WWContactCustomerLabelGroupList();
        list.grpList = corpGroups().toArray(new WwUserLabel.WWContactCustomerLabelGroup[0]);
        return MessageNano.toByteArray(list);
    }

    public void GetCorpLabels(ICommonCallback callback) {
        callback.call(0, 0, 0, corpGroupData());
    }

    public void GetPersonalLabels(ICommonCallback callback) {
        callback.call(0, 0, 0, MessageNano.toByteArray(personalGroup()));
    }

    public void GetCorpAndPersonalLabels(ICommonTwoPbDataCallback callback) {
        callback.onResult(0, "", corpGroupData(), MessageNano.toByteArray(personalGroup()));
    }

    /** Adds the group and its tags as a corp group. */
    public void AddCorpLabelGrp(WwUserLabel.WWContactCustomerLabelGroup group, ICommonStringCallback callback) {
        // The group always gets a new id and type 1. Each of its tags is zeroed and renumbered, so
        // any ids sent by the caller are dropped. The callback gets the new group id as text.
        group.groupLabel.id = nextId();
        group.groupLabel.labelType = 1;
        for (WwUserLabel.WWContactCustomerLabel label : group.labelList) {
            label.id = 0;
            withId(label, group.groupLabel);
        }
        ServerStore.put(CORP_GROUP, group.groupLabel.id, group);
        callback.onResult(0, String.valueOf(group.groupLabel.id));
    }

    public void ModifyCorpLabelGroup(WwUserLabel.WWContactCustomerLabelGroup group, boolean needAddNewGroup, WwUserLabel.WWContactCustomerLabelList add,
            WwUserLabel.WWContactCustomerLabelList modify, WwUserLabel.WWContactCustomerLabelList delete, ICommonStringCallback callback) {
        WwUserLabel.WWContactCustomerLabelGroup stored = ServerStore.get(CORP_GROUP, group.groupLabel.id);
        if (stored == null) {
            if (!needAddNewGroup) {
                callback.onResult(1, "");
                return;
            }
            // The tags sent with the group are dropped, so the new group's tags come only from add
            // and modify below. AddCorpLabelGrp's result is ignored. It renumbers the caller's own
            // object, so stored is that object with a new id, and that id is the one returned.
            group.labelList = new WwUserLabel.WWContactCustomerLabel[0];
            AddCorpLabelGrp(group, new ICommonStringCallback() {
                @Override
                public void onResult(int errorCode, String result) {
                }
            });
            stored = group;
        }
        // Only the name and order come from the request; the stored id and type stay.
        stored.groupLabel.name = group.groupLabel.name;
        stored.groupLabel.order = group.groupLabel.order;
        changeLabels(stored, add, modify, delete);
        callback.onResult(0, String.valueOf(stored.groupLabel.id));
    }

    public void DelCorpLabelGroup(WwUserLabel.WWContactCustomerLabelGroup group, ICommonStringCallback callback) {
        // Whether the group existed is read before the null put, giving 0 for a known group and 1
        // otherwise.
        boolean known = ServerStore.has(CORP_GROUP, group.groupLabel.id);
        ServerStore.put(CORP_GROUP, group.groupLabel.id, null);
        callback.onResult(known ? 0 : 1, "");
    }

    public void ModifyPersonalLabels(WwUserLabel.WWContactCustomerLabelList add, WwUserLabel.WWContactCustomerLabelList modify,
            WwUserLabel.WWContactCustomerLabelList delete, ICommonStringCallback callback) {
        changeLabels(personalGroup(), add, modify, delete);
        callback.onResult(0, "");
    }

    /** Adds the tag to the group, or changes it there; the callback gets the tag as kept. */
    public void AddOrModifyLabel(WwUserLabel.WWContactCustomerLabelGroup group, WwUserLabel.WWContactCustomerLabel label, boolean isModify,
            ICommonResultDataCallback callback) {
        // A null group, missing groupLabel, unknown group id or null label answers 1 with an empty
        // array. Otherwise the tag goes through changeLabels as a one-item add or modify. The
        // callback then gets the label itself, with its new id, group id and type.
        WwUserLabel.WWContactCustomerLabelGroup stored = group == null || group.groupLabel == null ? null : groupOf(group.groupLabel.id);
        if (stored == null || label == null) {
            callback.onResult(1, new byte[0]);
            return;
        }
        WwUserLabel.WWContactCustomerLabelList change = new WwUserLabel.WWContactCustomerLabelList();
        change.labelList = new WwUserLabel.WWContactCustomerLabel[]{label};
        WwUserLabel.WWContactCustomerLabelList none = new WwUserLabel.WWContactCustomerLabelList();
        changeLabels(stored, isModify ? none : change, isModify ? change : none, none);
        callback.onResult(0, MessageNano.toByteArray(label));
    }

    /** Fetches the tags of the ids from the server; they are all in the store, so it succeeds at once. */
    public void BatchFetchCorpOtherPersonalUserFullInfoByIds(byte[] labelIds, ICommonBooleanCallback callback) {
        callback.onResult(true);
    }

    /** The tags of the ids, each with its group. */
    public void GetUserTagFullInfoByIdsAndScene(int scene, byte[] labelIds, ICommonCallback callback) {
        WwUserLabelid.ContactCustomerLabelIdList ids;
        try {
            // Bytes that cannot be parsed answer 1 with no data.
            ids = WwUserLabelid.ContactCustomerLabelIdList.parseFrom(labelIds);
        } catch (Exception e) {
            callback.call(1, 0, 0, null);
            return;
        }
        List<WwUserLabel.WWContactCustomerLabelFullInfo> infos = new ArrayList<>();
        // Each requested id is matched against every tag of every group, in the request's order.
        // An id found nowhere gives no entry, and an id held by several tags gives one entry for
        // each.
        for (WwUserLabelid.ContactCustomerLabelId id : ids.labelIds) {
            for (WwUserLabel.WWContactCustomerLabelGroup group : allGroups()) {
                for (WwUserLabel.WWContactCustomerLabel label : group.labelList) {
                    if (label.id == id.labelId) {
                        WwUserLabel.WWContactCustomerLabelFullInfo info = new WwUserLabel.WWContactCustomerLabelFullInfo();
                        info.label = label;
                        info.groupLabel = group.groupLabel;
                        infos.add(info);
                    }
                }
            }
        }
        WwUserLabel.WWContactCustomerLabelFullInfoList list = new WwUserLabel.WWContactCustomerLabelFullInfoList();
        list.fullinfoList = infos.toArray(new WwUserLabel.WWContactCustomerLabelFullInfo[0]);
        callback.call(0, 0, 0, MessageNano.toByteArray(list));
    }

    /** The group of the tag, or 0 for an unknown tag. */
    public long groupIdOf(long labelId) {
        // The first match wins, with corp groups before the personal one; 0 cannot be a real id
        // because nextId starts at 1.
        for (WwUserLabel.WWContactCustomerLabelGroup group : allGroups()) {
            for (WwUserLabel.WWContactCustomerLabel label : group.labelList) {
                if (label.id == labelId) {
                    return group.groupLabel.id;
                }
            }
        }
        return 0;
    }
}
