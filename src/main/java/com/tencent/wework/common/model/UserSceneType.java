package com.tencent.wework.common.model;

/** The scene a user is looked at in (a conversation, a customer list, ...), with the id of that scene's object. */
public class UserSceneType {

    public static final int SCENE_NONE = 0;
    public static final int SCENE_CONVERSATION = 1;

    private final int mSceneType;
    private final long mId;
    private final long mId2;
    private final String mSceneString;

    public UserSceneType(int sceneType, long id) {
        // No second id, and an empty text.
        this(sceneType, id, 0L, "");
    }

    /** A scene named by two ids, or by a text (when its ids are 0). */
    public UserSceneType(int sceneType, long id, long id2, String sceneString) {
        mSceneType = sceneType;
        mId = id;
        mId2 = id2;
        // Null is kept as "", so getSceneString never returns null and isEmpty can call isEmpty on
        // it.
        mSceneString = sceneString == null ? "" : sceneString;
    }

    /** The scene of the conversation with this id. */
    public UserSceneType(long conversationId) {
        this(SCENE_CONVERSATION, conversationId);
    }

    public int getSceneType() {
        return mSceneType;
    }

    public long getId() {
        return mId;
    }

    public long getId2() {
        return mId2;
    }

    public String getSceneString() {
        return mSceneString;
    }

    /** The scene of a conversation: its id is the conversation's. */
    public boolean isFromConversation() {
        return mSceneType == SCENE_CONVERSATION;
    }

    /** A scene of its own type (not a conversation), named by its ids or its text. */
    public boolean isSceneType() {
        // Every type but a conversation counts here, SCENE_NONE included.
        return !isFromConversation();
    }

    /** No scene at all. */
    public boolean isEmpty() {
        // All four parts must be unset; type 0 with an id is not empty.
        return mSceneType == SCENE_NONE && mId == 0 && mId2 == 0 && mSceneString.isEmpty();
    }

    @Override
    public String toString() {
        return "UserSceneType{" + mSceneType + ", " + mId + ", " + mId2 + ", " + mSceneString + "}";
    }
}
