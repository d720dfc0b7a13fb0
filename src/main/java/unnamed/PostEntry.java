/*
 * Wraps the protocol data for one post and adds readers for its fields and extensions, most of
 * which catch failures and return a default such as 0, false or an empty string. Instances come
 * only from create, which rejects info that lacks required fields, and setPostInfo later swaps the
 * info in place. The author user and the anonymous identity are fetched asynchronously and cached
 * in fields, so later calls can answer at once. It also shows the delete confirmation that starts
 * deletion, and its nested Builder writes the content bytes that parsePostContent reads back.
 */
package unnamed;

import android.content.DialogInterface;

import com.tencent.wework.colleague.controller.ColleagueBbsManager;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.contact.api.IUserManager;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.logic.ColleagueBbsService;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.ColleagueBbsProtocol;

import java.lang.ref.WeakReference;

public class PostEntry {
    /**
     * Cached only after a successful fetch; null means it has not been fetched or the fetch
     * failed.
     */
    private ColleagueBbsProtocol.BBSUserInfo anonyInfo;
    /**
     * Author cache filled by loadAuthor; stays null until a lookup returns a user.
     */
    public User user;
    public ColleagueBbsProtocol.PostCompleteInfo postInfo;

    /**
     * Private, so every instance goes through create and its field check.
     */
    private PostEntry() {
    }

    private void loadUser(long userId, final Callback3<User> callback) {
        if (callback == null) {
            return;
        }
        // A zero user id answers null at once, with no lookup.
        if (0 == userId) {
            callback.call(null);
        } else {
            IUserManager.get().getUserByIdWithScene(new long[]{userId}, 4, 0L, new IGetUserByIdCallback() {
                @Override
                public void onResult(int errorCode, User[] users) {
                    // An error code, a null array or an empty array yields null; otherwise the
                    // first user returned is passed on.
                    if (errorCode == 0 && users != null && users.length >= 1) {
                        callback.call(users[0]);
                    } else {
                        callback.call(null);
                    }
                }
            });
        }
    }

    /**
     * Returns null when required fields are missing, so callers must check the result.
     */
    public static PostEntry create(ColleagueBbsProtocol.PostCompleteInfo postInfo) {
        if (!PostUtils.hasRequiredFields(postInfo)) {
            return null;
        }
        PostEntry instance = new PostEntry();
        instance.postInfo = postInfo;
        if (!BuildConfig.IS_PUBLISH) {
            Logger3.t("ColleagueBbsPost", "from.init:", instance.toDebugString());
        }
        return instance;
    }

    public static String parseTitle(byte[] content) {
        return parsePostContent(content).title;
    }

    public static String parseContent(byte[] content) {
        return parsePostContent(content).content;
    }

    /**
     * Accepts both serialized PostContent and raw bytes, so plain-text content still yields a
     * usable content string.
     */
    public static ColleagueBbsProtocol.PostContent parsePostContent(byte[] content) {
        try {
            return ColleagueBbsProtocol.PostContent.parseFrom(content);
        } catch (Exception e) {
            // Not a serialized PostContent: treat the bytes as plain text
            ColleagueBbsProtocol.PostContent postContent2 = new ColleagueBbsProtocol.PostContent();
            postContent2.content = StringUtil2.bytesToString(content);
            return postContent2;
        }
    }

    /**
     * Returns the cached identity at once; otherwise returns null and starts fetchAnonyInfo, so
     * the value reaches callback only later.
     */
    public ColleagueBbsProtocol.BBSUserInfo getAnonyInfo2(ColleagueBbsService.GetAnonyInfoCallback callback) {
        if (this.anonyInfo != null) {
            return this.anonyInfo;
        }
        fetchAnonyInfo(callback);
        return null;
    }

    /**
     * Calls back with a name and the hash of the post id. For anonymous posts the name comes from
     * postInfo. Otherwise it is the loaded author's display name, or an empty string when the
     * author cannot be loaded.
     */
    public void getNameAndId(final BiPredicate<String, Long> callback) {
        if (callback == null) {
            return;
        }
        if (isAnonymous()) {
            String anonyUserName = "";
            try {
                anonyUserName = this.postInfo.userInfo.name;
            } catch (Exception e) {
            }
            callback.call(anonyUserName, Long.valueOf(PostUtils.postIdHash(this.postInfo.id)));
            return;
        }
        loadAuthor(new Callback3<User>() {
            @Override
            public void call(User user) {
                onAuthorLoaded(user);
            }

            public void onAuthorLoaded(User author) {
                if (author == null) {
                    callback.call("", Long.valueOf(PostUtils.postIdHash(PostEntry.this.postInfo.id)));
                    return;
                }
                callback.call(author.getDisplayName(), Long.valueOf(PostUtils.postIdHash(PostEntry.this.postInfo.id)));
            }
        });
    }

    public boolean confirmDelete(SuperActivity activity, boolean showProgress) {
        return confirmDelete(activity, showProgress, false);
    }

    /**
     * Returns true as soon as the dialog is shown, not when deletion finishes; returns false only
     * when there is no activity.
     */
    public boolean confirmDelete(SuperActivity activity, final boolean showProgress, final boolean finishActivity) {
        if (activity == null) {
            return false;
        }
        // Held weakly so the pending dialog and request do not keep the activity alive; each use
        // first checks that it is still there.
        final WeakReference<SuperActivity> activityRef = new WeakReference<>(activity);
        DialogUtil.showDialog(activity, AppContext2.getString(2131830893), null, AppContext2.getString(2131823629), AppContext2.getString(2131823783), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Any other button leaves the post
                // untouched.
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    if (showProgress && activityRef.get() != null) {
                        activityRef.get().showProgress(AppContext2.getString(2131824120));
                    }
                    ColleagueBbsManager.INSTANCE.deletePost(PostEntry.this.postInfo.id, new ColleagueBbsService.OperatePostCallback() {
                        @Override
                        public void onResult(int errorCode, int moreCode, ColleagueBbsProtocol.PostCompleteInfo postInfo) {
                            if (showProgress && activityRef.get() != null) {
                                activityRef.get().dismissProgress();
                            }
                            // Success is judged by moreCode being zero; the post is then removed
                            // from the manager and, when requested, the activity is closed.
                            if (moreCode == 0) {
                                ColleagueBbsManager.INSTANCE.removePost(PostEntry.this.postInfo.id);
                                ToastUtil.showToast(AppContext2.getString(2131830895), R.drawable.com_icon_toastsucc);
                                if (finishActivity && activityRef.get() != null) {
                                    activityRef.get().finish();
                                    return;
                                }
                                return;
                            }
                            ToastUtil.showToast(AppContext2.getString(2131830894), R.drawable.com_icon_toastfail);
                        }
                    });
                }
            }
        });
        return true;
    }

    /**
     * Parses extraInfo again on every call; a parse or extension failure is logged and yields
     * null.
     */
    public ColleagueBbsProtocol.PostLinkInfo getPostLinkInfo() {
        if (this.postInfo.extraInfo == null) {
            return null;
        }
        ColleagueBbsProtocol.PostLinkInfo postLinkInfo = null;
        try {
            ColleagueBbsProtocol.PostCompleteExtraInfo extraInfo = ColleagueBbsProtocol.PostCompleteExtraInfo.parseFrom(this.postInfo.extraInfo);
            postLinkInfo = extraInfo.getExtension(ColleagueBbsProtocol.pOSTLINKINFO);
        } catch (Exception e) {
            Logger3.e("ColleagueBbsPost", "getPostLinkInfo error", e);
        }
        return postLinkInfo;
    }

    public String getCreateTimeText() {
        try {
            // createTime is multiplied by 1000 before formatting, so a value of 60 becomes 60000.
            return TimeFormatUtil.formatTimestamp(this.postInfo.createTime * 1000L, false, true, true, false, false, true, 2);
        } catch (Exception e) {
            return "";
        }
    }

    public String getLinkTitle() {
        ColleagueBbsProtocol.PostLinkInfo linkInfo = getPostLinkInfo();
        if (linkInfo == null) {
            return "";
        }
        return StringUtils.toDisplayText(linkInfo.linkTitle);
    }

    public boolean isPostCreator() {
        try {
            return this.postInfo.isPostCreater;
        } catch (Exception e) {
            return false;
        }
    }

    public boolean isShowBlueBar() {
        try {
            return this.postInfo.getExtension(ColleagueBbsProtocol.sHOWBLUEBAR).booleanValue();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * True for top types 1, 2 and 3.
     */
    public boolean isTop() {
        return getTopType() != 0;
    }

    // 3: strong top, 1 or 2: weak top depending on toptype, 0: not on top
    public int getTopType() {
        try {
            // A strong top wins even when the weak flag is also set; any exception while reading
            // the extensions yields 0.
            if (Boolean.TRUE.equals(this.postInfo.getExtension(ColleagueBbsProtocol.sETTOPSTRONG))) {
                return 3;
            }
            if (!Boolean.TRUE.equals(this.postInfo.getExtension(ColleagueBbsProtocol.sETTOPWEAK))) {
                return 0;
            }
            int topKind = this.postInfo.toptype;
            if (topKind == 0) {
                return 1;
            }
            return 2;
        } catch (Exception e) {
            return 0;
        }
    }

    public int getLinkTime() {
        try {
            return this.postInfo.getExtension(ColleagueBbsProtocol.lINKTIME).intValue();
        } catch (Exception e) {
            return 0;
        }
    }

    public boolean isUnreadContainReplyMe() {
        try {
            return this.postInfo.getExtension(ColleagueBbsProtocol.uNREADCONTAINREPLYME).booleanValue();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Any exception while writing the extension is swallowed.
     */
    public void clearUnreadCount() {
        try {
            this.postInfo.setExtension(ColleagueBbsProtocol.uNREADCOUNT, 0);
        } catch (Exception e) {
        }
    }

    /**
     * Newlines in the id's text form become spaces, so the id fits on one log line.
     */
    public String getIdString() {
        if (this.postInfo == null) {
            return "null";
        }
        try {
            return this.postInfo.id.toString().replace('\n', ' ');
        } catch (Exception e) {
            return "bad_id#" + super.toString();
        }
    }

    /**
     * With a cached identity, the callback fires synchronously with result 0. Otherwise the
     * service is asked, the identity is cached only on result 0, and the callback receives every
     * result either way.
     */
    public void fetchAnonyInfo(final ColleagueBbsService.GetAnonyInfoCallback callback) {
        if (this.anonyInfo != null) {
            if (callback != null) {
                callback.onResult(0, this.anonyInfo);
                return;
            }
            return;
        }
        ColleagueBbsService.getService().getAnonyInfo(this.postInfo.id, new ColleagueBbsService.GetAnonyInfoCallback() {
            @Override
            public void onResult(int result, ColleagueBbsProtocol.BBSUserInfo anonyInfo) {
                if (result == 0) {
                    PostEntry.this.anonyInfo = anonyInfo;
                }
                if (callback != null) {
                    callback.onResult(result, anonyInfo);
                }
            }
        });
    }

    /**
     * Replaces the whole info object; PostCache relies on the true return to report that an entry
     * was found.
     */
    public boolean setPostInfo(ColleagueBbsProtocol.PostCompleteInfo postInfo) {
        if (postInfo == null) {
            return false;
        }
        this.postInfo = postInfo;
        if (!BuildConfig.IS_PUBLISH) {
            Logger3.t("ColleagueBbsPost", "set:", toDebugString());
        }
        return true;
    }

    /**
     * Equal when both postInfo or both ids are the same object, or when corpId and postId both
     * match; a null on only one side makes them unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || !(o instanceof PostEntry)) {
            return false;
        }
        PostEntry other = (PostEntry) o;
        if (this.postInfo == other.postInfo) {
            return true;
        }
        if (this.postInfo == null || other.postInfo == null) {
            return false;
        }
        if (this.postInfo.id == other.postInfo.id) {
            return true;
        }
        if (this.postInfo.id == null || other.postInfo.id == null) {
            return false;
        }
        if (this.postInfo.id.corpId == other.postInfo.id.corpId && this.postInfo.id.postId == other.postInfo.id.postId) {
            return true;
        }
        return false;
    }

    /**
     * Orders larger postId first: returns 1 when this id is smaller and -1 otherwise, including -1
     * for a null other, so non-null entries come first.
     */
    public int compareByPostId(PostEntry other) {
        if (this == other) {
            return 0;
        }
        if (other == null) {
            return -1;
        }
        if (this.postInfo.id.postId < other.postInfo.id.postId) {
            return 1;
        }
        return -1;
    }

    public void loadAuthor(final Callback3<User> callback) {
        if (callback == null) {
            return;
        }
        // A cached user answers at once; a lookup result, even null, is stored before the callback
        // runs.
        if (this.user != null) {
            callback.call(this.user);
        } else {
            loadUser(this.postInfo.userInfo.userId, new Callback3<User>() {
                @Override
                public void call(User user) {
                    onUserLoaded(user);
                }

                public void onUserLoaded(User user2) {
                    PostEntry.this.user = user2;
                    callback.call(user2);
                }
            });
        }
    }

    /**
     * Entries that are not equal never qualify. Otherwise the fields are checked in order,
     * returning true at the first of: smaller updateTime, smaller updateSeq, not deleted while the
     * other is, fewer delList entries.
     */
    public boolean isNewerThan(PostEntry other) {
        if (!equals(other)) {
            return false;
        }
        if (this.postInfo.updateTime < other.postInfo.updateTime) {
            return true;
        }
        if (this.postInfo.updateSeq < other.postInfo.updateSeq) {
            return true;
        }
        if (!this.postInfo.isDeleted && other.postInfo.isDeleted) {
            return true;
        }
        // A null delList counts as zero deletions.
        int deleteCount1 = this.postInfo.delList == null ? 0 : this.postInfo.delList.length;
        int deleteCount2 = other.postInfo.delList == null ? 0 : other.postInfo.delList.length;
        if (deleteCount1 < deleteCount2) {
            return true;
        }
        return false;
    }

    public String getContent() {
        return parseContent(this.postInfo.content);
    }

    public String getTitle() {
        return parseTitle(this.postInfo.content);
    }

    public int getUnreadCount() {
        try {
            return this.postInfo.getExtension(ColleagueBbsProtocol.uNREADCOUNT).intValue();
        } catch (Exception e) {
            return 0;
        }
    }

    public boolean isAnonymous() {
        try {
            // Bit 0 of flag marks an anonymous post; for flag 5, 5 & 1 = 1, so that post is
            // anonymous.
            return (this.postInfo.flag & 1) != 0;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Uses the title, or the content when the title is empty, and shortens it with truncate at a
     * limit of 20 for the log line.
     */
    public String toDebugString() {
        if (this.postInfo == null) {
            return "null";
        }
        try {
            String brief = getTitle();
            if (StringUtil2.isEmpty(brief)) {
                brief = getContent();
            }
            return "id=" + getIdString() + ", u_seqc=" + this.postInfo.updateSeq + ", u_time=" + this.postInfo.updateTime + ", s_txt=" + StringUtils.truncate(brief, 20) + ", v_cnt=" + this.postInfo.readCount + ", c_cnt=" + this.postInfo.commentCount + ", u_cnt=" + getUnreadCount() + ", order=" + getTopType();
        } catch (Exception e) {
            return "debug_err#" + super.toString();
        }
    }

    @Override
    public String toString() {
        return getIdString();
    }

    /**
     * Fills a PostContent with title and content and serializes it; null text is stored as an
     * empty string.
     */
    public static class Builder {
        private final ColleagueBbsProtocol.PostContent content = new ColleagueBbsProtocol.PostContent();

        public byte[] toBytes() {
            return ColleagueBbsProtocol.PostContent.toByteArray(this.content);
        }

        public Builder setTitle(String title) {
            if (title == null) {
                title = "";
            }
            this.content.title = title;
            return this;
        }

        public Builder setContent(String text) {
            if (text == null) {
                text = "";
            }
            this.content.content = text;
            return this;
        }
    }
}
