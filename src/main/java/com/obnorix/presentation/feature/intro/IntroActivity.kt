/*
 * Shows a three-slide onboarding intro using AppIntroBase, with the status and navigation bars
 * tinted in the main color. Each slide is an IntroFragment built from a title, a description, a
 * drawable and a background color resource. Skipping and finishing both close the activity.
 */
package com.obnorix.presentation.feature.intro

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.github.appintro.AppIntroBase
import com.obnorix.R

class IntroActivity : AppIntroBase() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showStatusBar(true)
        setStatusBarColorRes(R.color.main)
        setNavBarColorRes(R.color.main)

        // Slides are shown in the order they are added here.
        addSlide(IntroFragment.createInstance(
            getString(R.string.intro_slide_1_title),
            getString(R.string.intro_slide_1_description),
            R.drawable.ic_intro_slide_1,
            R.color.main
        ))

        addSlide(IntroFragment.createInstance(
            getString(R.string.intro_slide_2_title),
            getString(R.string.intro_slide_2_description),
            R.drawable.ic_intro_slide_2,
            R.color.main
        ))

        addSlide(IntroFragment.createInstance(
            getString(R.string.intro_slide_3_title),
            getString(R.string.intro_slide_3_description),
            R.drawable.ic_intro_slide_3,
            R.color.main
        ))
    }

    override fun onSkipPressed(currentFragment: Fragment?) {
        super.onSkipPressed(currentFragment)
        // Finishing returns the user to whichever screen launched the intro.
        finish()
    }

    override fun onDonePressed(currentFragment: Fragment?) {
        super.onDonePressed(currentFragment)
        finish()
    }

    override fun getLayoutId(): Int = R.layout.activity_intro

    companion object {
        /**
         * Starts the intro without extra intent flags, so a non-Activity context may be unable to
         * launch it.
         */
        fun start(context: Context) = context.startActivity(Intent(context, IntroActivity::class.java))
    }
}
