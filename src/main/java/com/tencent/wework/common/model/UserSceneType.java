package com.tencent.wework.common.model;

/** The scene a user is looked at in (a conversation, a customer list, ...), with the id of that scene's object. */
public class UserSceneType {

    public static final int SCENE_NONE = 0;
    public static final int SCENE_CONVERSATION = 1;

    private final int mSceneType;
    private final long mId;

    public UserSceneType(int sceneType, long id) {
        mSceneType = sceneType;
        mId = id;
    }

    /** The scene of the conversation with this id. */
    public UserSceneType(long conversationId) {
        this(SCENE_CONVERSATION, conversationId);
    }
}
