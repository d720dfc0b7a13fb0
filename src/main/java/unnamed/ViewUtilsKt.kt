package unnamed

import android.view.View
import android.view.ViewGroup

fun <T : View> View.findViewByType(t: Class<T>, i:Int = 5):T? {
    if (t.isInstance(this)) {
        return this as T
    }
    if (this !is ViewGroup) {
        return null
    }
    val childCount = childCount
    var i2 = 0
    if (childCount > 0) {
        var i3 = 0
        while (true) {
            val childAt = getChildAt(i3)
            if (t.isInstance(childAt)) {
                return childAt as T
            }
            if (i3 == childCount - 1) {
                break
            }
            i3++
        }
    }
    if (i <= 0 || childCount <= 0) {
        return null
    }
    while (true) {
        val childAt2 = getChildAt(i2)
        val view = childAt2.findViewByType(t, i - 1)
        if (view != null) {
            return view
        }
        if (i2 == childCount - 1) {
            return null
        }
        i2++
    }
}

fun showToast(i:Int,duration: Int = 0){
    ToastUtil.show(ResourceUtil.getString(i),duration)
}
