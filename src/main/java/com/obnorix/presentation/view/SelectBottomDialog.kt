/*
 * Bottom-sheet picker that shows an optional title and subtitle, a list driven by an adapter the
 * caller supplies, and an optional search box. The caller owns the adapter and its data. The
 * dialog only wires the adapter into the RecyclerView and passes item taps to action together with
 * itself, so the callback can dismiss it. Each edit in the search field goes to
 * onSearchTextChangeCallback, and the dialog does no filtering of its own. All views are set up in
 * onViewCreated, after the base class has made the binding.
 */
package com.obnorix.presentation.view

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseBinderAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obnorix.R
import com.obnorix.databinding.DialogSelectBinding
import com.obnorix.presentation.base.BaseBottomSheetDialogFragment
import com.obnorix.presentation.base.Text

class SelectBottomDialog constructor(
    private val title: Text? = null,
    private val subtitle: Text? = null,
    private val adapter: BaseQuickAdapter<*, *>,
    private val action: ((dialog: SelectBottomDialog, position: Int) -> Unit),
    private val isExpanded: Boolean = false,
    private val onSearchTextChangeCallback: ((searchText: String) -> Unit)? = null
) : BaseBottomSheetDialogFragment<DialogSelectBinding>() {

    // The system recreates a shown sheet through this constructor; the base class closes it.
    constructor() : this(adapter = BaseBinderAdapter(), action = { _, _ -> })

    /**
     * Returns the constructor flag, which is false unless the caller passes true.
     */
    override fun isExpanded(): Boolean {
        return isExpanded
    }

    override fun createViewBinding(): DialogSelectBinding {
        return DialogSelectBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Initializes the settings and the views of the dialog.
        this.title?.let { it.applyTo(binding.title) }
        // When no title is given, the view is hidden rather than left empty. The subtitle below
        // follows the same rule.
        binding.title.isVisible = this.title != null
        this.subtitle?.let { it.applyTo(binding.subtitle) }
        binding.subtitle.isVisible = this.subtitle != null
        initRecyclerView()
        initSearchInput()
    }

    /**
     * Initializes the view of the recycler setting the layout and the on-click listener.
     */
    private fun initRecyclerView() {
        // Replaces any click listener already on this adapter. The position indexes the adapter's
        // current data, so after the caller refilters, it points into the filtered list.
        adapter.setOnItemClickListener { _, _, position ->
            action(this@SelectBottomDialog, position)
        }
        binding.recyclerView.layoutManager =
            LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
    }

    /**
     * Initializes the view of the search input.
     */
    private fun initSearchInput() {
        // The watcher is attached even when the field is hidden. With no callback it does nothing.
        binding.actionInput.isVisible = onSearchTextChangeCallback != null
        binding.actionInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Fires after every edit, including one that clears the field, so the callback
                // also gets an empty string.
                onSearchTextChangeCallback?.invoke(s.toString())
            }
        })
    }

    fun show(fragmentManager: FragmentManager) {
        // Uses a fixed fragment tag, so every instance shown through this method shares the same
        // tag.
        show(fragmentManager, "select_picker")
    }

    /**
     * Shows a plain list of strings in the title view of the default item layout. As an inner
     * class, each instance keeps a reference to its dialog.
     */
    inner class SelectAdapter :
        BaseQuickAdapter<String, BaseViewHolder>(R.layout.dialog_select_list_item_dafault) {
        override fun convert(holder: BaseViewHolder, item: String) {
            holder.setText(R.id.title, item)
        }
    }
}
