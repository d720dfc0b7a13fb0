/*
 * A list cell that shows how many items are selected. createViewHolder wraps a new
 * CommonSelectListTitleItemView in a BaseViewHolder, and onBindViewHolder casts it back to fill a
 * title built from num, a fixed description line and no top-right action.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import com.tencent.wework.contact.views.CommonSelectListTitleItemView

/**
 * 已经选取的个数
 */
@Keep
class SelectedCountItem(private val num: Int) : Cell<Int>(num) {
    override fun createViewHolder(parent: ViewGroup): BaseViewHolder {
        val view = CommonSelectListTitleItemView(parent.context)
        return BaseViewHolder(view as View)
    }

    override fun onBindViewHolder(viewHolder: BaseViewHolder) {
        val view = viewHolder.itemView as CommonSelectListTitleItemView
        view.setSecondLineText(ResourceUtil.getString(R.string.selected_count_desc))
        // num fills the format argument of the title resource; for example, 3 is formatted into
        // selected_count_title.
        view.setFirstLineText(AppContext2.getString(R.string.selected_count_title, num))
        view.setTopRightActionText(null)
    }
}
