package com.tencent.wework.contact.groupchatselect.fragments;

import android.support.v4.app.Fragment;

/**
 * A page of contacts in a paged contact picker (ContactPagerAdapter shows one per page).
 */
public class BaseContactListFragment extends Fragment {
}
