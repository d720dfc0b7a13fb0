package com.tencent.wework.contact.api;

import java.io.Serializable;

/**
 * How the contact list opens a department: its list mode, selection mode and where it was opened from.
 */
public class ContactListActivity_Params implements Serializable {

    /** The list mode (7: browse the department). */
    public int glz;
    /** The selection mode (0: none). */
    public int glA;
    /** Where the list was opened from (0: a web page or the directory itself). */
    public int fromType;
}
