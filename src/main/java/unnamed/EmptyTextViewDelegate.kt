/*
 * Supplies a placeholder row whose empty-state view fills the parent and starts with a default
 * text and image taken from app resources.
 */
package unnamed

import android.view.ViewGroup
import com.tencent.wework.common.views.EmptyView

class EmptyTextViewDelegate(private var config:(EmptyView)->Unit):PlaceholderCell(){
    override fun createViewHolder(parent: ViewGroup): BaseViewHolder {
        val emptyView = EmptyView(parent.context, null)
        emptyView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        emptyView.setDescText(AppContext2.getString(2131830589))
        emptyView.setEmptyImage(AppContext2.getDrawable(2131236718))
        return BaseViewHolder(emptyView)
    }

    override fun onBindViewHolder(viewHolder: BaseViewHolder) {
        super.onBindViewHolder(viewHolder)
        val emptyView = viewHolder.itemView as EmptyView
        // Runs after the base bind on every bind, so whatever config sets overrides the defaults
        // from createViewHolder.
        config.invoke(emptyView)
    }
}
