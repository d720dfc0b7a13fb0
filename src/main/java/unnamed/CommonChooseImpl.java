package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.tencent.wework.api.Service;
import com.tencent.wework.choosecontact.api.CommonChooseParams;
import com.tencent.wework.choosecontact.api.ICommonChoose;
import com.tencent.wework.choosecontact.controller.CommonChooseActivity;

import java.util.List;

/** The common chooser service (ICommonChoose) over ChooseIndexUtils and the chooser screen. */
public class CommonChooseImpl implements ICommonChoose, Service {

    @Override
    public <T extends SelectableItem> List<T> sortByAZComparator(List<T> items) {
        // Delegates to ChooseIndexUtils, so the order and index titles come from there.
        return ChooseIndexUtils.sortByAZComparator(items);
    }

    @Override
    public <T extends SelectableItem> List<String> buildIndexTitles(List<T> items) {
        return ChooseIndexUtils.buildIndexTitles(items);
    }

    /** Items can be chosen; several of them, with the confirm button, for select type 1. */
    @Override
    public Intent obtainCustomerTagChooseIntent(Activity activity, CommonChooseParams params, BaseSelectFactory<?> factory) {
        // Changes the caller's params object in place, overwriting any selectEnabled or
        // multiSelect it held.
        params.selectEnabled = true;
        // Any select type other than 1 lets the user choose a single item only.
        params.multiSelect = params.selectType == 1;
        return CommonChooseActivity.obtainIntent(activity, params, factory);
    }
}
