package com.tencent.wework.colleague.controller.postdetail;

import com.tencent.wework.foundation.model.pb.ColleagueBbsProtocol;

/** What opens a post's screen: the post's id, or the code a page gives for it, and where from. */
public class IntentParam {
    public ColleagueBbsProtocol.BBSPostId postId;
    /**
     * When set, PostDetailActivity uses it in preference to postId.
     */
    public String h5Code;
    /** 1 a shared link in a chat, 2 a page. */
    public int fromScene;
}
