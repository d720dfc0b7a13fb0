/*
 * Reuses the FavoriteAudioHolder row but opens file preview through the collection download
 * preview activity in IFileDownload, passing this holder's activity and from-type along with the
 * item, category and selected entity id.
 */
package unnamed;

import android.content.Context;
import android.widget.RelativeLayout;

import com.tencent.wework.msg.api.IFileDownload;

public class FavoriteLinkHolder extends FavoriteAudioHolder {

    public FavoriteLinkHolder(Context context, int sceneType, RelativeLayout parentView) {
        super(context, sceneType, parentView);
    }

    @Override
    protected void openFilePreview(ChatMessageItem messageItem, int category, long selectedCollectionEntityId) {
        IFileDownload.get().startWechatFileDownloadPreviewActivityFromCollection(messageItem, getActivity(), getFromType(), category,
                selectedCollectionEntityId);
    }
}
