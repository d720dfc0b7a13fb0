package com.tencent.wework.enterprise.comments.api;

import com.tencent.wework.api.Service;

import unnamed.CommentBase;
import unnamed.CommentPresenter;

/**
 * The comments service: it hands out the presenter of a comment list.
 */
public interface IComments extends Service {

    <CommentId, CommentType extends CommentBase<CommentId>> CommentPresenter<CommentId, CommentType> initCommentListPresenter();
}
