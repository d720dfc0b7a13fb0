/*
 * Converts customer tag and tag group data between the platform's protobuf label messages and
 * local item objects, and forwards tag lookups and edits to the label and contact services. Edit
 * calls first turn local items into messages through buildLabel and buildLabelGroup, then hand
 * those to the service. Load calls parse the bytes the service returns into local items and hand
 * them to the caller's callback, skipping that callback on most errors. Label items fetched by id
 * are kept in a static cache keyed by label id, and getCustomerTagNameFromLocalCache later reads
 * names from it. refreshTagLabelDataCache chains a batch fetch before that cache fill.
 */
package unnamed;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.AbsListView;
import android.widget.EditText;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.customerservice.api.CustomerCorpTagGroupItem;
import com.tencent.wework.customerservice.api.CustomerTagItem;
import com.tencent.wework.foundation.callback.ICommonBooleanCallback;
import com.tencent.wework.foundation.callback.ICommonCallback;
import com.tencent.wework.foundation.callback.ICommonResultDataCallback;
import com.tencent.wework.foundation.callback.ICommonStringCallback;
import com.tencent.wework.foundation.callback.ICommonTwoPbDataCallback;
import com.tencent.wework.foundation.logic.ContactService;
import com.tencent.wework.foundation.logic.CustomerServiceToolService;
import com.tencent.wework.foundation.logic.UserLabelService;
import com.tencent.wework.foundation.model.pb.WwUserLabel;
import com.tencent.wework.foundation.model.pb.WwUserLabelid;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class CustomerTagManageHelper {

    /**
     * Lazily created singleton, published through volatile so the double-checked locking in
     * getInstance sees a fully built object. The caches below are static, so every instance shares
     * them anyway.
     */
    private static volatile CustomerTagManageHelper instance = null;

    /**
     * Label id to local tag item, created on first fill. A later item with the same id replaces
     * the earlier one. Entries are removed only by clearCustomerTagLabelDataCache.
     */
    private static HashMap<Long, CustomerTagItem> mTagItemCache; // 标签缓存
    /**
     * Group ownerId to group item, filled only by cacheCorpTagGroup and created on its first call.
     */
    private static HashMap<Long, CustomerCorpTagGroupItem> mCorpTagGroupCache;
    /**
     * When set, getCustomerCorpTagById returns this group for a matching ownerId before it looks
     * in the group cache.
     */
    private static CustomerCorpTagGroupItem mSelectedCorpTagGroup;

    /**
     * The outer null check skips the lock once the instance exists, and the inner check stops two
     * threads that both saw null from each creating one.
     */
    public static CustomerTagManageHelper getInstance() {
        if (instance == null) {
            synchronized (CustomerTagManageHelper.class) {
                if (instance == null) {
                    instance = new CustomerTagManageHelper();
                }
            }
        }

        return instance;
    }

    public boolean hasCorpTag() {
        // Corp tags count only when the current customer-service status equals STAT_STAFF. For any
        // other status the method returns false without asking the label service.
        boolean bIsEnterpriseServer = CustomerServiceToolService.getService().GetMyCustomerStat() == CustomerServiceToolService.STAT_STAFF;
        if (!bIsEnterpriseServer) {
            return false;
        }

        return UserLabelService.getService().HasUserLabel(true);

    }

    public boolean hasPersonTag() {

        // The boolean argument picks the label kind: true asks about corp labels, as in
        // hasCorpTag, and false asks about personal ones.
        return UserLabelService.getService().HasUserLabel(false);

    }

    public int getCacheLimit() {
        // Fixed value with no other input.
        return 200;
    }

    // 填充标签数据到本地
    public void makeCustomerTagLabelDataCache(final ArrayList<WwUserLabelid.ContactCustomerLabelId> ids, final LabelUpdateCallback callback) {
        // A null or empty id list returns at once, and the callback is never called in that case.
        if (ids == null || ids.size() <= 0) {
            return;
        }

        Logger3.info("CustomerTagManageHelper", new Object[]{"CustomerTagLabelData makeCustomerTagLabelDataCache ", ids.size()});
        // Scene 3 is passed unchanged to the service. The anonymous callback runs only when that
        // lookup succeeds.
        CustomerTagManageHelper.getInstance().getUserTagFullInfoByIdsAndScene(3, ids, new TagItemsCallback() {
            @Override
            public void onTagItemsLoaded(ArrayList<CustomerTagItem> tags) {
                // An empty or null result neither changes the cache nor calls the callback, so
                // callers that wait on onCachePrepared get no answer for it.
                if (tags != null && tags.size() > 0) {

                    Logger3.info("CustomerTagManageHelper",
                            new Object[]{"CustomerTagLabelData makeCustomerTagLabelDataCache ", tags.size()});

                    if (mTagItemCache == null) {
                        mTagItemCache = new HashMap<>();
                    }

                    for (CustomerTagItem item : tags) {
                        if (item != null) {
                            // Items are keyed by their own id, so fetching the same label twice
                            // overwrites rather than duplicates.
                            mTagItemCache.put(item.id, item);
                        }
                    }

                    // Success is reported only after every non-null item has been stored, so the
                    // callback can read the cache at once.
                    if (callback != null) {
                        callback.onCachePrepared(true);
                    }
                }
            }
        });

    }

    // 保存 团队/私有标签 信息
    public void cacheCorpTagGroup(CustomerCorpTagGroupItem item) {
        // Lazy creation means a lookup before the first put sees a null map, which
        // getCustomerCorpTagById handles by returning null.
        if (mCorpTagGroupCache == null) {
            mCorpTagGroupCache = new HashMap<>();
        }

        // Keyed by ownerId, so caching a group again replaces the earlier entry for the same
        // owner.
        mCorpTagGroupCache.put(item.ownerId, item);
    }

    // 查询 团队标签 信息
    public CustomerCorpTagGroupItem getCustomerCorpTagById(Long id) {
        // 优先返回当前选中的分组
        if (isSelectedCorpTagGroup(id)) {
            return mSelectedCorpTagGroup;
        }

        // Without a matching selected group, the answer comes from the cache, or null if nothing
        // was ever cached.
        if (mCorpTagGroupCache != null) {
            return mCorpTagGroupCache.get(id);
        }

        return null;
    }

    // 查询联系人是否已选择了同一分组下的其他团队标签
    public boolean hasOtherCorpLabelInSameGroup(long id, WwUserLabelid.ContactCustomerLabelId labelId){
        if(labelId==null){
            return false;
        }

        // The label id goes over as serialized protobuf bytes together with the contact id, and
        // the contact service decides whether another corp label from the same group is already
        // chosen.
        byte[] data = MessageNano.toByteArray(labelId);
        return ContactService.getService().IsContactHasSelectOtherCorpLabelWithSameGroup(id,data);
    }

    /**
     * Copies the group header and every label in the group, including ones marked deleted. Unlike
     * convertToTagGroupItemList, it sets neither the group's parentId nor each tag's parentName.
     * The personal-group loaders use it.
     */
    private CustomerCorpTagGroupItem convertToTagGroupItem(WwUserLabel.WWContactCustomerLabelGroup group) {
        CustomerCorpTagGroupItem item = new CustomerCorpTagGroupItem();
        item.ownerId = group.groupLabel.id;
        item.vid = group.groupLabel.createCorpOrVid;
        item.addTime = group.groupLabel.createTime;
        item.deleted = group.groupLabel.bDeleted;
        item.labelType = group.groupLabel.labelType;
        item.groupName = StringUtils.fromBytes(group.groupLabel.name);
        item.businessType = group.groupLabel.businessType;
        item.order = group.groupLabel.order;

        ArrayList<CustomerTagItem> list = new ArrayList<CustomerTagItem>();
        for (WwUserLabel.WWContactCustomerLabel label : group.labelList) {
            list.add(convertToTagItem(label));
        }
        item.tagList = list;

        return item;
    }

    // 转换为本地标签
    public CustomerTagItem convertToTagItem(WwUserLabel.WWContactCustomerLabel label) {
        // Maps a plain label, so parentName stays unset. Use the full-info overload below when the
        // group name is needed.
        CustomerTagItem item = new CustomerTagItem();

        item.id = label.id;
        item.labelType = label.labelType;
        item.addTime = label.createTime;
        item.vid = label.createCorpOrVid;
        item.deleted = label.bDeleted;
        item.mTagName = StringUtils.fromBytes(label.name);
        item.parentId = label.labelGroupid;
        item.businessType = label.businessType;
        item.order = label.order;

        return item;
    }

    // 完整标签信息转换为本地标签，带分组名
    public static CustomerTagItem convertToTagItem(WwUserLabel.WWContactCustomerLabelFullInfo fullInfo) {
        CustomerTagItem item = new CustomerTagItem();

        item.id = fullInfo.label.id;
        item.labelType = fullInfo.label.labelType;
        item.addTime = fullInfo.label.createTime;
        item.vid = fullInfo.label.createCorpOrVid;
        item.deleted = fullInfo.label.bDeleted;
        item.mTagName = StringUtils.fromBytes(fullInfo.label.name);
        item.parentId = fullInfo.label.labelGroupid;
        // The group name comes from the separate groupLabel field of the full-info message, which
        // the plain label lacks.
        item.parentName = StringUtils.fromBytes(fullInfo.groupLabel.name);
        item.businessType = fullInfo.label.businessType;
        item.order = fullInfo.label.order;

        return item;
    }

    /**
     * Array order follows list order. The list must not be null.
     */
    public WwUserLabelid.ContactCustomerLabelIdList convertLabelIdListToPb(ArrayList<WwUserLabelid.ContactCustomerLabelId> list) {
        WwUserLabelid.ContactCustomerLabelIdList labelIdList = new WwUserLabelid.ContactCustomerLabelIdList();
        labelIdList.labelIds = list.toArray(new WwUserLabelid.ContactCustomerLabelId[list.size()]);

        return labelIdList;
    }

    public WwUserLabel.WWContactCustomerLabelList converLocalTagListToCustomerLabelList(ArrayList<CustomerTagItem> tagList) {
        // Null and empty input both give a fresh message with no labels filled in, so the modify
        // methods below can pass absent lists safely.
        if (tagList == null || tagList.size() <= 0) {
            return new WwUserLabel.WWContactCustomerLabelList();
        }

        WwUserLabel.WWContactCustomerLabelList labelList = new WwUserLabel.WWContactCustomerLabelList();

        ArrayList<WwUserLabel.WWContactCustomerLabel> customerLabelList = new ArrayList<>();
        if (tagList != null && tagList.size() > 0) {
            for (CustomerTagItem tagItem : tagList) {
                customerLabelList.add(buildLabel(tagItem));
            }
        }

        // Each tag becomes one label through buildLabel, in list order. A null tag becomes a null
        // element in this array.
        labelList.labelList = new WwUserLabel.WWContactCustomerLabel[customerLabelList.size()];
        int i = 0;
        for (WwUserLabel.WWContactCustomerLabel label : customerLabelList) {
            labelList.labelList[i] = label;
            i++;
        }

        return labelList;
    }

    public WwUserLabel.WWContactCustomerLabelGroup convertLocalTagGroupToCustomerLabelGroup(CustomerCorpTagGroupItem groupItem) {
        WwUserLabel.WWContactCustomerLabelGroup labelGroup = new WwUserLabel.WWContactCustomerLabelGroup();
        // The message built by buildLabelGroup is the one returned. For a null group it is an
        // empty message.
        labelGroup = buildLabelGroup(groupItem);

        return labelGroup;
    }

    // 获取标签组
    private ArrayList<CustomerCorpTagGroupItem> convertToTagGroupItemList(WwUserLabel.WWContactCustomerLabelGroupList groupList) {
        // A null message, a null group array or an empty one all give an empty list instead of
        // null.
        if (groupList == null || groupList.grpList == null || groupList.grpList.length == 0) {
            return new ArrayList<>();
        }

        ArrayList<CustomerCorpTagGroupItem> groupItems = new ArrayList<>();

        for (WwUserLabel.WWContactCustomerLabelGroup group : groupList.grpList) {
            CustomerCorpTagGroupItem groupItem = new CustomerCorpTagGroupItem();
            // Groups with no header or with bDeleted equal to 1 are skipped entirely.
            if (group.groupLabel == null || group.groupLabel.bDeleted == 1) {
                continue;
            }

            groupItem.ownerId = group.groupLabel.id;
            groupItem.groupName = StringUtils.fromBytes(group.groupLabel.name);
            groupItem.deleted = group.groupLabel.bDeleted;
            groupItem.vid = group.groupLabel.createCorpOrVid;
            groupItem.addTime = group.groupLabel.createTime;
            groupItem.labelType = group.groupLabel.labelType;
            groupItem.parentId = group.groupLabel.labelGroupid;
            groupItem.businessType = group.groupLabel.businessType;
            groupItem.order = group.groupLabel.order;

            groupItem.tagList = new ArrayList<CustomerTagItem>();
            // A group whose labelList is null is never added. One with an empty array is added
            // with an empty tag list.
            if (group.labelList != null) {
                if (group.labelList.length > 0) {
                    for (WwUserLabel.WWContactCustomerLabel label : group.labelList) {
                        // Deleted labels are dropped here, so the corp group lists handed to
                        // callers hold only live tags.
                        if (label.bDeleted == 1) {
                            continue;
                        }

                        CustomerTagItem tagItem = new CustomerTagItem();
                        tagItem.id = label.id;
                        tagItem.mTagName = StringUtils.fromBytes(label.name);
                        // Each tag takes its group's name as parentName. handleTagSameName uses it
                        // to prefix clashing names.
                        tagItem.parentName = StringUtils.fromBytes(group.groupLabel.name);
                        tagItem.vid = label.createCorpOrVid;
                        tagItem.addTime = label.createTime;
                        tagItem.deleted = label.bDeleted;
                        tagItem.labelType = label.labelType;
                        tagItem.parentId = label.labelGroupid;
                        tagItem.businessType = label.businessType;
                        tagItem.order = label.order;

                        groupItem.tagList.add(tagItem);
                    }
                }

                groupItems.add(groupItem);
            }

        }

        return groupItems;
    }

    /**
     * Inverse of convertToTagGroupItemList. A null group gives an empty message, so callers always
     * get a non-null object to send.
     */
    private WwUserLabel.WWContactCustomerLabelGroup buildLabelGroup(CustomerCorpTagGroupItem groupItem) {
        if (groupItem == null) {
            return new WwUserLabel.WWContactCustomerLabelGroup();
        }

        WwUserLabel.WWContactCustomerLabelGroup wwGroupItem = new WwUserLabel.WWContactCustomerLabelGroup();
        WwUserLabel.WWContactCustomerLabel groupLabel = new WwUserLabel.WWContactCustomerLabel();

        groupLabel.createCorpOrVid = groupItem.vid;
        groupLabel.id = groupItem.ownerId;
        groupLabel.name = StringUtils.toBytes(groupItem.groupName);
        // Groups are marked with dataType 2, while buildLabel marks plain labels with 1.
        groupLabel.dataType = 2;
        groupLabel.bDeleted = groupItem.deleted;
        groupLabel.labelGroupid = groupItem.parentId;
        groupLabel.createTime = groupItem.addTime;
        groupLabel.labelType = groupItem.labelType;
        groupLabel.businessType = groupItem.businessType;
        groupLabel.order = groupItem.order;

        wwGroupItem.groupLabel = groupLabel;

        ArrayList<WwUserLabel.WWContactCustomerLabel> customerLabelList = new ArrayList<>();
        if (groupItem.tagList != null && groupItem.tagList.size() > 0) {
            for (CustomerTagItem tagItem : groupItem.tagList) {
                customerLabelList.add(buildLabel(tagItem));
            }
        }

        wwGroupItem.labelList = new WwUserLabel.WWContactCustomerLabel[customerLabelList.size()];
        int i = 0;
        for (WwUserLabel.WWContactCustomerLabel label : customerLabelList) {
            wwGroupItem.labelList[i] = label;
            i++;
        }

        return wwGroupItem;

    }

    /**
     * Shared by every local-to-protobuf path. A null item gives null, which then lands as a null
     * slot in the caller's array.
     */
    private static WwUserLabel.WWContactCustomerLabel buildLabel(CustomerTagItem item) {
        if (item == null) {
            return null;
        }

        WwUserLabel.WWContactCustomerLabel label = new WwUserLabel.WWContactCustomerLabel();
        label.createCorpOrVid = item.vid;
        // Negative ids are sent as 0. For example, an item with id -1 goes out with id 0, while id
        // 57 is unchanged.
        label.id = item.id < 0 ? 0 : item.id;
        label.name = StringUtils.toBytes(item.mTagName);
        label.dataType = 1; // 固定值
        label.bDeleted = item.deleted;
        label.labelGroupid = item.parentId;
        label.createTime = item.addTime;
        label.labelType = item.labelType;
        label.businessType = item.businessType;
        label.order = item.order;

        return label;
    }

    // converter end

    public void clearCustomerTagLabelDataCache() {
        // Only the label cache is emptied; the group cache and the selected group stay as they
        // are.
        if (mTagItemCache != null) {
            mTagItemCache.clear();
        }
    }

    /**
     * The group goes to the service in message form, and the service's string callback is passed
     * straight through.
     */
    public void deleteCorpTagGroup(CustomerCorpTagGroupItem item, final ICommonStringCallback callback) {
        WwUserLabel.WWContactCustomerLabelGroup labelGroup = convertLocalTagGroupToCustomerLabelGroup(item);

        UserLabelService.getService().DelCorpLabelGroup(labelGroup, callback);
    }

    /**
     * Corp data is parsed as a list of groups and personal data as one group, and each side ends
     * up in its own list. The error code is only logged; the byte arrays decide what is delivered.
     */
    public void getCorpAndPersonalTagGroups(final TagGroupsCallback callback,final boolean isAddNewProfileEnter) {
        UserLabelService.getService().GetCorpAndPersonalLabels(new ICommonTwoPbDataCallback() {

            @Override
            public void onResult(int error, String errMsg, byte[] pbCorpData, byte[] pbPersonData) {
                // With no callback, nothing is parsed or logged.
                if (callback != null) {
                    Logger3.debug("CustomerTagManageHelper", new Object[]{"getCustomerAllTagGrpAsync", "error code:", error});
                    try {
                        // Both arrays null gives two empty lists rather than nulls.
                        if (pbCorpData == null && pbPersonData == null) {
                            callback.onTagGroupsLoaded(new ArrayList<CustomerCorpTagGroupItem>(), new ArrayList<CustomerCorpTagGroupItem>());
                        } else {
                            ArrayList<CustomerCorpTagGroupItem> groupList = new ArrayList<>();
                            ArrayList<CustomerCorpTagGroupItem> groupList2 = new ArrayList<>();
                            if (pbCorpData != null) {
                                // Corp groups pass through convertToTagGroupItemList, so deleted
                                // groups and tags are already removed.
                                WwUserLabel.WWContactCustomerLabelGroupList group =
                                        WwUserLabel.WWContactCustomerLabelGroupList.parseFrom(pbCorpData);
                                ArrayList<CustomerCorpTagGroupItem> tmpList = convertToTagGroupItemList(group);
                                if (tmpList != null) {
                                    if (tmpList.size() > 0) {
                                        groupList.addAll(tmpList);
                                    }
                                }
                            }
                            if (pbPersonData != null) {
                                WwUserLabel.WWContactCustomerLabelGroup group =
                                        WwUserLabel.WWContactCustomerLabelGroup.parseFrom(pbPersonData);
                                if (group != null) {
                                    CustomerCorpTagGroupItem groupItem =
                                            convertToTagGroupItem(group);
                                    if (groupItem != null) {
                                        // The personal group is kept only when
                                        // isAddNewProfileEnter is true or it has at least one tag.
                                        // For example, an empty personal group with the flag false
                                        // yields an empty personal list.
                                        if(isAddNewProfileEnter || (groupItem.tagList != null && groupItem.tagList.size() > 0)) {
                                            groupList2.add(groupItem);
                                        }
                                    }
                                }
                            }
                            callback.onTagGroupsLoaded(groupList, groupList2);
                        }
                    } catch (Throwable throwable) {
                        // A parse failure is only logged, and the callback is not called.
                        Logger3.info("CustomerTagManageHelper", new Object[]{"getCustomerCorpTagGrpListAsync parse error", throwable});
                    }
                }
            }

        });
    }

    // 获取个人标签分组
    public void getPersonalTagGroup(final PersonalTagGroupCallback callback) {
        // The personal group comes back as one serialized group message, converted without the
        // deleted-tag filtering that corp lists get.
        UserLabelService.getService().GetPersonalLabels(new ICommonCallback() {
            @Override
            public void call(int errorcode, long p1, long p2, final byte[] data) {
                Logger3.debug("CustomerTagManageHelper", new Object[]{"getCustomTagItem", "error = ", errorcode});
                // Any nonzero error code ends here without calling the callback.
                if (errorcode == 0) {
                    try {
                        WwUserLabel.WWContactCustomerLabelGroup objLabelGroup = WwUserLabel.WWContactCustomerLabelGroup.parseFrom(data);
                        CustomerCorpTagGroupItem groupItem = convertToTagGroupItem(objLabelGroup);
                        callback.onPersonalTagGroupLoaded(groupItem);
                    } catch (Exception e) {
                        Logger3.info("CustomerTagManageHelper", new Object[]{e});
                    }
                }
            }
        });
    }

    // 获取团队标签分组列表
    public void getCustomerCorpTagGrpListAsync(final CorpTagGroupCallback callback) {
        // Corp groups are read as a group list and filtered through convertToTagGroupItemList.
        UserLabelService.getService().GetCorpLabels(new ICommonCallback() {
            @Override
            public void call(int errorcode, long p1, long p2, byte[] data) {
                // On a service error the callback is not called at all, so a caller cannot tell
                // failure from no response.
                if (errorcode != 0) {
                    Logger3.info("CustomerTagManageHelper", new Object[]{"getCustomerCorpTagGrpListAsync", errorcode});
                    return;
                }

                if (callback != null) {
                    try {
                        // Success with null data is reported as an empty list, which differs from
                        // the error case above.
                        if (data != null) {
                            WwUserLabel.WWContactCustomerLabelGroupList groupList =
                                    WwUserLabel.WWContactCustomerLabelGroupList.parseFrom(data);
                            ArrayList<CustomerCorpTagGroupItem> groupItems = convertToTagGroupItemList(groupList);
                            callback.onCorpTagGroups(groupItems);
                        } else {
                            callback.onCorpTagGroups(new ArrayList<CustomerCorpTagGroupItem>());
                        }
                    } catch (Throwable throwable) {
                        Logger3.info("CustomerTagManageHelper",
                                new Object[]{"getCustomerCorpTagGrpListAsync parse error", throwable.getMessage()});
                    }
                }
            }
        });
    }

    public void modifyCorpLabelPerson(ArrayList<CustomerTagItem> addTagList, ArrayList<CustomerTagItem> modifyTagList,
            ArrayList<CustomerTagItem> deleteTagList, ICommonStringCallback callback) {
        // Each of the three lists is converted separately, so any of them may be null or empty and
        // still goes out as an empty label list.
        WwUserLabel.WWContactCustomerLabelList addUserLabelList = converLocalTagListToCustomerLabelList(addTagList);
        WwUserLabel.WWContactCustomerLabelList modifyUserLabelList = converLocalTagListToCustomerLabelList(modifyTagList);
        WwUserLabel.WWContactCustomerLabelList deleteUserLabelList = converLocalTagListToCustomerLabelList(deleteTagList);

        UserLabelService.getService().ModifyPersonalLabels(addUserLabelList, modifyUserLabelList, deleteUserLabelList, callback);
    }

    // 新增标签组
    public void addCorpTagGroup(CustomerCorpTagGroupItem groupItem, ICommonStringCallback callback) {
        // The new group, with any tags in its tagList, is sent as one group message.
        WwUserLabel.WWContactCustomerLabelGroup labelGroup = convertLocalTagGroupToCustomerLabelGroup(groupItem);
        UserLabelService.getService().AddCorpLabelGrp(labelGroup, callback);
    }

    // 修改标签组
    public void modifyCorpTagGroup(CustomerCorpTagGroupItem groupItem, boolean needAddNewGroup,
            ArrayList<CustomerTagItem> addTagList,
            ArrayList<CustomerTagItem> modifyTagList,
            ArrayList<CustomerTagItem> delTagList,
            ICommonStringCallback callback) {

        // The group header and the three tag lists are converted separately. needAddNewGroup is
        // passed through for the service to act on.
        WwUserLabel.WWContactCustomerLabelGroup labelGroup = convertLocalTagGroupToCustomerLabelGroup(groupItem);
        WwUserLabel.WWContactCustomerLabelList addLabelList = converLocalTagListToCustomerLabelList(addTagList);
        WwUserLabel.WWContactCustomerLabelList modifyLabelList = converLocalTagListToCustomerLabelList(modifyTagList);
        WwUserLabel.WWContactCustomerLabelList delLabelList = converLocalTagListToCustomerLabelList(delTagList);

        UserLabelService.getService().ModifyCorpLabelGroup(labelGroup, needAddNewGroup, addLabelList,
                modifyLabelList, delLabelList, callback);
    }

    // 新增/修改标签
    public void addOrModifyTag(final CustomerCorpTagGroupItem groupItem, final boolean isModify, CustomerTagItem tagItem,
            final TagAddCallback callback) {

        // The owning group travels with the label so the service knows where to add it or which
        // label to change.
        WwUserLabel.WWContactCustomerLabelGroup labelGroup = convertLocalTagGroupToCustomerLabelGroup(groupItem);
        WwUserLabel.WWContactCustomerLabel label = buildLabel(tagItem);

        UserLabelService.getService().AddOrModifyLabel(labelGroup, label,
                isModify, new ICommonResultDataCallback() {

                    @Override
                    public void onResult(int error, byte[] data) {
                        try {
                            // On error the callback still runs, with a null item, so callers must
                            // check the error before using the item.
                            if (error != 0) {
                                Logger3.info("CustomerTagManageHelper",
                                        new Object[]{"addOrModifyCustomerLabel", error});
                                if (callback != null) {
                                    callback.onTagAdded(error, isModify, null);
                                }
                                return;
                            }

                            // On success the reply bytes hold the saved label, so a newly added
                            // tag comes back with the id the service gave it.
                            WwUserLabel.WWContactCustomerLabel data_label =
                                    WwUserLabel.WWContactCustomerLabel.parseFrom(data);

                            CustomerTagItem objCustomerLabelItem = convertToTagItem(data_label);

                            if (callback != null) {
                                callback.onTagAdded(error, isModify, objCustomerLabelItem);
                            }

                        } catch (Throwable throwable) {
                            Logger3.info("CustomerTagManageHelper", new Object[]{"onAddCustomTagItem", throwable.getMessage()});
                        }
                    }
                });
    }

    /**
     * Sends the ids as one serialized list and reports only the service's boolean result. An empty
     * list, or one that serializes to no bytes, returns without calling the callback.
     */
    public void batchFetchUserFullInfo(ArrayList<WwUserLabelid.ContactCustomerLabelId> labelIds, final LabelUpdateCallback callback) {
        WwUserLabelid.ContactCustomerLabelIdList labelIdList = new WwUserLabelid.ContactCustomerLabelIdList();
        if (labelIds == null || labelIds.size() <= 0) {
            return;
        }

        // The list is copied into the protobuf array in order, one slot per id.
        labelIdList.labelIds = new WwUserLabelid.ContactCustomerLabelId[labelIds.size()];
        int i = 0;
        for (WwUserLabelid.ContactCustomerLabelId labelId : labelIds) {
            labelIdList.labelIds[i] = labelId;
            i++;
        }

        byte[] data = MessageNano.toByteArray(labelIdList);
        // The service call is made only when serialization produced bytes.
        if (data != null && data.length > 0) {
            UserLabelService.getService().BatchFetchCorpOtherPersonalUserFullInfoByIds(data, new ICommonBooleanCallback() {
                @Override
                public void onResult(boolean errcode) {
                    if (callback != null) {
                        callback.onCachePrepared(errcode);
                    }
                }
            });
        }
    }

    /**
     * Input is limited to 30 characters, and rejected input passes through the rejection filter.
     */
    public void setFilterForInput(EditText editText) {
        ViewUtils.setInputFilter(editText, FilterChainBuilder.create(new FilterChainBuilder.InterruptListener() {
            @Override
            public void onInterrupted(int reason) {
                Logger3.info("CustomerTagManageHelper", new Object[]{"mNameEditTextItem onFilter reason: ", reason});
                // Only interruption reason 3 shows a toast. Other reasons are just logged.
                switch (reason) {
                    case 3:
                        ToastUtil.show(2131825076, 0);
                        break;
                }
            }
        }).addRejectFilter().addMaxLength(30).build());
    }

    // 先批量拉取标签信息，再刷新本地缓存
    public void refreshTagLabelDataCache(final ArrayList<WwUserLabelid.ContactCustomerLabelId> labelIds, final LabelUpdateCallback callback) {
        // An empty or null id list does nothing, and no callback is called.
        if (labelIds == null || labelIds.size() <= 0) {
            return;
        }

        Logger3.info("CustomerTagManageHelper",
                new Object[]{"CustomerTagLabelData makeAllCustomerTagLabelDataCacheFromRefreshNetWork", labelIds.size()});
        // The batch fetch must finish before the cache is filled, so the fill runs inside its
        // callback.
        batchFetchUserFullInfo(labelIds, new LabelUpdateCallback() {
            @Override
            public void onCachePrepared(boolean success) {
                Logger3.info("CustomerTagManageHelper",
                        new Object[]{"CustomerTagLabelData makeAllCustomerTagLabelDataCacheFromRefreshNetWork notifyCachePrepared", success});

                // The fill runs whether or not the batch fetch succeeded, so the cache is read
                // from the service either way. The caller's callback is answered only by the fill
                // step.
                makeCustomerTagLabelDataCache(labelIds, callback);
            }
        });

    }

    /**
     * Receives the personal group built by getPersonalTagGroup. It is called only on success.
     */
    public interface PersonalTagGroupCallback {
        void onPersonalTagGroupLoaded(CustomerCorpTagGroupItem item);
    }

    /**
     * Corp groups come first and personal groups second. Either list may be empty but not null.
     */
    public interface TagGroupsCallback {
        void onTagGroupsLoaded(List<CustomerCorpTagGroupItem> corpGroups, List<CustomerCorpTagGroupItem> personalGroups);
    }

    /**
     * The item is null when error is nonzero. isModify repeats the flag the caller passed.
     */
    public interface TagAddCallback {
        void onTagAdded(int error, boolean isModify, CustomerTagItem item);
    }

    // 本地标签转换为完整标签信息列表
    public static WwUserLabel.WWContactCustomerLabelFullInfoList convertLabelFullInfoListFromTagItem(
            List<CustomerTagItem> items) {

        // Only the label field of each full-info entry is set, so the group part of each entry
        // keeps its default.
        WwUserLabel.WWContactCustomerLabelFullInfoList infoList = new WwUserLabel.WWContactCustomerLabelFullInfoList();
        List<WwUserLabel.WWContactCustomerLabelFullInfo> labelFullInfoList = new ArrayList<>();

        // The input list must not be null. A null tag gives a full-info entry whose label is null.
        for (CustomerTagItem tagItem : items) {
            WwUserLabel.WWContactCustomerLabelFullInfo fullInfo = new WwUserLabel.WWContactCustomerLabelFullInfo();
            fullInfo.label = buildLabel(tagItem);
            labelFullInfoList.add(fullInfo);
        }

        infoList.fullinfoList = labelFullInfoList.toArray(
                new WwUserLabel.WWContactCustomerLabelFullInfo[AppContext2.getSize(labelFullInfoList)]);

        return infoList;

    }

    // 从本地缓存取标签名，总长度不超过限制
    public ArrayList<String> getCustomerTagNameFromLocalCache(ArrayList<WwUserLabelid.ContactCustomerLabelId> ids, int limit) {
        // Without a filled cache the result is empty, even when ids are given.
        if (mTagItemCache == null) {
            return new ArrayList<>();
        }

        // Unless the current user is a self customer server, tags with labelType 1 are left out.
        boolean isSelfCustomerService = CustomerManageEngine.getInstance().isSelfCustomerServer();
        ArrayList<String> resultList = new ArrayList<>();

        ArrayList<CustomerTagItem> tagList = new ArrayList<>();
        HashSet<String> set = new HashSet<>(); // 用于用户标签判断重复
        int indexCount = 0;
        int currentNum = 0;

        for (WwUserLabelid.ContactCustomerLabelId labelId : ids) {
            if (labelId == null) {
                indexCount++;
                continue;
            }
            // Ids missing from the cache are skipped quietly, so the result may hold fewer names
            // than there are ids.
            CustomerTagItem tagItem = mTagItemCache.get(labelId.labelId);
            if (tagItem != null) {
                if (!isSelfCustomerService && tagItem.labelType == 1) {
                    indexCount++;
                    continue;
                }
                // Each name costs its length plus 2 toward the limit. For example, with limit 10,
                // "VIP" brings the total to 5, "New" to 10, which is still allowed, and "Old" to
                // 15, which stops the loop before "Old" is added.
                currentNum += (tagItem.mTagName.length() + 2);
                if (currentNum > limit) {
                    indexCount++;
                    break;
                }
                // A name seen before still counts toward the limit but is added only once.
                if (!set.contains(tagItem.mTagName)) {
                    tagList.add(tagItem);
                }

                set.add(tagItem.mTagName);
            }

            indexCount++;
        }

        // 按标签类型、创建时间排序
        Collections.sort(tagList, new Comparator<CustomerTagItem>() {
            @Override
            public int compare(CustomerTagItem lhs, CustomerTagItem rhs) {
                // Ties on labelType are ordered by addTime from older to newer. Otherwise lower
                // labelType comes first.
                if (lhs.labelType == rhs.labelType) {
                    return lhs.addTime - rhs.addTime;
                } else {
                    return lhs.labelType - rhs.labelType;
                }
            }
        });

        // Only the names are returned, in sorted order and not in id order.
        for (CustomerTagItem tagItem : tagList) {
            resultList.add(tagItem.mTagName);
        }

        return resultList;
    }

    /**
     * Sends the serialized id list with the given scene and converts each returned full-info entry
     * into a tag item, group name included.
     */
    public void getUserTagFullInfoByIdsAndScene(int scene, ArrayList<WwUserLabelid.ContactCustomerLabelId> labelIds,
            final TagItemsCallback callback) {
        WwUserLabelid.ContactCustomerLabelIdList labelIdList = new WwUserLabelid.ContactCustomerLabelIdList();
        // Null or empty input returns without calling the callback.
        if (labelIds == null || labelIds.size() <= 0) {
            return;
        }

        labelIdList.labelIds = new WwUserLabelid.ContactCustomerLabelId[labelIds.size()];
        int i = 0;
        for (WwUserLabelid.ContactCustomerLabelId labelId : labelIds) {
            labelIdList.labelIds[i] = labelId;
            i++;
        }

        // The ids are serialized in list order. An empty serialization skips the service call and
        // the callback.
        byte[] data = MessageNano.toByteArray(labelIdList);

        Logger3.debug("CustomerTagManageHelper", new Object[]{"getUserTagFullInfoByIdsAndScene size", i});
        if (data != null && data.length > 0) {
            UserLabelService.getService().GetUserTagFullInfoByIdsAndScene(scene, data, new ICommonCallback() {
                @Override
                public void call(int errorcode, long p1, long p2, byte[] data) {
                    Logger3.debug("CustomerTagManageHelper", new Object[]{"getUserTagFullInfoByIdsAndScene call errorcode", errorcode});
                    // A nonzero error code drops the reply without calling the callback.
                    if (errorcode == 0) {
                        ArrayList<CustomerTagItem> list = new ArrayList<>();

                        try {
                            // Success with no bytes or an empty reply still calls the callback
                            // with an empty list.
                            if (data != null && data.length > 0) {
                                WwUserLabel.WWContactCustomerLabelFullInfoList fullInfoList =
                                        WwUserLabel.WWContactCustomerLabelFullInfoList.parseFrom(data);
                                if (fullInfoList != null && fullInfoList.fullinfoList != null
                                        && fullInfoList.fullinfoList.length > 0) {

                                    Logger3.debug("CustomerTagManageHelper", new Object[]{"getUserTagFullInfoByIdsAndScene call list size", fullInfoList.fullinfoList.length});
                                    for (WwUserLabel.WWContactCustomerLabelFullInfo fullInfo : fullInfoList.fullinfoList) {
                                        list.add(convertToTagItem(fullInfo));
                                    }
                                }
                            }

                            if (callback != null) {
                                callback.onTagItemsLoaded(list);
                            }
                        } catch (Exception e1) {
                            Logger3.info("CustomerTagManageHelper", new Object[]{e1});
                        }
                    }
                }
            });
        }

    }

    // 有冲突的标签名前面加上分组名
    public void handleTagSameName(ArrayList<CustomerTagItem> list) {
        // First pass counts how many tags share each name.
        HashMap<String, Integer> tagMap = new HashMap<>();
        for (CustomerTagItem item : list) {
            if (tagMap.containsKey(item.mTagName)) {
                int count = tagMap.get(item.mTagName);
                tagMap.put(item.mTagName, count + 1);
            } else {
                tagMap.put(item.mTagName, 1);
            }
        }

        // Second pass renames, for each name used more than once, the labelType 1 tags carrying
        // it, prefixing the group name and a colon. For example, two tags named "VIP", one of
        // labelType 1 in group "Level", leave "Level:VIP" and "VIP".
        for (Map.Entry<String, Integer> entry : tagMap.entrySet()) {
            String name = entry.getKey();
            int count = entry.getValue();

            // 有冲突的做修改
            if (count > 1) {
                for (CustomerTagItem item : list) {
                    if (item.mTagName.equals(name)) {
                        // 仅修改类型为 1 的标签
                        if (item.labelType == 1) {
                            // The item is changed in place, so the set call puts the same object
                            // back at its own index.
                            int i = list.indexOf(item);
                            item.mTagName = item.parentName.concat(":").concat(item.mTagName);
                            list.set(i, item);
                        }
                    }
                }
            }
        }
    }

    /**
     * False when no group is selected, so getCustomerCorpTagById then falls back to the group
     * cache.
     */
    public boolean isSelectedCorpTagGroup(long id) {
        if (mSelectedCorpTagGroup == null) {
            return false;
        }

        return mSelectedCorpTagGroup.ownerId == id;
    }

    /**
     * Builds a full-width section header text view: left-aligned and vertically centered, with
     * colour, background and text size read from app resources.
     */
    public static ConfigurableTextView getTagFilterSectionView(Context context) {
        ConfigurableTextView textView = new ConfigurableTextView(context);
        textView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        // The left padding is 16dp, the top and bottom padding 5dp, and there is no right padding.
        int padding = AppContext2.dip2px(16.0F);
        textView.setPadding(padding, AppContext2.dip2px(5.0F), 0, AppContext2.dip2px(5.0F));
        textView.setTextColor(AppContext2.getColor(2131100761));
        textView.setBackground(AppContext2.getDrawable(2131100846));
        // The size is given in raw pixels, matching the value getDimension returns.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppContext2.getDimension(2131165956));

        return textView;
    }

    public String trimNameInfo(String name) {
        // Null and empty names are returned as given.
        if (StringUtils.isEmpty(name)) {
            return name;
        } else {
            // 合并多个空格为一个
            String tmpName = name.replaceAll("\\s+", " ");
            // 去掉空格开头
            if (tmpName.startsWith(" ")) {
                tmpName = tmpName.substring(1);
            }
            // 去掉空格结尾
            if (tmpName.endsWith(" ")) {
                tmpName = tmpName.substring(0, tmpName.length() - 1);
            }

            return tmpName;
        }
    }
}
