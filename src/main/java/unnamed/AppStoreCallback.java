package unnamed;

/**
 * Hears the steps of recommending an app to the enterprise's admin (AppStoreUtil.recommendAppToAdmin): the tap, the
 * admin picked, the message sent (and its kind), the outcome.
 */
public interface AppStoreCallback {

    /** The kind of the recommendation message (1: try a paid app, 2 and 3: other kinds, else a plain install). */
    int getMsgType();

    void onClickStart();

    void onSelectAdmin();

    void onFetchAdminUserFailNoPerm();

    void onSendStart();

    void onClickReason();

    void onRecommendSucc();

    void onComplete();
}
