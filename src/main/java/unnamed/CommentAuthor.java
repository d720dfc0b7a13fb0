/*
 * Describes a comment's author through user info, ids, display name and photo URL.
 */
package unnamed;

import com.tencent.wework.foundation.model.pb.WwComment;

public interface CommentAuthor {

  WwComment.CommentUserInfo getUserInfo();

  long getCorpId();

  long getUserId();

  String getDisplayName();

  String getPhotoUrl();
}
