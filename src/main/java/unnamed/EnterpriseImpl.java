package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.tencent.wework.common.model.OpenApiEngineKey;
import com.tencent.wework.enterprise.api.IEnterprise;
import com.tencent.wework.msg.api.EnterpriseAppManagerVisualRangeActivity_Param;

import com.tencent.wework.enterprise.api.ToDoListParam;
import com.tencent.wework.enterprise.api.TodoListFragment_ToDoListParam;
import com.tencent.wework.foundation.model.pb.WwTodo;

import java.util.ArrayList;
import java.util.List;

/**
 * The service of the enterprise's own pages (calendar, to-dos), registered at the start. Of the to-do screens this
 * program has the list ({@link ToDoListActivity}); the calendar's to-do tab opens it too.
 */
public class EnterpriseImpl implements IEnterprise {

    @Override
    public int getPriority() {
        return 1;
    }

    @Override
    public boolean instanceofToDoListActivity(Activity activity) {
        return activity instanceof ToDoListActivity;
    }

    @Override
    public boolean instanceofToDoCreateActivity(Activity activity) {
        // No create, confirm, detail or calendar-fragment screen exists, so these checks always
        // answer false.
        return false;
    }

    @Override
    public boolean instanceofToDoConfirmActivity(Activity activity) {
        return false;
    }

    @Override
    public boolean instanceofToDoDetailActivity(Activity activity) {
        return false;
    }

    @Override
    public boolean instanceofCalendarActivity_TodoListFragment(Activity activity) {
        return false;
    }

    /** The calendar's screen here is the to-do list (as obtainIntent_CalendarActivity opens). */
    @Override
    public Class<? extends Activity> getCalendarEventDetailActivityClass() {
        return ToDoListActivity.class;
    }

    /** This program's one to-do screen is the list. */
    @Override
    public Class<? extends Activity> getCalendarToDoDetailActivityClass() {
        return ToDoListActivity.class;
    }

    @Override
    public int getTAB_RIGHT_CalendarActivity() {
        return 1;
    }

    @Override
    public Intent obtainIntent_CalendarActivity(Context context, TodoListFragment_ToDoListParam param) {
        return obtainIntent_ToDoListActivity(context, param);
    }

    @Override
    public Intent obtainIntent_ToDoListActivity(Context context, ToDoListParam param) {
        return new Intent(context, ToDoListActivity.class).putExtra(ToDoListActivity.EXTRA_PARAM, param);
    }

    @Override
    public ChoiceDialog showTodoListDialogWithOperation(Context context, String title, List<WwTodo.TodoRecord> todoList,
            final String yesBtnStr, final String noBtnStr, final DialogInterface.OnClickListener onClickListener) {
        List<LabelItem2> rows = new ArrayList<>();
        for (WwTodo.TodoRecord record : todoList) {
            // Each row's number is its position: rows.size() is read before the add, so the first
            // record gets 0 and the second gets 1.
            rows.add(new LabelItem2(record.content, rows.size()));
        }
        ChoiceDialog dialog = new ChoiceDialog(context) {
            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                LinearLayout buttons = new LinearLayout(getContext());
                buttons.addView(button(yesBtnStr, DialogInterface.BUTTON_POSITIVE));
                buttons.addView(button(noBtnStr, DialogInterface.BUTTON_NEGATIVE));
                ((ViewGroup) findViewById(android.R.id.list).getParent()).addView(buttons);
            }

            private Button button(String text, final int which) {
                Button button = new Button(getContext());
                // The buttons take the platform ids button1 for positive and button2 for negative,
                // matching the which value passed to the listener.
                button.setId(which == DialogInterface.BUTTON_POSITIVE ? android.R.id.button1 : android.R.id.button2);
                button.setText(text);
                button.setOnClickListener(v -> {
                    // The dialog is dismissed before the listener runs, so the listener sees it
                    // closed. A null listener throws only on click.
                    dismiss();
                    onClickListener.onClick(this, which);
                });
                return button;
            }
        };
        // The items are set before show, so onCreate finds the list filled.
        dialog.setTitleAndItems(title, rows, null);
        dialog.show();
        return dialog;
    }

    @Override
    public void startEnterpriseAppManagerVisualRangeActivity(Activity activity, boolean nativeSelect,
            boolean returnResult, OpenApiEngineKey.VisualRange range, String jsSource, int requestCode) {
        // Only the two flags and jsSource are set; the other fields keep the param class's
        // defaults, which decide the presenter chosen there.
        EnterpriseAppManagerVisualRangeActivity_Param param = new EnterpriseAppManagerVisualRangeActivity_Param();
        param.nativeSelect = nativeSelect;
        param.returnResult = returnResult;
        param.jsSource = jsSource;
        activity.startActivityForResult(EnterpriseAppManagerVisualRangeActivity.obtainIntent(activity, param, range),
                requestCode);
    }

    @Override
    public void startEnterpriseThirdPartyAppManagerDetailActivity(Activity activity, long appId, long corpAppId,
            int requestCode) {
        com.tencent.wework.appstore.api.AppDetailActivity_Param param = new com.tencent.wework.appstore.api.AppDetailActivity_Param();
        // The detail page is addressed by the app id alone, written as a decimal string. For
        // example, 42 becomes "42".
        param.appId = String.valueOf(appId);
        activity.startActivityForResult(
                com.tencent.wework.appstore.controller.AppDetailActivity.createIntent(activity, param), requestCode);
    }
}
