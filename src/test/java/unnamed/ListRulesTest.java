/*
 * Rule tests for the list helpers: A-Z sections and header lookup, grid item offsets, country code
 * parsing and lookup, the tile count and add tile of the photo grid, and the one-second click
 * guard. Each test builds its helper directly, except the spacing cases, which lay out a real
 * three-column RecyclerView so that child views exist at each position.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

/** The rules of the list helpers: A-Z sections, grid spacing, country codes, the photo grid's tiles and the click guard. */
@RunWith(RobolectricTestRunner.class)
public class ListRulesTest {

    /**
     * The key is the first character with its case kept, and substring throws on an empty item.
     */
    private static final AZListUtil.Keyer<String> FIRST_LETTER = new AZListUtil.Keyer<String>() {
        @Override
        public String keyOf(String item) {
            return item.substring(0, 1);
        }
    };

    @Test
    public void sectionsGroupByKeyAndFindTheirHeaderPosition() {
        List<String> names = new ArrayList<>(Arrays.asList("Bob", "Amy", "Ann"));
        // The input is not sorted, yet the titles come out as A then B.
        AZListUtil.SectionList<String> sections = AZListUtil.groupSorted(names, FIRST_LETTER, false);

        assertArrayEquals(new String[]{"A", "B"}, sections.getSectionTitles());
        // Looking up lowercase "a" finds section A, so the lookup ignores case.
        assertEquals(0, sections.positionOf("a"));
        // Header A is at position 0, Amy at 1, Ann at 2 and header B at 3.
        assertEquals(3, sections.positionOf("B"));
        // With no later section, both an absent letter and a non-letter give -1.
        assertEquals(-1, sections.positionOf("C"));
        assertEquals(-1, sections.positionOf("?"));
        // Five cells come from two headers plus three items.
        assertEquals(5, CellMapKt.mapCells(sections, new AZListUtil.SectionVisitor<String, Cell<? extends Object>>() {
            @Override
            public Cell<? extends Object> visitHeader(AZListUtil.SectionList<String> list, String index, int count) {
                return new TextCell(index);
            }

            @Override
            public Cell<? extends Object> visitItem(AZListUtil.SectionList<String> list, String index, int count, String item) {
                return new TextCell(item);
            }
        }).size());
    }

    @Test
    public void aTitleWithoutASectionFindsTheHeaderOfTheNextSection() {
        List<String> names = new ArrayList<>(Arrays.asList("Amy", "Ann", "Bob", "Dan"));
        // The positions are header A 0, Amy 1, Ann 2, header B 3, Bob 4 and header D 5, so the
        // missing C resolves to D's header at 5.
        assertEquals(5, AZListUtil.groupSorted(names, FIRST_LETTER, false).positionOf("C"));
    }

    /**
     * A 900x1600 layout of six photos in three columns puts position p at row p/3 and column p%3.
     */
    private static Rect offsetsOf(GridSpacingDecoration decoration, int position) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView grid = new RecyclerView(activity);
        grid.setLayoutManager(new GridLayoutManager(activity, 3));
        PhotoGridAdapter adapter = new PhotoGridAdapter(false);
        adapter.bindData(Arrays.asList("1", "2", "3", "4", "5", "6"));
        grid.setAdapter(adapter);
        grid.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 900, 1600);
        Rect rect = new Rect();
        decoration.getItemOffsets(rect, grid.getChildAt(position), grid, new RecyclerView.State());
        return rect;
    }

    @Test
    public void gridSpacingSplitsTheGapBetweenColumns() {
        // The 30 gap is shared in thirds. With edges included, column 1 of row 0 gets 20 on each
        // side and 30 above and below, and column 0 of row 1 gets 30 left, 10 right, no top and 30
        // bottom.
        assertEquals(new Rect(20, 30, 20, 30), offsetsOf(new GridSpacingDecoration(3, 30, true), 1));
        assertEquals(new Rect(30, 0, 10, 30), offsetsOf(new GridSpacingDecoration(3, 30, true), 3));
        // Without edges, column 0 of the first row gets only 20 on the right. Column 2 of the
        // second row gets 20 on the left and 30 on top.
        assertEquals(new Rect(0, 0, 20, 0), offsetsOf(new GridSpacingDecoration(3, 30, false), 0));
        assertEquals(new Rect(20, 30, 0, 0), offsetsOf(new GridSpacingDecoration(3, 30, false), 5));
    }

    @Test
    public void countryCodesParseAndAreLookedUpByCode() {
        // The entry is read as name, then code, then the valid number lengths separated by "|".
        CountryCode code = CountryCode.parse("Germany:49:10|11");
        assertEquals("49", code.getCode());
        assertArrayEquals(new int[]{10, 11}, code.getSupportedLengths());
        assertEquals("G", code.getPinyinInitial());

        // An empty code still finds an entry, and an unknown code gives null.
        assertEquals("China", CountryCode.getByCode("").getName());
        assertEquals("Singapore", CountryCode.getByCode("65").getName());
        assertNull(CountryCode.getByCode("999"));
    }

    @Test
    public void thePhotoGridShowsAtMostNineTilesWithTheAddTileLast() {
        // With the add tile enabled, three images plus the add tile make four items, and the add
        // tile is last, at 3.
        PhotoGridAdapter grid = new PhotoGridAdapter(true);
        grid.bindData(Arrays.asList("a", "b", "c"));
        assertEquals(4, grid.getItemCount());
        assertEquals(3, grid.getAddButtonPosition());

        // Ten images are capped at nine tiles, leaving no room for the add tile, so its position
        // is -1.
        grid.setImages(new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "10"});
        assertEquals(9, grid.getItemCount());
        assertEquals(-1, grid.getAddButtonPosition());

        // With the add tile disabled, the count equals the number of images.
        assertEquals(3, new PhotoGridAdapter(false) {{ bindData(Arrays.asList("a", "b", "c")); }}.getItemCount());
    }

    @Test
    public void aSecondClickWithinASecondIsRapid() {
        // Advancing 5 s first makes sure the first click is not within a second of any earlier
        // click.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
        assertFalse(ClickGuard.isRapidClick());
        ShadowSystemClock.advanceBy(Duration.ofMillis(999));
        assertTrue(ClickGuard.isRapidClick());
        // This gap is 1000 ms from the first click. The test expects it not to be rapid, so the
        // rapid click at 999 ms did not reset the reference time, and a gap of exactly one second
        // passes.
        ShadowSystemClock.advanceBy(Duration.ofMillis(1));
        assertFalse(ClickGuard.isRapidClick());
    }
}
