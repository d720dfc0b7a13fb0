/*
 * Builds a plain list screen in code with no layout file. The to-do records are read from the
 * to-do service once, in onCreate, and each record's content becomes one row, in the order the
 * service returns them.
 */
package unnamed;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.foundation.logic.ToDoService;
import com.tencent.wework.foundation.model.pb.WwTodo;

import java.util.ArrayList;
import java.util.List;

/** The to-do list screen (IEnterprise.obtainIntent_ToDoListActivity): the text of each of the user's to-dos. */
public class ToDoListActivity extends SuperActivity {

    /** The ToDoListParam the screen is opened with. */
    public static final String EXTRA_PARAM = "todo_list_param";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<String> texts = new ArrayList<>();
        for (WwTodo.TodoRecord record : ToDoService.getService().GetToDoList()) {
            texts.add(record.content);
        }
        ListView list = new ListView(this);
        // Gives the view the framework's list id, so lookups by android.R.id.list find it.
        list.setId(android.R.id.list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, texts));
        setContentView(list);
    }
}
