/*
 * Loads, merges and saves the visible range of an enterprise-managed app. start requests the app
 * list, and onAppListResult picks the app by param.mId, falling back to param.appId. updateData
 * then requests both the member range and the circle range. The replies can arrive in either
 * order, so each callback stores its result in the shared fields and redraws from both. saveResult
 * writes both ranges back through two independent requests.
 */
package unnamed;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.model.OpenApiEngineKey;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.model.pb.WwOpenapi;
import com.tencent.wework.msg.api.EnterpriseAppManagerVisualRangeActivity_Param;
import com.tencent.wework.msg.api.IOpenApi;
import com.tencent.wework.setting.api.IEnterpriseAppManagerHelper;

import java.util.List;

public class EnterpriseAppVisualRangePresenter extends BaseVisualRangePresenter implements VisualRangeLifecycle,
        OpenApiEngineKey.AppVisibleRangeCallback, OpenApiEngineKey.CircleVisibleRangeCallback {

    /**
     * Stays null until onAppListResult finds a match; while it is null, updateData and saveResult
     * do nothing.
     */
    private CorpAppItem appData;
    private OpenApiEngineKey.VisualRange visibleRange = null;
    private OpenApiEngineKey.VisualRange circleVisibleRange = null;
    private final VisualRangeContract.VisualRangeView view;

    public EnterpriseAppVisualRangePresenter(SuperActivity activity, EnterpriseAppManagerVisualRangeActivity_Param param, VisualRangeContract.VisualRangeView view) {
        super(activity, param, view);
        this.view = view;
    }

    public void onAppVisibleRangeResult(int errorCode, WwOpenapi.AppVisibleRangeData data) {
        // errorCode is ignored; only a null payload clears the member range, and nothing is shown
        // when both ranges are null.
        visibleRange = null;
        if (data != null) {
            visibleRange = IOpenApi.get().transformData(data);
        }

        // The circle list is copied into the stored member range object itself, so it stays there
        // for later redraws. Example: the member range arrives first and is shown without circles.
        // When the circles arrive, that same object gains selectCircleList and is shown again.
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

    public void onCircleVisibleRangeResult(int errorCode, List<WwOpenapi.CircleVisibleMetaData> list) {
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
    public void saveResult(OpenApiEngineKey.VisualRange result) {
        if (appData == null) {
            return;
        }

        final WwOpenapi.WSNewCorpAppDetail detail = appData.getDetail();
        if (detail == null) {
            return;
        }

        // Both writes share one progress indicator. Each callback dismisses it, so it closes on
        // the first reply, and each successful reply refreshes the view.
        activity.showProgress(AppContext2.getString(R.string.cn));
        IOpenApi.get().operateAppVisibleRange(detail,
                3,
                IOpenApi.get().transformData(result),
                new ICommonResultCallback() {

                    @Override
                    public void onResult(int errorCode) {
                        activity.dismissProgress();
                        Logger.d("OpenApiPresenter", "saveData operateAppVisibleRange onResult errorCode", errorCode);
                        if (errorCode != 0) {
                            ToastUtil.show(R.string.f8n);
                        } else {
                            view.refreshView();
                        }
                    }
                });

        IOpenApi.get().operateCircleAppVisibleRange(detail,
                3,
                IOpenApi.get().transformCircleData(result),
                new ICommonResultCallback() {

                    @Override
                    public void onResult(int errorCode) {
                        activity.dismissProgress();
                        Logger.d("OpenApiPresenter", "saveData operateCircleAppVisibleRange onResult errorCode", errorCode);
                        if (errorCode != 0) {
                            ToastUtil.show(R.string.f8n);
                        } else {
                            view.refreshView();
                        }
                    }
                });
    }

    @Override
    public void onAppListResult(int errorCode, List<CorpAppItem> list) {
        // The mId lookup runs first, and appId is used only when it finds nothing; errorCode is
        // not consulted.
        appData = IEnterpriseAppManagerHelper.get().findData(param.mId, list);
        if (appData == null) {
            appData = IEnterpriseAppManagerHelper.get().findDataByAppId(param.appId, list);
        }

        updateData();
    }

    @Override
    public void start() {
        IOpenApi.get().getEnterpriseManageAppList(this);
    }

    @Override
    public void updateData() {
        if (appData == null) {
            return;
        }
        // The two requests are independent; the callbacks above merge their replies in whatever
        // order they come.
        IOpenApi.get().GetAppVisibleRange(appData.getDetail(), this);
        IOpenApi.get().GetCircleAppVisibleRange(appData.getDetail(), this);
    }
}
