/*
 * Provides two JS handlers for a visual-range selection. ReadDataApi stores the range given to its
 * constructor in a static field and replies with it as JSON under "wwapp.readData:ok" with code 0.
 * WriteDataApi builds a new range from selectAll and selectList, returns it as the activity result
 * extra "extra_key_js_visual_range" and finishes the activity. WriteDataApi does not change the
 * static field.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.wework.common.model.OpenApiEngineKey;
import com.tencent.wework.msg.api.IOpenApi;

public class VisualRangeApi {
    /**
     * Static, so each new ReadDataApi overwrites the value for every instance.
     */
    private static OpenApiEngineKey.VisualRange visualRange;

    public static class ReadDataApi extends JsApiHandler {
        public ReadDataApi(JsApiHandler2 jsApiHandler2, OpenApiEngineKey.VisualRange visualRange) {
            super(jsApiHandler2, "wwapp.readData");
            VisualRangeApi.visualRange = visualRange;
        }

        @Override
        public void run(JsApiHandler2 jsApiHandler2, String callbackId, Bundle bundle) {
            // A null range is replaced by a default one, so a JSON string is always produced.
            if (VisualRangeApi.visualRange == null) {
                VisualRangeApi.visualRange = new OpenApiEngineKey.VisualRange();
            }
            String json = IOpenApi.get().toJSON(VisualRangeApi.visualRange);
            Logger3.debug("JSFuncData.readData", "JS_READ_DATA json", json);
            jsApiHandler2.sendCallbackWithCode(callbackId, "wwapp.readData:ok", 0, json);
        }
    }

    public static class WriteDataApi extends JsApiHandler {
        public WriteDataApi(JsApiHandler2 jsApiHandler2) {
            super(jsApiHandler2, "wwapp.writeData");
        }

        @Override
        public void run(JsApiHandler2 jsApiHandler2, String callbackId, Bundle bundle) {
            Intent intent = new Intent();
            // Defaults to "false"; Boolean.valueOf yields true only for "true" in any letter case,
            // so "TRUE" gives true and "1" gives false.
            String selectAll = bundle.getString("selectAll", "false");
            Logger3.debug("JSFuncData.writeData", "JS_WRITE_DATA KEY_SELECT_ALL", selectAll);
            String selectList = bundle.getString("selectList");
            Logger3.debug("JSFuncData.writeData", "JS_WRITE_DATA KEY_SELECT_LIST", selectList);
            OpenApiEngineKey.VisualRange.InternalData[] internalDataArr = (OpenApiEngineKey.VisualRange.InternalData[]) IOpenApi.get()
                    .parseObject(selectList, OpenApiEngineKey.VisualRange.InternalData[].class);
            // A missing or unparsable list becomes an empty array, so selectList is never null.
            if (internalDataArr == null) {
                internalDataArr = new OpenApiEngineKey.VisualRange.InternalData[0];
            }
            OpenApiEngineKey.VisualRange visualRange = new OpenApiEngineKey.VisualRange();
            try {
                visualRange.selectAll = Boolean.valueOf(selectAll);
            } catch (Exception e) {
                Logger3.error("JSFuncData.writeData", "JS_WRITE_DATA", e);
            }
            visualRange.selectList = internalDataArr;
            intent.putExtra("extra_key_js_visual_range", visualRange);
            ((Activity) jsApiHandler2.getWebView().getContext()).setResult(Activity.RESULT_OK, intent);
            ((Activity) jsApiHandler2.getWebView().getContext()).finish();
        }
    }
}
