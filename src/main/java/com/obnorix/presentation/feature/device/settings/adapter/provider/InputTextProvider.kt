package com.obnorix.presentation.feature.device.settings.adapter.provider

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obnorix.R
import com.obnorix.presentation.feature.device.settings.adapter.SettingEntity

class InputTextProvider(
    private val onInputTextChangeListener: (item: SettingEntity.InputText, value: kotlin.String) -> Unit
) : BaseItemProvider<SettingEntity>() {

    override val layoutId: Int
        get() = R.layout.list_item_settings_input_text

    override val itemViewType: Int
        get() = SettingEntity.TYPE_INPUT_TEXT

    /**
     * item - SettingEntity.InputText
     */
    override fun convert(helper: BaseViewHolder, item: SettingEntity) {
        // Items of any other type are skipped without binding, so a wrong entity leaves the row as
        // it was.
        val entity = item as? SettingEntity.InputText ?: return

        helper.setText(R.id.input_hint, entity.title.buildCharSequence(context))

        val editInputText = helper.getView<EditText>(R.id.input_text)
        // The watcher of an earlier bind is dropped, so a recycled row reports only its own item.
        (editInputText.tag as? TextWatcher)?.let { editInputText.removeTextChangedListener(it) }
        // The stored value is applied before the watcher below is added, so loading it is not
        // reported through any watcher.
        entity.value.applyTo(editInputText)
        editInputText.tag = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Reports the full current text after every edit, together with the entity it
                // belongs to.
                onInputTextChangeListener.invoke(entity, s.toString())
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        }.also { editInputText.addTextChangedListener(it) }
        // Editable and enabled are separate flags. A non-editable field can stay enabled but takes
        // no focus or cursor.
        editInputText.isCursorVisible = entity.isEditable
        editInputText.isFocusable = entity.isEditable
        editInputText.isFocusableInTouchMode = entity.isEditable
        editInputText.isEnabled = entity.isEnable
    }
}
