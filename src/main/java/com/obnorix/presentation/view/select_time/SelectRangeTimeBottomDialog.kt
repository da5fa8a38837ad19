/*
 * A bottom sheet for picking a start time, an end time and a set of weekdays, which it hands to
 * the action callback when Done is pressed. The user switches between a "from" tab and a "to" tab,
 * each with its own time picker. Picker changes replace selectedStart or selectedEnd. After each
 * change, refreshUi works out again the all-day checkbox, whether Done is enabled, and the labels.
 * An end value for which isStartDay is true is read as the end of the day: validation compares it
 * as maxDayTime, and Done converts it with toEndDay before calling action.
 */
package com.obnorix.presentation.view.select_time

import android.os.Bundle
import android.text.format.DateFormat
import android.view.View
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import com.obnorix.R.color.main
import com.obnorix.R.color.text_primary
import com.obnorix.R.drawable.bg_tab_layout_secondary
import com.obnorix.R.drawable.bg_tab_layout_secondary_active
import com.obnorix.databinding.DialogTimeRangeSelectBinding
import com.obnorix.other.extensions.DataExtension.isEndDay
import com.obnorix.other.extensions.DataExtension.isStartDay
import com.obnorix.other.extensions.DataExtension.toEndDay
import com.obnorix.other.extensions.DataExtension.toStartDay
import com.obnorix.other.extensions.toFormatted
import com.obnorix.presentation.base.BaseBottomSheetDialogFragment
import com.obnorix.presentation.base.Text
import com.obnorix.presentation.base.logI
import com.obnorix.presentation.view.schedule.WeekViewUtil
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Calendar.DAY_OF_MONTH
import java.util.Calendar.HOUR_OF_DAY
import java.util.Calendar.MINUTE
import java.util.Calendar.SECOND
import java.util.Locale

/**
 * If start is null, the start falls back to date. If end is null, the end stays unset until the
 * "to" tab is opened or all-day is checked.
 */
class SelectRangeTimeBottomDialog(
    private val title: Text? = null,
    private val date: Calendar = WeekViewUtil.now(),
    start: Calendar? = null,
    end: Calendar? = null,
    val canEdit: Boolean = true,
    private val selectedDays: List<String> = emptyList(),
    private val action: (SelectRangeTimeBottomDialog, Calendar, Calendar, List<String>) -> Unit,
) : BaseBottomSheetDialogFragment<DialogTimeRangeSelectBinding>(),
    CompoundButton.OnCheckedChangeListener {

    // The system recreates a shown sheet through this constructor; the base class closes it.
    constructor() : this(action = { _, _, _, _ -> })

    /**
     * Lazy because requireContext needs an attached fragment; it is first read from onViewCreated,
     * after attachment.
     */
    private val is24Format by lazy {
        DateFormat.is24HourFormat(requireContext())
    }

    private var selectedStart: Calendar? = start ?: date
    private var selectedEnd: Calendar? = end
    /**
     * True while the "from" tab is shown; updateBackgroundTabs uses it to pick which tab gets the
     * active background.
     */
    private var isActiveTabFrom = true

    // Days can only be changed when no end time was passed in
    private var canEditDay = end == null

    override fun createViewBinding() = DialogTimeRangeSelectBinding.inflate(layoutInflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        title?.let {
            it.applyTo(binding.dialogTitle)
        }

        // An end at end-of-day is moved back to start-of-day, so that a full-day range is stored
        // as two start-of-day values and isFullDayPicker recognises it.
        if (selectedEnd?.isEndDay() == true) selectedEnd?.toStartDay()

        // When selectedDays is empty, only the start's weekday is pre-checked, formatted as a
        // lowercase English name to match the keys in getDaysViews; for example, a Wednesday start
        // checks "wednesday".
        getDaysViews().forEach {
            it.second.isEnabled = canEditDay
            it.second.isChecked =
                (selectedDays.ifEmpty { listOf(SimpleDateFormat("EEEE", Locale.ENGLISH).format((selectedStart ?: date).time).lowercase()) })
                    .contains(it.first)
        }

        // Passing true loads the current start and end into the pickers; the picker listeners are
        // attached afterwards, in initTimePicker.
        refreshUi(true)
        initTimePicker()
        setupClickListener()
    }

    private fun setupClickListener() = with(binding) {
        fromLayout.setOnClickListener {
            // Child 0 is the "from" picker and child 1 the "to" picker, so the switch only happens
            // when the other tab is showing.
            if (viewSwitcher.displayedChild == 1) {
                isActiveTabFrom = true
                viewSwitcher.showPrevious()
                refreshUi(false)
            }

        }

        toLayout.setOnClickListener {
            if (viewSwitcher.displayedChild == 0) {
                isActiveTabFrom = false
                viewSwitcher.showNext()

                // The first time the "to" tab opens with no end, the end is copied from the start,
                // and refreshUi(true) loads that copy into pickerTo.
                if (selectedEnd == null) {
                    selectedEnd = selectedStart?.clone() as Calendar?
                    refreshUi(true)
                } else {
                    refreshUi(false)
                }
            }
        }

        btnDone.setOnClickListener {
            // A missing value falls back to the current time, so action always gets two non-null
            // calendars.
            val from = selectedStart ?: WeekViewUtil.now()
            val to = selectedEnd ?: WeekViewUtil.now()

            // A start-of-day end stands for midnight at the close of the range, so it is pushed to
            // the end of that day before it is passed on.
            if (to.isStartDay()) {
                to.toEndDay()
            }
            action(this@SelectRangeTimeBottomDialog, from, to, selectedDays())
        }

        // Only checking has an effect: both ends move to start-of-day, which makes isFullDayPicker
        // true. Unchecking leaves the times alone, and refreshUi sets the box again from
        // isFullDayPicker.
        checkAllDay.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                selectedStart?.toStartDay()
                if (selectedEnd == null) {
                    selectedEnd = WeekViewUtil.now()
                }
                selectedEnd?.toStartDay()
                refreshUi(true)
            }
        }

        getDaysViews().forEach {
            it.second.setOnCheckedChangeListener(this@SelectRangeTimeBottomDialog)
        }
    }

    private fun initTimePicker() = with(binding) {
        pickerFrom.setIs24HourView(is24Format)
        pickerFrom.setOnTimeChangedListener { _, hour, minute ->
            val currentSelected = WeekViewUtil.now().apply {
                time = selectedStart?.time ?: date.time
                set(HOUR_OF_DAY, hour)
                set(MINUTE, minute)
                set(SECOND, 0)
            }
            selectedStart = currentSelected
            refreshUi(false)
        }

        pickerTo.setIs24HourView(is24Format)
        // Same as the "from" listener, but based on the current end; if no end exists yet, the new
        // end takes date's day.
        pickerTo.setOnTimeChangedListener { _, hour, minute ->
            val currentSelected = WeekViewUtil.now().apply {
                time = selectedEnd?.time ?: date.time
                set(HOUR_OF_DAY, hour)
                set(MINUTE, minute)
                set(SECOND, 0)
            }
            selectedEnd = currentSelected
            refreshUi(false)
        }
    }

    /**
     * isSetValue true also writes the values into the pickers, through post. Calls that come from
     * a picker change pass false, so the picker being edited is not written back.
     */
    private fun refreshUi(isSetValue: Boolean) = with(binding) {
        checkAllDay.isChecked = isFullDayPicker()

        checkAllDay.isVisible = canEdit
        view.isInvisible = !canEdit

        toLayout.isEnabled = canEdit

        btnDone.isInvisible = !canEdit
        btnDone.isEnabled = isValidValue()

        viewSwitcher.isVisible = canEdit
        fromLayout.isEnabled = canEdit
        updateBackgroundTabs()

        val timePattern = if (is24Format) "HH:mm" else "hh:mm a"
        fromValue.text = selectedStart?.toFormatted(timePattern)

        if (isSetValue) {
            selectedStart?.let {
                pickerFrom.post {
                    pickerFrom.hour = it.get(HOUR_OF_DAY)
                    pickerFrom.minute = it.get(MINUTE)
                }
            }
        }

        toValue.text = selectedEnd?.toFormatted(timePattern)

        if (isSetValue) {
            selectedEnd?.let {
                pickerTo.post {
                    pickerTo.hour = it.get(HOUR_OF_DAY)
                    pickerTo.minute = it.get(MINUTE)
                }
            }
        }

        // The weekday hints appear only for a full-day range with exactly one selected day.
        val isSingleDay = selectedDays().size == 1

        fromHintDay.isVisible = isFullDayPicker() && isSingleDay
        fromHintDay.text = selectedStart?.toFormatted("EEEE")

        toHintDay.isVisible = isFullDayPicker() && isSingleDay
        // The "to" hint shows the weekday after the start, because a midnight-to-midnight range
        // ends the next day. For example, a Friday start shows Friday to Saturday, and Jan 31 plus
        // one rolls over to Feb 1.
        val tempDay = WeekViewUtil.now().apply {
            time = selectedStart?.time ?: date.time
            set(DAY_OF_MONTH, get(DAY_OF_MONTH) + 1)
        }
        toHintDay.text = tempDay.toFormatted("EEEE")

        logI(
            "Selected range: ${selectedStart?.toFormatted("HH:mm")} - ${
                selectedEnd?.toFormatted(
                    "HH:mm"
                )
            }"
        )
    }

    private fun updateBackgroundTabs() {
        setInputActiveColor(binding.fromLayout, binding.fromValue, isActiveTabFrom)
        // With editing off, the "to" tab is always drawn as active.
        setInputActiveColor(
            binding.toLayout,
            binding.toValue,
            !isActiveTabFrom || !canEdit
        )
    }

    private fun setInputActiveColor(layout: LinearLayout, textView: TextView, isActive: Boolean) {
        layout.setBackgroundResource(
            if (isActive) bg_tab_layout_secondary_active else bg_tab_layout_secondary
        )
        textView.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                if (isActive) main else text_primary
            )
        )
    }

    fun show(fragmentManager: FragmentManager) =
        show(fragmentManager, "time_range_picker")

    /**
     * The range is valid if the end is after the start, or if the range is full-day, and in both
     * cases at least one weekday must be checked. A start-of-day end is compared as the end of
     * date's day: for example, 22:00 to 00:00 counts as valid.
     */
    private fun isValidValue(): Boolean {
        var isValid = false
        val from = selectedStart
        val to =
            if (selectedEnd?.isStartDay() == true) maxDayTime() else selectedEnd
        if (from != null && to != null && to.after(from)) {
            isValid = true
        }
        if (isFullDayPicker()) {
            isValid = true
        }
        return isValid && selectedDays().isNotEmpty()
    }

    /**
     * The end of the day held in date, not of the selected end's day.
     */
    private fun maxDayTime(): Calendar {
        val tempTime = Calendar.getInstance().apply {
            time = date.time
            toEndDay()
        }
        return tempTime
    }

    private fun isFullDayPicker(): Boolean {
        return selectedStart?.isStartDay() == true && selectedEnd?.isStartDay() == true
    }

    /**
     * The keys are lowercase English weekday names; they are compared with the format used in
     * onViewCreated and passed to action.
     */
    private fun getDaysViews(): Array<Pair<String, CompoundButton>> {
        return arrayOf(
            "monday" to binding.rbMon,
            "tuesday" to binding.rbTue,
            "wednesday" to binding.rbWed,
            "thursday" to binding.rbThu,
            "friday" to binding.rbFri,
            "saturday" to binding.rbSat,
            "sunday" to binding.rbSun
        )
    }

    private fun selectedDays(): List<String> {
        return getDaysViews().filter { it.second.isChecked }.map { it.first }
    }

    /**
     * Toggling a weekday changes both validity and the single-day hint, so the whole UI is
     * refreshed without reloading the pickers.
     */
    override fun onCheckedChanged(checkedChanged: CompoundButton?, isChecked: Boolean) {
        binding.btnDone.isEnabled = isValidValue()
        refreshUi(false)
    }

    override fun isExpanded(): Boolean = true
}
