/*
 * Holds a select screen's parameters as public fields, plus a parcelable media item. fillIntent
 * stores the whole object on an intent under one key and also puts per-field extras on it.
 * fromIntent prefers that stored object; if the object is absent, it rebuilds the parameters from
 * individual extras over the constructor's defaults. In both cases it then merges the alias
 * fields, so that later readers can rely on convId, isMultiSelect, selectType and the other
 * canonical names.
 */
package com.tencent.wework.contact.api;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.foundation.model.User;

import java.util.List;

import unnamed.ActivityCallback;
import unnamed.CallbackWrapper;
import unnamed.SelectFactory;
import unnamed.TempDataStore;

/**
 * What a select screen shows and allows (CommonSelectFragment's parameters): SelectFactory's entries fill it, and
 * fillIntent hands it to the screen, which reads it back with fromIntent. An intent built from extras alone (the
 * entries that put them one by one) gives the parameters that those extras name.
 */
public class CommonSelectFragment_CommonSelectParams {

    /** A file or link that the forward screen shows as what is forwarded. */
    public static class CommonMediaParam implements Parcelable {
        public final String url;
        public final String name;
        /** A messenger picture's content type (-1: none), the file's size, keys, thumbnail and md5. */
        private int contentType = -1;
        private long fileSize;
        private String mediaKey;
        private String thumbnailId;
        private String thumbnailKey;
        private byte[] authKey;
        private String md5;

        public CommonMediaParam(String url, String name) {
            this.url = url;
            this.name = name;
        }

        public void setContentType(int contentType) {
            this.contentType = contentType;
        }

        public void setFileSize(long fileSize) {
            this.fileSize = fileSize;
        }

        public void setMediaKey(String mediaKey) {
            this.mediaKey = mediaKey;
        }

        public void setThumbnailId(String thumbnailId) {
            this.thumbnailId = thumbnailId;
        }

        public void setThumbnailKey(String thumbnailKey) {
            this.thumbnailKey = thumbnailKey;
        }

        public void setAuthKey(byte[] authKey) {
            this.authKey = authKey;
        }

        public void setMd5(String md5) {
            this.md5 = md5;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // createFromParcel must read the fields in exactly this order. If a field is added to
            // one method but not the other, every later value is read from the wrong place.
            dest.writeString(url);
            dest.writeString(name);
            dest.writeInt(contentType);
            dest.writeLong(fileSize);
            dest.writeString(mediaKey);
            dest.writeString(thumbnailId);
            dest.writeString(thumbnailKey);
            dest.writeByteArray(authKey);
            dest.writeString(md5);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<CommonMediaParam> CREATOR = new Creator<CommonMediaParam>() {
            @Override
            public CommonMediaParam createFromParcel(Parcel in) {
                // Java evaluates arguments left to right, so url is read before name, which
                // matches the write order.
                CommonMediaParam param = new CommonMediaParam(in.readString(), in.readString());
                param.contentType = in.readInt();
                param.fileSize = in.readLong();
                param.mediaKey = in.readString();
                param.thumbnailId = in.readString();
                param.thumbnailKey = in.readString();
                // createByteArray returns null when a null array was written, so an unset authKey
                // stays null after the round trip.
                param.authKey = in.createByteArray();
                param.md5 = in.readString();
                return param;
            }

            @Override
            public CommonMediaParam[] newArray(int size) {
                return new CommonMediaParam[size];
            }
        };
    }

    /** Leaves users out of the list when enableUserFilter is set. */
    public interface UserFilter {
        boolean shouldFilter(User user);
    }

    /**
     * Every field keeps Java's zero default (false, 0 or null) unless the constructor sets it;
     * several fields are aliases that fromIntent folds into one canonical field.
     */
    public boolean allowAtAll;
    public boolean allowEmptySelect;
    public boolean allowOutFriend;
    public boolean allowRestrictedGroup;
    public boolean canSelectSelf;
    public boolean departmentCheckable;
    public boolean departmentSelectable;
    public boolean disableExternal;
    public boolean docMentionMode;
    public boolean enableIndex;
    public boolean enableUserFilter;
    public boolean enabled;
    public boolean filterInnerCustomerServer;
    public boolean filterRestrictedGroup;
    public boolean filterSystemConversation;
    public boolean filterWechatUser;
    public boolean filterWeixinXidUser;
    public boolean finishOnSelect;
    public boolean forceSupportSetting;
    public boolean forwardConversation;
    public boolean forwardIsDocDiscuss;
    public boolean forwardIsWxa;
    public boolean forwardOpCanChange;
    public boolean forwardOpHidden;
    public boolean fromCustomerService;
    public boolean fromVipGroup;
    public boolean hasConfirmTip;
    public boolean hideDeselectedSize;
    public boolean hideGroupCheck;
    public boolean includePreselected;
    public boolean includeSelf;
    public boolean isForAttendance;
    public boolean isForWork;
    public boolean isManageMode;
    public boolean isMergeForward;
    public boolean isMultiSelect;
    public boolean isOnlyMultiConv;
    public boolean multiSelect;
    public boolean multiSelectEnabled;
    public boolean needDialog;
    public boolean onlySelectGroup;
    public boolean pinEntryOnTop;
    public boolean popupAnimation;
    public boolean selectByBoundUser;
    public boolean selectRawItems;
    public boolean showAllMembersEntry;
    public boolean showCategoryFolder;
    public boolean showCircleCorpFolder;
    public boolean showCloudDiskEntry;
    public boolean showConfirmDialog;
    public boolean showContactFolder;
    public boolean showContacts;
    public boolean showCorpContact;
    public boolean showCorpFolders;
    public boolean showDepartment;
    public boolean showDiskEntry;
    public boolean showExtraRecentEntry;
    public boolean showFileEntry;
    public boolean showGroupEntry;
    public boolean showIndexBar;
    public boolean showInviteWx;
    public boolean showMultiChatEntry;
    public boolean showMultiSelectEntry;
    public boolean showMyFriendEntry;
    public boolean showOpenCorpFolder;
    public boolean showPinnedEntry;
    public boolean showPinnedHeaderView;
    public boolean showRecentEntry;
    public boolean showSearchBar;
    public boolean showStarContacts;
    public boolean showTodoEntry;
    public boolean showVipEntry;
    public boolean showWechatInvite;
    public boolean showWorkmateEntry;
    public boolean supportMyGroupChat;
    public boolean supportSelectDepartment;
    public boolean useCustomTip;
    public int confirmBarState;
    public int confirmDialogType;
    public int confirmType;
    public int departmentSelectMode;
    public int filterFlags;
    public int flags;
    public int forwardOpType;
    public int forwardType;
    public int friendListType;
    public int groupGuideType;
    public int headerIconResId;
    public int indexDataType;
    public int itemFilterType;
    public int leftTextResId;
    public int limitCount;
    public int listMode;
    public int maxSelectCount;
    public int minCountForIndex;
    public int multiSelectViewState;
    public int oneStepTaskId;
    public int preselectedStyle;
    public int rightTextResId;
    public int scene;
    public int searchViewModelType;
    public int selectFlags;
    public int selectLimit;
    public int selectMode;
    public int selectScene;
    public int selectSense;
    public int selectType;
    public int statisticSource;
    public int topBarState;
    public int wxaThumbSize;
    public long convId;
    public long conversationId;
    public long[] filterDiscussIds;
    public long[] fixedItemIds;
    public long[] fixedVids;
    public long[] selectInitDeptIds;
    public long[] selectInitIds;
    public long[] selectedDepartmentIds;
    public long[] selectedUserIds;
    public long[] selectedVids;
    public long[] specialFixedItemIds;
    public String docDiscussContent;
    public String docDiscussTitle;
    public String extraText;
    public String fixedToast;
    public String groupTitle;
    public String headerText;
    public String maxSelectExceedLimitText;
    public String removeFixedToast;
    public String searchHint;
    public String title;
    public String warningRemoveFixedItem;
    public String wxaThumbAesKey;
    public String wxaThumbFileId;
    public String wxaThumbUrl;
    public String wxaTitle;
    public CharSequence tip;
    public CharSequence tipsTitle;
    public Department department;
    public Department rootDepartment;
    public IContactItem[] initItems;
    public IContactItem[] rawItems;
    public IContactItem[] rawUserItems;
    public IContactItem[] selectedItems;
    public List<ContactItem> presetContacts;
    public Bundle savedData;
    public Bundle voipExtra;
    public CommonSelectActivity_WechatInviteBundle wechatInviteBundle;
    public CommonMediaParam mediaParam;
    public ActivityCallback onSelectResult;
    public UserFilter userFilter;

    /**
     * These are the only defaults that differ from zero. There is no selection cap
     * (Integer.MAX_VALUE); the index, contacts, departments and search bar are shown; external
     * contacts are disabled; and the confirm tip is on.
     */
    public CommonSelectFragment_CommonSelectParams() {
        maxSelectCount = Integer.MAX_VALUE;
        enableIndex = true;
        showContacts = true;
        showDepartment = true;
        showSearchBar = true;
        disableExternal = true;
        hasConfirmTip = true;
    }

    /**
     * Puts the parameters on the intent: each under its extra (those the screen and its callers read, as
     * SelectFactory.obtainSelectForMsgMultiForward puts them), and the whole of them for fromIntent.
     */
    public static Intent fillIntent(Intent intent, CommonSelectFragment_CommonSelectParams params) {
        // fromIntent looks for the wrapped object under this key first, so if it is present the
        // per-field extras below are never read back by fromIntent.
        intent.putExtra(KEY_PARAMS, CallbackWrapper.wrap(params));
        // This flag is also put as its own extra, so code reading only the extra sees the same
        // value.
        intent.putExtra("select_extra_key_is_merge_forward", params.isMergeForward);
        // The intent is passed in so that the per-field extras land on the same intent, which is
        // then returned for chaining.
        SelectFactory.obtainSelectForMsgMultiForward(null, params, params.onSelectResult, intent);
        return intent;
    }

    /** The parameters that fillIntent put on the intent, or those that its extras name. */
    public static CommonSelectFragment_CommonSelectParams fromIntent(Intent intent) {
        // When the extra is missing or wraps anything else, the instanceof check below fails and
        // the parameters are rebuilt from the individual extras.
        Object filled = CallbackWrapper.unwrap(intent.getParcelableExtra(KEY_PARAMS));
        // The starting choice is taken once: a later picker starts with what its own caller puts there, or none.
        Object initItems = TempDataStore.getInstance().remove("extra_key_select_init_data");
        // The stored starting choice is removed before this branch, so it is consumed even on the
        // filled path, where it is then dropped unused.
        CommonSelectFragment_CommonSelectParams params;
        // The parameters from fillIntent are used as they are; none of the single extras below are
        // consulted.
        if (filled instanceof CommonSelectFragment_CommonSelectParams) {
            params = (CommonSelectFragment_CommonSelectParams) filled;
        } else {
            // A fresh object starts from the constructor's defaults. Each missing extra gives the
            // default named in its get call, except maxSelectCount, which keeps Integer.MAX_VALUE
            // when its extra is absent.
            params = new CommonSelectFragment_CommonSelectParams();
            params.title = intent.getStringExtra("extra_key_select_title");
            params.tipsTitle = intent.getCharSequenceExtra("extra_key_select_tips_title");
            params.tip = intent.getCharSequenceExtra("extra_key_select_tips");
            params.confirmType = intent.getIntExtra("extra_key_select_confirm_type", 0);
            params.popupAnimation = intent.getBooleanExtra("popupAnimation", false);
            params.multiSelect = intent.getBooleanExtra("extra_key_multi_select", false);
            params.selectSense = intent.getIntExtra("extra_key_select_sense", 0);
            params.conversationId = intent.getLongExtra("extra_key_select_conver_id", 0);
            params.itemFilterType = intent.getIntExtra("extra_key_item_filter_type", 0);
            params.showCircleCorpFolder = intent.getBooleanExtra("select_extra_key_is_show_circle_corp_folder", false);
            params.showStarContacts = intent.getBooleanExtra("select_extra_key_is_show_star_contact_folder", false);
            params.filterWechatUser = intent.getBooleanExtra("select_extra_key_is_filter_wechat_user", false);
            params.maxSelectCount = intent.getIntExtra("select_extra_key_max_select_count", params.maxSelectCount);
            params.maxSelectExceedLimitText = intent.getStringExtra("select_extra_key_max_select_exceed_limit_text");
            params.fixedItemIds = intent.getLongArrayExtra("select_extra_key_fixed_item_ids");
            params.selectInitIds = intent.getLongArrayExtra("select_extra_key_select_init_ids");
            params.selectInitDeptIds = intent.getLongArrayExtra("select_extra_key_select_init_dept_ids");
            params.multiSelectViewState = intent.getIntExtra("select_extra_key_multi_select_view_state", 0);
            params.isForAttendance = intent.getBooleanExtra("select_extra_key_is_for_attendance", false);
            params.forwardOpType = intent.getIntExtra("select_extra_key_forward_op_type", 0);
            params.forwardOpCanChange = intent.getBooleanExtra("select_extra_forward_op_can_change", false);
            params.forwardOpHidden = intent.getBooleanExtra("select_extra_key_forward_op_hidden", false);
            params.isMergeForward = intent.getBooleanExtra("select_extra_key_is_merge_forward", false);
            params.savedData = intent.getBundleExtra("select_extra_key_key_saved_data");
            params.wechatInviteBundle = intent.getParcelableExtra("select_extra_key_wechat_invite_bundle");
            params.mediaParam = intent.getParcelableExtra("select_extra_key_media_param");
            // A wrapped value that is not an ActivityCallback becomes null instead of raising a
            // ClassCastException.
            Object callback = CallbackWrapper.unwrap(intent.getParcelableExtra("select_extra_key_on_select_result"));
            params.onSelectResult = callback instanceof ActivityCallback ? (ActivityCallback) callback : null;
            // Only an IContactItem array from the store is kept; anything else leaves initItems
            // null.
            params.initItems = initItems instanceof IContactItem[] ? (IContactItem[]) initItems : null;
            // On this path the department comes from the cache, not from the intent.
            params.department = Department.getCacheDepartment();
        }
        // A value that callers put under one of its names is taken under each (the web page's handlers name the
        // sense as scene or selectMode, the department as rootDepartment, and so on).
        params.convId = params.convId == 0 ? params.conversationId : params.convId;
        // If any one of the three flags is true, isMultiSelect becomes true; the other two fields
        // are left unchanged.
        params.isMultiSelect = params.isMultiSelect || params.multiSelect || params.multiSelectEnabled;
        // This takes the first non-zero value in the order selectType, selectSense, scene,
        // selectScene, and otherwise uses selectMode as it is. For example, selectType 0,
        // selectSense 0, scene 5 and selectMode 2 give 5.
        params.selectType = params.selectType != 0 ? params.selectType : params.selectSense != 0 ? params.selectSense
                : params.scene != 0 ? params.scene : params.selectScene != 0 ? params.selectScene : params.selectMode;
        // These fallbacks replace only null values, so an empty array or a set department is kept
        // even when its alias holds something.
        params.department = params.department == null ? params.rootDepartment : params.department;
        params.rawItems = params.rawItems == null ? params.rawUserItems : params.rawItems;
        params.fixedItemIds = params.fixedItemIds == null ? params.fixedVids : params.fixedItemIds;
        params.selectInitIds = params.selectInitIds == null ? params.selectedVids : params.selectInitIds;
        params.selectInitDeptIds = params.selectInitDeptIds == null ? params.selectedDepartmentIds : params.selectInitDeptIds;
        // Department checking is switched on by either flag, or when itemFilterType equals 64
        // exactly; other values, such as 65, do not count.
        params.departmentCheckable = params.departmentCheckable || params.supportSelectDepartment || params.itemFilterType == 64;
        return params;
    }

    /**
     * This is the single key under which fillIntent writes the wrapped parameters and fromIntent
     * reads them back.
     */
    private static final String KEY_PARAMS = "select_extra_key_common_select_params";
}
