/*
 * A bottom sheet that asks for a password and hands the typed text to a callback. Callers open it
 * through the companion show function, which builds the sheet with a title, a hint and that
 * callback. In onViewCreated, the title and hint are written into their views. A text watcher then
 * enables the confirm button only while ValidateUtil.isValidPassword accepts the input. Pressing
 * the button passes the text to the callback and then dismisses the sheet.
 */
package com.obnorix.presentation.feature.profile.edit

import android.text.Editable
import android.text.TextWatcher
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import com.obnorix.databinding.DialogCurrentPasswordBinding
import com.obnorix.other.ValidateUtil
import com.obnorix.presentation.base.BaseBottomSheetDialogFragment
import com.obnorix.presentation.base.Text

class CurrentPasswordDialog(
    private val title: Text,
    private val hint: Text,
    private val onConfirmAction: (String) -> Unit
) : BaseBottomSheetDialogFragment<DialogCurrentPasswordBinding>() {

    // The system recreates a shown sheet through this constructor; the base class closes it.
    constructor() : this(Text.String(""), Text.String(""), {})

    companion object {
        // Every call builds a new sheet and shows it under the tag current_password. Nothing looks
        // for a sheet already shown under that tag first.
        fun show(
            fragmentManager: FragmentManager,
            title: Text,
            hint: Text,
            onConfirmAction: (String) -> Unit
        ) {
            CurrentPasswordDialog(title, hint, onConfirmAction).show(
                fragmentManager,
                "current_password"
            )
        }
    }

    override fun isExpanded() = true

    override fun createViewBinding(): DialogCurrentPasswordBinding =
        DialogCurrentPasswordBinding.inflate(layoutInflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.run {

            title.applyTo(pageTitle)
            hint.applyTo(pageHint)

            inputPassword.addTextChangedListener(object : TextWatcher {

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) = Unit

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) = Unit

                override fun afterTextChanged(s: Editable?) {
                    // The enabled state is recomputed only after an edit, so before the first
                    // keystroke the button keeps whatever state the layout gives it.
                    buttonConfirm.isEnabled =
                        ValidateUtil.isValidPassword(inputPassword.text.toString())
                }
            })

            // The sheet closes once the password is handed on; the text is not re-validated.
            buttonConfirm.setOnClickListener {
                onConfirmAction(inputPassword.text.toString())
                dismiss()
            }
        }
    }
}
