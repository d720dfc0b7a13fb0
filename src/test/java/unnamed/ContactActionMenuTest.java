/*
 * Opens a number's action menu for a logged-in user Wang through showActionDialog, taps a row
 * picked by the filter types, and checks the activity started or the change to Wang's remark
 * phones. setUp logs Wang in as user 100, gives him a mail address and one remark number, and
 * stores an empty department list for him. tap builds a new menu each time with the contact field,
 * which stays null unless a test sets it, and idles the main looper so posted work runs before the
 * assertions.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.ContactsContract;
import android.widget.EditText;
import android.widget.ListView;

import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.contact.controller.ContactRemarkAndOtherInfoEditAutoAddInfoActivity;
import com.tencent.wework.foundation.logic.DepartmentService;
import com.tencent.wework.foundation.model.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import serverstub.ServerStore;

/**
 * A number's action menu (SystemContactUtil.ContactActionMenu): saving the number as a new contact of the phone book,
 * editing the menu's phone-book contact, and adding it to the contact's remark through the remark editor.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactActionMenuTest {

    private Activity activity;
    private User wang;
    private SysContact contact;

    @Before
    public void setUp() {
        wang = TestLogin.withUser(100L, "Wang", "13800000000");
        wang.getInfo().email = "wang@example.com";
        wang.getInfo().remarkPhones = new String[]{"13800000001"};
        ServerStore.put(DepartmentService.USER_DEPARTMENTS, 100L, new long[0]);
        activity = Robolectric.setupActivity(Activity.class);
    }

    /** Shows the menu of the number with the rows of the types and taps the row at the position. */
    private void tap(String number, int[] types, int position) {
        SystemContactUtil.ContactActionMenu menu = new SystemContactUtil.ContactActionMenu(activity,
                new UserSceneType(11, 0L));
        menu.withUser(wang);
        menu.addContact(contact);
        menu.withSubtitle(number);
        menu.setVid(100L);
        // The filter types choose which rows the menu shows; each test passes one or two types and
        // taps position 0, the first row shown.
        menu.withFilterTypes(types);
        SystemContactUtil.showActionDialog(activity, menu);
        ListView rows = ShadowDialog.getLatestDialog().findViewById(android.R.id.list);
        // The click gets the view the adapter builds for that position, along with the position as
        // both index and id, as a real tap would deliver them.
        rows.performItemClick(rows.getAdapter().getView(position, null, rows), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theNewContactRowOpensThePhoneBooksNewEntryWithTheNameNumberAndMail() {
        tap("13800000000", new int[]{1, 2}, 0);
        Intent insert = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT, insert.getAction());
        assertEquals("Wang", insert.getStringExtra("name"));
        assertEquals("13800000000", insert.getStringExtra("phone"));
        assertEquals("wang@example.com", insert.getStringExtra("email"));
    }

    @Test
    public void theEditRowOpensThePhoneBooksEditorOnTheMenusContact() {
        // Only this test sets a phone-book contact, with id 7; the edit intent's uri ends in that
        // id.
        contact = new SysContact();
        contact.setContactId(7L);
        tap("13800000000", new int[]{3}, 0);
        Intent edit = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_EDIT, edit.getAction());
        assertEquals(ContactsContract.Contacts.CONTENT_URI + "/7", edit.getDataString());
    }

    @Test
    public void theRemarkRowOpensTheRemarkEditorWithTheNumberAddedAndSavingKeepsIt() {
        tap("13822223333", new int[]{9}, 0);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(ContactRemarkAndOtherInfoEditAutoAddInfoActivity.class.getName(),
                opened.getComponent().getClassName());
        ContactRemarkAndOtherInfoEditAutoAddInfoActivity editor = Robolectric.buildActivity(
                ContactRemarkAndOtherInfoEditAutoAddInfoActivity.class, opened).setup().get();
        // The editor opens with the existing remark number, then the tapped one on the next line.
        // Saving writes both into Wang's info in that order.
        assertEquals("13800000001\n13822223333",
                ((EditText) editor.findViewById(R.id.contact_remark_edit_phones)).getText().toString());
        editor.findViewById(R.id.contact_remark_edit_save).performClick();
        assertArrayEquals(new String[]{"13800000001", "13822223333"}, wang.getInfo().remarkPhones);
    }

    @Test
    public void aNumberAlreadyInTheRemarkIsNotAddedAgain() {
        // The number tapped is already in the remark, so no activity starts and the remark keeps
        // its single number.
        tap("13800000001", new int[]{10}, 0);
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        assertArrayEquals(new String[]{"13800000001"}, wang.getInfo().remarkPhones);
    }
}
