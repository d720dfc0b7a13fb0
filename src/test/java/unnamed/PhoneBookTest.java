/*
 * Exercises the phone book from three sides. A contacts loader runs against a test contacts
 * provider and is polled until its listener reports changed contacts. An in-memory searcher
 * matches names by pinyin and numbers by digits. Static number helpers normalise mobiles and look
 * up their location in a SQLite table that the test writes itself.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.contact.api.IContactItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The phone book: loading it for numbers, searching it, and the number helpers.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneBookTest {

    /**
     * Builds a contact without the provider, storing the pinyin of the name so pinyin searches can
     * match it; every number becomes a data item with mimeType 1.
     */
    private static SysContact contact(String name, String... phones) {
        SysContact contact = new SysContact();
        contact.updateDisplayName(name);
        contact.setPinyin(com.tencent.tccsync.PinYinMatch.getPinyin(name));
        for (String phone : phones) {
            ContactCache.ContactDataItem item = new ContactCache.ContactDataItem();
            item.mimeType = 1;
            item.value = phone;
            contact.phones.add(item);
        }
        return contact;
    }

    @Test
    public void theLoaderFindsTheContactsOfTheNumbersInTheProvider() throws Exception {
        TestContactsProvider provider = TestContactsProvider.install();
        provider.add(1, "Li Lei", "13812345678");
        provider.add(2, "Han Mei", "13900000000");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS,
                Manifest.permission.WRITE_CONTACTS);
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        final List<SysContact> loaded = new ArrayList<>();
        // Only the one requested number is looked up, even though the provider holds two contacts.
        ContactsLoaderManager manager = ContactsLoaderManager.create(activity, new String[]{"13812345678"});
        manager.addListener((type, contacts, changed) -> {
            if (changed) {
                loaded.addAll(contacts);
            }
        });
        // Polls for up to 500 × 20 ms = 10 s, idling the main looper each round so any result
        // posted to it reaches the listener; it stops as soon as something is loaded.
        for (int i = 0; i < 500 && loaded.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, loaded.size());
        assertEquals("Li Lei", loaded.get(0).getDisplayName());
        // The dashed form must find the contact loaded under the plain digits, so lookup ignores
        // the separators.
        assertEquals("Li Lei", manager.getInfoByPhone("138-1234-5678").displayName);
        // Han Mei is in the provider, but her number was not requested, so no info is returned for
        // it.
        assertNull(manager.getInfoByPhone("13900000000"));
    }

    @Test
    public void searchMatchesNamesByPinyinAndNumbersByTheirDigits() {
        PhoneContactSearcher searcher = new PhoneContactSearcher();
        List<SysContact> contacts = Arrays.asList(contact("李雷", "138-1234-5678"), contact("韩梅梅", "13900000000"),
                contact("Lucy", "13811112222", "13811113333"));
        searcher.setContacts(contacts);
        // "ll" selects only 李雷, even though Lucy's name also starts with an L.
        List<SearchHit> hits = searcher.search("ll");
        assertEquals(1, hits.size());
        assertEquals("李雷", hits.get(0).contact.getDisplayName());
        // a hit as the search helper lists it: named as the phone book names it
        List<IContactItem> items = new ArrayList<>();
        new PhoneContactSearchHelper.PhoneSearchDataProvider().execute(new PhoneContactSearcher(), "ll", contacts, items);
        assertEquals("李雷", items.get(0).getDisplayName(true).toString());
        // Both 李雷, whose stored number has dashes, and Lucy match "1381"; Lucy counts once even
        // though both of her numbers match.
        assertEquals(2, searcher.search("1381").size());
        // Only Lucy's second number continues past 1381111 with a 3, so there is a single hit.
        assertEquals(1, searcher.search("13811113").size());
        assertEquals(0, searcher.search("x9").size());
    }

    @Test
    public void numbersAreNormalisedAndLocatedByTheirSegment() {
        // The +86 country prefix, the spaces and the dashes are all dropped, leaving the 11-digit
        // mobile.
        assertEquals("13812345678", PhoneNumbers.normalizeMobile("+86 138-1234-5678"));
        assertNull(PhoneNumbers.parseMobileNumber("12345"));
        // Creates the segment database in the app's database directory with one row keyed by a
        // seven-digit prefix, then closes it so TelLocationFinder can open it.
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(FileUtil.getDatabaseDir() + "subnldb.db", null);
        db.execSQL("CREATE TABLE lldbdata (phone TEXT, prov TEXT, city TEXT, oper TEXT)");
        db.execSQL("INSERT INTO lldbdata VALUES ('1381234', 'Guangdong', 'Shenzhen', 'Mobile')");
        db.close();
        // The dashed number reduces to the prefix 1381234; province and city are joined without a
        // gap, and the operator follows after one space.
        assertEquals("GuangdongShenzhen Mobile", TelLocationFinder.getInstance().getDetailLocation("138-1234-5678"));
        // A number whose prefix has no row still yields the single space between the empty parts.
        assertEquals(" ", TelLocationFinder.getInstance().getDetailLocation("13912345678"));
    }
}
