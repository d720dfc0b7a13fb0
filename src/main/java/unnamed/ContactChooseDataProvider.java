package unnamed;

import android.app.Activity;

import com.tencent.wework.choosecontact.api.CommonChooseParams;
import com.tencent.wework.choosecontact.api.ContactItemChooseDataProvider_Params;

import java.util.List;

/**
 * A chooser of contacts within a range (CommonSpecifiedRangeChooseDataProvider) whose subclasses may refuse an item
 * (checkItemSelectable) or a further choice (canSelectMultiple); the screen's parameters are at hand.
 */
public abstract class ContactChooseDataProvider extends CommonSpecifiedRangeChooseDataProvider {

    protected CommonChooseParams chooseParams;

    public ContactChooseDataProvider(Activity activity, ContactItemChooseDataProvider_Params params, int maxCount,
            long[] userIds, long[] departmentIds, long[] tagIds) {
        super(activity, params, maxCount, userIds, departmentIds, tagIds);
        // A reference taken at construction; if params.chooseParams is reassigned later, this does
        // not see it.
        this.chooseParams = params.chooseParams;
    }

    /** Whether the item is refused (after telling the user why); none is here. */
    public boolean checkItemSelectable(Activity activity, ChooseDataItem item) {
        // Subclasses return true to refuse; this default allows every item.
        return false;
    }

    /** Whether choosing the item beside those chosen is refused; none is here. */
    public boolean canSelectMultiple(Activity activity, ChooseDataItem item, boolean isCheck, List<ChooseDataItem> selectedItems) {
        // Subclasses return true to refuse; this default lets every further choice through.
        return false;
    }
}
