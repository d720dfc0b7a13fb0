/*
 * Reads an event type, a journal id and a detail URL from the page's bundle and opens the work log
 * detail screen built from them. Success is reported as soon as the screen is started, not when it
 * closes.
 */
package unnamed;

import android.os.Bundle;

import com.tencent.wework.enterprise.worklog.api.IWorkLog;

import java.util.Map;

public class JsDidPublishWorkLogApi extends JsApi3rdHandler
{
    public JsDidPublishWorkLogApi(final JsApiHandler2 api) {
        super(api, "wwapp.journal.didPublishWorkLog");
    }

    @Override
    protected Map<String, Object> run3rdapi(final JsApiHandler2 jsPage, final String callbackId, final Bundle bundle) throws Exception {
        final int eventType = JsUtil.getInteger(bundle, "eventType", 0);
        final long journalId = JsUtil.getLong(bundle, "journalId", 0L);
        final String detailUrl = bundle.getString("detailUrl");
        AppContext2.startActivity(IWorkLog.get().obtainIntent_LogDetailTemplateActivity(eventType, journalId, detailUrl));
        return RESULT_OK;
    }
}
