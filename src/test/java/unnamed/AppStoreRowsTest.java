/*
 * Binds a category title, a recommended app and a brand row into one RecyclerView through
 * SimpleViewAdapter, lays them out, and checks their texts and the top spacing decoration. It then
 * checks the exposure report for the shown app, which reaches the store's SS rows only once the
 * main looper has run two full seconds.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.statistics.SS;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import serverstub.ServerStore;

/** The app store's rows in one list: a category title, a recommended app and a brand. */
@RunWith(RobolectricTestRunner.class)
public class AppStoreRowsTest {

    @Test
    public void rowsShowTheirDataAndAShownAppIsReportedTwoSecondsLater() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppStoreModels.CategoryModel category = new AppStoreModels.CategoryModel();
        category.categoryId = 7;
        category.categoryName = "Office";
        category.items = new AppStoreModels.AppInfo[4];
        AppStoreModels.AppInfo app = new AppStoreModels.AppInfo();
        app.thirdappId = "app-17";
        app.appName = "Notes";
        AppStoreModels.BrandModel brand = new AppStoreModels.BrandModel();
        brand.title = "Acme";
        brand.tags = new String[]{"docs", "mail"};

        SimpleViewAdapter adapter = new SimpleViewAdapter();
        adapter.bindData(Arrays.asList(new CategoryTitleItem(category), new RecommendAppIndexItem(app, 0), new BrandInfoItem(brand)));
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        // An exact 1600-pixel height leaves room to lay out all three rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);

        assertEquals(3, list.getChildCount());
        assertEquals("Office", ((TextView) list.getChildAt(0).findViewById(0x7f092022)).getText().toString());
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(0x7f091d91).getVisibility());
        // The brand's tags are joined with " | ".
        assertEquals("docs | mail", ((TextView) list.getChildAt(2).findViewById(0x7f090967)).getText().toString());
        Rect top = new Rect();
        // The decoration puts dip2px(20) pixels above the category title row.
        new TopSpacingDecoration(adapter).getItemOffsets(top, list.getChildAt(0), list, new RecyclerView.State());
        assertEquals(AppContext2.dip2px(20.0f), top.top);

        // At 1999 ms nothing is reported. One more millisecond makes 2000 ms and brings exactly
        // one row naming the app, so the report is made once.
        ShadowLooper.idleMainLooper(1999, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue(rowsWith("app-17").isEmpty());
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(1, rowsWith("app-17").size());
    }

    private static List<Object> rowsWith(String text) {
        List<Object> rows = ServerStore.list(SS.KIND);
        // Keeps only string rows with the prefix 80000449 that mention the given text.
        rows.removeIf(row -> !(row instanceof String) || !((String) row).startsWith("80000449,") || !((String) row).contains(text));
        return rows;
    }
}
