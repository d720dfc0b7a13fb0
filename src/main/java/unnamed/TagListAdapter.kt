/*
 * Renders a customer tag list with three view types: 0 for tag rows, 1 for group titles and 2 for
 * tag folders. onCreateViewHolder inflates a layout per type and wraps it in a TagViewHolder. The
 * holder's constructor installs that layout's child ids, and setData later reads them back with
 * getView. setData styles each item from its neighbours, prev and next, choosing dividers and
 * margins so rows stack into visually grouped blocks.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.tencent.wework.common.views.CommonItemView

@Keep
class TagListAdapter : ItemAdapter() {
    @Keep
    class TagViewHolder : BaseViewHolder2 {
        /**
         * The ids installed for a type must match the views that setData fetches for the same
         * type.
         */
        constructor(view: View, adapter: ItemAdapter, type: Int) : super(view, adapter, type) {

            when (type) {
                0 -> {
                    this.installView(R.id.tag_name)
                    this.installView(R.id.num)
                    this.installView(R.id.divider)
                    this.installView(R.id.tag_layout)
                    this.installView(R.id.whole_divider)
                    this.installView(R.id.whole_divider_top)
                }
                1 -> {
                    this.installView(R.id.tag_group)
                }
                2 -> {
                    this.installView(R.id.tag_folder_layout)
                    this.installView(R.id.tag_folder)
                }
            }
        }

        /**
         * Each branch also checks the item's class, so an item whose type and class disagree is
         * left unbound.
         */
        override fun setData(prev: ListItem<*>?, item: ListItem<*>?, next: ListItem<*>?) {
            when (item?.type) {
                0 -> {
                    if (item is CustomerTagRowItem) {
                        val tagRow = item
                        (this.getView(R.id.tag_name) as TextView).text = tagRow.tagItem.mTagName
                        // Zero or negative counts clear the text, which also wipes a value left by
                        // a recycled row.
                        if (tagRow.num > 0) {
                            (getView(R.id.num) as TextView).text = tagRow.num.toString()
                        } else {
                            (getView(R.id.num) as TextView).text = ""
                        }
                        // Before a title or at the end of the list, the short inner divider is
                        // hidden. The full-width divider appears only before a folder title or at
                        // the end, not before a group title.
                        if (next is EditableTitleItem || next is TagTitleItem || next == null) {
                            this.getView<View>(R.id.divider).visibility = View.GONE
                            if (next == null || next is TagTitleItem) {
                                this.getView<View>(R.id.whole_divider).visibility = View.VISIBLE
                            } else {
                                this.getView<View>(R.id.whole_divider).visibility = View.GONE
                            }
                        } else {
                            this.getView<View>(R.id.divider).visibility = View.VISIBLE
                            this.getView<View>(R.id.whole_divider).visibility = View.GONE
                        }
                        // A first row gets a 20dp top margin and the top full-width divider.
                        // Because prev is checked first, a row that is both first and last gets
                        // only the top margin.
                        if (prev == null) {
                            val params =
                                (this.getView(R.id.tag_layout) as RelativeLayout).layoutParams as ViewGroup.MarginLayoutParams
                            params.setMargins(0, AppContext2.dp2px(20f), 0, 0)
                            (this.getView(R.id.tag_layout) as RelativeLayout).layoutParams = params
                            (this.getView(R.id.whole_divider_top) as View).visibility = View.VISIBLE
                        } else if (next == null) {
                            // A last row with a previous item gets a 20dp bottom margin instead.
                            val params =
                                (this.getView(R.id.tag_layout) as RelativeLayout).layoutParams as ViewGroup.MarginLayoutParams
                            params.setMargins(0, 0, 0, AppContext2.dp2px(20f))
                            (this.getView(R.id.tag_layout) as RelativeLayout).layoutParams = params
                            (this.getView(R.id.whole_divider_top) as View).visibility = View.GONE
                        } else {
                            // Middle rows reset the margins to zero so a recycled view drops any
                            // spacing set for an edge row.
                            val params =
                                (this.getView(R.id.tag_layout) as RelativeLayout).layoutParams as ViewGroup.MarginLayoutParams
                            params.setMargins(0, 0, 0, 0)
                            (this.getView(R.id.tag_layout) as RelativeLayout).layoutParams = params
                            (this.getView(R.id.whole_divider_top) as View).visibility = View.GONE
                        }
                    }
                }
                1 -> {
                    if (item is EditableTitleItem) {
                        this.getView<TextView>(R.id.tag_group).text = item.title
                    }
                }
                2 -> {
                    if (item is TagTitleItem) {
                        (getView(R.id.tag_folder) as CommonItemView).setBlackTitle(item.title)
                        (getView(R.id.tag_folder) as CommonItemView).setRightIconType(1)
                        (getView(R.id.tag_folder) as CommonItemView).setTopDividerType(0)
                        // Folder rows always get 20dp above and below and a fixed height of 46dp,
                        // converted to pixels through dp2px.
                        val layTitle2 =
                            this.getView(R.id.tag_folder_layout) as RelativeLayout
                        val params = layTitle2.layoutParams as ViewGroup.MarginLayoutParams
                        params.setMargins(0, AppContext2.dp2px(20f), 0, AppContext2.dp2px(20f))
                        params.height = AppContext2.dp2px(46f)
                        this.getView<RelativeLayout>(R.id.tag_folder_layout).layoutParams = params
                    }
                }
            }
        }
    }

    override
    fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder2 {
        // Any viewType other than 0, 1 or 2 leaves vh unassigned, so returning it throws
        // UninitializedPropertyAccessException.
        lateinit var vh: BaseViewHolder2
        when (viewType) {
            0 -> {
                // Each type inflates its own layout with attachToRoot false, and passes viewType
                // on so the holder installs the matching ids.
                vh = TagViewHolder(LayoutInflater
                        .from(parent.context)
                        .inflate(R.layout.item_customer_tag, parent, false), this, viewType)
            }
            1 -> {
                vh = TagViewHolder(LayoutInflater
                        .from(parent.context)
                        .inflate(R.layout.item_customer_tag_group, parent, false), this, viewType)
            }
            2 -> {
                vh = TagViewHolder(LayoutInflater
                        .from(parent.context)
                        .inflate(R.layout.item_tag_folder, parent, false), this, viewType)
            }
        }
        return vh
    }

    companion object
}
