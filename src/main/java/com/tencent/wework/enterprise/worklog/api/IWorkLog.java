package com.tencent.wework.enterprise.worklog.api;

import android.content.Intent;

import com.tencent.wecomponent.MK;
import com.tencent.wework.foundation.model.pb.WwJournal;
import com.tencent.wework.foundation.model.pb.WwRichmessage;

/** The work journal (work log) service. */
public interface IWorkLog {

    /**
     * Callers get the service through MK.service with this interface's class rather than by naming
     * an implementation.
     */
    static IWorkLog get() {
        return MK.service(IWorkLog.class);
    }

    /** The journal entry that the journal link carries, or null. */
    WwJournal.JournalEntry getJournalEntryFromLinkMsg(WwRichmessage.LinkMessage link);

    /** The entry's content as one line to show. */
    CharSequence getContentDigest(WwJournal.JournalEntry entry);

    /** The screen that shows the entry; null when there is none to show it in. */
    Intent obtainIntent_LogDetailActivity(WwJournal.JournalEntry entry, boolean fromMessage);

    /** The screen of a journal just published (its event, id and detail page); null when there is none. */
    Intent obtainIntent_LogDetailTemplateActivity(int eventType, long journalId, String detailUrl);

    /** The picker of the time range of the journal statistics that a page asks for. */
    unnamed.WorknoteDatePicker initLogStatisticsJsDatePicker(android.content.Context context);

    /** The handler of the work log's links in a web page of the screen (the page's scene). */
    unnamed.LogAutoLinkHandler initLogAutoLinkHandler(android.app.Activity activity, int scene);

    /** The screen of the work log's settings; null when there is none. */
    Intent obtainIntent_JournalSettingActivity(android.content.Context context);
}
