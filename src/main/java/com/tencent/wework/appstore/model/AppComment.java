package com.tencent.wework.appstore.model;

/** A user's comment on an app of the app store: its score and title, text, author and corp, and the vendor's reply. */
public class AppComment {

    private final int mScore;
    private final String mTitle;
    private final String mContent;
    private final String mUser;
    private final String mCorpName;
    private final String mReply;
    private final String mTagContent;

    /**
     * Every field is fixed here and kept as given; neither the score nor the texts are checked.
     */
    public AppComment(int score, String title, String content, String user, String corpName, String reply,
            String tagContent) {
        mScore = score;
        mTitle = title;
        mContent = content;
        mUser = user;
        mCorpName = corpName;
        mReply = reply;
        mTagContent = tagContent;
    }

    public int getScore() {
        return mScore;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getContent() {
        return mContent;
    }

    public String getUser() {
        return mUser;
    }

    /** The corp's name is shown when the comment carries one. */
    public boolean isShowCorpName() {
        // An empty name counts as none, so "" shows no corp name.
        return mCorpName != null && !mCorpName.isEmpty();
    }

    public String getCorpName() {
        return mCorpName;
    }

    public String getReply() {
        return mReply;
    }

    public String getTagContent() {
        return mTagContent;
    }
}
