package com.tencent.wework.choosecontact.api;

import android.app.Activity;
import android.content.Intent;

import java.util.List;

import unnamed.BaseSelectFactory;
import unnamed.SelectableItem;

/**
 * The common chooser service: the A-Z order and index of a chooser's items, and the chooser screen over a select
 * factory's items.
 */
public interface ICommonChoose {

    /** Sorts the items in place in the A-Z order of their names' pinyin and returns them. */
    <T extends SelectableItem> List<T> sortByAZComparator(List<T> items);

    /** The A-Z index titles of the sorted items (their headers set on the first of each letter). */
    <T extends SelectableItem> List<String> buildIndexTitles(List<T> items);

    /** The chooser screen over the factory's items (customers to put under a tag), with the screen's parameters. */
    Intent obtainCustomerTagChooseIntent(Activity activity, CommonChooseParams params, BaseSelectFactory<?> factory);
}
