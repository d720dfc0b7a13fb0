package unnamed;

import android.webkit.WebResourceResponse;

import com.tencent.wework.setting.api.ISetting$_CC;

public class FilePathResponse extends WebResourceResponse {
    public static String toFilePath(String localId) {
        return ISetting$_CC.get().toFilePath(localId);
    }

    public static String toLocalId(String path) {
        return ISetting$_CC.get().toLocalId(path);
    }
}
