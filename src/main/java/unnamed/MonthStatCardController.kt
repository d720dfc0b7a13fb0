/*
 * Fills three monthly attendance summary cards from a month overview response and turns taps on
 * them into detail screens. bindOverview passes each non-null section of the response to the
 * binder for card 1, 2 or 3. Each binder writes text, colors and size spans into views under
 * rootView and registers this controller, or the vacation rows, as click listeners. onClick maps
 * the tapped view to a card key (1, 2 or 3) and an optional subtype, and builds the sub-type list
 * from the view model's current overview value. It then opens the team or personal detail
 * depending on isAdmin, using the year and month held in ymd.
 */
package unnamed

import android.app.Activity
import android.arch.lifecycle.MutableLiveData
import android.os.Build
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.tencent.wework.common.views.ConfigurableTextView
import com.tencent.wework.enterprise.attendance.controller.AttendanceMonthReportDetailFragment
import com.tencent.wework.enterprise.attendance.controller.AttendanceStatisticsDetailActivity
import com.tencent.wework.enterprise.attendance.controller.SubTypeData
import com.tencent.wework.enterprise.attendance.view.AttendanceRingChartView
import com.tencent.wework.enterprise.attendance.view.Card1TitleViewsProducer
import com.tencent.wework.enterprise.attendance.view.Card1ValueViewsProducer
import com.tencent.wework.enterprise.attendance.viewmodel.MonthReportViewModel
import com.tencent.wework.foundation.model.pb.WwAttendanceCgi.GetMonthSummaryOverviewResp
import com.tencent.wework.foundation.model.pb.WwAttendanceCgi.MonthExceptStatisItem
import com.tencent.wework.foundation.model.pb.WwAttendanceCgi.MonthOTWorkStatis
import com.tencent.wework.foundation.model.pb.WwAttendanceCgi.MonthVacationItem
import com.tencent.wework.foundation.model.pb.WwAttendanceCgi.MonthVacationStatis
import com.tencent.wework.foundation.model.pb.WwAttendanceCgi.MonthWorkStatis
import com.tencent.wework.login.api.IAccount
import com.tencent.wework.statistics.SS
import java.util.ArrayList

/**
 * isAdmin is fixed for the controller's lifetime and selects team versus personal titles, value
 * formatting, statistics event names and which detail screen opens.
 */
class MonthStatCardController(private val activity: Activity, private val rootView: View,
    private val viewModel: MonthReportViewModel,
    private val isAdmin: Boolean,
    private val ymd: IntArray) : View.OnClickListener {

    private val card1View: View = rootView.findViewById(R.id.card1)
    private val card2View: View = rootView.findViewById(R.id.card2)
    private val card3View: View = rootView.findViewById(R.id.card3)

    /**
     * Both arrays are built on first access, either in bindWorkCard or in onClick. Position i in
     * each array is matched with position i of workstatis.itemlist, both when binding and when
     * resolving a tapped subtype.
     */
    private val card1ValueViews: Array<ConfigurableTextView> by lazy(Card1ValueViewsProducer(card1View))
    private val card1TitleViews: Array<ConfigurableTextView> by lazy(Card1TitleViewsProducer(card1View))

    /**
     * Read once at construction and shared by the personal-mode detail lines on card 1 and the
     * personal-mode durations on card 2.
     */
    private val minuteFormatStr: String = rootView.resources.getString(R.string.attendance_minute_format)
    /**
     * A single adapter instance is reused across rebinds, so bindVacationCard only has to install
     * it on the RecyclerView once.
     */
    private val vacationAdapter = ItemAdapter2()

    /**
     * Draws the ring from the normal and exception totals, shows both counts, then writes up to
     * six per-type cells. The title text, count strings and value formatting switch on isAdmin.
     */
    private fun bindWorkCard(statis: MonthWorkStatis) {
        card1View.findViewById<ConfigurableTextView>(R.id.card1_title).setText(
                if (isAdmin) R.string.team_month_work_title else R.string.person_month_work_title)
        card1View.findViewById<LinearLayout>(R.id.duty_statistic_view).visibility = View.VISIBLE
        card1View.findViewById<LinearLayout>(R.id.loadingLayout).visibility = View.GONE
        val chartView = card1View.findViewById<AttendanceRingChartView>(R.id.ring_chart)
        // Every setData call replaces the segments, so rebinding with a new month does not stack
        // old segments on the chart.
        chartView.setRingParams(0f, AppContext2.dp2px(12f))
        val pieItems = ArrayList<AttendanceRingChartView.RingSegment>()
        // The segment order is fixed: normal first, then exception, each with its own constant
        // color.
        pieItems.add(AttendanceRingChartView.RingSegment(statis.totalnormal, 0xFF78C920.toInt()))
        pieItems.add(AttendanceRingChartView.RingSegment(statis.totalexception, 0xFFFF9335.toInt()))
        card1View.findViewById<AttendanceRingChartView>(R.id.ring_chart).setData(pieItems)
        card1View.findViewById<ConfigurableTextView>(R.id.value_normal).text = AppContext2.getString(
                if (isAdmin) R.string.team_month_normal_count else R.string.person_month_normal_count, statis.totalnormal)
        card1View.findViewById<ConfigurableTextView>(R.id.value_unusual).text = AppContext2.getString(
                if (isAdmin) R.string.team_month_unusual_count else R.string.person_month_unusual_count, statis.totalexception)
        // A sum of zero means there is nothing to show in the ring, so both legend icons get the
        // empty-state tint.
        val totalDays = statis.totalexception + statis.totalnormal
        if (totalDays == 0) {
            // Drawable tinting is only applied on API 23 and above; older devices keep the default
            // icon colors in both branches.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                card1View.findViewById<ConfigurableTextView>(R.id.value_unusual).compoundDrawableTintList =
                        ColorCompat.getColorStateList(AppContext2.appContext, R.color.attendance_empty_tint)
                card1View.findViewById<ConfigurableTextView>(R.id.value_normal).compoundDrawableTintList =
                        ColorCompat.getColorStateList(AppContext2.appContext, R.color.attendance_empty_tint)
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            card1View.findViewById<ConfigurableTextView>(R.id.value_unusual).compoundDrawableTintList = null
            card1View.findViewById<ConfigurableTextView>(R.id.value_normal).compoundDrawableTintList = null
        }
        card1View.findViewById<AttendanceRingChartView>(R.id.ring_chart).startAnimation()
        // Only indices 0–5 with non-null items are written. A shorter or null list leaves the
        // remaining cells with whatever text they already had.
        statis.itemlist?.forEachIndexed { index: Int, item: MonthExceptStatisItem? ->
            if (index < 6 && item != null) {
                card1ValueViews[index].text = item.count.toString()
                card1ValueViews[index].setTextColor(
                        if (item.count > 0) 0xFFFF7700.toInt() else 0xFF828282.toInt())
                // Only personal mode adds the second line, and only when both the count and detail
                // are positive. For example, count 2 with detail 150 appends a line formatted from
                // 2, because 150 / 60 truncates to 2.
                if (!isAdmin && item.count > 0 && item.detail > 0) {
                    val timeSpan = AbsoluteSizeSpan(13, true)
                    val source = String.format(minuteFormatStr, item.detail / 60)
                    val span = SpannableString(source)
                    span.setSpan(timeSpan, 0, span.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    card1ValueViews[index].append("\n")
                    card1ValueViews[index].append(span)
                }
                card1TitleViews[index].text = getStatusLabel(item.type)
            }
        }
        // The card root, all six value cells and all six title cells route to onClick, which tells
        // them apart by identity.
        card1View.setOnClickListener(this)
        card1ValueViews.forEach { it.setOnClickListener(this) }
        card1TitleViews.forEach { it.setOnClickListener(this) }
    }

    /**
     * Team mode shows the three raw durations as plain numbers. Personal mode divides each by 60
     * and formats it with a smaller trailing unit.
     */
    private fun bindOvertimeCard(statis: MonthOTWorkStatis) {
        card2View.findViewById<ConfigurableTextView>(R.id.card2_title).setText(
                if (isAdmin) R.string.team_month_overtime_title else R.string.person_month_overtime_title)
        if (isAdmin) {
            card2View.findViewById<ConfigurableTextView>(R.id.workingdayValue).text = statis.workdayotduration.toString()
            card2View.findViewById<ConfigurableTextView>(R.id.restdayValue).text = statis.nonworkdayotduration.toString()
            card2View.findViewById<ConfigurableTextView>(R.id.holidayValue).text = statis.holidayotduration.toString()
        } else {
            // Integer division truncates, so 150 is shown as 2 and 59 is shown as 0.
            setDurationText(card2View.findViewById<ConfigurableTextView>(R.id.workingdayValue), statis.workdayotduration / 60, minuteFormatStr)
            setDurationText(card2View.findViewById<ConfigurableTextView>(R.id.restdayValue), statis.nonworkdayotduration / 60, minuteFormatStr)
            setDurationText(card2View.findViewById<ConfigurableTextView>(R.id.holidayValue), statis.holidayotduration / 60, minuteFormatStr)
        }
        // The color test uses the raw value, not the divided one. A personal duration of 30
        // therefore shows 0 but still gets the first (non-muted) color.
        card2View.findViewById<ConfigurableTextView>(R.id.workingdayValue).setTextColor(
                if (statis.workdayotduration > 0) 0xFF000000.toInt() else 0xFF828282.toInt())
        card2View.findViewById<ConfigurableTextView>(R.id.restdayValue).setTextColor(
                if (statis.nonworkdayotduration > 0) 0xFF000000.toInt() else 0xFF828282.toInt())
        card2View.findViewById<ConfigurableTextView>(R.id.holidayValue).setTextColor(
                if (statis.holidayotduration > 0) 0xFF000000.toInt() else 0xFF828282.toInt())
        // Labels and values are both clickable. onClick maps each label/value pair to the same
        // subtype: 1 for workday, 2 for rest day, 3 for holiday.
        card2View.setOnClickListener(this)
        card2View.findViewById<ConfigurableTextView>(R.id.workingdayLabel).setOnClickListener(this)
        card2View.findViewById<ConfigurableTextView>(R.id.workingdayValue).setOnClickListener(this)
        card2View.findViewById<ConfigurableTextView>(R.id.restdayValue).setOnClickListener(this)
        card2View.findViewById<ConfigurableTextView>(R.id.restdayLabel).setOnClickListener(this)
        card2View.findViewById<ConfigurableTextView>(R.id.holidayLabel).setOnClickListener(this)
        card2View.findViewById<ConfigurableTextView>(R.id.holidayValue).setOnClickListener(this)
    }

    /**
     * Shows one grid cell per vacation item, three columns wide.
     */
    private fun bindVacationCard(statis: MonthVacationStatis) {
        card3View.findViewById<ConfigurableTextView>(R.id.card3_title).setText(
                if (isAdmin) R.string.team_month_vacation_title else R.string.person_month_vacation_title)
        val recyclerView = card3View.findViewById<RecyclerView>(R.id.recyclerView)
        // The adapter and layout manager are installed only on the first bind; later binds just
        // swap the data and notify.
        if (recyclerView.adapter == null) {
            card3View.findViewById<RecyclerView>(R.id.recyclerView).adapter = vacationAdapter
            card3View.findViewById<RecyclerView>(R.id.recyclerView).layoutManager = GridLayoutManager(card3View.context, 3)
        }
        // A null itemlist is passed through as null; the adapter decides how to treat it.
        vacationAdapter.bindData(statis.itemlist?.map { VacationItemHolder(it) })
        vacationAdapter.notifyDataSetChanged()
        card3View.setOnClickListener(this)
    }


    /**
     * Sections missing from the response are skipped, so their cards keep the content from any
     * earlier bind.
     */
    fun bindOverview(resp: GetMonthSummaryOverviewResp) {
        resp.workstatis?.let {
            bindWorkCard(it)
        }
        resp.otworkstatis?.let {
            bindOvertimeCard(it)
        }
        resp.vacationstatis?.let {
            bindVacationCard(it)
        }

    }

    /**
     * Declared inner so row clicks can reach isAdmin, buildSubTypes, the open*Detail methods and
     * onClick of the enclosing controller.
     */
    private inner class VacationItemHolder(data: MonthVacationItem)
        : ListItem2<MonthVacationItem>(data) {

        public override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ItemViewHolder {
            return ItemViewHolder(
                    LayoutInflater.from(parent?.context)
                            .inflate(R.layout.month_stat_vacation_item, parent, false), viewType)
        }

        /**
         * The holder is assumed non-null. The value text goes through formatSummaryText so its
         * leading number keeps full size while the unit is shrunk.
         */
        override fun onBindData(holder: ItemViewHolder?, item: ListItem2<*>?, pre: ListItem2<*>?, next: ListItem2<*>?) {
            formatSummaryText(holder?.itemView?.findViewById<ConfigurableTextView>(R.id.vacation_value)!!, data.strdetail)
            holder.itemView.findViewById<ConfigurableTextView>(R.id.vacation_name)?.text = StringUtil2.utf8String(data.name)
            // Tapping the name or the value opens the vacation detail (key 3) with this item's id
            // preselected. The sub-type list comes from the view model's current vacation data.
            val clicker = object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val subtype = data.id
                    Logger3.v("MonthStatCardView", "点击假勤统计，subType:$subtype")
                    if (isAdmin()) {
                        openAdminDetail(3, subtype, buildSubTypes(3))
                    } else {
                        openPersonDetail(3, subtype, buildSubTypes(3))
                    }
                }
            }
            // Only the exact string "0" gets the muted color; any other detail text, including an
            // empty one, gets the first color.
            holder.itemView.findViewById<ConfigurableTextView>(R.id.vacation_value)?.setTextColor(
                    if (data.strdetail != "0") 0xFF000000.toInt() else 0xFF828282.toInt())
            holder.itemView.findViewById<ConfigurableTextView>(R.id.vacation_name)?.setOnClickListener(clicker)
            holder.itemView.findViewById<ConfigurableTextView>(R.id.vacation_value)?.setOnClickListener(clicker)
            // Taps elsewhere on the row act like a tap on the whole vacation card: key 3 with no
            // subtype.
            holder.itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    this@MonthStatCardController.onClick(card3View)
                }
            })
        }
    }

    fun release() {
    }

    fun isAdmin(): Boolean {
        return isAdmin
    }

    /**
     * ymd is held by reference, so these writes are visible to whoever passed the array in. Later
     * detail launches read indices 0 and 1 from it.
     */
    fun setYearMonth(year: Int, month: Int) {
        ymd[0] = year
        ymd[1] = month
    }

    // Shows the leading number normally and the trailing unit in a smaller size
    private fun formatSummaryText(textView: TextView, text: String) {
        // lastNumberPos ends at the last character of the leading run of digits and dots. For
        // "12.5h" it ends at 3, so only "h" (index 4 onward) is shrunk.
        var lastNumberPos = 0
        var i = 0
        while (i < text.length) {
            if (!Character.isDigit(text[i]) && text[i] != '.') {
                break
            }
            lastNumberPos = i
            i++
        }
        // A difference of 1 means nothing follows the number, for example "3". If the text starts
        // with a non-digit, lastNumberPos stays 0, so everything after the first character is
        // shrunk.
        if (text.length - lastNumberPos > 1) {
            val span = SpannableString(text)
            span.setSpan(AbsoluteSizeSpan(13, true), lastNumberPos + 1, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            textView.text = span
        } else {
            textView.text = text
        }
        // Empty or whitespace-only input is shown as "0".
        if (textView.text.isBlank())
            textView.text = "0"
    }

    /**
     * Reads whatever overview value the view model currently holds, team or personal by isAdmin,
     * not the response passed to bindOverview.
     */
    private fun buildSubTypes(key: Int): ArrayList<SubTypeData> {
        val result = ArrayList<SubTypeData>()
        val data: MutableLiveData<GetMonthSummaryOverviewResp> = if (isAdmin) {
            viewModel.teamOverviewData()
        } else {
            viewModel.personOverviewData()
        }
        // Key 1 lists the work exception types with their labels. Key 2 is the fixed list 1–3
        // matching the overtime subtypes set in onClick. Key 3 lists vacation ids with decoded
        // names. Any other key returns an empty list.
        when (key) {
            1 -> {
                data.value?.workstatis?.itemlist?.forEach {
                    result.add(SubTypeData(it.type, getStatusLabel(it.type)))
                }
            }
            2 -> {
                result.add(SubTypeData(1,
                        rootView.resources.getString(R.string.attendance_report_workingday)))
                result.add(SubTypeData(2,
                        rootView.resources.getString(R.string.attendance_report_restday)))
                result.add(SubTypeData(3,
                        rootView.resources.getString(R.string.attendance_report_holiday)))
            }
            3 -> {
                data.value?.vacationstatis?.itemlist?.forEach {
                    result.add(SubTypeData(it.id, StringUtil2.utf8String(it.name)))
                }
            }
        }
        return result
    }

    private fun exceptTypeAt(data: MutableLiveData<GetMonthSummaryOverviewResp>, index: Int): Int {
        // Returns 0 when the data or the list is missing, or when the list has no item at index.
        return data.value?.workstatis?.itemlist?.getOrNull(index)?.type ?: 0
    }

    /**
     * The order of checks matters: the card roots are matched first, then the card-1 cells, then
     * the card-2 label/value pairs. Subtype stays null for whole-card taps.
     */
    override fun onClick(v: View?) {
        var subtype: Int? = null
        var key = 0
        when {
            v == card1View -> {
                key = 1
            }
            v == card2View -> {
                key = 2
            }
            v == card3View -> {
                key = 3
            }
            // indexOf gives the cell position, which exceptTypeAt turns into the type at that
            // position in the current work list.
            card1TitleViews.contains(v) -> {
                key = 1
                val index = card1TitleViews.indexOf(v)
                subtype = if (isAdmin) {
                    exceptTypeAt(viewModel.teamOverviewData(), index)
                } else {
                    exceptTypeAt(viewModel.personOverviewData(), index)
                }
            }
            card1ValueViews.contains(v) -> {
                key = 1
                val index = card1ValueViews.indexOf(v)
                subtype = if (isAdmin) {
                    exceptTypeAt(viewModel.teamOverviewData(), index)
                } else {
                    exceptTypeAt(viewModel.personOverviewData(), index)
                }
            }
            v == card2View.findViewById<ConfigurableTextView>(R.id.workingdayValue) || v == card2View.findViewById<ConfigurableTextView>(R.id.workingdayLabel) -> {
                key = 2
                subtype = 1
            }
            v == card2View.findViewById<ConfigurableTextView>(R.id.restdayValue) || v == card2View.findViewById<ConfigurableTextView>(R.id.restdayLabel) -> {
                key = 2
                subtype = 2
            }
            v == card2View.findViewById<ConfigurableTextView>(R.id.holidayValue) || v == card2View.findViewById<ConfigurableTextView>(R.id.holidayLabel) -> {
                key = 2
                subtype = 3
            }
        }
        // If the view matched nothing, key stays 0. The list is then empty, and the open*Detail
        // methods send no statistics event.
        val subTypes: ArrayList<SubTypeData> = buildSubTypes(key)
        if (isAdmin) {
            openAdminDetail(key, subtype, subTypes)
        } else {
            openPersonDetail(key, subtype, subTypes)
        }
    }


    /**
     * The format must put the number first, because the small-size span starts after
     * days.toString().length characters. For 125 the span starts at index 3 and covers the rest.
     */
    private fun setDurationText(view: TextView, days: Int, formatStr: String) {
        val text = String.format(formatStr, days)
        val span = SpannableString(text)
        span.setSpan(AbsoluteSizeSpan(13, true), days.toString().length, span.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        view.text = span
    }

    /**
     * Maps the exception type codes used by card 1 to label resources. Any other code gives an
     * empty label, which leaves that title cell blank.
     */
    private fun getStatusLabel(type: Int): String = when {
        type == 103 -> rootView.resources.getString(R.string.attendance_statistics_status_1)
        type == 104 -> rootView.resources.getString(R.string.attendance_statistics_status_2)
        type == 105 -> rootView.resources.getString(R.string.attendance_statistics_status_3)
        type == 106 -> rootView.resources.getString(R.string.attendance_statistics_status_4)
        type == 107 -> rootView.resources.getString(R.string.attendance_statistics_status_5)
        type == 109 -> rootView.resources.getString(R.string.attendance_statistics_absenteeism)
        else -> ""
    }

    /**
     * Sends a team-scoped click event for keys 1–3, then launches the statistics detail activity
     * for the month in ymd.
     */
    private fun openAdminDetail(type: Int, subType: Int?, subTypes: ArrayList<SubTypeData>) {
        when (type) {
            1 -> SS.report(78502610, "checkin_app_team_month_office_statistic_click", 1)
            2 -> SS.report(78502610, "checkin_app_team_month_ovetime_statistic_click", 1)
            3 -> SS.report(78502610, "checkin_app_team_month_application_statistic_click", 1)
        }
        val param = AttendanceStatisticsDetailActivity.Param()
        param.type = type
        // A null subtype is sent as 0.
        param.subtype = subType ?: 0
        param.isMonthly = true
        // Uses the second element of the range DateUtil returns for day 1 of the ymd year and
        // month.
        param.date = DateUtil.getDayRange(ymd[0], ymd[1], 1)[1]
        param.subTypes = subTypes
        param.enabled = true
        val intent = AttendanceStatisticsDetailActivity.makeIntent(activity, param)
        AppContext2.startActivity(activity, intent)
    }

    /**
     * Sends a personal-scoped click event for keys 1–3, then starts the month report detail with
     * the current account's user name and vid. The subtype is passed through as given, including
     * null.
     */
    private fun openPersonDetail(type: Int, subType: Int?, subTypes: ArrayList<SubTypeData>) {
        when (type) {
            1 -> SS.report(78502610, "checkin_app_person_month_office_statistic_click", 1)
            2 -> SS.report(78502610, "checkin_app_person_month_ovetime_statistic_click", 1)
            3 -> SS.report(78502610, "checkin_app_person_month_application_statistic_click", 1)
        }
        AttendanceMonthReportDetailFragment.Launcher.start(
                activity, ymd[0], ymd[1],
                type, subType,
                subTypes,
                IAccount.get().loginUserName, IAccount.get().vid)
    }
}
