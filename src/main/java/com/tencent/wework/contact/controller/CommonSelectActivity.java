package com.tencent.wework.contact.controller;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.contact.api.CommonSelectFragment_CommonSelectParams;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.api.ISelectFactory;
import com.tencent.wework.contact.api.IUserManager;
import com.tencent.wework.contact.api.SelectFactoryConstant;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.foundation.logic.DepartmentService;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityCallback;
import unnamed.CommonSelectDataSourceHelper;
import unnamed.R;
import unnamed.TempDataStore;
import unnamed.ToastUtil;

/**
 * The common screen for choosing contacts, conversations and departments; SelectFactory opens it. It reads its
 * parameters from the intent, lists what they name in a CommonSelectFragment and keeps the selection. Its result
 * goes to the callback of the parameters (the items chosen, then the forward mode; nothing on a cancel), to
 * TempDataStore under "extra_key_select_result" and to the result intent ("select_extra_key_forward_op_type", with
 * the caller's saved data).
 */
public class CommonSelectActivity extends SuperActivity {

    /** The contact select that the list's entry -200000 opens; what is chosen there is this screen's choice. */
    static final int REQUEST_CONTACT_SELECT = 200;

    public CommonSelectFragment_CommonSelectParams selectParams;
    private final List<ContactItem> selectedList = new ArrayList<>();
    private boolean disallowFinish;
    private TextView titleView;
    private Button confirmButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The parameters are read before anything below uses their title, flags or ids.
        selectParams = CommonSelectFragment_CommonSelectParams.fromIntent(getIntent());
        setContentView(R.layout.common_select_activity);
        titleView = findViewById(R.id.common_select_title);
        confirmButton = findViewById(R.id.common_select_confirm);
        titleView.setText(selectParams.title);
        confirmButton.setVisibility(isMultiSelect() ? View.VISIBLE : View.GONE);
        confirmButton.setOnClickListener(v -> confirmSelection());
        // The preselection goes in before the list is added, so the list's first load can show
        // those items as chosen. The id lookups add their users and departments whenever their
        // callbacks run.
        addInitialSelection();
        // After a recreation the fragment manager restores the list itself; adding it again would
        // give a second one.
        if (getSupportFragmentManager().findFragmentById(R.id.common_select_list) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.common_select_list, new CommonSelectFragment()).commitNow();
        }
        updateConfirmButton();
    }

    /** The choice starts with the parameters' items, and the users and departments of their preselected ids. */
    private void addInitialSelection() {
        // selectedItems, even an empty array, takes the place of initItems. Entries that are not
        // contact items are built as users.
        IContactItem[] initial = selectParams.selectedItems != null ? selectParams.selectedItems : selectParams.initItems;
        addInitialItems(ContactItem.TYPE_USER, initial);
        if (selectParams.selectInitIds != null) {
            IUserManager.get().getUserByIdWithScene(selectParams.selectInitIds, 4, 0L,
                    (code, users) -> addInitialItems(ContactItem.TYPE_USER, users));
        }
        if (selectParams.selectInitDeptIds != null) {
            DepartmentService.getDepartmentService().getDepartmentsByIds(selectParams.selectInitDeptIds,
                    (code, departments) -> addInitialItems(ContactItem.TYPE_DEPARTMENT, departments));
        }
    }

    /** Adds the items (contact items, or the users or departments of the type) that are not chosen yet. */
    private void addInitialItems(int type, Object[] items) {
        // A null array adds nothing. Null entries, items already chosen and fixed items are
        // skipped, so repeats in the input add once.
        for (int i = 0; items != null && i < items.length; i++) {
            ContactItem item = items[i] instanceof IContactItem ? ContactItem.from((IContactItem) items[i])
                    : new ContactItem(type, items[i], false);
            if (items[i] != null && !isSelected(item)) {
                selectedList.add(item);
            }
        }
    }

    public boolean isMultiSelect() {
        // Either flag makes the screen multi-select.
        return selectParams.multiSelect || selectParams.isMultiSelect;
    }

    /** The items chosen so far. */
    public List<ContactItem> getSelectedList() {
        // This is the live list, not a copy: a caller's change changes the choice.
        return selectedList;
    }

    public List<ContactItem> getSelectedItems() {
        return selectedList;
    }

    public CommonSelectFragment_CommonSelectParams.CommonMediaParam getMediaParam() {
        // Null until onCreate has read the parameters.
        return selectParams == null ? null : selectParams.mediaParam;
    }

    /** Whether an item of the same type and id is chosen, or is fixed. */
    public boolean isSelected(ContactItem item) {
        // Fixed items count as chosen even though they are never in the list.
        return indexOf(item) >= 0 || isDisabled(item);
    }

    /** A department the list shows chosen for good (a fixed one); one chosen on the screen stays free to drop. */
    public boolean isDepartmentSelected(ContactItem item) {
        return item != null && item.getType() == IContactItem.TYPE_DEPARTMENT && isDisabled(item);
    }

    /** A fixed item (the parameters' fixed ids): it shows as chosen, can't be changed and isn't in the result. */
    public boolean isDisabled(ContactItem item) {
        // Only the id is compared, not the type.
        return item != null && (contains(selectParams.fixedItemIds, item.getItemId())
                || contains(selectParams.specialFixedItemIds, item.getItemId()));
    }

    public boolean isDisabledItem(ContactItem item) {
        return isDisabled(item);
    }

    /**
     * Chooses or drops the item. One item more than the parameters' maximum is refused with their limit text; a
     * single-select screen ends with the item chosen.
     */
    public void selectItem(ContactItem item, boolean select) {
        // Null and fixed items change nothing in either direction.
        if (item == null || isDisabled(item)) {
            return;
        }
        int index = indexOf(item);
        if (!select) {
            if (index >= 0) {
                selectedList.remove(index);
            }
        } else if (!isMultiSelect()) {
            // Single select replaces the choice and ends the screen at once, even for an item
            // already chosen.
            selectedList.clear();
            selectedList.add(item);
            confirmSelection();
            return;
        } else if (index < 0) {
            // a maximum of 0 or less is the sense's own (as CommonSelectDataSourceHelper.isOverSelectLimit takes it)
            if (selectedList.size() >= (selectParams.maxSelectCount > 0 ? selectParams.maxSelectCount
                    : CommonSelectDataSourceHelper.getMaxSelectCount(selectParams.selectType, false))) {
                // With a maximum of 3 and 3 items chosen, a fourth new item is refused. Choosing
                // an item already in the list never counts, because it goes through the index
                // check.
                ToastUtil.show(selectParams.maxSelectExceedLimitText);
                return;
            }
            selectedList.add(item);
        }
        // The single-select path returns before this and never redraws the button.
        updateConfirmButton();
    }

    public void selectItems(List<ContactItem> items, boolean select) {
        // Each item passes through selectItem on its own. A batch over the limit shows the toast
        // for every refused item, and a single-select screen delivers at the first item chosen.
        for (ContactItem item : items) {
            selectItem(item, select);
        }
    }

    /** Keeps the screen open after the result goes to the callback (the callback shows more over it). */
    public void requestDisallowFinish() {
        // Never reset: every later delivery, a cancel included, keeps the screen open.
        disallowFinish = true;
    }

    /** Ends the selection with the items chosen. */
    public void confirmSelection() {
        // An empty choice is refused only on a multi-select screen without allowEmptySelect.
        if (selectedList.isEmpty() && !selectParams.allowEmptySelect && isMultiSelect()) {
            return;
        }
        // The array is a copy, so later changes to the list do not reach the result.
        deliver(selectedList.toArray(new ContactItem[0]));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancel or any other request is ignored. The contact select's choice is delivered as it
        // is, without this screen's maximum or fixed-item checks.
        if (requestCode == REQUEST_CONTACT_SELECT && resultCode == Activity.RESULT_OK) {
            deliver(ContactItem.toContactItems(ISelectFactory.get().getSelectedResultFromIntent(data)));
        }
    }

    @Override
    public void onBackPressed() {
        CommonSelectFragment list =
                (CommonSelectFragment) getSupportFragmentManager().findFragmentById(R.id.common_select_list);
        // Back first leaves an open folder. Only at the screen's own list is it a cancel, and the
        // finish then comes through deliver.
        if (list == null || !list.leaveFolder()) {
            deliver(null);
        }
    }

    /** Hands the items (null on a cancel) to the callback, the store and the result intent, then finishes. */
    private void deliver(ContactItem[] items) {
        // A second delivery after the screen began finishing does nothing, for example a back
        // press right after a single select.
        if (isFinishing()) {
            return;
        }
        Intent data = new Intent();
        // Both extras go back on a cancel as well as on a result.
        data.putExtra("select_extra_key_forward_op_type", selectParams.forwardOpType);
        data.putExtra("select_extra_key_key_saved_data", selectParams.savedData);
        // A cancel stores null over any earlier result.
        TempDataStore.getInstance().put("extra_key_select_result", items);
        // The result is set before finish, so the caller receives it.
        setResult(items == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, data);
        ActivityCallback callback = selectParams.onSelectResult;
        // The share path runs only for a result, with no callback and with the forward-type extra.
        if (items != null && callback == null && getIntent().hasExtra("select_extra_key_forward_type")) {
            // the share screen (SelectFactory.openShareSelect) sends what another app shared to the items
            com.tencent.wework.launch.api.ILaunch.get().sendShareItem(this, items);
        }
        if (callback != null) {
            if (items == null) {
                // With no values, selectedItems reads null, so the callback sees a cancel.
                callback.onCallback(this);
            } else {
                // Items first, then the forward mode: selectedItems and forwardMode read values 0
                // and 1.
                callback.onCallback(this, items, selectParams.forwardOpType);
            }
        }
        // && binds tighter than ||, so disallowFinish alone keeps the screen open. hasNext only
        // counts for a result with items and an OnSelectCallback.
        boolean keepOpen = disallowFinish || items != null && callback instanceof SelectFactoryConstant.OnSelectCallback
                && ((SelectFactoryConstant.OnSelectCallback) callback).hasNext();
        if (!keepOpen) {
            finish();
        }
    }

    private void updateConfirmButton() {
        confirmButton.setText(getString(R.string.common_select_confirm, selectedList.size()));
    }

    private int indexOf(ContactItem item) {
        // A null item matches nothing and gives -1.
        for (int i = 0; item != null && i < selectedList.size(); i++) {
            ContactItem each = selectedList.get(i);
            // Two items are the same when type and id match, whatever the object.
            if (each.getType() == item.getType() && each.getItemId() == item.getItemId()) {
                return i;
            }
        }
        return -1;
    }

    private static boolean contains(long[] ids, long id) {
        // A null id array contains nothing.
        if (ids != null) {
            for (long each : ids) {
                if (each == id) {
                    return true;
                }
            }
        }
        return false;
    }
}
