/*
 * Wraps a cloud disk member record (AttrProto) as a list item that is either a department (type 2)
 * or a user (type 1), and fills its name, photo and subtitle asynchronously from the contact,
 * department and enterprise services. Static factories build entries from protos, picker
 * selections or contact items, and each entry starts loadDisplayInfo once when it is created. bind
 * attaches a WeakViewHandle and loads again; a finished load posts notifyRunnable so the handle
 * receives the updated entry. inflateList loads a whole list and reports once every entry has
 * answered, and toPb turns entries back into an ExtraProto. Role values drive sort order and the
 * type label, and memberCount is read as the circle type that decides where a department's corp
 * name comes from.
 */
package unnamed;

import com.tencent.tccsync.PinYinMatch;
import com.tencent.wework.clouddisk.controller.CloudDiskEngine;
import com.tencent.wework.contact.api.IContact;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.api.IUserManager;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.IGetChildDepartmentsCallback;
import com.tencent.wework.foundation.callback.IGetParentDepartmentCallback;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.DepartmentService;
import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwDepartment;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.IConversation;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.CloudDiskProto.AttrProto;
import unnamed.CloudDiskProto.ExtraProto;

/**
 * Equality rests only on proto id and type, so two entries built from separate protos for the same
 * member compare equal whatever their loaded fields hold.
 */
public class CloudDiskEntry implements AvatarItem, WeakViewHandle.HandleBinder<CloudDiskEntry>, DisplayableItem.DisplayText {
    /**
     * Null until bind is called; notifyUpdate does nothing while it is null, so a load that
     * finishes before binding only updates the fields.
     */
    WeakViewHandle<CloudDiskEntry> presenter;
    /**
     * Created once in the constructor, so every update of this entry posts the same Runnable
     * instance.
     */
    Runnable notifyRunnable;

    /**
     * Source record for type, role, id and corp lookups; the factories refuse a null proto, and
     * most methods read it without a null check.
     */
    public AttrProto proto;

    public boolean fromSearch = false;
    public boolean activated = true;

    /**
     * Stays -1 until a user lookup succeeds; isUserDeleted2 passes it to the conversation service.
     */
    public long userAttr = -1;

    public String photoUrl ="";
    /**
     * A non-empty displayName makes loadDisplayInfo answer at once without a lookup, so setting it
     * stops further loads of this entry.
     */
    public String displayName ="";

    public String corpName = "";
    /**
     * Set only for users, from the display name the user lookup returns.
     */
    public String pinyinName = "";

    /**
     * Set when a department lookup returns no departments; isLoadFailed reports it only for
     * departments.
     */
    private boolean loadFailed = false;

    /**
     * Kept from a successful user lookup; getSubtitle returns its job, and getCorpId falls back to
     * its corp id.
     */
    public User mUser;

    public static interface EntryListCallback {
        void onListLoaded(List<CloudDiskEntry> list);
    }

    public interface EntryCallback {
        void onEntryLoaded(CloudDiskEntry entry);
    }

    /**
     * Used by the factory and by bind, where only the field updates and the notify matter.
     */
    static EntryCallback NO_OP_CALLBACK = new EntryCallback() {
        @Override
        public void onEntryLoaded(CloudDiskEntry entry) {
        }
    };

    /**
     * Private, so entries come only from the of factories, which set proto before any load starts.
     */
    private CloudDiskEntry() {
        notifyRunnable = new Runnable() {
            @Override
            public void run() {
                // Runs only when posted by notifyUpdate, which checks first that presenter is set.
                presenter.dispatch(CloudDiskEntry.this);
            }
        };
    }

    /**
     * Every branch ends in one callback.onEntryLoaded once its service answers, whether the lookup
     * succeeded or not; inflateList counts these calls to know when the whole list is done.
     */
    private void loadDisplayInfo(final EntryCallback callback) {
        if (!StringUtil2.isEmpty(displayName)) {
            callback.onEntryLoaded(this);
        } else if (isDepartment()) {

            // A department whose circle type is 2 is looked up by a key of group id, corp id and
            // party id; any other department is looked up by its id alone.
            if (proto.memberCount == 2) {
                long groupid = 0L;
                if (proto.memberCount == 1) {
                    groupid = proto.circleid;
                } else {
                    groupid = proto.groupid;
                }
                WwDepartment.DepartmentKey departmentKey = new WwDepartment.DepartmentKey();
                departmentKey.groupId = groupid;
                departmentKey.corpId = getCorpId();
                departmentKey.partyId = proto.id;

                DepartmentService departmentService = Application.getInstance()
                        .GetProfileManager().GetCurrentProfile()
                        .getServiceManager().GetDepartmentService();
                departmentService.getDepartmentsByKeys(
                        new WwDepartment.DepartmentKey[]{departmentKey},
                        new IGetChildDepartmentsCallback() {
                            @Override
                            public void onResult(int type,
                                                 Department[] depts) {
                                // Type 0 counts as success; any other type ends the load with the
                                // fields unchanged.
                                if (type == 0) {
                                    loadDepartmentInfo(depts, callback);
                                } else {
                                    callback.onEntryLoaded(CloudDiskEntry.this);
                                }
                            }
                        });
            } else {

                DepartmentService departmentService = Application.getInstance()
                        .GetProfileManager().GetCurrentProfile()
                        .getServiceManager().GetDepartmentService();
                departmentService.getDepartmentsByIds(new long[]{proto.id},
                        new IGetChildDepartmentsCallback() {
                            @Override
                            public void onResult(int type,
                                                 Department[] depts) {
                                if (type == 0) {
                                    loadDepartmentInfo(depts, callback);
                                } else {
                                    callback.onEntryLoaded(CloudDiskEntry.this);
                                }
                            }
                        });
            }
        } else {
            // Users are fetched by proto id through the user manager; the scene arguments are
            // passed through unchanged.
            IUserManager user = IUserManager.get();
            user.getUserByIdWithScene(new long[] { proto.id }, 4, 0L,
                    new IGetUserByIdCallback() {
                        @Override
                        public void onResult(int type, User[] users) {
                            // Success needs type 0 and at least one user, and only the first user
                            // is read. The callback runs before notifyUpdate, so callers see the
                            // filled fields before the handle is told.
                            if ((type == 0) && (users != null) && (users.length >= 1)) {
                                mUser = users[0];
                                photoUrl = users[0].getHeadUrl();
                                displayName = users[0].getDisplayName();
                                pinyinName = PinYinMatch
                                        .getPinyin(displayName);
                                // For users, corpName holds the job field, the same value
                                // getSubtitle returns.
                                corpName = users[0].getInfo().job;
                                userAttr = users[0].getInfo().attr;
                                activated = users[0].isUserActivated();
                                callback.onEntryLoaded(CloudDiskEntry.this);
                                notifyUpdate();
                            } else {
                                callback.onEntryLoaded(CloudDiskEntry.this);
                            }
                        }
                    });
        }
    }

    /**
     * Reads only the first department. For a nonzero circle type in a corp other than the
     * account's, corpName comes from the enterprise manager with proto fallbacks; otherwise it
     * becomes the parent department's display name, which takes one more async call.
     */
    private void loadDepartmentInfo(Department[] depts,
                                    final EntryCallback callback) {
        if ((depts == null) || (depts.length < 1)) {
            this.loadFailed = true;
            callback.onEntryLoaded(this);
        } else {
            Department dept = depts[0];
            this.displayName = IContact.get()
                    .getDepartmentDisplayName(dept);
            // Example: circle type 1, corp id 0, account corp 5. Since 0 differs from 5 but is not
            // positive and the type is not 2, the circle corp name by circleid is used, or
            // proto.logo when that is empty.
            if ((getCircleType() != 0)
                    && (getCorpId() != IAccount.get().getCorpId())) {
                // A positive corp id takes priority over the circle type, and an empty masked corp
                // name falls back to proto.corpname.
                if (getCorpId() > 0L) {
                    this.corpName = IEnterpriseMgr.get()
                            .getMaskedCorpName(getCorpId(), false, "");
                    if (StringUtils.isEmpty(this.corpName)) {
                        this.corpName = this.proto.corpname;
                    }
                } else if (getCircleType() == 2) {
                    this.corpName = IEnterpriseMgr.get()
                            .getGroupCorpNameByGroupId(this.proto.groupid);
                    if (StringUtils.isEmpty(this.corpName)) {
                        this.corpName = this.proto.logo;
                    }
                } else if (getCircleType() == 1) {
                    this.corpName = IEnterpriseMgr.get()
                            .getCircleCorpNameByCircleId(this.proto.circleid);
                    if (StringUtils.isEmpty(this.corpName)) {
                        this.corpName = this.proto.logo;
                    }
                }
                // No parent lookup is made on this path, so the callback and the notify follow at
                // once.
                callback.onEntryLoaded(this);
                notifyUpdate();
            } else {
                DepartmentService departmentService = Application.getInstance()
                        .GetProfileManager().GetCurrentProfile()
                        .getServiceManager().GetDepartmentService();
                // For own-corp departments and circle type 0, the parent department's name fills
                // corpName.
                departmentService.GetParentDepartment(dept,
                        new IGetParentDepartmentCallback() {
                            @Override
                            public void onResult(int type,
                                                 Department dept) {
                                if ((type == 0) && (dept != null)) {
                                    CloudDiskEntry.this.corpName = IContact
                                            .get().getDepartmentDisplayName(dept);
                                    callback.onEntryLoaded(CloudDiskEntry.this);
                                    notifyUpdate();
                                } else {
                                    callback.onEntryLoaded(CloudDiskEntry.this);
                                }
                            }
                        });
            }
        }
    }

    /**
     * Does nothing before bind; after bind it posts the shared runnable through ThreadUtil instead
     * of dispatching from inside the service callback.
     */
    private void notifyUpdate() {
        if (presenter != null) {
            ThreadUtil.post(notifyRunnable);
        }
    }

    public static CloudDiskEntry of(AttrProto proto) {
        return of(proto, false);
    }

    /**
     * Returns null for a null proto. The load started here has no callback; bind later repeats it,
     * and the repeat returns at once only if a display name was already loaded by then.
     */
    public static CloudDiskEntry of(AttrProto proto, final boolean fromSearch) {
        if (proto == null) {
            return null;
        }

        CloudDiskEntry entry = new CloudDiskEntry();
        entry.proto = proto;
        entry.fromSearch = fromSearch;

        entry.loadDisplayInfo(NO_OP_CALLBACK);
        return entry;
    }

    /**
     * Stores the handle before loading so that a load finishing now can notify it.
     */
    @Override
    public void bind(WeakViewHandle<CloudDiskEntry> presenter) {
        this.presenter = presenter;
        loadDisplayInfo(NO_OP_CALLBACK);
    }

    /**
     * Falls back in order: the loaded name; for departments only, the engine's party name looked
     * up by viewerKey and id; then a fixed string resource. The result is never empty.
     */
    @Override
    public String getDisplayName(String viewerKey) {
        String rtnStr = displayName;
        if (StringUtils.isEmpty(rtnStr) && isDepartment()) {
            rtnStr = CloudDiskEngine.getInstance().getPartyName(viewerKey, proto.id);
        }
        if (StringUtils.isEmpty(rtnStr)) {
            rtnStr = AppContext2.getString(2131833187);
        }
        return rtnStr;
    }

    @Override
    public String getPhotoUrl() {
        return photoUrl;
    }

    public User getUser() {
        return this.mUser;
    }

    /**
     * Departments get one drawable id; every other type, unknown ones included, gets the other.
     */
    @Override
    public int getDefaultPhotoRes() {
        if (isDepartment()) {
            return 2131231920;
        }
        return 2131231918;
    }

    /**
     * A user with a loaded User returns its job. A department gets the same corp name choice that
     * loadDepartmentInfo makes, worked out again on each call but without the parent-department
     * case, so own-corp departments and circle type 0 return empty. Anything else returns empty.
     */
    public String getSubtitle(String viewerKey) {
        if (isUser()) {
            User user = this.mUser;
            if (user != null) {
                return user.getInfo().job;
            }
        }
        String subtitle = "";
        if (isDepartment()) {
            if ((getCircleType() != 0) && (getCorpId() != IAccount.get().getCorpId())) {
                if (getCorpId() > 0L) {
                    String maskedCorpName = IEnterpriseMgr.get().getMaskedCorpName(getCorpId(), false, "");
                    if (StringUtils.isEmpty(maskedCorpName)) {
                        subtitle = proto.corpname;
                    } else {
                        subtitle = maskedCorpName;
                    }
                } else if (getCircleType() == 2) {
                    String groupCorpNameByGroupId = IEnterpriseMgr.get().getGroupCorpNameByGroupId(proto.groupid);
                    if (StringUtils.isEmpty(groupCorpNameByGroupId)) {
                        subtitle = proto.logo;
                    } else {
                        subtitle = groupCorpNameByGroupId;
                    }
                } else {
                    // A circle type other than 1 or 2 with no positive corp id leaves the subtitle
                    // empty.
                    if (getCircleType() != 1) {
                        return subtitle;
                    }
                    String circleCorpNameByCircleId = IEnterpriseMgr.get().getCircleCorpNameByCircleId(proto.circleid);
                    if (StringUtils.isEmpty(circleCorpNameByCircleId)) {
                        subtitle = proto.logo;
                    } else {
                        subtitle = circleCorpNameByCircleId;
                    }
                }
            }
            return subtitle;
        }

        return subtitle;
    }

    /**
     * A department with role 3 is labelled as role 2, so departments never show the role-3 text.
     * Example: department, role 3, gives getTypeText(2); a role outside 1 to 3 gives an empty
     * label.
     */
    public String getTypeLabel() {
        int role = proto.role;
        if ((isDepartment()) && (proto.role == 3)) {
            role = 2;
        }
        String text = getTypeText(role);
        if (text == null) {
            return "";
        }
        return text;
    }

    public boolean isFromSearch() {
        return fromSearch;
    }

    /**
     * Role 3 counts here only for users, unlike isSortedFirst, which ignores the type.
     */
    public boolean isAdmin() {
        if (!isUser()) {
            return false;
        }
        return proto.role == 3;
    }

    /** Admins come first in a sorted member list. */
    public boolean isSortedFirst() {
        return proto.role == 3;
    }

    /** Then the members of role 2, before the rest. */
    public boolean isSortedSecond() {
        return proto.role == 2;
    }

    /**
     * Type 2 marks a department and type 1 a user; an entry of any other type is neither, and both
     * the loaders and the subtitle then treat it as a user or return empty.
     */
    public boolean isDepartment() {
        return 2 == proto.type;
    }

    public boolean isUser() {
        return 1 == proto.type;
    }

    /**
     * Returns memberCount, the value the loaders, getSubtitle and isExternalCorp compare with 0, 1
     * and 2; it is 0 when there is no proto.
     */
    public int getCircleType() {
        return proto == null ? 0 : proto.memberCount;
    }

    public boolean isUserDeleted2() {
        return (isUser()) && (IConversation.get().isUserDeleted(userAttr));
    }

    /**
     * Always false for users, even when a flag was set.
     */
    public boolean isLoadFailed() {
        return isDepartment() && loadFailed;
    }

    /**
     * Any nonzero circle type counts as external before the corp id is looked at. Example:
     * memberCount 0 with corpid 0 gives false; memberCount 0 with corpid 7 and account corp 3
     * gives true.
     */
    public boolean isExternalCorp() {
        if (proto.memberCount != 0) {
            return true;
        }
        if ((proto.corpid > 0L) && (proto.corpid != IAccount.get().getCorpId())) {
            return true;
        }
        return false;
    }

    /**
     * Only users can match; a department with the same id returns false.
     */
    public boolean matchesId(long id) {
        if (isDepartment()) {
            return false;
        }
        return proto.id == id;
    }

    /**
     * Loaded fields are ignored, so inflateList's pendingList.remove finds an entry by id and
     * type.
     */
    @Override
    public boolean equals(Object other) {
        if ((other == null) || (!(other instanceof CloudDiskEntry))) {
            return false;
        }
        if (this == other) {
            return true;
        }
        return (proto.id == ((CloudDiskEntry) other).proto.id) && (proto.type == ((CloudDiskEntry) other).proto.type);
    }

    /**
     * A proto corp id of 0 is replaced by the loaded user's corp id, for users only; departments
     * and unloaded users keep 0.
     */
    public long getCorpId() {
        long corpId = proto == null ? 0 : proto.corpid;
        if (corpId == 0)
        {
            if (isUser() && mUser != null) {
                return mUser.getCorpId();
            }
        }
        return corpId;
    }

    /**
     * Maps roles 1, 2 and 3 to string resources; any other role yields an empty string.
     */
    public String getTypeText(int role) {
        String typeStr = "";
        if (role == 1) {
            typeStr = AppContext2.getString(2131823540);
        } else if (role == 2) {
            typeStr = AppContext2.getString(2131823543);
        } else if (role == 3) {
            typeStr = AppContext2.getString(2131823537);
        }
        return typeStr;
    }

    /**
     * Shows only type and id, which is what inflateList logs for an entry with no name.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("type=");
        sb.append(this.proto.type);
        sb.append(", id=");
        sb.append(this.proto.id);
        return sb.toString();
    }

    /**
     * Returns the first item with the entry's id whose type matches the entry's, both 2 or both 1;
     * an item with the same id but another type is skipped. Null input or no match gives null.
     */
    public static IContactItem findMatchingItem(IContactItem[] items, CloudDiskEntry entry) {
        if ((items == null) || (entry == null)) {
            return null;
        }
        for (IContactItem item : items) {
            if (item.getItemId() == entry.proto.id) {
                if ((2 != item.getType()) || (2 != entry.proto.type)) {
                    if ((1 != item.getType()) || (1 != entry.proto.type)) {
                        continue;
                    }
                }
                return item;
            }
        }
        return null;
    }

    /**
     * Each proto in extra.corps is wrapped directly, so the entries share the proto objects; a
     * null proto adds a null element, since of returns null for it.
     */
    public static ArrayList<CloudDiskEntry> fromPbList(ExtraProto extra) {
        ArrayList<CloudDiskEntry> entries = new ArrayList<>();
        if (extra == null) return entries;

        AttrProto[] protos = extra.corps;

        for (AttrProto proto : protos) entries.add(of(proto, false));

        return entries;
    }

    // Builds entries from copies of the given protos, skipping those that fail to round-trip.
    public static ArrayList<CloudDiskEntry> parsePbList(ExtraProto extra) {
        ArrayList<CloudDiskEntry> list = new ArrayList<>();
        if (extra == null) {
            return list;
        }
        for (AttrProto pb : extra.corps) {
            try {
                // The serialize-and-parse round trip gives each entry its own copy, so unlike
                // fromPbList, later changes to extra's protos don't reach the entries.
                list.add(of(AttrProto.parseFrom(CloudDiskProto.AttrProto.toByteArray(pb)), false));
            } catch (Exception e) {
            }
        }
        return list;
    }

    /**
     * Puts each entry's proto, by reference and in list order, into a version 0 ExtraProto; a null
     * list gives null, and an empty list gives an empty array.
     */
    public static ExtraProto toPb(List<CloudDiskEntry> entries) {
        if (entries == null) {
            return null;
        }
        ExtraProto extra = new ExtraProto();
        extra.version = 0;

        int count = entries.size();
        extra.corps = new AttrProto[count];
        for (int j = 0; j != count; j++) {
            extra.corps[j] = entries.get(j).proto;
        }
        return extra;
    }

    /**
     * Returns the first entry that is a user with role 3, not simply the first user; null if there
     * is none or the list is null.
     */
    public static CloudDiskEntry findFirstUserEntry(List<CloudDiskEntry> entries) {
        if (entries == null) {
            return null;
        }
        for (CloudDiskEntry entry : entries) {
            if ((entry.isUser()) && (entry.proto.role == 3)) {
                return entry;
            }
        }
        return null;
    }

    /**
     * Department ids go to set_corps and user ids to set_users; either set may be null to skip
     * that kind, and other types are ignored.
     */
    public static void collectIds(Iterable<CloudDiskEntry> entries, Set<Long> set_corps, Set<Long> set_users) {
        if (entries == null) {
            return;
        }
        for (CloudDiskEntry entry : entries) {
            if (2 == entry.proto.type) {
                if (set_corps != null) {
                    set_corps.add(Long.valueOf(entry.proto.id));
                }
            } else if ((1 == entry.proto.type) &&
                    (set_users != null)) {
                set_users.add(Long.valueOf(entry.proto.id));
            }
        }
    }

    /**
     * Department items get corp type 1 when their circle id is positive, else 0; user items get 0
     * when their corp is the account's, else 1. Items of other types are skipped.
     */
    @Deprecated
    public static void fromContactItems(IContactItem[] items, Map<Long, Integer> deptMap, Map<Long, Integer> userMap,
                                        List<CloudDiskEntry> entries, boolean fromSearch) {
        if (items == null) {
            return;
        }

        for ( IContactItem item : items ) {
            CloudDiskEntry entry = null;
            if (2 == item.getType()) {
                long circleId = item.getDepartment().getInfo().circleId;
                int corpType = circleId > 0 ? 1 : 0;
                AttrProto proto =
                        CloudDiskEntryFactory.createEntryWithMap(item.getItemId(), 2, 0L, circleId, 0L, corpType, 0L, 0L, deptMap, "", "", "");

                entry = of(proto, fromSearch);
            } else if (1 == item.getType()) {
                int corpType =  IAccount.get().getCorpId() == item.getUserCorpId() ? 0 : 1;

                AttrProto proto =
                        CloudDiskEntryFactory.createEntryWithMap(item.getItemId(), 1, 0L, 0L, 0L, corpType, 0L, 0L, userMap, "", "", "");

                entry = of(proto, fromSearch);
            }
            if (entry != null) {
                entries.add(entry);
            }
        }
    }

    /**
     * Turns picker selections into entries, reading the contact item from each selection's extra
     * and the entry id from getStartTime. Each built entry is logged and appended, and an empty or
     * null source adds nothing.
     */
    public static void buildPermEntries(List<ChooseItem> srcList, Map<Long, Integer> deptMap, Map<Long, Integer> userMap,
                                        List<CloudDiskEntry> entries, boolean fromSearch) {
        if (AppContext2.sizeOf(srcList) > 0) {
            for (ChooseItem chooseItem : srcList) {
                IContactItem iContactItem = null;
                CloudDiskEntry entry = null;
                int corpType = 0;
                long corpId = 0;
                long circleId = 0;
                long circleVirtualPartId = 0;
                long groupId = 0;
                long groupVirtualPartId = 0;
                String partyName = "";
                String corpName = "";
                String rootName = "";
                iContactItem =  (IContactItem) chooseItem.getExtra();
                // Corp name and party name are filled first with their default values; the
                // branches below may replace them along with the ids.
                if (2 == chooseItem.getDataType()) {
                    corpId = iContactItem.getDepartment().getInfo().extras.corpId;
                    partyName = chooseItem.getMainContent() == null ? "" : chooseItem.getMainContent().toString();
                    corpName = IEnterpriseMgr.get().getMaskedCorpName(corpId, false, "");
                    circleId = iContactItem.getDepartment().getInfo().circleId;

                    // In another corp, a positive circle id gives corp type 1, else a positive
                    // group id gives corp type 2, else corp type stays 0 and only the masked corp
                    // name is kept.
                    if (corpId != IAccount.get().getCorpId()) {
                        groupId = iContactItem.getDepartment().getInfo().extras.groupId;
                        if (circleId > 0) {
                            // Only a root department in a circle, with parent remote id 0, gets a
                            // circle virtual part id.
                            if (iContactItem.getDepartment().getInfo().parentDepartmentRemoteId == 0) {
                                circleVirtualPartId = chooseItem.getStartTime();
                            }
                            corpName = IEnterpriseMgr.get().getMaskedCorpName(corpId, false, "");
                            rootName = IEnterpriseMgr.get().getCircleCorpNameByCircleId(circleId);
                            corpType = 1;
                        } else if (groupId > 0) {
                            // Virtual group departments take the group virtual part id from the
                            // start time, other group departments from the end time.
                            if (iContactItem.getDepartment().getInfo().isVirtualGroupDepartment) {
                                groupVirtualPartId = chooseItem.getStartTime();
                            } else {
                                groupVirtualPartId = chooseItem.getEndTime();
                            }
                            corpName = IEnterpriseMgr.get().getMaskedCorpName(corpId, false, "");
                            rootName = IEnterpriseMgr.get().getGroupCorpNameByGroupId(groupId);
                            corpType = 2;
                        }
                    } else {
                        // An own-corp department becomes a circle entry only when it is a circle
                        // root, with corp id and group id reset to 0. Example: circleId 9 and
                        // parent 0 give corpType 1 and corpId 0; any other own-corp department
                        // keeps corp type 0.
                        if (circleId > 0 && iContactItem.getDepartment().getInfo().parentDepartmentRemoteId == 0) {
                            circleVirtualPartId = chooseItem.getStartTime();
                            corpName = IEnterpriseMgr.get().getMaskedCorpName(0, false, "");
                            rootName = IEnterpriseMgr.get().getCircleCorpNameByCircleId(circleId);
                            corpId = 0;
                            corpType = 1;
                            groupId = 0;
                        }
                    }

                    AttrProto proto = CloudDiskEntryFactory.createEntryWithMap(chooseItem.getStartTime(), 2, groupId,
                            circleId, corpId, corpType, groupVirtualPartId, circleVirtualPartId, deptMap, partyName,
                            corpName, rootName);

                    entry = of(proto, fromSearch);
                } else if (1 == chooseItem.getDataType()) {
                    corpId = iContactItem.getUserCorpId();
                    groupId = 0;
                    circleId = 0;
                    groupVirtualPartId = 0;
                    circleVirtualPartId = 0;
                    corpType = 0;
                    if (IAccount.get().getCorpId() != corpId) {
                        ChooseItem chooseDeptItem = AppContext2.getFirst(chooseItem.getChildItems());
                        if (chooseDeptItem != null && chooseDeptItem.getExtra() != null) {
                            circleId =  ((IContactItem) chooseDeptItem.getExtra()).getDepartment().getInfo().circleId;
                        }
                        if (chooseDeptItem != null && chooseDeptItem.getExtra() != null) {
                            groupId =  ((IContactItem) chooseDeptItem.getExtra()).getDepartment().getInfo().extras.groupId;
                        }
                        if (circleId > 0) {
                            corpType = 1;
                        } else if (groupId > 0) {
                            groupVirtualPartId = chooseItem.getEndTime();
                            corpType = 2;
                        }
                    }

                    AttrProto proto =
                            CloudDiskEntryFactory.createEntryWithMap(chooseItem.getStartTime(), 1, groupId, circleId, corpId, corpType,
                                    groupVirtualPartId, 0L, userMap, "", "", "");

                    entry = of(proto, fromSearch);
                }
                // Entry is null when the data type is neither 1 nor 2 or when the factory returned
                // null; such selections are neither logged nor added.
                if (entry == null) {
                    continue;
                }
                Logger3.d("CloudDiskPermEntry", new Object[]{"toCloudDiskPermEntryList()", chooseItem.getMainContent(),
                        " id:",
                        Long.valueOf(chooseItem.getStartTime()), " corpType:", Integer.valueOf(corpType),
                        " corpId:", Long.valueOf(corpId), " circleId:", Long.valueOf(circleId), " groupId:",
                        Long.valueOf(groupId),
                        " groupVirtualPartId:", Long.valueOf(groupVirtualPartId), " circleVirtualPartId:",
                        Long.valueOf(circleVirtualPartId), " partyName:", partyName, " corpName:", corpName,
                        " rootName:", rootName});
                entries.add(entry);
            }
        }
    }

    /**
     * Starts a load on every entry and passes the original list to onListLoaded once each entry
     * has reported. Entries that already have a name report inside this loop, and an empty list
     * never calls back, since no entry reports.
     */
    public static void inflateList(List<CloudDiskEntry> list, final EntryListCallback callback) {
        if ((list == null) || (callback == null)) {
            return;
        }
        final EntryCallback entryCallback = new EntryCallback() {
            ArrayList<CloudDiskEntry> pendingList = new ArrayList<>(list);

            @Override
            public void onEntryLoaded(CloudDiskEntry entry) {
                this.pendingList.remove(entry);

                // An entry left unnamed gets its proto description if it is a department, or an
                // empty name otherwise; getDisplayName then applies its own fallbacks.
                if (StringUtil2.isEmpty(entry.displayName)) {
                    Logger3.t("CloudDiskPermEntry", "inflateList unkown entry ", entry);

                    String name = "";
                    if ((entry.isDepartment()) && (!StringUtils.isEmpty(entry.proto.description))) {
                        name = entry.proto.description;
                    }
                    entry.displayName = name;
                }

                // Checked after every report, so the list callback fires on the report that
                // empties the pending list.
                if (pendingList.isEmpty()) {
                    callback.onListLoaded(list);
                }
            }
        };
        for (CloudDiskEntry entry : list) {
            entry.loadDisplayInfo(entryCallback);
        }
    }


    /**
     * One change of a batch modify request: the object, what is done to it ({@code optype}: 1 delete, 2 rename,
     * 3 move, 5 rename with sharing, 6 update the description, 7 restore, 8 pin (flag 1) or unpin (flag 2),
     * 9 share, 10 copy, 11 delete for good, 12 set sharing) and what the operation takes.
     */
    public static class ChangeEntry {
        public String objectid = "";
        public long createcorpid;
        public int optype;
        public CloudDiskProto.ExtraProto extra;
        public String dstParentId = "";
        public byte[] newName;
        public int flag;
        public byte[] updateInfo;
    }
}
