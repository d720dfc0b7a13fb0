/*
 * Checks how PhoneNumberFormatter, attached as a TextWatcher to an EditText with region "CN",
 * inserts a dash after a recognised dialling prefix. It covers country codes in both + and 00
 * form, area codes of three and four digits, and a three-digit service number. Text that is too
 * short or not dialable is left untouched. Once the user deletes an inserted dash, formatting
 * stays off until the field is emptied.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PhoneNumberFormatterTest {

    private static String formatted(String typed) {
        EditText field = new EditText(RuntimeEnvironment.getApplication());
        // The formatter rewrites the text inside its text-change callback, so setText alone
        // triggers formatting.
        field.addTextChangedListener(new PhoneNumberFormatter("CN", 5));
        field.setText(typed);
        return field.getText().toString();
    }

    @Test
    public void prefixesAreSetOffWithADash() {
        assertEquals("+86-13812345678", formatted("+8613812345678"));
        assertEquals("0086-13812345678", formatted("008613812345678"));
        assertEquals("0755-12345678", formatted("075512345678"));
        assertEquals("010-12345678", formatted("01012345678"));
        // An eight-digit number starting 110 is split after those three digits.
        assertEquals("110-12345", formatted("11012345"));
        assertEquals("+44-2071234567", formatted("+442071234567"));
    }

    @Test
    public void shortOrNonDialableTextIsLeftAlone() {
        // Five digits are left unchanged, and so is text containing letters, even when it ends in
        // digits.
        assertEquals("12345", formatted("12345"));
        assertEquals("ab123456", formatted("ab123456"));
    }

    @Test
    public void deletingADashStopsFormattingUntilTheFieldIsEmptied() {
        EditText field = new EditText(RuntimeEnvironment.getApplication());
        field.addTextChangedListener(new PhoneNumberFormatter("CN", 5));
        field.setText("075512345678");
        // Index 4 of "0755-12345678" is the inserted dash; removing it switches formatting off, so
        // the digit appended next stays unformatted.
        field.getText().delete(4, 5);
        field.getText().append("9");
        assertEquals("0755123456789", field.getText().toString());

        field.setText("");
        field.setText("075512345678");
        assertEquals("0755-12345678", field.getText().toString());
    }
}
