package com.tencent.wework.contact.presenter;

import android.support.v4.app.Fragment;

/**
 * The indexed contact list whose rows report their selection to a ContactSelectCallbacks listener.
 */
public class IndexContactListFragment extends Fragment {
}
