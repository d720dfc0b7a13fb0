/*
 * Static helpers for colleague-board posts, comments and pictures. They derive hash keys from post
 * and comment ids, convert between picture lists and id or URL arrays, turn PostCompleteInfo lists
 * into PostEntry lists, compare and validate ids, and copy meta updates into posts. Other helpers
 * read enterprise and open-app settings for anonymity, sharing and admin rights, falling back to
 * fixed defaults when a read fails, and call the conversation service only when an account profile
 * exists. handleDeletedPost combines the id and delete checks with a dialog.
 */
package unnamed;

import android.content.DialogInterface;
import android.graphics.BitmapFactory;

import com.tencent.wecomponent.MK;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.model.OpenApiEngineKey.CorpAppDetailCallback;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.logic.ColleagueBbsService;
import com.tencent.wework.foundation.model.pb.ColleagueBbsProtocol.BBSPictureInfo;
import com.tencent.wework.foundation.model.pb.ColleagueBbsProtocol.BBSPostId;
import com.tencent.wework.foundation.model.pb.ColleagueBbsProtocol.BBSUserInfo;
import com.tencent.wework.foundation.model.pb.ColleagueBbsProtocol.PostCommentId;
import com.tencent.wework.foundation.model.pb.ColleagueBbsProtocol.PostCommentInfo;
import com.tencent.wework.foundation.model.pb.ColleagueBbsProtocol.PostCompleteInfo;
import com.tencent.wework.foundation.model.pb.ColleagueBbsProtocol.PostMetaInfo;
import com.tencent.wework.foundation.model.pb.WwOpenapi.WSNewCorpAppDetail;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.IOpenApi;

import java.util.ArrayList;
import java.util.List;

public class PostUtils {

    /**
     * Extra admin-check logging runs only in builds where IS_PUBLISH is false.
     */
    private static final boolean DEBUG = !BuildConfig.IS_PUBLISH;

    public static long postIdHash(BBSPostId postId) {
        try {
            // The server postId wins, and a post with postId 0 falls back to localId. For example,
            // corpId 5, postId 0 and localId 7 hash the text "5_7". The int hash is widened to
            // long, so distinct ids can collide.
            long id = 0L != postId.postId ? postId.postId : postId.localId;
            return String.format("%1$d_%2$d", postId.corpId, id).hashCode();
        } catch (NullPointerException e) {
            return 0L;
        }
    }

    public static long commentIdHash(PostCommentId commentId) {
        try {
            // Unlike postIdHash, the post part uses only the server postId, with no corpId and no
            // localId fallback; a null nested postId gives 0 through the catch.
            long postId = commentId.postId.postId;
            long id = 0L != commentId.commentId ? commentId.commentId : commentId.localId;
            return String.format("%1$d_%2$d", postId, id).hashCode();
        } catch (NullPointerException e) {
            return 0L;
        }
    }


    public static boolean isFilePicture(int type) {
        return 1 == type;
    }

    /**
     * 根据图片地址或文件id构造图片信息，需要时读取本地图片的宽高
     */
    public static BBSPictureInfo[] buildPictureInfos(String[] localPaths, String[] pictureIds, String[] thumbIds,
                                                     boolean measureSize, boolean useFileId) {
        // Null or empty ids give an empty array before any other argument is looked at.
        if (null == pictureIds || pictureIds.length == 0) {
            return BBSPictureInfo.emptyArray();
        }
        BBSPictureInfo[] result = new BBSPictureInfo[pictureIds.length];
        for (int i = 0; i != pictureIds.length; ++i) {
            result[i] = new BBSPictureInfo();
            if (useFileId) {
                result[i].type = 1;
                result[i].fileid = StringUtils.toBytes(pictureIds[i]);
                // Thumbnail ids are optional and may be fewer than pictureIds; entries without one
                // leave fileidThum unset.
                if (null != thumbIds && i < thumbIds.length) {
                    result[i].fileidThum = StringUtils.toBytes(thumbIds[i]);
                }
            } else {
                result[i].type = 0;
                result[i].picUrl = pictureIds[i];
            }
        }
        if (measureSize) {
            // Measuring needs one local path per id; a missing or mismatched path array discards
            // every built entry and returns an empty array.
            if (null == localPaths || localPaths.length != pictureIds.length) {
                return BBSPictureInfo.emptyArray();
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Only the image bounds are decoded, so no bitmap memory is allocated; one options
            // object is reused for every file.
            options.inJustDecodeBounds = true;
            for (int i = 0; i != localPaths.length; ++i) {
                try {
                    // Paths whose file is absent keep the default width and height.
                    if (FileUtil.isFileExist(localPaths[i])) {
                        BitmapFactory.decodeFile(localPaths[i], options);
                        result[i].width = options.outWidth;
                        result[i].height = options.outHeight;
                    }
                } catch (Exception e) {
                    // 读取尺寸失败时保留默认宽高
                }
            }
        }
        return result;
    }

    public static boolean isAnonymousEnabled() {
        try {
            // Any failure reading the current corp, including a null result, is logged and treated
            // as enabled.
            return IEnterpriseMgr.get().getCurrentCorpInfo().openBbsAnonymous;
        } catch (Throwable err) {
            Logger3.log("ColleagueBbsUtil", "isAnonymousEnabled err:", err);
        }
        return true; // 默认open
    }

    public static boolean isAnonymousReplyEnabled() {
        try {
            // Falls back to enabled, as isAnonymousEnabled does, when the corp info cannot be
            // read.
            return IEnterpriseMgr.get().getCurrentCorpInfo().openBbsAnonymousReply;
        } catch (Throwable err) {
            Logger3.log("ColleagueBbsUtil", "isAnonymousEnabled err:", err);
        }
        return true;
    }

    public static boolean isShareable() {
        try {
            // Reads only the cached app detail; with no cached detail, no special attributes, or
            // an error, sharing is reported as off.
            WSNewCorpAppDetail colleagueAppDetail = IOpenApi.get().getCachedOneCorpAppDetail(10034L);
            if (null == colleagueAppDetail || null == colleagueAppDetail.specialAttr) {
                return false;
            }
            Logger3.log("ColleagueBbsUtil", "bbsForbidShare: ", colleagueAppDetail.specialAttr.bbsForbidShare);
            return !colleagueAppDetail.specialAttr.bbsForbidShare;
        } catch (Throwable err) {
            Logger3.log("ColleagueBbsUtil", "isShareable err:", err);
        }
        return false;
    }

    /**
     * 刷新BBS应用的企业应用详情
     */
    public static void refreshCorpAppDetail() {
        // The callback only logs the result code and whether a detail arrived; nothing is stored
        // here.
        IOpenApi.get().getOneCorpAppDetailByAppId(10034L, new CorpAppDetailCallback() {
            @Override
            public void onResult(int i, WSNewCorpAppDetail appDetail) {
                Logger3.log("ColleagueBbsUtil", "refreshCorpAppDetail: ", i, null != appDetail);
            }
        });
    }

    public static List<BBSPostId> extractPostIds(List<PostEntry> postList) {
        ArrayList<BBSPostId> postIdList = new ArrayList<>();
        if (null == postList || postList.isEmpty()) {
            return postIdList;
        }
        for (PostEntry entry : postList) {
            // Each entry and its postInfo must be non-null, otherwise this throws
            // NullPointerException; ids keep the input order.
            postIdList.add(entry.postInfo.id);
        }
        return postIdList;
    }

    public static List<PostEntry> toPostList(List<PostCompleteInfo> postInfoList) {
        if (null == postInfoList || postInfoList.isEmpty()) {
            return new ArrayList<>();
        }

        List<PostEntry> postEntryList = new ArrayList<>();
        int badPostCnt = 0;
        for (PostCompleteInfo post : postInfoList) {
            // Entries that PostEntry.create rejects with null are skipped and counted, so the
            // result can be shorter than the input.
            PostEntry entry = PostEntry.create(post);
            if (null == entry) {
                badPostCnt += 1;
                continue;
            }
            postEntryList.add(entry);
        }
        if (badPostCnt > 0) {
            Logger3.log("ColleagueBbsUtil",
                    "asPostList filter badPostCnt=", badPostCnt,
                    " postList size=", postInfoList.size(), postEntryList.size());
        }
        return postEntryList;
    }

    public static boolean isCorpAdmin(PostCompleteInfo post) {
        if (null == post || null == post.id) {
            return false;
        }

        // Returns false for any post whose corpId differs from the board id IEnterpriseMgr
        // currently reports.
        if (IEnterpriseMgr.get().getBbsId() != post.id.corpId) {
            Logger3.log("ColleagueBbsUtil",
                    "isCorpAdmin false, bbsid=", IEnterpriseMgr.get().getBbsId(),
                    " post.bbsid=", post.id.corpId);
            return false;
        }
        boolean isAdmin = MK.service(IAccount.class).isCurrentUserEnterpriseAdmin();

        // Creator status holds either from the account flag or when the current user's vid equals
        // the real corp creator vid.
        boolean isCreator = MK.service(IAccount.class).isCurrentUserEnterpriseCreator()
                || (IEnterpriseMgr.get().getCurrentRealCorpCreatorVid() == MK.service(IAccount.class)
                .getVid());
        if (DEBUG) {
            Logger3.log("ColleagueBbsUtil",
                    "isCorpAdmin isAdmin=", isAdmin, " isCreator=", isCreator, " post.bbsid=", post.id.corpId);
        }
        // Either the enterprise admin flag or creator status grants the result.
        return isAdmin || isCreator;
    }

    public static BBSUserInfo getHostUser(PostCommentInfo comment) {
        // A host comment's user wins over hostUser, even when that userInfo is null; the comment
        // itself must be non-null.
        if (null != comment.hostCommentInfo) {
            return comment.hostCommentInfo.userInfo;
        }
        if (null != comment.hostUser) {
            return comment.hostUser;
        }
        return null;
    }

    public static String[] getPictureUrls(PostCompleteInfo post) {
        if (null == post) {
            // Returns null, not an empty array, for a null post or a post without pictures; URLs
            // follow pictureList order.
            return null;
        }
        BBSPictureInfo[] pictureList = post.pictureList;
        if (null == pictureList || pictureList.length == 0) {
            return null;
        }
        String[] result = new String[pictureList.length];
        for (int i = 0; i != pictureList.length; ++i) {
            result[i] = pictureList[i].picUrl;
        }
        return result;
    }

    public static String[] getPictureFileIds(PostCompleteInfo post) {
        if (null == post) {
            return null;
        }
        BBSPictureInfo[] pictureList = post.pictureList;
        if (null == pictureList || pictureList.length == 0) {
            return null;
        }
        // Same null rules as getPictureUrls; the byte ids come back as strings in list order, the
        // form buildPictureInfos takes as pictureIds when useFileId is set.
        String[] result = new String[pictureList.length];
        for (int i = 0; i != pictureList.length; ++i) {
            result[i] = StringUtils.bytesToString(pictureList[i].fileid);
        }
        return result;
    }

    public static String[] getPictureThumbIds(PostCompleteInfo post) {
        if (null == post) {
            return null;
        }
        BBSPictureInfo[] pictureList = post.pictureList;
        if (null == pictureList || pictureList.length == 0) {
            return null;
        }
        // Same null rules and order as getPictureFileIds, but for thumbnail ids.
        String[] result = new String[pictureList.length];
        for (int i = 0; i != pictureList.length; ++i) {
            result[i] = StringUtils.bytesToString(pictureList[i].fileidThum);
        }
        return result;
    }

    /**
     * 帖子结构完整性校验
     */
    public static boolean hasRequiredFields(PostCompleteInfo post) {
        // A post counts as complete with a non-null id and userInfo; no other field is checked.
        if (null == post) {
            return false;
        }

        if (null == post.id) {
            return false;
        }

        if (null == post.userInfo) {
            return false;
        }

        return true;
    }

    public static boolean isValid(BBSPostId id) {
        if (null == id) {
            return false;
        }
        // Both corpId and postId must be nonzero, so a post that has only a localId is not valid.
        return (0L != id.corpId && 0L != id.postId);
    }

    public static boolean isEmptyPost(PostEntry post) {
        if (null == post) {
            return true;
        }

        // True for a null entry or an entry without postInfo.
        if (null == post.postInfo) {
            return true;
        }
        return false;
    }

    public static boolean isSamePostId(BBSPostId old, BBSPostId cur) {
        // Identical references, including two nulls, match; otherwise corpId and postId must agree
        // and localId is ignored.
        if (old == cur) {
            return true;
        }
        if (null == old || null == cur) {
            return false;
        }
        if (old.corpId != cur.corpId) {
            return false;
        }
        if (old.postId != cur.postId) {
            return false;
        }
        return true;
    }

    public static boolean updateMetaInfo(PostCompleteInfo post, PostMetaInfo metaInfo) {
        if (null == post || null == metaInfo) {
            return false;
        }
        // Meta for another post is rejected, while ids that differ only in localId still match.
        if (!PostUtils.isSamePostId(post.id, metaInfo.id)) {
            return false;
        }

        // Only these four fields are copied; the return value tells the caller whether the post
        // changed.
        post.updateSeq = metaInfo.updateSeq;
        post.readCount = metaInfo.readCount;
        post.commentCount = metaInfo.commentCount;
        post.isDeleted = metaInfo.isDeleted;
        return true;
    }

    public static void markReadConversation() {
        // Both conversation calls are skipped when no account profile exists, and
        // shouldShowRedPoint then reports false.
        if (MK.service(IAccount.class).isProfileExist()) {
            ColleagueBbsService.getService().markReadConversation();
        }
    }

    public static boolean shouldShowRedPoint() {
        if (MK.service(IAccount.class).isProfileExist()) {
            return ColleagueBbsService.getService().shouldShowRedPoint();
        }
        return false;
    }

    /**
     * 检查帖子是否已被删除，已删除时弹窗提示
     *
     * @param finishActivityIfPostDel 点击确认后是否关闭页面
     * @return 帖子已删除时返回true
     */
    public static boolean handleDeletedPost(final SuperActivity activity,
                                            final boolean finishActivityIfPostDel, PostCompleteInfo post) {
        if (null == post) {
            Logger3.log("ColleagueBbsUtil", "checkPostDeleted null post");
            return false;
        }

        // A null post, or an id lacking corpId or postId, is never reported as deleted, even when
        // isDeleted is set.
        if (!isValid(post.id)) {
            Logger3.log("ColleagueBbsUtil", "checkPostDeleted bad id");
            return false;
        }

        if (post.isDeleted) {
            Logger3.log("ColleagueBbsUtil", "checkPostDeleted deleted, corpId=", post.id.corpId, " postId=", post.id.postId);
        } else {
            return false;
        }

        // With a null activity no dialog appears, but a deleted post still returns true.
        if (null != activity) {
            DialogUtil.showDialog(activity, AppContext2.getString(R.string.bbs_post_deleted), null, AppContext2.getString(R.string.confirm),
                    null,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dlg, int which) {
                            // The activity closes on confirm only when the caller asked for it;
                            // the flag is fixed when handleDeletedPost is called.
                            if (finishActivityIfPostDel) {
                                activity.finish();
                            }
                        }
                    });
        }
        return true;
    }

}
