/*
 * Drives DataSearchHelper and MailContactSearcher over data in the server stub: three users, one
 * of them with attribute 4 and an empty alias, plus a department whose name also starts with "li".
 * The helper reports through a listener that keeps a copy of the user list and counts its calls.
 * The tests advance the paused main looper's clock by hand to see when a search fires. The mail
 * test mixes stub mail contacts with the directory and waits on a real background thread by
 * alternating looper idling with sleeping.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.foundation.logic.MailService;
import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwDepartment;
import com.tencent.wework.foundation.model.pb.WwMail;
import com.tencent.wework.foundation.model.pb.WwUser;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import serverstub.ServerStore;

/** Searching the directory as the select screens do, and the mail contacts as the mail editor does. */
@RunWith(RobolectricTestRunner.class)
public class DataSearchTest {

    /** The lists of the last report. */
    private List<ContactItem> reported;
    /**
     * Counts every listener call, including empty ones, so a test can tell whether a call reported
     * at once or only after the delay.
     */
    private int reports;

    @Before
    public void setUp() {
        user(1, "Li Lei", 0, "lilei@example.com");
        user(2, "Han Meimei", 0, "han@example.com");
        user(3, "Li Left", 4, "");
        WwDepartment.Department sales = new WwDepartment.Department();
        sales.remoteId = 50;
        sales.name = "Liaison office";
        // "Liaison office" also matches the key "li", which is how departments enter the first
        // search.
        ServerStore.put(ServerStore.DEPARTMENT, 50, new Department(sales));
    }

    @After
    public void tearDown() {
        // The store is static and shared, so it is cleared after each test.
        ServerStore.clear();
    }

    private static void user(long id, String name, long attr, String alias) {
        WwUser.User info = new WwUser.User();
        info.remoteId = id;
        info.name = name;
        info.attr = attr;
        info.alias = alias;
        ServerStore.put(ServerStore.USER, id, new User(info));
    }

    private DataSearchHelper helper() {
        return new DataSearchHelper(new SearchResultsListener<ContactItem>() {
            @Override
            public void onListsReady(List<ContactItem> users, List<ContactItem> priority, List<ContactItem> messages) {
                // A copy is kept so later changes to the helper's list can't alter what the test
                // checks; a null list stays null.
                reported = users == null ? null : new ArrayList<>(users);
                reports++;
            }
        });
    }

    private static List<String> names(List<ContactItem> items) {
        List<String> names = new ArrayList<>();
        for (ContactItem item : items) {
            // Users are named by real name and departments by their info name; an item with
            // neither would throw here.
            names.add(item.getUser() != null ? item.getUser().getRealName() : item.getDepartment().getInfo().name);
        }
        return names;
    }

    private static void idle(long millis) {
        // Advances the paused main looper's clock and runs every task that is due by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void aSearchStartsAfter300MsAndListsUsersThenDepartments() {
        DataSearchHelper helper = helper();
        helper.searchByMode("li", 103);
        // At 299 ms nothing has reported; the next 1 ms reaches 300 ms, where the search begins.
        idle(299);
        assertEquals(0, reports);
        idle(1);
        // Extra time so any work the search posts after it starts can finish before the result is
        // read.
        idle(500);
        // Mode 103 leaves out users of attribute bit 4 (Li Left); the departments follow the users.
        assertEquals(java.util.Arrays.asList("Li Lei", "Liaison office"), names(reported));
    }

    @Test
    public void keysTypedWithinTheDelayRunOnlyTheLastSearch() {
        DataSearchHelper helper = helper();
        helper.searchByMode("li", 103);
        idle(200);
        // A new key at 200 ms, before the first search's 300 ms are up, so only this one runs; the
        // 800 ms covers its own delay.
        helper.searchByMode("han", 103);
        idle(800);
        assertEquals(java.util.Arrays.asList("Han Meimei"), names(reported));
        // The same key again only reports what is there.
        int before = reports;
        // The same key in other case reports at once with no idling, so the key is compared
        // without case.
        helper.searchByMode("HAN", 103);
        assertEquals(before + 1, reports);
        // Only the letters are checked, not the case in which the helper keeps the key.
        assertEquals("han", helper.getSearchKey().toLowerCase());
    }

    @Test
    public void anEmptyKeyReportsAtOnceWithNothing() {
        DataSearchHelper helper = helper();
        // An empty key needs no idling: the report comes within the call.
        helper.searchByMode("", 103);
        assertEquals(1, reports);
        assertTrue(reported.isEmpty());
    }

    @Test
    public void mailContactsMergeTheDirectoryAndTheMailBookWithoutDuplicates() throws InterruptedException {
        WwMail.ContactHeat heat = new WwMail.ContactHeat();
        heat.nick = StringUtil.utf8Bytes("Li Lei");
        heat.email = StringUtil.utf8Bytes("lilei@example.com");
        ServerStore.put(MailService.MAIL_CONTACT, 1, heat);
        WwMail.ContactHeat other = new WwMail.ContactHeat();
        other.nick = StringUtil.utf8Bytes("Lisa");
        other.email = StringUtil.utf8Bytes("lisa@partner.example");
        other.heat = 9;
        ServerStore.put(MailService.MAIL_CONTACT, 2, other);
        // Entry 3 has no valid address and is missing from the two results.
        ServerStore.put(MailService.MAIL_CONTACT, 3, heat("Li", "not an address"));

        final List<MailContact> found = new ArrayList<>();
        // The search id is ignored; only the contacts are kept.
        new MailContactSearcher().search("li", (searchId, result) -> found.addAll(result));
        // The device's address book is read on a background thread.
        for (int i = 0; i < 100 && found.isEmpty(); i++) {
            idle(10);
            Thread.sleep(20);
        }
        // The busiest first; the directory's and the mail book's Li Lei are one contact.
        assertEquals(2, found.size());
        // Lisa, whose heat of 9 is set, comes before Li Lei, whose heat is left unset; Han Meimei
        // doesn't match "li" and Li Left has no address.
        assertEquals("lisa@partner.example", found.get(0).email);
        assertEquals("lilei@example.com", found.get(1).email);
    }

    private static WwMail.ContactHeat heat(String nick, String email) {
        WwMail.ContactHeat heat = new WwMail.ContactHeat();
        heat.nick = StringUtil.utf8Bytes(nick);
        heat.email = StringUtil.utf8Bytes(email);
        return heat;
    }
}
