package unnamed;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.model.OpenApiEngineKey;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.model.pb.WwOpenapi;
import com.tencent.wework.msg.api.EnterpriseAppManagerVisualRangeActivity_Param;
import com.tencent.wework.msg.api.IOpenApi;

import java.util.List;

/**
 * Presenter for an app given only by its open id: the detail is built locally, so no app list is
 * loaded first.
 */
public class OpenAppIdVisualRangePresenter extends BaseVisualRangePresenter
        implements OpenApiEngineKey.AppVisibleRangeCallback, OpenApiEngineKey.CircleVisibleRangeCallback {

    private WwOpenapi.WSNewCorpAppDetail appDetail = null;
    private OpenApiEngineKey.VisualRange visibleRange = null;
    private OpenApiEngineKey.VisualRange circleVisibleRange = null;
    private final VisualRangeContract.VisualRangeView view;

    public OpenAppIdVisualRangePresenter(SuperActivity activity, EnterpriseAppManagerVisualRangeActivity_Param param, VisualRangeContract.VisualRangeView view) {
        super(activity, param, view);
        this.view = view;
    }

    /**
     * Either reply may come first; each shows what has arrived so far, merging circle entries into
     * the ordinary range when both exist.
     */
    public void onAppVisibleRangeResult(int errorCode, WwOpenapi.AppVisibleRangeData data) {
        // Reset first so a null reply clears the previous range.
        visibleRange = null;
        if (data != null) {
            visibleRange = IOpenApi.get().transformData(data);
        }

        final OpenApiEngineKey.VisualRange displayVisilbeRange = visibleRange;
        if (displayVisilbeRange != null) {
            if (circleVisibleRange != null) {
                // Circle entries are written into the cached visibleRange object itself.
                displayVisilbeRange.selectCircleList = circleVisibleRange.selectCircleList;
            }
            view.showVisualRange(displayVisilbeRange);
        } else if (displayVisilbeRange == null && circleVisibleRange != null) {
            view.showVisualRange(circleVisibleRange);
        }
    }

    @Override
    public void saveResult(OpenApiEngineKey.VisualRange result) {
        // appDetail exists only after start(), so saving before that does nothing.
        if (appDetail == null) {
            return;
        }

        // Both saves run in parallel; the first reply to arrive hides the progress.
        activity.showProgress(AppContext2.getString(R.string.cn));

        IOpenApi.get().operateAppVisibleRange(appDetail,
                3,
                IOpenApi.get().transformData(result),
                new ICommonResultCallback() {

                    @Override
                    public void onResult(int errorCode) {
                        activity.dismissProgress();
                        Logger.d("OpenAppIdPresenter", "saveData operateAppVisibleRange onResult errorCode", errorCode);
                        if (errorCode != 0) {
                            ToastUtil.show(R.string.f8n);
                        } else {
                            view.refreshView();
                        }
                    }
                });

        IOpenApi.get().operateCircleAppVisibleRange(appDetail,
                3,
                IOpenApi.get().transformCircleData(result),
                new ICommonResultCallback() {

                    @Override
                    public void onResult(int errorCode) {
                        activity.dismissProgress();
                        Logger.d("OpenAppIdPresenter", "saveData operateCircleAppVisibleRange onResult errorCode", errorCode);
                        if (errorCode != 0) {
                            ToastUtil.show(R.string.f8n);
                        } else {
                            view.refreshView();
                        }
                    }
                });
    }

    public void onCircleVisibleRangeResult(int errorCode, List<WwOpenapi.CircleVisibleMetaData> list) {
        // Reset first so a null reply clears the previous circle range.
        circleVisibleRange = null;
        if (list != null) {
            circleVisibleRange = IOpenApi.get().transformData(list);
        }

        final OpenApiEngineKey.VisualRange displayVisilbeRange = visibleRange;
        if (displayVisilbeRange != null) {
            if (circleVisibleRange != null) {
                displayVisilbeRange.selectCircleList = circleVisibleRange.selectCircleList;
            }
            view.showVisualRange(displayVisilbeRange);
        } else if (displayVisilbeRange == null && circleVisibleRange != null) {
            view.showVisualRange(circleVisibleRange);
        }
    }

    @Override
    public void start() {
        appDetail = new WwOpenapi.WSNewCorpAppDetail();
        // The cast keeps only the low 32 bits of appId.
        appDetail.appOpenId = (int) param.appId;

        IOpenApi.get().GetAppVisibleRange(appDetail, this);
        IOpenApi.get().GetCircleAppVisibleRange(appDetail, this);
    }

    /**
     * Ranges are loaded only once, in start().
     */
    @Override
    public void updateData() {
    }
}
