package unnamed;

import android.content.Intent;

import com.tencent.wework.api.Service;
import com.tencent.wework.enterprise.worklog.api.IWorkLog;
import com.tencent.wework.foundation.model.pb.WwJournal;
import com.tencent.wework.foundation.model.pb.WwRichmessage;

/** The work journal service: journal entries as journal links carry them. The app has no journal screens. */
public class WorkLogImpl implements IWorkLog, Service {

    @Override
    public WwJournal.JournalEntry getJournalEntryFromLinkMsg(WwRichmessage.LinkMessage link) {
        // A null link gives null rather than an exception.
        return link == null ? null : link.getExtension(WwRichmessage.jOURNALENTRY);
    }

    @Override
    public CharSequence getContentDigest(WwJournal.JournalEntry entry) {
        // Empty text rather than null when there is no entry, so the digest can be shown as is.
        return entry == null ? "" : entry.content;
    }

    /** None: the app has no journal screen, so a journal link opens as a web page. */
    @Override
    public Intent obtainIntent_LogDetailActivity(WwJournal.JournalEntry entry, boolean fromMessage) {
        return null;
    }

    /** The journal's detail page, in the web page screen; none without one. */
    @Override
    public Intent obtainIntent_LogDetailTemplateActivity(int eventType, long journalId, String detailUrl) {
        // The title is empty; eventType and journalId are not used.
        return detailUrl == null ? null
                : com.tencent.wework.common.web.JsWebLauncher.createIntent(AppContext2.context, "", detailUrl);
    }

    @Override
    public WorknoteDatePicker initLogStatisticsJsDatePicker(android.content.Context context) {
        // A new picker on every call, on the given context.
        return new WorknoteDatePicker(context);
    }

    /** The app has no journal screens: the work log's links load as web pages. */
    @Override
    public LogAutoLinkHandler initLogAutoLinkHandler(android.app.Activity activity, int scene) {
        return new LogAutoLinkHandler() {
            @Override
            public boolean handleUrl(String url) {
                // Claims no url, so the caller goes on with its own handling.
                return false;
            }
        };
    }

    /** None: the app has no journal settings screen. */
    @Override
    public Intent obtainIntent_JournalSettingActivity(android.content.Context context) {
        return null;
    }
}
