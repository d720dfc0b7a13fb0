/*
 * Turns a VisualRange result into a FaceListResp for a Kotlin callback, so a range lookup can
 * answer a face-list request directly.
 */
package unnamed;

import com.tencent.wework.common.model.OpenApiEngineKey;

import kotlin.jvm.functions.Function1;

import org.wwchromium.base.Callback;

@Keep
public final class RangeCallbackAdapter extends Callback {
    final Function1 callback;

    RangeCallbackAdapter(Function1 callback) {
        super();
        this.callback = callback;
    }

    /**
     * A null range gives an empty list; otherwise the selectList array is converted by
     * AppContext2.toList.
     */
    public void handleResult(OpenApiEngineKey.VisualRange visualRange) {
        FaceListResp dataResult;
        if (visualRange != null) {
            OpenApiEngineKey.VisualRange.InternalData[] selectList = visualRange.selectList;
            dataResult = new FaceListResp(AppContext2.toList(selectList));
        } else {
            dataResult = new FaceListResp(CollectionUtils.emptyList());
        }
        this.callback.invoke(dataResult);
    }

    @Override
    public void onResult(Object result) {
        // The raw Callback type delivers Object, so the cast throws ClassCastException if anything
        // but a VisualRange arrives.
        handleResult((OpenApiEngineKey.VisualRange) result);
    }
}
