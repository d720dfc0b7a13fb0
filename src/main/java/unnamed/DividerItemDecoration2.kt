/*
 * Draws a divider of `size` pixels after each child of a RecyclerView list, either as a rectangle
 * filled with the solid paint color or as the optional drawable stretched to the same bounds.
 * getItemOffsets reserves the gap to the right of each item for a horizontal list or below it for
 * a vertical one, and onDraw paints into that gap on each draw pass. The margins from setMargins
 * shorten the divider along the cross axis; they default to zero and are read again on every draw.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

class DividerItemDecoration2(private val size:Int, private val color:Int, private val orientation:Int = LinearLayoutManager.VERTICAL, private val drawable: Drawable? = null):RecyclerView.ItemDecoration(){
    /**
     * Flag 1 is Paint.ANTI_ALIAS_FLAG, so the filled rectangle gets smoothed edges.
     */
    private val paint = Paint(1)
    private var leftMargin = 0
    private var rightMargin = 0
    private var topMargin = 0
    private var bottomMargin = 0

    init {
        paint.color = color
        paint.style = Paint.Style.FILL
        paint.strokeWidth = size.toFloat()
    }

    /**
     * Paints a horizontal bar under each child, spanning the parent's inner width minus the left
     * and right margins. Example: width 1080, no padding, margins 16 give x from 16 to 1064; a
     * child whose bottom is 200 with no bottom margin and size 2 gets a bar from y 200 to 202.
     */
    private fun drawHorizontal(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft+leftMargin
        val right = parent.measuredWidth-parent.paddingRight-rightMargin
        val childCount = parent.childCount
        // Only children currently laid out are visited, and the last one gets a bar too, since
        // getItemOffsets reserves space after every item.
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            // Adding the child's bottom layout margin puts the bar at the start of the space that
            // getItemOffsets reserved.
            val top = child.bottom+params.bottomMargin
            val bottom = top+size
            if (drawable != null) {
                drawable.setBounds(left, top, right, bottom)
                drawable.draw(canvas)
            } else {
                canvas.drawRect(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat(), paint)
            }
        }
    }

    /**
     * Mirror of drawHorizontal: a vertical bar starts at each child's right edge plus its right
     * margin and spans the parent's inner height minus the top and bottom margins.
     */
    private fun drawVertical(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val top = parent.paddingTop+topMargin
        val bottom = parent.measuredHeight-parent.paddingBottom-bottomMargin

        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            val left = child.right + params.rightMargin
            val right = left+size
            if (drawable != null) {
                drawable.setBounds(left, top, right, bottom)
                drawable.draw(canvas)
            } else {
                canvas.drawRect(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat(), paint)
            }
        }
    }

    /**
     * 分割线边距
     * @param left 左间距
     * @param top 上间距
     * @param right 右间距
     * @param bottom 下间距
     */
    fun setMargins(left: Int, top: Int, right: Int, bottom: Int): DividerItemDecoration2 {
        this.leftMargin = left
        this.rightMargin = right
        this.topMargin = top
        this.bottomMargin = bottom
        // Returning the instance lets the call chain onto the constructor.
        return this
    }
    /**
     * Any orientation other than the two constants leaves outRect as the base class set it, so no
     * gap is reserved and onDraw draws nothing.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        when(orientation){
            LinearLayoutManager.HORIZONTAL->outRect.set(0, 0, size, 0)
            LinearLayoutManager.VERTICAL->outRect.set(0, 0, 0, size)
        }
    }
    /**
     * Orientation names the scroll axis, so a horizontal list gets vertical bars between items and
     * a vertical list gets horizontal ones.
     */
    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(canvas, parent, state)
        when(orientation){
            LinearLayoutManager.HORIZONTAL->drawVertical(canvas, parent, state)
            LinearLayoutManager.VERTICAL->drawHorizontal(canvas, parent, state)
        }
    }
}
