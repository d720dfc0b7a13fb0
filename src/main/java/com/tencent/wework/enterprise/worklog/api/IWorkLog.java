package com.tencent.wework.enterprise.worklog.api;

import android.content.Intent;

import com.tencent.wecomponent.MK;
import com.tencent.wework.foundation.model.pb.WwJournal;
import com.tencent.wework.foundation.model.pb.WwRichmessage;

/** The work journal (work log) service. */
public interface IWorkLog {

    static IWorkLog get() {
        return MK.service(IWorkLog.class);
    }

    /** The journal entry that the journal link carries, or null. */
    WwJournal.JournalEntry getJournalEntryFromLinkMsg(WwRichmessage.LinkMessage link);

    /** The entry's content as one line to show. */
    CharSequence getContentDigest(WwJournal.JournalEntry entry);

    /** The screen that shows the entry; null when there is none to show it in. */
    Intent obtainIntent_LogDetailActivity(WwJournal.JournalEntry entry, boolean fromMessage);
}
