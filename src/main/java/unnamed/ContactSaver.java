package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;

/** Puts a contact's name and phone number in the phone's contacts app: a new entry, an entry to pick, or the entry found. */
public final class ContactSaver {

    private ContactSaver() {
    }

    /** Opens the phone's entry of the uri for editing. */
    public static void editCurrentContact(Uri contactUri, ContactUserHelper contact) {
        AppContext2.startActivity(withContact(new Intent(Intent.ACTION_EDIT, contactUri), contact));
    }

    /** Lets the user pick an entry of the phone's contacts to add the number to. */
    public static void addToExistingContact(ContactUserHelper contact) {
        AppContext2.startActivity(withContact(new Intent(Intent.ACTION_INSERT_OR_EDIT)
                .setType(ContactsContract.Contacts.CONTENT_ITEM_TYPE), contact));
    }

    /** Opens a new entry of the phone's contacts with the name and number. */
    public static void addNewContact(ContactUserHelper contact) {
        AppContext2.startActivity(withContact(new Intent(Intent.ACTION_INSERT, ContactsContract.Contacts.CONTENT_URI),
                contact));
    }

    private static Intent withContact(Intent intent, ContactUserHelper contact) {
        return intent.putExtra(ContactsContract.Intents.Insert.NAME, contact.mName)
                .putExtra(ContactsContract.Intents.Insert.PHONE, contact.mMobile);
    }
}
