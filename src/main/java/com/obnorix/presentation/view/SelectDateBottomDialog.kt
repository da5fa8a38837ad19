/*
 * Bottom-sheet date picker that opens on a given year, month and day and cannot go past the
 * current moment, so future dates can't be picked. On Done it passes the dialog and the picker's
 * selected date to action, then dismisses itself. Months are zero-based, as in DatePicker and
 * Calendar. An optional title is shown, and without one the title view is hidden.
 */
package com.obnorix.presentation.view

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import com.obnorix.databinding.DialogDateSelectBinding
import com.obnorix.presentation.base.BaseBottomSheetDialogFragment
import com.obnorix.presentation.base.Text
import com.obnorix.presentation.base.gone
import java.util.Calendar

/**
 * View ids in the android package, looked up by name in visibilityField.
 */
private const val DAY_VIEW_ID = "day"
private const val MONTH_VIEW_ID = "month"
private const val YEAR_VIEW_ID = "year"

class SelectDateBottomDialog constructor(
    private val title: Text? = null,
    private val year: Int,
    private val month: Int,
    private val day: Int,
    private val action: ((dialog: SelectDateBottomDialog, year: Int, month: Int, day: Int) -> Unit)
) : BaseBottomSheetDialogFragment<DialogDateSelectBinding>() {

    // The system recreates a shown sheet through this constructor; the base class closes it.
    constructor() : this(null, 0, 0, 0, { _, _, _, _ -> })

    override fun isExpanded(): Boolean = false

    override fun createViewBinding(): DialogDateSelectBinding {
        return DialogDateSelectBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // maxDate is set first, so the limit is already in place when init applies the starting
        // date.
        binding.datePicker.maxDate = Calendar.getInstance().timeInMillis
        // The null listener means changes are not reported while scrolling. The date is read only
        // when Done is pressed.
        binding.datePicker.init(year, month, day, null)
        visibilityField(DAY_VIEW_ID, true)
        visibilityField(MONTH_VIEW_ID, true)
        visibilityField(YEAR_VIEW_ID, true)
        binding.btnDone.setOnClickListener {
            action(
                this@SelectDateBottomDialog,
                binding.datePicker.year,
                binding.datePicker.month,
                binding.datePicker.dayOfMonth
            )
            // Runs after action, so the callback still sees the dialog attached.
            dismiss()
        }
        title?.let {
            binding.dialogTitle.text = it.buildCharSequence(requireContext())
        } ?: binding.dialogTitle.gone()
    }

    fun show(fragmentManager: FragmentManager) {
        show(fragmentManager, "date_picker")
    }

    /**
     * Resolves the id by name in the android package at runtime, then finds that view under the
     * dialog's root and shows or hides it.
     */
    private fun visibilityField(viewId: String, isShown: Boolean) {
        val viewRes =
            resources.getIdentifier(viewId, "id", "android")
        val dayPicker =
            binding.root.findViewById<View>(viewRes)
        dayPicker.visibility = if (isShown) View.VISIBLE else View.GONE
    }

    /**
     * Checks that the given date is at least 18 years before today.
     */
    private fun isValidData(
        year: Int,
        month: Int,
        day: Int
    ): Boolean {
        // The cutoff is now minus 18 years, keeping the current time of day. If today is day D of
        // month M in year Y, the cutoff is D, M, Y-18.
        val startDate = Calendar.getInstance().apply {
            add(Calendar.YEAR, -18)
        }
        // Starts from now and overwrites year, month (zero-based) and day, keeping the current
        // time of day. A date exactly 18 years back therefore equals the cutoff and passes.
        val endDate =
            Calendar.getInstance().apply {
                set(
                    Calendar.YEAR,
                    year
                )
                set(
                    Calendar.MONTH,
                    month
                )
                set(
                    Calendar.DAY_OF_MONTH,
                    day
                )
            }
        // Calendar is Comparable, so <= compares instants. The result is true when the given date
        // falls on or before the cutoff.
        return endDate <= startDate
    }
}
