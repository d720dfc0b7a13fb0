package unnamed;

import android.content.Context;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.api.Service;
import com.tencent.wework.foundation.callback.DownloadMediaCallback;
import com.tencent.wework.foundation.model.pb.WwOpenapi;
import com.tencent.wework.msg.api.IOpenApi;

import java.nio.charset.StandardCharsets;

import serverstub.ServerStore;

/**
 * The open-API service, answered from the server's store: an enterprise app available to the login user is an
 * entry of kind {@link #AVAILABLE_APP} under the app's id; a medium that a page may download is a
 * {@code WwOpenapi.JsApiDownloadImageRsp} of kind {@link #MEDIA} under its id.
 */
public class OpenApiImpl implements IOpenApi, Service {

    public static final String AVAILABLE_APP = "availableApp";
    public static final String MEDIA = "media";
    /** Error code of a medium that the server does not hold. */
    public static final int ERROR_NO_MEDIA = 1;

    @Override
    public boolean isAppAvailable(long appId) {
        return ServerStore.has(AVAILABLE_APP, appId);
    }

    /** The app has no announcement collecting page: none of its files declares one. */
    @Override
    public void startAnnouncementCollect(Context context) {
        throw new UnsupportedOperationException("no announcement collecting page in this app");
    }

    @Override
    public void DownloadMedia(WwOpenapi.JsApiDownloadMediaReq request, DownloadMediaCallback callback) {
        WwOpenapi.JsApiDownloadImageRsp media = ServerStore.get(MEDIA, new String(request.imageId, StandardCharsets.UTF_8));
        if (media == null) {
            callback.onResult(ERROR_NO_MEDIA, null);
        } else {
            callback.onResult(0, MessageNano.toByteArray(media));
        }
    }
}
