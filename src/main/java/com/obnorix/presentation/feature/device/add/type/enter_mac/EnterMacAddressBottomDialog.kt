/*
 * Bottom sheet that collects a MAC address and hands it to the caller-supplied action. The search
 * button is enabled only while ValidateUtil accepts the current text. That check runs once when
 * the view is created and again after every edit. Pressing the button calls the action with the
 * dialog and the text, and leaves dismissal to the action.
 */
package com.obnorix.presentation.feature.device.add.type.enter_mac

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.FragmentManager
import com.obnorix.databinding.DialogEnterMacBinding
import com.obnorix.other.ValidateUtil
import com.obnorix.presentation.base.BaseBottomSheetDialogFragment

class EnterMacAddressBottomDialog(private val action: (EnterMacAddressBottomDialog, String) -> Unit) :
    BaseBottomSheetDialogFragment<DialogEnterMacBinding>() {

    // The system recreates a shown sheet through this constructor; the base class closes it.
    constructor() : this({ _, _ -> })

    override fun isExpanded(): Boolean = false

    override fun createViewBinding(): DialogEnterMacBinding =
        DialogEnterMacBinding.inflate(layoutInflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.inputMac.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Re-checks after each edit, so the button follows the text as it is typed or
                // deleted.
                binding.buttonSearch.isEnabled = ValidateUtil.isValidMacAddress(inputMac)
            }

        })
        binding.buttonSearch.setOnClickListener {
            // Passes this dialog so the action decides whether and when to close it; nothing here
            // dismisses the sheet.
            action(this, inputMac)
        }
        // Sets the starting state before any edit, because the watcher fires only when the text
        // changes.
        binding.buttonSearch.isEnabled = ValidateUtil.isValidMacAddress(inputMac)
    }

    /**
     * Null editable text maps to an empty string, so both the validator and the action always get
     * a non-null value.
     */
    private val inputMac
        get() = binding.inputMac.text?.toString() ?: ""

    /**
     * Shows under a fixed tag, so a repeated call adds another sheet under the same tag.
     */
    fun show(fragmentManager: FragmentManager) = show(fragmentManager, "enter_mac_dialog")
}
