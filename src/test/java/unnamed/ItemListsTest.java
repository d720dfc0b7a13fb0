/*
 * Renders list adapters' rows in a real RecyclerView under Robolectric and checks the bound views
 * and the callbacks the rows fire. Every list test passes an adapter and its rows to show. show
 * binds the data, attaches a vertical LinearLayoutManager and forces one measure and layout pass,
 * so view holders exist at once. row then reads a laid-out holder's item view by adapter position.
 * Tests use it to find child views by id, set text or click, and compare what the listeners
 * recorded. The rule-title test builds no list and works on the item alone.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.wework.contact.views.CommonCheckItemView;
import com.tencent.wework.enterprise.attendance.model.Rule;
import com.tencent.wework.msg.api.LocationDataItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The row framework and the part's lists, in a RecyclerView as their screens hold them. */
@RunWith(RobolectricTestRunner.class)
public class ItemListsTest {
    private Activity activity;

    @Before
    public void setUp() {
        // AppContext2 is given the test application before any test runs; the place test compares
        // a margin against AppContext2.dpToPx.
        AppContext2.init(RuntimeEnvironment.getApplication());
        // setup() drives the activity through create, start and resume, so it is a live context
        // for building the list and inflating rows.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Without the measure and layout below, RecyclerView creates no view holders and row() would
     * find nothing. The 4000 px height is large enough for every row of these short lists to be
     * laid out in one pass.
     */
    private RecyclerView show(ItemAdapter adapter, ListItem... rows) {
        // Wrapping in ArrayList gives bindData a resizable list, whereas Arrays.asList alone is
        // fixed-size.
        adapter.bindData(new ArrayList<ListItem>(Arrays.asList(rows)));
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        // Width is exact at 480 px. A spec of 0 is UNSPECIFIED mode, so the list measures to its
        // content before layout gives it 4000 px.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), 0);
        list.layout(0, 0, 480, 4000);
        return list;
    }

    private static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for a position with no laid-out holder,
        // and this line would then throw NullPointerException.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void collectionFormReportsTheUsersEditsWithTheRowPosition() {
        TextItem3 field = new TextItem3();
        field.setSeq(2);
        field.setContent("old");
        ButtonItem submit = new ButtonItem();
        final List<String> edits = new ArrayList<>();
        CollectionAdapter adapter = new CollectionAdapter(true);
        adapter.setTextChangeListener(new OnTextChangedListener() {
            @Override
            public void onTextChanged(int position, int viewType, String text, View itemView, BaseViewHolder2 vh) {
                edits.add(position + "/" + viewType + "/" + text);
            }
        });
        RecyclerView list = show(adapter, new BbsTypedHolder(), field, submit);
        assertEquals(3, adapter.getItemCount());
        // The field at position 1 reports view type 1, which is also the viewType the listener
        // must receive below.
        assertEquals(1, adapter.getItemViewType(1));
        EditText edit = (EditText) row(list, 1).findViewById(R.id.am_);
        assertEquals("old", edit.getText().toString());
        // The label ends with the sequence 2 that was set on the field.
        assertEquals("eq9 2", ((TextView) row(list, 1).findViewById(R.id.am4)).getText().toString());
        // The submit button in row 2 starts disabled.
        assertFalse(row(list, 2).findViewById(R.id.nu4).isEnabled());
        // Binding the stored text is not an edit.
        assertTrue(edits.isEmpty());

        // Only this change, made after binding, reaches the listener, recorded as position 1, view
        // type 1 and text "new".
        edit.setText("new");

        assertEquals(Arrays.asList("1/1/new"), edits);
    }

    @Test
    public void actionGridTileRunsItsActionAndTheLastTileClosesTheGrid() {
        final List<Integer> runs = new ArrayList<>();
        ActionAdapter.ActionItem[] tiles = new ActionAdapter.ActionItem[3];
        for (int i = 0; i < 3; i++) {
            // id is a final copy of i + 1, so each anonymous Runnable captures its own value (1, 2
            // or 3); the loop variable cannot be captured because it changes.
            final int id = i + 1;
            tiles[i] = new ActionAdapter.ActionItem(R.drawable.a0j, "tile " + id, new Runnable() {
                @Override
                public void run() {
                    runs.add(id);
                }
            }, id);
        }
        RecyclerView list = show(new ActionAdapter(activity), tiles);

        // Clicking adapter position 1 runs the second tile's action, so runs holds only id 2.
        row(list, 1).performClick();

        assertEquals(Arrays.asList(2), runs);
        assertEquals("tile 2", ((TextView) row(list, 1).findViewById(R.id.e1q)).getText().toString());
        // Top row (ids 1 and 2) shows the top line; odd ids sit left and show the line to their right.
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.cqs).getVisibility());
        // Tile 3 is in the second row, so its top line is hidden; it has an odd id, so its right
        // line shows. Tile 2 has an even id and hides it.
        assertEquals(View.INVISIBLE, row(list, 2).findViewById(R.id.cqs).getVisibility());
        assertEquals(View.VISIBLE, row(list, 2).findViewById(R.id.dcu).getVisibility());
        assertEquals(View.INVISIBLE, row(list, 1).findViewById(R.id.dcu).getVisibility());
        // With an odd count only the last tile loses its bottom line.
        assertEquals(View.INVISIBLE, row(list, 2).findViewById(R.id.i_7f0903b6).getVisibility());
        // Tile 2 is not the last tile, so it keeps its bottom line even though it is in the top
        // row.
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.i_7f0903b6).getVisibility());
    }

    @Test
    public void placesIndentTheSeparatorBetweenPlacesOnly() {
        LocationDataItem office = new LocationDataItem();
        office.name = "Office";
        office.address = "1 Main St";
        LocationDataItem lab = new LocationDataItem();
        lab.name = "Lab";
        // Two places followed by a disabled select row; the lab place has no address.
        RecyclerView list = show(new LocationAdapter(), new LocationItem(office, 100), new LocationItem(lab, 200),
                new LocationSelectItem(false));
        View first = row(list, 0);
        assertEquals("Office", ((TextView) first.findViewById(R.id.i_7f0912dc)).getText().toString());
        assertEquals("1 Main St", ((TextView) first.findViewById(R.id.i_7f0912d6)).getText().toString());
        // The separator shows under the first place and is invisible under the second, which is
        // the last place before the select row.
        assertEquals(View.VISIBLE, first.findViewById(R.id.i_7f0920d1).getVisibility());
        assertEquals(View.INVISIBLE, row(list, 1).findViewById(R.id.i_7f0920d1).getVisibility());
        // The first row's separator must be indented by 15 dp converted to pixels, while the
        // second row's margin is 0.
        int indent = ((ViewGroup.MarginLayoutParams) first.findViewById(R.id.i_7f09038b).getLayoutParams()).leftMargin;
        assertEquals(AppContext2.dpToPx(15.0f), indent);
        assertEquals(0, ((ViewGroup.MarginLayoutParams) row(list, 1).findViewById(R.id.i_7f09038b).getLayoutParams()).leftMargin);
        // A disabled "pick another place" row is faded.
        assertEquals(0.5f, row(list, 2).findViewById(R.id.i_7f092022).getAlpha(), 0.001f);
    }

    @Test
    public void contactChoiceRowShowsItsStateAndRoutesTapsByPosition() {
        // Row 0 is a title and row 1 a check item built with true, which the row shows as
        // selected.
        ContactSelectAdapter adapter = new ContactSelectAdapter(activity);
        final List<Integer> taps = new ArrayList<>();
        adapter.setListener(new OnCommonItemClickListener() {
            @Override
            public void onItemClick(int position, int viewType, View view, View itemView, BaseViewHolder2 holder) {
                taps.add(position);
            }

            @Override
            public boolean onItemLongClick(int position, int viewType, View view, View itemView, BaseViewHolder2 holder) {
                return false;
            }
        });
        RecyclerView list = show(adapter, new ContactSelectAdapter.TitleItem("Pick"),
                new ContactSelectAdapter.CheckItem("All", "everyone", true, 0));
        assertEquals("Pick", ((TextView) row(list, 0).findViewById(R.id.i_7f092052)).getText().toString());
        // The holder's item view is itself the CommonCheckItemView, so the cast applies to the row
        // root.
        CommonCheckItemView check = (CommonCheckItemView) row(list, 1);
        assertTrue(check.isSelected());

        // A click on the row root must reach the adapter listener with adapter position 1.
        check.performClick();

        assertEquals(Arrays.asList(1), taps);
    }

    @Test
    public void ruleTitleRowNamesTheRuleType() {
        RuleTitleItem title = new RuleTitleItem();
        // Before setData the title is the empty string. The Rule's second argument selects the
        // string: 2 and 0 each give a different resource.
        assertEquals("", title.getTitle());
        title.setData(new Rule("Office", 2, 0, 1));
        assertEquals(activity.getString(2131822480), title.getTitle());
        title.setData(new Rule("Office", 0, 0, 1));
        assertEquals(activity.getString(2131822478), title.getTitle());
    }

    @Test
    public void customerTagsListEditsAnOpenTagAndDividesCustomersFromTheNextGroup() {
        TagAdapter adapter = new TagAdapter();
        final List<String> edits = new ArrayList<>();
        adapter.setTextChangeListener(new OnTextChangedListener() {
            @Override
            public void onTextChanged(int position, int viewType, String text, View itemView, BaseViewHolder2 vh) {
                edits.add(position + ":" + text);
            }
        });
        // Rows are the tag row with text VIP, two customers (Ann, then Bob), and a group name row.
        RecyclerView list = show(adapter, new SwitchItem(false, "VIP", true),
                new CustomerEntryItem(1, "Ann", "Acme", 2131101758, ""),
                new CustomerEntryItem(2, "Bob", "Beta", 2131101395, ""), new TagNameItem("Group"));
        // In this state the tag row shows its edit field and hides the sibling view entirely
        // (GONE).
        EditText name = row(list, 0).findViewById(R.id.i_7f091f5a);
        assertEquals(View.VISIBLE, name.getVisibility());
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.i_7f091f5b).getVisibility());
        // append adds one letter, but the listener receives the whole new text "VIPs" with
        // position 0.
        name.append("s");
        assertEquals(Arrays.asList("0:VIPs"), edits);

        View ann = row(list, 1);
        // The company line is a resource prefix followed by the customer's company, "Acme".
        assertEquals(activity.getString(2131824052) + "Acme", ((TextView) ann.findViewById(R.id.i_7f091dee)).getText().toString());
        // Ann's row shows its divider. Bob, the last customer before the group row, hides that
        // divider and shows a different view instead.
        assertEquals(View.VISIBLE, ann.findViewById(R.id.i_7f0909ea).getVisibility());
        assertEquals(View.GONE, row(list, 2).findViewById(R.id.i_7f0909ea).getVisibility());
        assertEquals(View.VISIBLE, row(list, 2).findViewById(R.id.i_7f092446).getVisibility());
        assertEquals("Group", ((TextView) row(list, 3).findViewById(R.id.i_7f092022)).getText().toString());
    }
}
