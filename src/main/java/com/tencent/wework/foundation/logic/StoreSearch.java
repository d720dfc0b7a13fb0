package com.tencent.wework.foundation.logic;

import com.tencent.wework.foundation.logic.search.SearchedDepartment;
import com.tencent.wework.foundation.logic.search.SearchedUser;
import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.User;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import serverstub.ServerStore;
import unnamed.ChatMessageItem;
import unnamed.MsgImpl;

/**
 * The native core's search, over the server's store: a name or text matches when it holds the key, case aside.
 */
final class StoreSearch {

    private StoreSearch() {
    }

    /** The part of the text that holds the key (the text itself), or null when it does not. */
    static String match(String text, String key) {
        // Locale.ROOT keeps case folding the same on every device locale. A null text or key never
        // matches, and an empty key matches any non-null text.
        return text != null && key != null && text.toLowerCase(Locale.ROOT).contains(key.toLowerCase(Locale.ROOT))
                ? text : null;
    }

    /** The name of the user that holds the key: its display, real or English name; null for none. */
    static String matchUser(User user, String key) {
        // Names are tried in this order, so a display-name match is the one returned even when the
        // real name also matches.
        for (String name : new String[]{user.getDisplayName(), user.getRealName(), user.getEnglishName()}) {
            if (match(name, key) != null) {
                return name;
            }
        }
        return null;
    }

    static SearchedUser[] users(List<User> users, String key) {
        List<SearchedUser> found = new ArrayList<>();
        for (User user : users) {
            String matched = matchUser(user, key);
            if (matched != null) {
                // The matched name travels with the user, so each result shows the name that held
                // the key.
                found.add(new SearchedUser(user, matched));
            }
        }
        return found.toArray(new SearchedUser[0]);
    }

    /** The store's users whose name holds the key. */
    static SearchedUser[] users(String key) {
        return users(ServerStore.<User>list(ServerStore.USER), key);
    }

    /** The store's departments whose name holds the key. */
    static SearchedDepartment[] departments(String key) {
        List<SearchedDepartment> found = new ArrayList<>();
        for (Department department : ServerStore.<Department>list(ServerStore.DEPARTMENT)) {
            // Departments without info are skipped.
            if (department.getInfo() != null && match(department.getInfo().name, key) != null) {
                found.add(new SearchedDepartment(department));
            }
        }
        return found.toArray(new SearchedDepartment[0]);
    }

    /** The users of the store by id, the unknown ones left out. */
    static List<User> usersOf(long[] ids) {
        List<User> users = new ArrayList<>();
        // A null id array acts as an empty one.
        for (long id : ids == null ? new long[0] : ids) {
            User user = ServerStore.get(ServerStore.USER, id);
            if (user != null) {
                users.add(user);
            }
        }
        return users;
    }

    /** The messages of the conversation (local id) whose summary holds the key. */
    static List<Message> messages(long conversationId, String key) {
        List<Message> found = new ArrayList<>();
        for (Object each : ServerStore.list(MsgImpl.MESSAGE)) {
            // Every entry of the message kind must be a Message, or the cast throws.
            Message message = (Message) each;
            // The conversation is compared first, so only that conversation's messages get a
            // summary built.
            if (message.getInfo() != null && message.getInfo().conversationId == conversationId
                    && match(String.valueOf(new ChatMessageItem(message).getSummary()), key) != null) {
                found.add(message);
            }
        }
        return found;
    }
}
