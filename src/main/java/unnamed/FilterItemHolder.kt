/*
 * Wraps one list row, keeping its setting view typed alongside the plain itemView.
 */
package unnamed

import android.support.v7.widget.RecyclerView
import android.view.View
import com.tencent.wework.setting.views.FontSizeSettingItemView

class FilterItemHolder(val settingView: FontSizeSettingItemView, itemView: View) : RecyclerView.ViewHolder(itemView)
