/*
 * Orders SysContact objects by header label, then pinyin key, display name, phone number and
 * finally rawContactId, stopping at the first step that differs. Every result is multiplied by
 * mOrder, so one instance sorts ascending or descending. Header labels are ranked by their
 * position in indexAlphabet, which is built once from PinyinUtil.indexLabels, then A to Z, then
 * "#". The other string steps use plain String order after trimming. compare casts both arguments
 * to SysContact and delegates to compareContacts.
 */
package unnamed;

import java.util.Comparator;

public class ContactComparator implements Comparator
{
    /**
     * Label order for headers: the PinyinUtil labels come first, then A to Z, with "#" last, so
     * "A" ranks 26 places ahead of "#".
     */
    private static final String indexAlphabet;

    /**
     * Either 1 (ascending) or -1 (descending), and it is applied to every returned result.
     */
    private final int mOrder;

    static
    {
        StringBuilder builder = new StringBuilder();
        builder.append(PinyinUtil.indexLabels);
        builder.append("ABCDEFGHIJKLMNOPQRSTUVWXYZ");
        builder.append("#");
        indexAlphabet = builder.toString();
    }

    public ContactComparator()
    {
        this(1);
    }

    /**
     * Any negative order gives descending; zero or any positive order gives ascending.
     */
    public ContactComparator(int order)
    {
        if( order < 0 )
            mOrder = -1;
        else
            mOrder = 1;
    }

    /**
     * Nulls sort before non-null strings, and the same reference is equal. Strings are trimmed
     * before they are compared.
     */
    private static int compareStrings(String string1, String string2, boolean contact)
    {
        if( string1 == string2 )
            return 0;

        if( string1 == null )
            return -1;
        if( string2 == null )
            return 1;

        string1 = string1.trim();
        string2 = string2.trim();

        // Blank strings sort before non-blank ones; two blank strings compare as equal.
        if( string1.isEmpty() )
            return string2.isEmpty() ? 0 : -1;

        if( string2.isEmpty() )
            return 1;

        if( contact )
        {
            // indexOf searches for the whole string as a substring, so a header that is not found
            // gets -1 and sorts ahead of every header that is found.
            int index1 = indexAlphabet.indexOf(string1);
            int index2 = indexAlphabet.indexOf(string2);
            if( index1 != index2 )
                return index1 - index2;
        }

        return string1.compareTo(string2);
    }

    /**
     * 用于SysContact排序,
     * 排序方向由mOrder决定
     */
    public int compareContacts(SysContact contact1,SysContact contact2)
    {
        if( contact1 == contact2 )
            return 0;
        // A null contact comes first in ascending order and last in descending order.
        if( contact1 == null )
            return mOrder * -1;
        if( contact2 == null )
            return mOrder * 1;

        String label1 = contact1.getHeader();
        String label2 = contact2.getHeader();
        int cmp;

        if( (cmp = compareStrings(label1, label2, true)) != 0 )
            return cmp * mOrder;

        String key1 = contact1.getPinyin();
        String key2 = contact2.getPinyin();
        if( (cmp = compareStrings(key1, key2, false)) != 0 )
            return cmp * mOrder;

        String displayName1 = contact1.displayName;
        String displayName2 = contact2.displayName;
        if( (cmp = compareStrings(displayName1, displayName2, false)) != 0 )
            return cmp * mOrder;

        String phoneNumber1 = contact1.getPhoneNumber();
        String phoneNumber2 = contact2.getPhoneNumber();
        if( (cmp = compareStrings(phoneNumber1, phoneNumber2, false)) != 0 )
            return cmp * mOrder;

        // When every text field ties, rawContactId decides, so the order is fixed even between
        // contacts with the same name.
        return AppContext2.compare(contact1.rawContactId, contact2.rawContactId) * mOrder;
    }


    @Override
    public int compare(Object contact1,Object contact2)
    {
        // An argument that is not a SysContact throws ClassCastException here.
        return compareContacts((SysContact) contact1, (SysContact) contact2);
    }


}
