package com.tencent.wework.foundation.logic;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.callback.IToDoRecordListCallback;
import com.tencent.wework.foundation.model.pb.WwTodo;

import java.util.ArrayList;
import java.util.List;

import serverstub.ServerStore;

/**
 * The to-dos, answered from the server's store: each WwTodo.TodoRecord under kind {@link #KIND} (any id). A
 * record's reminder is due while its remindOperated is not 1.
 */
public class ToDoService implements IToDoService {

    public static final String KIND = "todo";

    private static final ToDoService INSTANCE = new ToDoService();

    public static ToDoService getService() {
        return INSTANCE;
    }

    /** All the user's to-dos, for the to-do list screen. */
    public WwTodo.TodoRecord[] GetToDoList() {
        return ServerStore.<WwTodo.TodoRecord>list(KIND).toArray(new WwTodo.TodoRecord[0]);
    }

    @Override
    public void GetToDoRemindList(IToDoRecordListCallback callback) {
        List<WwTodo.TodoRecord> due = new ArrayList<>();
        for (WwTodo.TodoRecord record : ServerStore.<WwTodo.TodoRecord>list(KIND)) {
            // Any value but 1, the default 0 included, counts as due.
            if (record.remindOperated != 1) {
                due.add(record);
            }
        }
        WwTodo.TodoRecordList list = new WwTodo.TodoRecordList();
        list.todoRecord = due.toArray(new WwTodo.TodoRecord[0]);
        callback.onResult(0, MessageNano.toByteArray(list));
    }

    @Override
    public void MarkRemindOperated(WwTodo.TodoRecord[] records) {
        for (WwTodo.TodoRecord stored : ServerStore.<WwTodo.TodoRecord>list(KIND)) {
            for (WwTodo.TodoRecord record : records) {
                // Records match only when equal in every field, so one changed since it was read
                // is not marked and stays due.
                if (MessageNano.messageNanoEquals(stored, record)) {
                    stored.remindOperated = 1;
                }
            }
        }
    }
}
