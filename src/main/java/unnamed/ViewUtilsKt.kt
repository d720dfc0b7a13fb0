/*
 * Holds view helpers: a search below a view for a descendant of a given class, and a toast built
 * from a string resource.
 */
package unnamed

import android.view.View
import android.view.ViewGroup

/**
 * Checks the view itself, then every direct child, then recurses into each child in order with
 * maxDepth reduced by one. With maxDepth 0 only the children are checked; the default 5 reaches
 * six levels below the view. The first match in that order wins, and null means none was found.
 */
fun <T : View> View.findViewByType(type: Class<T>, maxDepth:Int = 5):T? {
    if (type.isInstance(this)) {
        return this as T
    }
    if (this !is ViewGroup) {
        return null
    }
    val childCount = childCount
    var index = 0
    if (childCount > 0) {
        var childIndex = 0
        while (true) {
            val child = getChildAt(childIndex)
            if (type.isInstance(child)) {
                return child as T
            }
            if (childIndex == childCount - 1) {
                break
            }
            childIndex++
        }
    }
    if (maxDepth <= 0 || childCount <= 0) {
        return null
    }
    while (true) {
        val child = getChildAt(index)
        val view = child.findViewByType(type, maxDepth - 1)
        if (view != null) {
            return view
        }
        if (index == childCount - 1) {
            return null
        }
        index++
    }
}

fun showToast(resId:Int,duration: Int = 0){
    ToastUtil.show(ResourceUtil.getString(resId),duration)
}
