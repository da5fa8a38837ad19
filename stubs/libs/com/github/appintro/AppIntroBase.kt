/*
 * Stand-in for AppIntro 6 (com.github.appintro), which no registry here serves: only the members
 * the app calls and overrides. The activity shows its layout (getLayoutId()) and pages through the
 * added slides one at a time. The layout may hold a FrameLayout `view_pager` for the slides and
 * buttons `skip`, `next` and `done`; whatever it lacks is laid over it in code. Next shows the
 * following slide; the last slide shows Done instead of Next and Skip.
 */
package com.github.appintro

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.annotation.ColorRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment

/**
 * Slides change here only through the Next button, unlike AppIntro, which also lets the user swipe
 * between slides and shows a page indicator.
 */
abstract class AppIntroBase : AppCompatActivity() {

    private val slides = mutableListOf<Fragment>()
    private var position = 0
    private lateinit var container: ViewGroup
    private lateinit var skipButton: View
    private lateinit var nextButton: View
    private lateinit var doneButton: View

    protected abstract fun getLayoutId(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        position = savedInstanceState?.getInt(KEY_POSITION) ?: 0
        val content = findViewById<FrameLayout>(android.R.id.content)
        container = find<View>("view_pager") as? FrameLayout ?: FrameLayout(this).apply {
            id = View.generateViewId()
            content.addView(this, FrameLayout.LayoutParams(MATCH, MATCH))
        }
        val bar by lazy {
            LinearLayout(this).apply {
                gravity = Gravity.END
                content.addView(this, FrameLayout.LayoutParams(MATCH, WRAP, Gravity.BOTTOM))
            }
        }
        fun button(name: String, text: String) = find<View>(name) ?: Button(this).also {
            it.text = text
            bar.addView(it)
        }
        skipButton = button("skip", "Skip")
        nextButton = button("next", "Next")
        doneButton = button("done", "Done")
        skipButton.setOnClickListener { onSkipPressed(currentSlide()) }
        nextButton.setOnClickListener { showSlide(position + 1) }
        doneButton.setOnClickListener { onDonePressed(currentSlide()) }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        showSlide(position)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_POSITION, position)
    }

    fun addSlide(fragment: Fragment) {
        slides += fragment
    }

    protected open fun onSkipPressed(currentFragment: Fragment?) {}

    protected open fun onDonePressed(currentFragment: Fragment?) {}

    protected fun showStatusBar(show: Boolean) = WindowInsetsControllerCompat(window, window.decorView).run {
        if (show) show(WindowInsetsCompat.Type.statusBars()) else hide(WindowInsetsCompat.Type.statusBars())
    }

    protected fun setStatusBarColorRes(@ColorRes color: Int) {
        window.statusBarColor = ContextCompat.getColor(this, color)
    }

    protected fun setNavBarColorRes(@ColorRes color: Int) {
        window.navigationBarColor = ContextCompat.getColor(this, color)
    }

    private fun currentSlide(): Fragment? = supportFragmentManager.findFragmentById(container.id)

    private fun showSlide(index: Int) {
        if (index !in slides.indices) return
        position = index
        supportFragmentManager.beginTransaction().replace(container.id, slides[index]).commit()
        val isLast = index == slides.lastIndex
        skipButton.isVisible = !isLast
        nextButton.isVisible = !isLast
        doneButton.isVisible = isLast
    }

    private fun <T : View> find(name: String): T? =
        resources.getIdentifier(name, "id", packageName).takeIf { it != 0 }?.let { findViewById(it) }

    private companion object {
        const val KEY_POSITION = "appintro_position"
        const val MATCH = ViewGroup.LayoutParams.MATCH_PARENT
        const val WRAP = ViewGroup.LayoutParams.WRAP_CONTENT
    }
}
