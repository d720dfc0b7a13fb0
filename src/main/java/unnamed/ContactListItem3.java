/*
 * Wraps a ContactItem as a list entry that supplies a name, a section name and an index letter.
 * Entries whose contact has a department are grouped under one shared department section.
 */
package unnamed;

import com.tencent.wework.contact.model.ContactItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 通讯录列表项模型
 */
public class ContactListItem3 extends ListEntry {
    /**
     * Read once when the class loads. Its first character is the index letter of every department
     * entry.
     */
    private static final String DEPARTMENT = AppContext2.getString(2131823355);
    private static final String departmentInitial = DEPARTMENT.substring(0, 1);
    public final ContactItem contactItem;

    public ContactListItem3(ContactItem contactItem) {
        this.contactItem = contactItem;
    }

    /**
     * Builds one wrapper per input item, in iteration order.
     */
    public static final List<ContactListItem3> wrapList(List<ContactItem> contactItems) {
        List<ContactListItem3> items = new ArrayList<>();
        Iterator<ContactItem> iterator = contactItems.iterator();
        while (iterator.hasNext()) {
            items.add(new ContactListItem3(iterator.next()));
        }
        return items;
    }

    /**
     * Any exception from the title lookup, such as a null title, yields a single space instead.
     */
    @Override
    public String getName() {
        try {
            return contactItem.getTitle(false).toString();
        } catch (Exception e) {
            return " ";
        }
    }

    @Override
    public String getSectionName() {
        return isDepartment() ? DEPARTMENT : super.getSectionName();
    }

    /**
     * Non-department entries use the first character of their name. An empty name makes substring
     * throw, and that case returns a single space.
     */
    public String getIndexLetter() {
        if (isDepartment()) {
            return departmentInitial;
        }
        try {
            return getName().substring(0, 1);
        } catch (Exception ignore) {
            return " ";
        }
    }

    public boolean isDepartment() {
        return contactItem.getDepartment() != null;
    }
}
