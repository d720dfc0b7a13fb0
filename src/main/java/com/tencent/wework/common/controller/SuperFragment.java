package com.tencent.wework.common.controller;

import android.support.v4.app.Fragment;

/**
 * Base of the app's fragments: a support Fragment, hosted by a SuperActivity.
 */
public class SuperFragment extends Fragment {
}
