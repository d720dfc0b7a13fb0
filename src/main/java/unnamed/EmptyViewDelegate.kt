/*
 * Supplies an empty-state row that fills its parent and leaves all of its content to the config
 * callback, which runs on every bind.
 */
package unnamed

import android.view.ViewGroup
import com.tencent.wework.common.views.EmptyView

class EmptyViewDelegate(private var config:(EmptyView)->Unit):EmptyCell() {
    /**
     * Replacing config affects only later binds; a view already bound keeps what the old callback
     * set until it is bound again.
     */
    fun setConfig(config:(EmptyView)->Unit){
        this@EmptyViewDelegate.config = config
    }
    fun setConfigRaw(config:(EmptyView)->Unit){
        this@EmptyViewDelegate.config = config
    }
    override fun createViewHolder(parent: ViewGroup): BaseViewHolder {
        val emptyView = EmptyView(parent.context, null)
        emptyView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return BaseViewHolder(emptyView)
    }

    override fun onBindViewHolder(viewHolder: BaseViewHolder) {
        super.onBindViewHolder(viewHolder)
        val emptyView = viewHolder.itemView as EmptyView
        config(emptyView)
    }
}
