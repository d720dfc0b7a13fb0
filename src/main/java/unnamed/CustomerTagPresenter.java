/*
 * Helpers for choosing customer tags. sortAndBuildAZIndex reorders a contact list in place into
 * alphabet sections and marks the first item of each section with its section title.
 * startCustomerTagChoose opens the shared chooser screen configured for customer tags. It attaches
 * a CustomerTagFilter carrying the caller's items, preselected label and result callback.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.tencent.wecomponent.ServiceLocator;
import com.tencent.wework.choosecontact.api.CommonChooseParams;
import com.tencent.wework.choosecontact.api.ICommonChoose;
import com.tencent.wework.contact.api.IContact;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.api.IContactManager;
import com.tencent.wework.contact.api.SelectFactoryConstant;
import com.tencent.wework.foundation.model.pb.WwUserLabelid;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

/**
 * 处理选择客户标签逻辑
 */
@Keep
public final class CustomerTagPresenter {

    private final Context context;
    private final String LOG_TAG = "CustomerTagPresenter";

    /**
     * 排序并生成AZ检索表。
     *
     * @param resultList 需要排序的列表
     */
    public final void sortAndBuildAZIndex(ArrayList<IContactItem> resultList) {
        // Null or empty input is only logged, and the list is left as it is.
        if (resultList == null || resultList.size() == 0) {
            Logger.d(LOG_TAG, "sortAndBuildAZIndex resultList is null or empty");
            return;
        }
        ArrayList<String> indexList = new ArrayList();
        // Buckets 0 to 25 hold A to Z, bucket 26 holds the full-width asterisk and bucket 27 holds
        // '#'. This fixes the output order: letters first, then asterisk, then '#'.
        ArrayList<ArrayList<IContactItem>> sortList = new ArrayList<ArrayList<IContactItem>>();
       /* 26个字母 + * + 1个#*/
        for (int i = 0; i < 28; ++i) {
            sortList.add(new ArrayList());
        }

        for (int i = 0; i < resultList.size(); ++i) {
            Object object = resultList.get(i);
            Intrinsics.checkExpressionValueIsNotNull(object, "resultList[i]");
            IContactItem curItem = (IContactItem) object;
            // Every item's section title is cleared first, so after the rebuild only the first
            // item of each non-empty bucket carries one.
            curItem.setSectionTitle("");
            // The index char must be '#', '＊' or 'A' to 'Z'. For example, 'C' gives bucket 'C' -
            // 'A' = 2, while any other character gives an index outside 0 to 27, and get throws.
            char indexChar = IContact.get().getContactItemIndexChar(curItem);
            if (indexChar == '#') {
                /*最后一个*/
                sortList.get(27).add(curItem);
            } else if (indexChar == '＊') {
                /*#前面一个*/
                sortList.get(26).add(curItem);
            } else {
                /*A-Z*/
                sortList.get(indexChar - 'A').add(curItem);
            }
        }

        // The caller's own list object is refilled, so callers see the sorted order through their
        // existing reference.
        resultList.clear();

        for (int i = 0; i < 28; ++i) {
            ArrayList<IContactItem> smallList = sortList.get(i);
            Intrinsics.checkExpressionValueIsNotNull(smallList, "sortList[i]");
            // Empty buckets add nothing, so letters without items get no section title and no
            // index entry.
            if (!smallList.isEmpty()) {
                String indexStr;
                /*每一小块排序。*/
                IContactManager.get().sortByAZComparator(smallList);
                // A bucket below 26 maps back to its letter; for example, bucket 2 gives 'A' + 2 =
                // 'C'.
                if (i < 26) {
                    indexStr = String.valueOf((char) ('A' + i));
                    IContactItem firstItem = smallList.get(0);
                    Intrinsics.checkExpressionValueIsNotNull(firstItem, "smallList[0]");
                    firstItem.setSectionTitle(indexStr);
                } else if (i == 26) {
                    indexStr = String.valueOf('＊');
                    IContactItem firstItem = smallList.get(0);
                    Intrinsics.checkExpressionValueIsNotNull(firstItem, "smallList[0]");
                    firstItem.setSectionTitle(indexStr);
                } else {
                    indexStr = String.valueOf('#');
                    IContactItem firstItem = smallList.get(0);
                    Intrinsics.checkExpressionValueIsNotNull(firstItem, "smallList[0]");
                    firstItem.setSectionTitle(indexStr);
                }
                indexList.add(indexStr);
                resultList.addAll(smallList);
            }
        }
    }

    /**
     * 快速打开标签选择的界面
     */
    public final void startCustomerTagChoose(
            Activity activity,
            IContactItem[] items,
            int title,
            int sourcePage,
            String tagName,
            WwUserLabelid.ContactCustomerLabelId selectTagLabelId,
            SelectFactoryConstant.SelectResultCallback customer
    ) {
        // Only activity and tagName are checked, and each throws when null. The items, the
        // preselected label id and the callback go to CustomerTagFilter unchecked.
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        Intrinsics.checkParameterIsNotNull(tagName, "tagName");

        // Chooser settings: top entry and tabs shown, bottom entry hidden, confirm enabled, both
        // tab titles from string resources, and select type 1.
        CommonChooseParams params = new CommonChooseParams();
        params.title = AppUtil.getString(title);
        params.showTopEntry = true;
        params.showBottomEntry = false;
        params.firstTabTitleRes = 2131823994;
        params.secondTabTitleRes = 2131823995;
        params.showTabs = true;
        params.confirmEnabled = true;
        params.selectType = 1;
        // The chooser intent comes from the ICommonChoose service, and the caller's callback
        // travels inside the attached filter.
        activity.startActivity(
                ((ICommonChoose) ServiceLocator.service(ICommonChoose.class))
                        .obtainCustomerTagChooseIntent(
                                activity,
                                params,
                                new CustomerTagFilter(
                                        activity,
                                        items,
                                        title,
                                        sourcePage,
                                        selectTagLabelId,
                                        tagName,
                                        customer
                                )
                        )
        );
    }

    public CustomerTagPresenter(Context context) {
        super();
        // Throws when context is null.
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.context = context;
    }

}
