package unnamed;

/**
 * The name that AppStoreUtil gives {@link AdminRecommendCallback}: the steps of recommending an app to the enterprise's
 * admin (AppStoreUtil.recommendAppToAdmin).
 */
public interface AppStoreCallback extends AdminRecommendCallback {
}
