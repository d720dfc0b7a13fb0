package unnamed;

import android.net.Uri;
import android.os.Bundle;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.msg.api.IFileDownload;
import com.tencent.wework.msg.api.IMsg;

import java.util.ArrayList;

public class GetAllHrefApi extends JsApiHandler {
    private final SuperActivity activity;

    public GetAllHrefApi(SuperActivity superActivity, JsApiHandler2 jsApiHandler2) {
        super(jsApiHandler2, "getallhref");
        this.activity = superActivity;
    }

    @Override
    public void run(JsApiHandler2 jsApiHandler2, String callbackId, Bundle bundle) {
        String content = bundle.getString("content", "");
        Logger3.debug("JSFuncGetAllHref", "FUNC_GET_ALL_HREF", content);
        // Splits on single spaces, so an href containing a space is cut into separate parts.
        String[] parts = content.split(" ");
        ArrayList previewItems = new ArrayList();
        for (String part : parts) {
            String href = part;
            int start = href.indexOf("wework");
            if (start < 0) {
                continue;
            }
            // Parts that do not contain "wework" are skipped; the last
            // character of each part is dropped, e.g. a closing quote.
            Uri uri = Uri.parse(href.substring(start, href.length() - 1));
            if (uri != null && "wework".equalsIgnoreCase(uri.getScheme()) && "preview".equalsIgnoreCase(uri.getHost())) {
                String fileName = uri.getQueryParameter("fname");
                // Keeps a link only when fname has an image type and its extension passes
                // isImageTypeCanPreview.
                if (FileUtil.getFileType(fileName) == FileUtil.FileType.image && IFileDownload.get().isImageTypeCanPreview(FileUtil.getFileExtension(fileName))) {
                    previewItems.add(new MediaPreviewItem(uri, 4, 11));
                }
            }
        }
        // The list is replaced even when empty; the viewer opens only when IMsg returns a non-null
        // intent.
        IMsg.get().updateImageDataList(previewItems);
        if (IMsg.get().getBackUpIntent_ShowImageEngine() != null) {
            AppContext2.startActivity(this.activity, IMsg.get().getBackUpIntent_ShowImageEngine());
        }
    }
}
