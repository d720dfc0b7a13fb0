package com.tencent.wework.contact.model;

/**
 * The contact manager of the contact screens.
 */
public class ContactManager {

    private static final ContactManager INSTANCE = new ContactManager();

    public static ContactManager getInstance() {
        return INSTANCE;
    }

    /** The department names joined into one path, in the order given: {"A", "B"} gives "A/B". */
    public static String getDepartmentsChainName(String... names) {
        StringBuilder chain = new StringBuilder();
        if (names != null) {
            for (String name : names) {
                if (chain.length() > 0) {
                    chain.append('/');
                }
                chain.append(name);
            }
        }
        return chain.toString();
    }
}
