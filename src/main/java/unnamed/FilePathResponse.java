package unnamed;

import android.webkit.WebResourceResponse;

import com.tencent.wework.setting.api.ISetting;

public class FilePathResponse extends WebResourceResponse {
    public static String toFilePath(String localId) {
        return ISetting.get().toFilePath(localId);
    }

    public static String toLocalId(String path) {
        return ISetting.get().toLocalId(path);
    }
}
