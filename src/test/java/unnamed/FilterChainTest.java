package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.text.SpannedString;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FilterChainTest {
    private final List<Integer> reasons = new ArrayList<>();

    /** Types source at the end of a field holding dest, as an EditText asks its filters. */
    private static CharSequence type(TextInputFilter filter, String dest, String source) {
        return filter.filter(source, 0, source.length(), new SpannedString(dest), dest.length(), dest.length());
    }

    @Test
    public void maxLengthCountsWideCharactersTwice() {
        TextInputFilter chain = FilterChainBuilder.create(reasons::add).addMaxLength(4).build();

        assertEquals("中", type(chain, "ab", "中文").toString());
        assertNull(type(chain, "a", "bc"));
        assertEquals("", type(chain, "中文", "x").toString());
        assertEquals(Arrays.asList(1), reasons);
    }

    @Test
    public void maxLengthCutsNeitherAWideCharacterNorASurrogatePair() {
        TextInputFilter chain = FilterChainBuilder.create(reasons::add).addMaxLength(4).build();

        assertEquals("", type(chain, "abc", "中").toString());
        assertEquals("", type(chain, "ab", "\uD83D\uDE00").toString());
        assertEquals(Arrays.asList(1, 1), reasons);
    }

    @Test
    public void minLengthFilterKeepsSurrogatePairsWhole() {
        TextInputFilter chain = FilterChainBuilder.create(reasons::add).addMinLength(3).build();

        assertEquals("c", type(chain, "ab", "cd").toString());
        assertEquals("", type(chain, "ab", "\uD83D\uDE00").toString());
        assertEquals(Arrays.asList(2), reasons);
    }

    @Test
    public void eachRejectionInAChainIsReportedOnceByItsHead() {
        TextInputFilter chain = FilterChainBuilder.create(reasons::add).addMaxLength(4).addRejectFilter().build();

        assertEquals("", type(chain, "", "a\u0001").toString());
        assertEquals("", type(chain, "abcd", "e").toString());
        assertEquals("ok", type(chain, "", "ok").toString());
        assertEquals(Arrays.asList(5, 1), reasons);
    }

    @Test
    public void prefixAndSuffixRulesCheckTheWholeResultingText() {
        TextInputFilter prefix = FilterChainBuilder.create(reasons::add).addPrefixRule("\\+", true).build();
        assertEquals("", type(prefix, "", "1").toString());
        assertNull(type(prefix, "", "+1"));

        TextInputFilter suffix = FilterChainBuilder.create(reasons::add).addSuffixRule("\\.", false).build();
        assertEquals("", type(suffix, "ab", ".").toString());
        assertNull(type(suffix, "a.", "b"));
        assertEquals(Arrays.asList(3, 4), reasons);
    }
}
