package com.tencent.wework.enterprise.comments.api;

/**
 * A state a comment row is shown in once: HIGHLIGHT flashes the row.
 */
public enum CommentViewAdapter_CommentState {
    /**
     * The sole value.
     */
    HIGHLIGHT
}
