/*
 * Builds its screen in code as one ListView of the labels in ENTRIES. A tap turns its position
 * back into a label and starts that label's screen. It uses the builder in INTENTS when the label
 * has one, and otherwise a plain explicit intent to the class in ENTRIES. Labels come only from
 * ENTRIES, so a label placed only in INTENTS never appears in the list.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.tencent.wework.clouddisk.controller.CloudDiskFragmentActivity;
import com.tencent.wework.colleague.controller.postdetail.PostDetailActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

/**
 * The program's start (MAIN/LAUNCHER): lists the program's screens and opens the one that is tapped.
 */
public class LauncherActivity extends Activity {

    /** Each screen by the label that the list shows; a part adds its screen's entry when it lands. */
    static final Map<String, Class<? extends Activity>> ENTRIES = new LinkedHashMap<>();

    static {
        // LinkedHashMap keeps insertion order, so the order of these puts is the list's order from
        // top to bottom.
        ENTRIES.put("Scan", moai.ocr.activity.imagescan.ScanRegionCameraActivity.class);
        ENTRIES.put("Image edit", com.tencent.pb.paintpad.PaintPadActivity.class);
        ENTRIES.put("Customers", com.tencent.wework.customerservice.controller.CustomerServiceMainActivity.class);
        ENTRIES.put("Select", com.tencent.wework.contact.controller.CreateConversationSelectActivity.class);
        ENTRIES.put("Cloud disk", CloudDiskFragmentActivity.class);
        ENTRIES.put("Colleague board", PostDetailActivity.class);
        ENTRIES.put("Attendance", com.tencent.wework.enterprise.attendance.controller.AttendanceActivity2.class);
        ENTRIES.put("Month report", com.tencent.wework.enterprise.attendance.controller.AttendanceMonthReportActivity.class);
        ENTRIES.put("Favorites", MyFavoriteActivity.class);
        ENTRIES.put("Contacts", com.tencent.wework.contact.controller.EnterpriseContactActivity.class);
        ENTRIES.put("App visible range", EnterpriseAppManagerVisualRangeActivity.class);
        ENTRIES.put("Web page", com.tencent.wework.common.web.JsWebActivity.class);
        ENTRIES.put("App store", com.tencent.wework.appstore.controller.AppStoreHomeActivity.class);
    }

    /** The intent that the program itself builds for an entry's screen, where the screen needs one. */
    static final Map<String, Function<Activity, Intent>> INTENTS = new LinkedHashMap<>();

    static {
        // Select is started through the selection intent factory rather than a bare class intent,
        // with the arguments 0, false, false passed as they stand.
        INTENTS.put("Select", activity -> SelectFactory.createNewConversationSelectIntent(activity, 0, false, false));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The labels are copied once here, so entries put into ENTRIES after this screen is
        // created appear only when it is created again; the copy also fixes which label each
        // position maps to.
        final ArrayList<String> labels = new ArrayList<>(ENTRIES.keySet());
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, labels));
        list.setOnItemClickListener((parent, view, position, id) -> {
            String label = labels.get(position);
            // INTENTS takes precedence over ENTRIES: tapping position 3 gives "Select" and the
            // factory's intent, while position 0 gives "Scan" and an explicit intent to its camera
            // screen.
            startActivity(INTENTS.containsKey(label) ? INTENTS.get(label).apply(this)
                    : new Intent(this, ENTRIES.get(label)));
        });
        setContentView(list);
    }
}
