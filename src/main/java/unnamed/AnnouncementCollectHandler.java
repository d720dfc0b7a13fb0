/*
 * Implements AnnouncementBridge by rejecting a null activity and passing it, as a plain Context,
 * to IOpenApi's announcement collection. It holds no state; HandlerRegistrar registers one
 * instance in AppRouter.
 */
package unnamed;

import android.content.Context;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.msg.api.IOpenApi;
import kotlin.jvm.internal.Intrinsics;

@Keep
public final class AnnouncementCollectHandler implements AnnouncementBridge {
    @Override
    public void startAnnouncementCollect2(SuperActivity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        IOpenApi.get().startAnnouncementCollect((Context) activity);
    }
}
