/*
 * Builds one intro slide from its arguments: createInstance packs the texts and resource ids into
 * a Bundle, and onViewCreated reads them back by the same keys into the layout's views. Keeping
 * the content in arguments rather than in fields lets the platform recreate the slide with the
 * same content.
 */
package com.obnorix.presentation.feature.intro

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.obnorix.R

/**
 * One intro slide: title, description and image on a background colour.
 */
class IntroFragment : Fragment(R.layout.fragment_intro_slide) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws when the fragment was built without createInstance, since no
        // bundle is set then.
        val args = requireArguments()
        view.findViewById<TextView>(R.id.title).text = args.getCharSequence(ARG_TITLE)
        view.findViewById<TextView>(R.id.description).text = args.getCharSequence(ARG_DESCRIPTION)
        view.findViewById<ImageView>(R.id.image).setImageResource(args.getInt(ARG_IMAGE))
        // The background argument is a colour resource id, so it is resolved to a colour value
        // before use.
        view.findViewById<View>(R.id.main).setBackgroundColor(ContextCompat.getColor(requireContext(), args.getInt(ARG_BACKGROUND)))
    }

    companion object {
        private const val ARG_TITLE = "title"
        private const val ARG_DESCRIPTION = "description"
        private const val ARG_IMAGE = "image"
        private const val ARG_BACKGROUND = "background"

        fun createInstance(
            title: CharSequence,
            description: CharSequence,
            @DrawableRes imageResId: Int,
            @ColorRes backgroundColorResId: Int
        ) = IntroFragment().apply {
            arguments = bundleOf(
                ARG_TITLE to title,
                ARG_DESCRIPTION to description,
                ARG_IMAGE to imageResId,
                ARG_BACKGROUND to backgroundColorResId
            )
        }
    }
}
