package com.tencent.wework.enterprise.api;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;


import com.tencent.wecomponent.MK;
import com.tencent.wework.api.Service;
import com.tencent.wework.foundation.model.pb.WwTodo;

import java.util.List;

import unnamed.ChoiceDialog;
import com.tencent.wework.common.model.OpenApiEngineKey;

/** The enterprise's own pages: calendar and to-dos. */
public interface IEnterprise extends Service {

    static IEnterprise get() {
        // Each call asks MK for the service.
        return MK.service(IEnterprise.class);
    }

    /** The to-do screens, where no to-do reminder is shown. */
    boolean instanceofToDoListActivity(Activity activity);

    /**
     * Like the one above, each of these tells whether the activity is that screen.
     */
    boolean instanceofToDoCreateActivity(Activity activity);

    boolean instanceofToDoConfirmActivity(Activity activity);

    boolean instanceofToDoDetailActivity(Activity activity);

    boolean instanceofCalendarActivity_TodoListFragment(Activity activity);

    /** The screens of a calendar event's and a to-do's detail. */
    Class<? extends Activity> getCalendarEventDetailActivityClass();

    Class<? extends Activity> getCalendarToDoDetailActivityClass();

    /** The calendar screen's tab of the to-do list. */
    int getTAB_RIGHT_CalendarActivity();

    /**
     * The calendar screen, set up from a to-do list fragment's param.
     */
    Intent obtainIntent_CalendarActivity(Context context, TodoListFragment_ToDoListParam param);

    /**
     * The to-do list screen on its own.
     */
    Intent obtainIntent_ToDoListActivity(Context context, ToDoListParam param);

    /**
     * Shows the to-dos under the title with two buttons: the first text is the positive button, the second the
     * negative; the listener hears which was tapped.
     */
    ChoiceDialog showTodoListDialogWithOperation(Context context, String title, List<WwTodo.TodoRecord> todoList,
            String yesBtnStr, String noBtnStr, DialogInterface.OnClickListener onClickListener);

    /**
     * Opens the visible range screen on the range for the request code: its picker is the native contact picker
     * or the web one, and the range comes back as the activity's result or is saved for the app.
     */
    void startEnterpriseAppManagerVisualRangeActivity(Activity activity, boolean nativeSelect, boolean returnResult,
            OpenApiEngineKey.VisualRange range, String jsSource, int requestCode);

    /** Opens the manager's page of the corp's third-party app (its detail in the app store) for the request code. */
    void startEnterpriseThirdPartyAppManagerDetailActivity(Activity activity, long appId, long corpAppId,
            int requestCode);
}
