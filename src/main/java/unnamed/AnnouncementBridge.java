/*
 * Single hook for starting announcement collection from a SuperActivity, resolved through
 * AppRouter.
 */
package unnamed;

import com.tencent.wework.common.controller.SuperActivity;

@Keep
public interface AnnouncementBridge {
    void startAnnouncementCollect2(SuperActivity activity);
}
