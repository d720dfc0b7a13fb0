/*
 * Serves a list of contact-list fragments to a view pager, one page per element in list order;
 * getItem and getFragmentAt both read the constructor's list, so the page count follows that
 * list's size.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.tencent.wework.contact.groupchatselect.fragments.BaseContactListFragment;

import java.util.List;

public class ContactPagerAdapter extends FragmentPagerAdapter {
    private List<BaseContactListFragment> list;

    public ContactPagerAdapter(FragmentManager fm, List<BaseContactListFragment> list) {
        super(fm);
        this.list = list;
    }

    public int getCount() {
        return this.list.size();
    }

    public Fragment getItem(int index) {
        return getFragmentAt(index);
    }

    public BaseContactListFragment getFragmentAt(int index) {
        return this.list.get(index);
    }
}
