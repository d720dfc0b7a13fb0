package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.enterprise.api.IEnterprise;
import com.tencent.wework.enterprise.api.ToDoListParam;
import com.tencent.wework.enterprise.api.TodoListFragment_ToDoListParam;
import com.tencent.wework.foundation.callback.IToDoRecordListCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.IToDoService;
import com.tencent.wework.foundation.model.pb.WwTodo;
import com.tencent.wework.msg.api.MessageID;
import com.tencent.wework.setting.api.ISetting;
import com.tencent.wework.statistics.StatisticsReporter;

import java.util.ArrayList;
import java.util.List;

public class TodoRemindInjector implements InjectorRegistry.InjectorCallback {
    /**
     * The same one-topic array is passed to both register and unregister, so a fragment drops
     * exactly the topics it joined.
     */
    private static String[] revokeTopics = new String[] { "topic_message_list_message_revoke" };

	@Override
	public void onFragmentCreated(final SuperFragment fragment) {
		fragment.setSuperFragmentCallback(new SuperFragmentCallback() {
            // Stays null until setRelativeMessageID stores a non-null id. A revoke event matches
            // only when MessageID.getTemp returns a value equal to this object. While the field is
            // null the equals call returns false, so no revoke is handled.
            private Object relatedMessageId = null;
            @Override
            public void doWhenMessageRevoked(long dateTime) {
                // Values below 1 send nothing. Case 105 in onTPFEvent calls this method with 0, so
                // handling event 105 never sends another event 105.
                if (dateTime < 1) {
                    return;
                }

                // Sends event 105 with the revoke time as the payload. For example, a revoke time
                // of 1700 produces (105, 0, 0, 1700) on the revoke topic.
                AppContext2.getEventManager().sendEvent(
                        "topic_message_list_message_revoke",
                        105, 0, 0,
                        dateTime);
            }

            @Override
            public void onDestroy() {
                AppContext2.getEventManager().unregister(revokeTopics,
                        fragment);
            }

            @Override
            public void onTPFEvent(String topic, int event, int arg1, int arg2,
                    Object obj) {
                // topic must not be null, because this first check calls equals on it.
                if (topic.equals("com.wework.config")) {
                    fragment.onConfigChanged();
                } else if (TextUtils.equals(topic,
                        "topic_message_list_message_revoke")) {
                    switch (event) {
                    case 104:
                        // A payload that is not a MessageRevokeEvent is ignored, which also
                        // protects the cast below.
                        if (!(obj instanceof MessageRevokeEvent)) {
                            break;
                        }

                        MessageRevokeEvent messageRevokeEvent = (MessageRevokeEvent) obj;
                        // The event's conversation and message ids are combined the same way the
                        // stored id was built. Only a revoke of this fragment's related message
                        // goes on to doWhenMessageRevoked with the event's revoke time.
                        if (MessageID.getTemp(
                                        messageRevokeEvent.getConversationId(),
                                        messageRevokeEvent.getMessageId()).equals(relatedMessageId)) {
                            doWhenMessageRevoked(messageRevokeEvent.getRevokeTime());
                        }
                        break;
                    case 105:
                        // Passes 0 on purpose so the guard in doWhenMessageRevoked stops the call.
                        doWhenMessageRevoked(0);
                        break;
                    default:
                        break;
                    }
                } else if (topic.equals("wework.msg.yunying")) {
                    // Only event 3 on this topic refreshes the red point. Other event values are
                    // ignored.
                    if (event == 3) {
                        fragment.refreshRedPoint();
                    }
                }
            }

            @Override
            public void setRelativeMessageID(long convsationId, int messageId) {
                // Conversation ids below 1 are ignored. Any earlier related id and registration
                // stay as they were.
                if (convsationId < 1) {
                    return;
                }

                // Wraps both ids in a MessageID and hands it to the Object overload, which stores
                // it and registers the fragment.
                setRelativeMessageID(new MessageID(convsationId, messageId));
            }

            @Override
            public void setRelativeMessageID(Object tempId) {
                // Null leaves the stored id and the registration unchanged.
                if (tempId == null) {
                    return;
                }

                relatedMessageId = tempId;
                // This runs on every non-null id, so setting an id again calls register again.
                AppContext2.getEventManager().register(fragment,
                        revokeTopics);
            }
        });
	}

	@Override
	public void onActivityCreated(final SuperActivity activity) {
		// All methods of this instance close over the same activity. Its dialog slot is shared by
		// every run of the remind flow.
		activity.setSuperActivityCallback(new SuperActivityCallback() {
            @Override
            public int getThemeColor() {
                return ThemeUtils.getThemeColor(activity);
            }

            @Override
            public void doCheckToShowTodoAlarmDialog() {
                if (IEnterprise.get().instanceofToDoListActivity(activity)
                        || IEnterprise.get()
                                .instanceofToDoCreateActivity(activity)
                        || IEnterprise.get()
                                .instanceofToDoConfirmActivity(activity)
                        || IEnterprise.get()
                                .instanceofToDoDetailActivity(activity)
                        || IEnterprise.get()
                                .instanceofCalendarActivity_TodoListFragment(activity)) {
                    return;
                }

                // Without a current profile no remind list is requested.
                if (Application.getInstance()
                        .GetProfileManager().GetCurrentProfile() == null) {
                    return;
                }

                IToDoService toDoService = activity.getTodoService();
                // A null service skips the request, and no dialog is shown.
                if (toDoService != null) {
                    toDoService
                            .GetToDoRemindList(new IToDoRecordListCallback() {
                                @Override
                                public void onResult(int errCode, byte[] data) {
                                    String title;
                                    final List<WwTodo.TodoRecord> todoList;
                                    String left;
                                    String right;
                                    // A nonzero errCode only logs, so no dialog appears and
                                    // nothing is marked operated.
                                    if (errCode != 0) {
                                        Logger.log("SuperInjector",
                                                "checkToShowToDoAlarmDialog GetToDoRemindList err",
                                                errCode);
                                        return;
                                    }

                                    WwTodo.TodoRecordList record;
                                    try {
                                        // Any Throwable from parsing, including malformed bytes,
                                        // is logged and ends the callback.
                                        record = WwTodo.TodoRecordList
                                                .parseFrom(data);
                                    } catch (Throwable e) {
                                        Logger.log("SuperInjector",
                                                "checkToShowToDoAlarmDialog parse err",
                                                e.getMessage());
                                        return;
                                    }

                                    // A null record, a null array or an empty array is logged and
                                    // ends the callback before any dialog work.
                                    if (record == null
                                            || record.todoRecord == null
                                            || record.todoRecord.length <= 0) {
                                        Logger.log("SuperInjector",
                                                "checkToShowToDoAlarmDialog list null");
                                        return;
                                    }

                                    title = AppContext2.getString(R.string.meeting_calendar_meeting_event_alarm_dialog_title);
                                    todoList = new ArrayList<WwTodo.TodoRecord>();
                                    left = AppContext2.getString(R.string.app_established_close);
                                    right = AppContext2.getString(R.string.meeting_calendar_meeting_event_alarm_dialog_button2);
                                    // Entries whose remindOperated equals 1 are dropped. For
                                    // example, records with remindOperated 1, 0 and 2 leave a list
                                    // holding the second and third.
                                    for (WwTodo.TodoRecord todoRecord : record.todoRecord) {
                                        if (todoRecord.remindOperated != 1) {
                                            todoList.add(todoRecord);
                                        }
                                    }

                                    // A dialog that is already showing is dismissed first, so the
                                    // activity holds only the new one.
                                    if (activity.getDialog() != null
                                            && activity.getDialog()
                                                    .isShowing()) {
                                        activity.dissmissDialog();
                                    }

                                    // Exactly one entry reports the single key. Any other size,
                                    // including 0 after filtering, reports the multi key.
                                    if (todoList.size() == 1) {
                                        StatisticsReporter
                                                .report(78503084,
                                                        "remind_me_alert_single",
                                                        1);
                                    } else {
                                        StatisticsReporter
                                                .report(78503084,
                                                        "remind_me_alert_multi",
                                                        1);
                                    }

                                    // right is passed as the yes button text and left as the no
                                    // button text, matching the parameter order of
                                    // showTodoListDialog.
                                    final ChoiceDialog dialog = showTodoListDialog(
                                            activity, title, todoList,
                                            right, left,
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(
                                                        DialogInterface dialog,
                                                        int which) {
                                                    switch (which) {
                                                    // The positive button reports a check and then opens
                                                    // one of two screens, chosen by ISetting
                                                    // calendarEnabled. Both screens receive a param
                                                    // built with the value 5.
                                                    case DialogInterface.BUTTON_POSITIVE:
                                                        StatisticsReporter
                                                                .report(78503084,
                                                                        "remind_me_alert_multi_check",
                                                                        1);
                                                        if (ISetting.get()
                                                                .calendarEnabled()) {
                                                            TodoListFragment_ToDoListParam todoParam = new TodoListFragment_ToDoListParam(
                                                                    5,
                                                                    IEnterprise.get()
                                                                            .getTAB_RIGHT_CalendarActivity());
                                                            activity.startActivity(IEnterprise.get()
                                                                    .obtainIntent_CalendarActivity(
                                                                            activity,
                                                                            todoParam));
                                                        } else {
                                                            ToDoListParam toDolistParam = new ToDoListParam(
                                                                    5);
                                                            Intent intent = IEnterprise.get()
                                                                    .obtainIntent_ToDoListActivity(
                                                                            activity,
                                                                            toDolistParam);
                                                            activity.startActivity(intent);
                                                        }
                                                        break;
                                                    // The negative button only reports. Any other which
                                                    // value does nothing.
                                                    case DialogInterface.BUTTON_NEGATIVE:
                                                        StatisticsReporter
                                                                .report(78503084,
                                                                        "remind_me_alert_multi_close",
                                                                        1);
                                                        break;
                                                    }
                                                }
                                            });
                                    // The dialog is stored on the activity so the next run can
                                    // find it and dismiss it.
                                    activity.setDialog(dialog);
                                    // The full received array is passed, including entries that
                                    // were filtered out of the dialog list.
                                    activity.markTodoRemindOperated(record.todoRecord);
                                }
                            });
                }
            }

            @Override
            public void markRedRead(String key) {
                // With no configured items the key is marked clicked at once.
                if (activity.mSuperSettingCanShowRedItem == null
                        || activity.mSuperSettingCanShowRedItem.length <= 0) {
                    ISetting.get().setItemRedClickedNoReport(key);
                    return;
                }

                // The scan stops at the first item that still shows a red point, and the key is
                // then left unmarked. For example, with items {a, b} where only b still shows, the
                // key is not marked.
                boolean flag = true;
                String[] items = activity.mSuperSettingCanShowRedItem;
                int length = items.length;
                int index = 0;
                while (true) {
                    if (index >= length) {
                        break;
                    } else if (ISetting.get()
                            .ShouldDisplayRedPoint(items[index])) {
                        flag = false;
                        break;
                    } else {
                        index++;
                    }
                }

                if (flag) {
                    ISetting.get().setItemRedClickedNoReport(key);
                }
            }

            @Override
            public void onWindowFocusChanged(boolean hasFocus) {
                // The three stages are reported each time the window gains focus, not only the
                // first time. Losing focus reports nothing.
                if (hasFocus) {
                    StatisticsReporter
                            .reportStage("start_up");
                    StatisticsReporter
                            .reportStage("first_start_up");
                    StatisticsReporter
                            .reportStage("start_up2");
                }
            }
        });
	}
	
	/**
	 * Static helper that forwards its arguments unchanged to IEnterprise and returns the dialog it
	 * creates.
	 */
	public static ChoiceDialog showTodoListDialog(Context context, String title,
            List<WwTodo.TodoRecord> todoList, String yesBtnStr, String noBtnStr,
            DialogInterface.OnClickListener onClickListener) {
        return IEnterprise.get().showTodoListDialogWithOperation(
                context, title, todoList, yesBtnStr, noBtnStr,
                onClickListener);
    }

}
