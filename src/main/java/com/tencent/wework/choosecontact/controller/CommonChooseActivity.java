/*
 * Runs a chooser over a provider that loads each folder's items and decides on clicks, selection
 * and the final result. Opened folders form a stack, and load always lists the top one, whose
 * empty state means the provider's root. The choice is one list held here, with entries matched by
 * data type and id, and filled by taps, by items that arrive already checked and by the provider's
 * batch callbacks. deliver runs at most once and hands either that list or, on a cancel, an empty
 * array to the provider before finishing.
 */
package com.tencent.wework.choosecontact.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.wework.choosecontact.api.CommonChooseParams;
import com.tencent.wework.common.controller.SuperActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseSelectFactory;
import unnamed.ChooseCallback;
import unnamed.ChooseContactListAdapter;
import unnamed.ChooseDataItem;
import unnamed.ChooseListAdapter;
import unnamed.ChooseSelectionHost;
import unnamed.DataLoadCallback;
import unnamed.R;
import unnamed.SelectableItem;
import unnamed.TempDataStore;

/**
 * The chooser screen: it lists a data provider's folders (its departments, groups...) in a ChooseContactListAdapter,
 * opens a folder on a tap and keeps the choice, which it hands to the provider's onSelectReulst (nothing chosen and
 * canceled on back at the first folder). The provider and the screen's parameters come through TempDataStore.
 * With a top entry, a select factory's filter and sort controls are shown above the list.
 */
public class CommonChooseActivity extends SuperActivity implements ChooseSelectionHost<SelectableItem>,
        ChooseListAdapter.OnItemActionListener<SelectableItem> {

    private static final String EXTRA_KEY = "extra_choose_key";
    /**
     * Bumped for every intent, so two choosers opened one after the other store their data under
     * different keys, e.g. "extra_key_choose_0" and "extra_key_choose_1".
     */
    private static int sNextKey;

    private CommonChooseParams params;
    private ChooseCallback provider;
    private ChooseContactListAdapter adapter;
    private final List<SelectableItem> folders = new ArrayList<>();
    private final List<SelectableItem> selectedList = new ArrayList<>();
    private TextView titleView;
    private TextView emptyView;
    private boolean delivered;

    /** The chooser over the provider's items, with the screen's parameters. */
    public static Intent obtainIntent(Context context, CommonChooseParams params, ChooseCallback provider) {
        String key = "extra_key_choose_" + (sNextKey++);
        TempDataStore.getInstance().put(key, new Object[]{params, provider});
        return new Intent(context, CommonChooseActivity.class).putExtra(EXTRA_KEY, key);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects the pair obtainIntent stored under this key, with the parameters first and the
        // provider second.
        Object[] extras = (Object[]) TempDataStore.getInstance().get(getIntent().getStringExtra(EXTRA_KEY));
        params = (CommonChooseParams) extras[0];
        provider = (ChooseCallback) extras[1];
        setContentView(R.layout.common_choose_activity);
        titleView = findViewById(R.id.common_choose_title);
        emptyView = findViewById(R.id.common_choose_empty);
        Button confirm = findViewById(R.id.common_choose_confirm);
        // Only a multi-select chooser with confirming enabled gets the button, which delivers the
        // choice as not canceled.
        confirm.setVisibility(params.multiSelect && params.confirmEnabled ? View.VISIBLE : View.GONE);
        confirm.setOnClickListener(v -> deliver(false));
        findViewById(R.id.common_choose_top).setVisibility(
                params.showTopEntry && provider instanceof BaseSelectFactory ? View.VISIBLE : View.GONE);
        // The filter and the sort tell of a change with a null list: the folder is loaded again.
        DataLoadCallback<SelectableItem> reload = (code, folder, items, options, all, flat, labels) -> {
            if (items == null) {
                load();
            }
        };
        findViewById(R.id.common_choose_filter).setOnClickListener(v ->
                ((BaseSelectFactory) provider).handleFilterClick(this, currentFolder(), selectedList, reload));
        // The adapter is read when the click happens, after it has been created below.
        findViewById(R.id.common_choose_sort).setOnClickListener(v ->
                provider.handleAllItemSelected(this, currentFolder(), adapter.getUnmodifiableDataList(), selectedList,
                        reload));
        adapter = new ChooseContactListAdapter(this);
        adapter.setItemActionListener(this);
        ((ListView) findViewById(R.id.common_choose_list)).setAdapter(adapter);
        // With no start folder the stack stays empty and the first load lists the root (a null
        // folder).
        SelectableItem initFolder = provider.getInitFolder();
        if (initFolder != null) {
            folders.add(initFolder);
        }
        load();
    }

    private SelectableItem currentFolder() {
        return folders.isEmpty() ? null : folders.get(folders.size() - 1);
    }

    /** Lists the current folder's items; those they mark as chosen join the choice. */
    private void load() {
        final SelectableItem folder = currentFolder();
        // The provider can build a title from the folder and the number chosen; a null title falls
        // back to the screen's own.
        String title = provider.getCurrentPageTitle(folder, selectedList.size());
        titleView.setText(title != null ? title : params.title);
        provider.loadDataList(folder, selectedList, new ArrayList<SelectableItem>(), 0, new DataLoadCallback<SelectableItem>() {
            @Override
            public void onDataLoaded(int resultCode, SelectableItem currentFolder, List<SelectableItem> items,
                    List<SelectableItem> options, boolean allSelected, boolean isFlatten, List<String> labels) {
                runOnUiThread(() -> {
                    // Drops a result for a folder the user has left, e.g. opening A then B quickly
                    // and getting A's items while B is on top.
                    if (folder != currentFolder()) {
                        return;
                    }
                    // A null result counts as empty here; checked items join the choice through
                    // onSelectChanged, which skips ones already in it, so reloading a folder adds
                    // no duplicates.
                    for (SelectableItem item : items == null ? new ArrayList<SelectableItem>() : items) {
                        if (item instanceof ChooseDataItem && ((ChooseDataItem) item).isChecked()) {
                            onSelectChanged(item, true);
                        }
                    }
                    adapter.setDataList(items);
                    emptyView.setText(provider.getEmptyTips(folder, false, null));
                    // The empty text is shown only when the adapter ends up with no rows.
                    emptyView.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
                });
            }
        });
    }

    @Override
    public void onItemClick(View view, int position, int itemViewType, SelectableItem item) {
        // A true answer means the provider has handled the click itself.
        if (provider.onInterruptItemClick(this, item)) {
            return;
        }
        // Expandable items, or ones the provider wants opened, are pushed and listed; any other
        // item is treated as a tap on its check.
        if (item.isExpandable() || provider.canOpenSubFolderFirst(this, item)) {
            folders.add(item);
            load();
        } else {
            onCheckClick(view, position, itemViewType, item);
        }
    }

    @Override
    public void onCheckClick(View view, int position, int itemViewType, SelectableItem item) {
        if (!params.selectEnabled || adapter.isItemDisabled(item) || item.isCheckable() || item.isCheckDisabled()) {
            return;
        }
        // The tap toggles the item's present state, which counts both this list and the provider's
        // own view of it.
        boolean select = !isItemSelectedByHost(item);
        if (provider.onPreItemSelected(this, item, select, selectedList)) {
            return;
        }
        // Single choice replaces whatever was chosen with this item and delivers at once.
        if (!params.multiSelect) {
            selectedList.clear();
            selectedList.add(item);
            deliver(false);
            return;
        }
        // Only a selection goes to the provider first; when it returns true, the items it reports
        // later are marked selected on the UI thread instead of this one.
        if (select && provider.handleItemSelected(this, item, selectedList, new DataLoadCallback<SelectableItem>() {
            @Override
            public void onDataLoaded(int resultCode, SelectableItem currentFolder, List<SelectableItem> items,
                    List<SelectableItem> options, boolean allSelected, boolean isFlatten, List<String> labels) {
                runOnUiThread(() -> adapter.setListSelected(items, true));
            }
        })) {
            return;
        }
        adapter.setItemSelected(item, select);
    }

    @Override
    public void onBackPressed() {
        // Pops one folder and relists the one below; at the start folder or the root, back cancels
        // the chooser instead. E.g. stack [F, A] becomes [F], and a second back cancels.
        if (!folders.isEmpty() && folders.get(folders.size() - 1) != provider.getInitFolder()) {
            folders.remove(folders.size() - 1);
            load();
        } else {
            deliver(true);
        }
    }

    /** Hands the choice (nothing when canceled) to the provider, then finishes. */
    private void deliver(boolean canceled) {
        // Guards against a second delivery, e.g. back pressed after confirm but before the screen
        // is gone.
        if (delivered) {
            return;
        }
        delivered = true;
        // A cancel hands an empty array; otherwise the provider gets a copy of the choice as an
        // array.
        provider.onCallback(this, canceled ? new Object[0] : selectedList.toArray(new SelectableItem[0]));
        finish();
    }

    @Override
    public void onSelectChanged(SelectableItem item, boolean isSelected) {
        int index = indexOf(item);
        // Adds only when absent and removes only when present, so repeated calls with the same
        // state change nothing.
        if (isSelected && index < 0) {
            selectedList.add(item);
        } else if (!isSelected && index >= 0) {
            selectedList.remove(index);
        }
    }

    @Override
    public void onSelectedListChanged(List<SelectableItem> items, boolean allSelected) {
        // Every item is given the same state, e.g. all true selects each one that is not yet
        // chosen.
        for (SelectableItem item : items) {
            onSelectChanged(item, allSelected);
        }
    }

    @Override
    public boolean isItemSelectedByHost(SelectableItem item) {
        // An item also counts as chosen when the provider says so for the current choice, even if
        // this list lacks it.
        return indexOf(item) >= 0 || provider.isItemSelected(item, selectedList);
    }

    @Override
    public List<SelectableItem> getSelectedList() {
        return selectedList;
    }

    @Override
    public boolean isItemDisabledByHost(SelectableItem item) {
        return provider.isItemDisabled(this, item, selectedList);
    }

    private int indexOf(SelectableItem item) {
        for (int i = 0; i < selectedList.size(); i++) {
            SelectableItem each = selectedList.get(i);
            // Matching is by data type and id, not by object, so a reloaded copy of a chosen item
            // is found.
            if (each.getDataType() == item.getDataType() && each.getItemId() == item.getItemId()) {
                return i;
            }
        }
        // -1 means the item is not in the choice.
        return -1;
    }
}
