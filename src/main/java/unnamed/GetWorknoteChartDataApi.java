/*
 * Supplies chart data for a work journal statistics view. The first call returns the string given
 * to the constructor, if it is non-empty, and clears the cache flag. Later calls build a
 * range-summary request from the page's date range, selected members, template id and item id, and
 * answer from the service callback.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.mm.json.JSONArray;
import com.tencent.mm.json.JSONObject;
import com.tencent.wework.foundation.callback.IJournalStatRangeInfoCallBack;
import com.tencent.wework.foundation.logic.WorkflowApplyService;
import com.tencent.wework.foundation.model.pb.WwJournal;

/**
 * 日志详情中获取日志统计数据接口
 */
public class GetWorknoteChartDataApi extends JsApiHandler {
    /**
     * Set to false after the first cached answer, so the cached string is served at most once per
     * instance.
     */
    private boolean useCache = true;
    private String cacheData;

    public GetWorknoteChartDataApi(JsApiHandler2 api, String data) {
        super(api, "wwapp.journal.getWorknoteChartData");
        cacheData = data;
    }

    /**
     * dateRange and members arrive as JSON strings inside the bundle and are parsed here;
     * startTime and endTime stay 0 unless present.
     */
    public void parseChartData(Bundle json, final JsApiHandler2 api, final String callbackId) {
        Logger3.verbose("JsFuncGetWorknoteChartData", "praseChatData", json.toString());
        if (useCache && !TextUtils.isEmpty(cacheData)) {
            Logger3.verbose("JsFuncGetWorknoteChartData", "praseChatData use cacheData", cacheData);
            api.sendCallbackWithCode(callbackId, event + ":ok", 0, cacheData);
            useCache = false;
            return;
        }

        try {
            int starttime = 0, endTime = 0;
            JSONObject data = new JSONObject(json.getString("dateRange"));
            if (data.get("startTime") != null) {
                starttime = data.getInt("startTime");
            }
            if (data.get("endTime") != null) {
                endTime = data.getInt("endTime");
            }

            JSONObject pepopleDatas = new JSONObject(json.getString("members"));
            JSONArray vidlist = new JSONArray();
            if (pepopleDatas.has("vidlist")) {
                vidlist = pepopleDatas.getJSONArray("vidlist");
            }

            JSONArray selectedVidlist = new JSONArray();
            if (pepopleDatas.has("selectedVidlist")) {
                selectedVidlist = pepopleDatas.getJSONArray("selectedVidlist");
            }

            String tempId = json.getString("tempId");
            String itemId = json.getString("itemId");

            // Each selected vid is read as a string and parsed to a long; a non-numeric entry
            // throws, and the catch answers fail.
            long[] createvidlist = new long[selectedVidlist.length()];
            for (int i = 0; i < selectedVidlist.length(); i++) {
                createvidlist[i] = Long.parseLong(selectedVidlist.getString(i));
            }

            WwJournal.GetSummaryRangeReq req = new WwJournal.GetSummaryRangeReq();
            req.starttime = starttime;
            req.endtime = endTime;
            req.createvidlist = createvidlist;
            req.summaryinfoid = StringUtils.toSafeString(tempId);//模版id
            req.summaryitemid = StringUtils.toSafeString(itemId);

            WorkflowApplyService.getService().GetRangeJournalStatSummaryInfo(req,
                    new IJournalStatRangeInfoCallBack() {
                        public void onResult(int error, int rangeNo, String jsonstr) {
                            // Only error 0 together with range number 0 counts as success; the
                            // service's JSON string is passed to the page unchanged.
                            if (0 == error && 0 == rangeNo) {
                                api.sendCallbackWithCode(callbackId, event + ":ok", 0, jsonstr);
                            } else {
                                notifyFail(callbackId);
                            }
                        }
                    });
        } catch (Exception e) {
            // Any exception while parsing the bundle or building the request is logged and
            // answered as fail.
            Logger3.error("JsFuncGetWorknoteChartData", "praseChatData", e);
            notifyFail(callbackId);
        }
    }

    @Override
    public void run(JsApiHandler2 api, String callbackId, Bundle json) {
        Logger3.debug("JsFuncGetWorknoteChartData", "wwapp.journal.getWorknoteChartData");
        parseChartData(json, api, callbackId);
    }
}
