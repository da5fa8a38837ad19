/*
 * Shows a bottom sheet with three number pickers for a day, an hour and a minute, each starting at
 * the value passed in, and passes the picked values to the callback when Done is pressed.
 * onViewCreated sets up each picker with setupNumberPicker, which sets its range and listener and
 * hides the selection divider, and only then sets its starting value. One shared change listener
 * keeps Done enabled while at least one picker is non-zero. Done does not close the sheet here;
 * the callback receives the dialog instance.
 */
package com.obnorix.presentation.view.select_time

import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.NumberPicker
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentManager
import com.obnorix.databinding.DialogTimeSelectBinding
import com.obnorix.presentation.base.BaseBottomSheetDialogFragment
import com.obnorix.presentation.base.Text
import java.util.Calendar

class SelectTimeBottomDialog(
    private val title: Text? = null,
    private val day: Int,
    private val hour: Int,
    private val minute: Int,
    private val action: (dialog: SelectTimeBottomDialog, day: Int, hour: Int, minute: Int) -> Unit
) : BaseBottomSheetDialogFragment<DialogTimeSelectBinding>() {

    // The system recreates a shown sheet through this constructor; the base class closes it.
    constructor() : this(null, 0, 0, 0, { _, _, _, _ -> })
    
    override fun isExpanded(): Boolean = false
    
    override fun createViewBinding(): DialogTimeSelectBinding {
        return DialogTimeSelectBinding.inflate(layoutInflater)
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        // With a null title, the layout's own title text stays as it is.
        title?.applyTo(binding.dialogTitle)
        
        binding.apply {
            val action = this@SelectTimeBottomDialog.action
            
            // Done is allowed unless all three pickers are zero: 0 days, 0 hours and 1 minute is
            // valid, while 0, 0 and 0 disables Done.
            fun isValidValue(): Boolean {
                return daySpinner.value != 0 || hourSpinner.value != 0 || minuteSpinner.value != 0
            }
            
            // The same listener serves all three pickers and recomputes Done's state on every
            // scroll.
            val valueChangeListener = NumberPicker.OnValueChangeListener { picker, _, _ ->
                btnDone.isEnabled = isValidValue()
                when (picker.id) {
                    daySpinner.id -> {
                    }
                    hourSpinner.id -> {
                    }
                    minuteSpinner.id -> {
                    
                    }
                }
            }
            
            // DAY_OF_YEAR's actual maximum is 365 or 366 for the current year, so the day picker
            // runs 0..364 or 0..365.
            val maxDays = Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_YEAR) - 1
            daySpinner.setupNumberPicker(maxDays, valueChangeListener)
            // This must follow setupNumberPicker, because NumberPicker brings a value outside
            // 0..max into range.
            daySpinner.value = day
            
            hourSpinner.setupNumberPicker(23, valueChangeListener)
            hourSpinner.value = hour
            
            minuteSpinner.setupNumberPicker(59, valueChangeListener)
            minuteSpinner.value = minute
            // Setting a value in code does not fire the change listener, so the starting state of
            // Done is computed here.
            btnDone.isEnabled = isValidValue()
            
            // Importance is raised only from AUTO, so a value set explicitly in the layout is
            // kept.
            if (ViewCompat.getImportantForAccessibility(root) == ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_AUTO) {
                ViewCompat.setImportantForAccessibility(
                    root,
                    ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_YES
                )
            }
            
            // The values are read when Done is clicked, so they reflect the pickers' current
            // positions.
            btnDone.setOnClickListener {
                action(
                    this@SelectTimeBottomDialog,
                    daySpinner.value,
                    hourSpinner.value,
                    minuteSpinner.value
                )
            }
        }
    }
    
    fun show(fragmentManager: FragmentManager) = super.show(fragmentManager, "time_picker")
    
    private fun NumberPicker.setupNumberPicker(
        maxValue: Int,
        onValueChangeListener: NumberPicker.OnValueChangeListener
    ) {
        minValue = 0
        this.maxValue = maxValue
        // Holding a picker steps its value every 100 ms.
        setOnLongPressUpdateInterval(100)
        this.setOnValueChangedListener(onValueChangeListener)
        //remove lines under number
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            selectionDividerHeight = 0
        } else {
            this.changeDividerColor(Color.TRANSPARENT)
        }
    }
    
    /**
     * Finds NumberPicker's private divider field by name and replaces it with a flat
     * ColorDrawable. If setting it fails, the error is printed and the picker keeps its default
     * divider.
     */
    private fun NumberPicker.changeDividerColor(color: Int) {
        NumberPicker::class.java.declaredFields.forEach { pickerField ->
            if (pickerField.name == "mSelectionDivider") {
                pickerField.run {
                    // The field is private, so access must be enabled before set.
                    isAccessible = true
                    try {
                        set(this@changeDividerColor, ColorDrawable(color))
                    } catch (e: IllegalArgumentException) {
                        e.printStackTrace()
                    } catch (e: Resources.NotFoundException) {
                        e.printStackTrace()
                    } catch (e: IllegalAccessException) {
                        e.printStackTrace()
                    }
                }
                return@forEach
            }
        }
    }
}
