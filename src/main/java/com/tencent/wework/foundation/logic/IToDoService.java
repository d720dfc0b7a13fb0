package com.tencent.wework.foundation.logic;

import com.tencent.wework.foundation.callback.IToDoRecordListCallback;
import com.tencent.wework.foundation.model.pb.WwTodo;

/** The user's to-dos on the server. */
public interface IToDoService {

    /** The to-dos whose reminder is due and not yet handled, as an encoded WwTodo.TodoRecordList (error code 0). */
    void GetToDoRemindList(IToDoRecordListCallback callback);

    /** Marks the reminders of these to-dos handled: they are no longer in the remind list. */
    void MarkRemindOperated(WwTodo.TodoRecord[] records);
}
