/*
 * Shows a bottom sheet of string rows over a mask view, with one row selectable at a time, and
 * reports the confirmed position to an IntValueListener. show copies the items and start index,
 * builds the list on first use, then slides the panel up while the mask fades in. One click
 * listener serves rows, mask, cancel and confirm. Only confirm passes selectedIndex on, after
 * dismiss slides the panel away.
 */
package unnamed

import android.animation.Animator
import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.tencent.wework.enterprise.view.MaxHeightRecyclerView
import com.tencent.wework.setting.views.FontSizeSettingItemView

class FilterPanel(private val context: Context,
                  private val filterLayout: View,
                  private val maskView: View,
                  private val callback: IntValueListener) {

    private val filterRecyclerView = filterLayout.findViewById<MaxHeightRecyclerView>(R.id.cvp)
    /**
     * Assigned only in setupRecyclerView, so it stays unset until the first show call.
     */
    lateinit var adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>

    private val confirmView = filterLayout.findViewById<TextView>(R.id.dgz)
    private val cancelView = filterLayout.findViewById<TextView>(R.id.ayz)


    /**
     * Position of the highlighted row; read when rows bind and sent to the callback on confirm.
     */
    private var selectedIndex = 0


    /**
     * The panel's own list, refilled by each show, so later changes to the caller's list are not
     * seen.
     */
    private val items = ArrayList<String>()

    private fun setupRecyclerView() {
        //TODO ---international--- 考虑item个数不足6的情况
        filterRecyclerView.maxHeight = 6 * ResourceUtil.getPixelDimension(R.dimen.ah8)
        filterRecyclerView.layoutManager = LinearLayoutManager(context)
        val itemClickListener = View.OnClickListener { v ->
            if (v is FontSizeSettingItemView) {
                // Clears the old highlight only if that row is laid out; an off-screen row picks
                // it up when rebound.
                filterRecyclerView?.layoutManager?.findViewByPosition(selectedIndex)?.isSelected = false
                v.isSelected = true
                selectedIndex = (filterRecyclerView?.layoutManager as? LinearLayoutManager)?.getPosition(v) ?: 0
            } else if (v == cancelView || v == maskView) {
                this@FilterPanel.dismiss()
            } else if (v == confirmView) {
                this@FilterPanel.dismiss()
                // Cancel and mask taps dismiss without calling back; only confirm reports the
                // index.
                callback.onIndexPicked(selectedIndex)
            }
        }
        maskView.setOnClickListener(itemClickListener)
        confirmView.setOnClickListener(itemClickListener)
        cancelView.setOnClickListener(itemClickListener)

        adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount(): Int {
                return items.size
            }

            override fun onBindViewHolder(vh: RecyclerView.ViewHolder, index: Int) {
                if (index >= 0) {
                    val view = vh.itemView as FontSizeSettingItemView
                    view.setText(items[index])
                    // Selection comes from selectedIndex rather than the view, so recycled rows
                    // never keep a stale highlight.
                    view.isSelected = selectedIndex == index
                }
            }

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                val itemView = FontSizeSettingItemView(context)
                val layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ResourceUtil.getPixelDimension(R.dimen.ah8))

                //不知道为什么有坑, 刚好是margin, baseLayout的height是平分的, padding和margin都会影响, 因此...
                layoutParams.leftMargin = ResourceUtil.dip2px(7.5f)
                itemView.layoutParams = layoutParams
                // Rows share the panel's listener, which tells them apart from the buttons by
                // their type.
                itemView.setOnClickListener(itemClickListener)

                return FilterItemHolder(itemView, itemView)

            }
        }

        filterRecyclerView.adapter = adapter
    }

    fun dismiss() {
        maskView.animate().cancel()
        maskView.animate().setDuration(100).alpha(0f).start()
        filterLayout.animate().cancel()
        filterLayout.animate().setListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {
            }

            override fun onAnimationEnd(animation: Animator?) {
                // Views are hidden only once the slide, which moves the panel down by its own
                // measured height, finishes.
                filterLayout.visibility = View.INVISIBLE
                maskView.visibility = View.INVISIBLE
            }

            override fun onAnimationCancel(animation: Animator?) {
            }

            override fun onAnimationStart(animation: Animator?) {
            }

        }).setDuration(200).translationY(filterLayout.measuredHeight.toFloat()).start()
    }

    fun show(items: List<String>, index: Int) {
        this.items.clear()
        this.items.addAll(items)
        selectedIndex = index
        // Builds the list once; later calls reuse the adapter and only refresh it.
        if (filterRecyclerView.adapter == null) {
            setupRecyclerView()
        }
        adapter.notifyDataSetChanged()
        filterLayout.post {
            maskView.animate().cancel()
            maskView.alpha = 0f
            maskView.animate().setDuration(100).alpha(1f).start()
            filterLayout.animate().cancel()
            // Putting the panel's top at the root view's bottom sets a translation that the 200 ms
            // animation then brings back to zero.
            filterLayout.y = filterLayout.rootView.bottom.toFloat()
            // Clearing the listener stops the dismiss listener from hiding the views when this
            // slide ends.
            filterLayout.animate().setDuration(200).setListener(null).translationY(0f).start()
            // Visibility is set after the cancels, so an end callback from an interrupted dismiss
            // cannot leave the views hidden.
            filterLayout.visibility = View.VISIBLE
            maskView.visibility = View.VISIBLE
        }
    }
}
