/*
 * Plain JUnit tests of ContactItem. An item's id and display name come from the user, department
 * or conversation it wraps. ContactItem.from hands back an item that is already a ContactItem as
 * the same instance. toContactItems rebuilds another IContactItem as a ContactItem holding the
 * same User and sub-type.
 */
package com.tencent.wework.contact.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwConversation;
import com.tencent.wework.foundation.model.pb.WwDepartment;
import com.tencent.wework.foundation.model.pb.WwUser;

import org.junit.Test;

import unnamed.ConversationItem;

public class ContactItemTest {

    @Test
    public void itemIdAndNameComeFromTheUserDepartmentOrConversationItCarries() {
        WwUser.User userInfo = new WwUser.User();
        userInfo.remoteId = 11;
        userInfo.name = "Han Meimei";
        WwDepartment.Department departmentInfo = new WwDepartment.Department();
        departmentInfo.remoteId = 22;
        departmentInfo.name = "Sales";

        // The third constructor argument differs between these items, but the assertions do not
        // depend on it.
        ContactItem userItem = new ContactItem(IContactItem.TYPE_USER, new User(userInfo), false);
        ContactItem departmentItem = new ContactItem(IContactItem.TYPE_DEPARTMENT, new Department(departmentInfo), true);

        assertEquals(11, userItem.getItemId());
        assertEquals("Han Meimei", userItem.getDisplayName(true).toString());
        assertEquals(22, departmentItem.getItemId());
        assertEquals("Sales", departmentItem.getDisplayName(true).toString());

        WwConversation.Conversation conversationInfo = new WwConversation.Conversation();
        conversationInfo.id = 44;
        // Type 3 is passed as a literal. The item id comes from the wrapped conversation's id, 44.
        ContactItem conversationItem = new ContactItem(3, new ConversationItem(new Conversation(conversationInfo)), true);
        assertEquals(44, conversationItem.getItemId());
    }

    @Test
    public void fromKeepsContactItemsAndRebuildsOtherItemsAroundTheirUser() {
        ContactItem own = new ContactItem(IContactItem.TYPE_USER, new User(), false);
        // assertSame shows no new object is made for an item that is already a ContactItem.
        assertSame(own, ContactItem.from(own));

        final User user = new User();
        user.getInfo().remoteId = 33;
        // A minimal implementation whose sub-type, 5, differs from any default, so the test can
        // see that it is carried over.
        IContactItem other = new IContactItem() {
            public int getType() { return TYPE_USER; }
            public int getSubType() { return 5; }
            public long getItemId() { return 33; }
            public User getUser() { return user; }
            public Department getDepartment() { return null; }
            public CharSequence getDisplayName(boolean withRemark) { return ""; }
            public String getAvatarUrl() { return ""; }
            public long getCreateTime() { return 0; }
        };
        ContactItem[] items = ContactItem.toContactItems(new IContactItem[] {other});
        // The rebuilt item holds the very same User instance, not a copy. Its id is 33, matching
        // both the user's remoteId and the source's getItemId, and its sub-type is copied.
        assertSame(user, items[0].getUser());
        assertEquals(33, items[0].getItemId());
        assertEquals(5, items[0].getSubType());
    }
}
