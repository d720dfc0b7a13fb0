package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.ListView;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.foundation.logic.ToDoService;
import com.tencent.wework.foundation.model.pb.WwTodo;
import com.tencent.wework.statistics.SS;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import serverstub.ServerStore;

/** The per-screen hook that the start installs: a screen that comes to the front reminds of unhandled to-dos. */
@RunWith(RobolectricTestRunner.class)
public class TodoReminderTest {

    @Before
    public void clearStore() {
        ServerStore.clear();
    }

    /**
     * Stores a to-do under the given id: remindOperated 0 puts it in the reminder list and 1 keeps
     * it out.
     */
    private static void putToDo(int id, String content, int remindOperated) {
        WwTodo.TodoRecord record = new WwTodo.TodoRecord();
        record.content = content;
        record.remindOperated = remindOperated;
        ServerStore.put(ToDoService.KIND, id, record);
    }

    /**
     * Reads a statistic counter from the store under the key prefix the reminder uses, giving 0
     * when it was never counted.
     */
    private static long stat(String key) {
        return ServerStore.get(SS.KIND, "78503084:" + key, 0L);
    }

    @Test
    public void screenRemindsOfUnhandledToDosOnceAndOpensTheList() {
        putToDo(1, "Send the report", 0);
        putToDo(2, "Call the bank", 0);
        putToDo(3, "Already seen", 1);

        ActivityController<SuperActivity> screen = Robolectric.buildActivity(SuperActivity.class).setup();
        SuperActivity activity = screen.get();
        Dialog dialog = activity.getDialog();
        assertEquals(2, ((ListView) dialog.findViewById(android.R.id.list)).getCount());
        // Two unhandled records out of three give a two-row list and one count under the multi
        // key.
        assertEquals(1, stat("remind_me_alert_multi"));

        assertEquals(activity.getString(R.string.meeting_calendar_meeting_event_alarm_dialog_button2),
                ((Button) dialog.findViewById(android.R.id.button1)).getText().toString());
        dialog.findViewById(android.R.id.button1).performClick();
        assertEquals(1, stat("remind_me_alert_multi_check"));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(ToDoListActivity.class.getName(), opened.getComponent().getClassName());

        // handled reminders are not shown again
        activity.setDialog(null);
        // The dialog was cleared just above, so a null after resume shows that coming to the front
        // again made no new dialog.
        screen.pause().resume();
        assertNull(activity.getDialog());

        // Gaining window focus is expected to store a start-up statistic under a key of its own.
        screen.windowFocusChanged(true);
        assertNotNull(ServerStore.get(SS.KIND, "0:start_up"));
    }

    @Test
    public void oneToDoIsReportedSingleAndTheToDoScreenItselfShowsNoReminder() {
        putToDo(1, "Send the report", 0);
        ToDoListActivity todoScreen = Robolectric.buildActivity(ToDoListActivity.class).setup().get();
        assertNull(todoScreen.getDialog());
        assertEquals(1, ((ListView) todoScreen.findViewById(android.R.id.list)).getCount());

        SuperActivity activity = Robolectric.buildActivity(SuperActivity.class).setup().get();
        assertEquals(1, stat("remind_me_alert_single"));
        // Closing with the negative button is counted under the multi-close key even for a single
        // to-do, and it starts no screen.
        activity.getDialog().findViewById(android.R.id.button2).performClick();
        assertEquals(1, stat("remind_me_alert_multi_close"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
