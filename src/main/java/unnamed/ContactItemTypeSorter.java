/*
 * Groups chosen items by contact type and concatenates the groups, users (type 1) first or
 * departments (type 2) first depending on usersFirst. Within a group, items keep the order they
 * had in the input. Only users and departments are in the result. An empty or null list gives a
 * new empty list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ContactItemTypeSorter {
    public static List<ChooseDataItem> sortByType(List<ChooseDataItem> list, boolean usersFirst) {
        ArrayList arrayList = new ArrayList();
        if (AppContext2.sizeOf(list) <= 0) {
            return arrayList;
        }
        List arrayList2 = new ArrayList();
        List arrayList3 = new ArrayList();
        List arrayList4 = new ArrayList();
        for (ChooseDataItem chooseDataItem : list) {
            if (chooseDataItem.getContactItem().getType() == 1) {
                arrayList2.add(chooseDataItem);
            } else if (chooseDataItem.getContactItem().getType() == 2) {
                arrayList3.add(chooseDataItem);
            } else {
                arrayList4.add(chooseDataItem);
            }
        }
        if (usersFirst) {
            if (AppContext2.sizeOf(arrayList2) > 0) {
                arrayList.addAll(arrayList2);
            }
            if (AppContext2.sizeOf(arrayList3) > 0) {
                arrayList.addAll(arrayList3);
            }
        } else {
            if (AppContext2.sizeOf(arrayList3) > 0) {
                arrayList.addAll(arrayList3);
            }
            if (AppContext2.sizeOf(arrayList2) > 0) {
                arrayList.addAll(arrayList2);
            }
        }
        return arrayList;
    }
}
