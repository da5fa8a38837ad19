package com.obnorix.presentation.feature.main

import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.obnorix.R
import com.obnorix.databinding.ActivityMainBinding
import com.obnorix.domain.model.vo.Language
import com.obnorix.other.UpdateManager
import com.obnorix.presentation.base.BaseActivity
import com.obnorix.presentation.feature.intro.IntroActivity
import com.zeugmasolutions.localehelper.currentLocale
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import javax.inject.Inject

/**
 * The main container, starting point and background of the application with authorization or actual data.
 */
@AndroidEntryPoint
class MainActivity @Inject constructor() :
    BaseActivity<ActivityMainBinding, MainViewModel, MainViewState, MainViewEvent, MainViewAction>() {

    /** [NavController] instance to navigate */
    private val navController: NavController
            by lazy { (supportFragmentManager.findFragmentById(R.id.fragment_main_navigation) as NavHostFragment).navController }

    override fun getViewModel(): MainViewModel {
        // The viewModels() delegate is scoped to this activity, so the same instance survives
        // configuration changes.
        val viewModel: MainViewModel by viewModels()
        return viewModel
    }

    override fun createViewBinding(inflater: LayoutInflater): ActivityMainBinding {
        return ActivityMainBinding.inflate(inflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so that views inflated afterwards use the locale. A locale the
        // app offers (the system's or the one chosen on the language screen) is kept; any other
        // becomes English.
        if (Language.values().none { it.locale.language == currentLocale.language }) {
            val locale = Locale.ENGLISH
            updateLocale(locale)
        }
        super.onCreate(savedInstanceState)

        window?.setBackgroundDrawableResource(R.color.background)
    }

    override fun setupView() {
        setupClickListener()
        // The destination listener also fires for the current destination, so the toolbar and
        // drawer lock are right from the first screen.
        setupNavigationDrawerMenuVisibility()
        checkUpdate()
    }

    override fun handleEvent(event: MainViewEvent) {
        when (event) {
            is OpenMenuEvent -> handleOpenMenuEvent()
            is CloseMenuEvent -> handleCloseMenuEvent()
            is StartIntroEvent -> IntroActivity.start(this)
        }
    }

    /**
     * MainViewState carries no data, so there is nothing to render.
     */
    override fun handleState(state: MainViewState) {
    }

    /**
     * Event when open menu
     */
    private fun handleOpenMenuEvent() {
        binding.drawerLayout.open()
    }

    /**
     * Event when close menu
     */
    private fun handleCloseMenuEvent() {
        binding.drawerLayout.close()
    }

    /**
     * Sets up the click listeners.
     */
    private fun setupClickListener() {
        binding.toolbar.setHomeButtonClickListener {
            // The toolbar is hidden on pages without the menu, so this toggle only runs where the
            // drawer is unlocked.
            if (!binding.drawerLayout.isOpen) {
                binding.drawerLayout.open()
            } else {
                binding.drawerLayout.close()
            }
        }
    }

    /**
     * Sets up the behavior Navigation drawer menu.
     * Hide [MainActivity.toolbar] in [PAGES_WITHOUT_MENU] and lock menu
     */
    private fun setupNavigationDrawerMenuVisibility() {
        navController.addOnDestinationChangedListener { _, destination, _ ->
            val withoutMenu = PAGES_WITHOUT_MENU.contains(destination.id)

            // LOCKED_CLOSED also blocks the swipe gesture, so the drawer cannot be dragged open on
            // these pages.
            binding.drawerLayout.setDrawerLockMode(
                if (withoutMenu) DrawerLayout.LOCK_MODE_LOCKED_CLOSED else DrawerLayout.LOCK_MODE_UNLOCKED
            )
            binding.toolbar.isVisible = !withoutMenu
        }
    }

    private fun checkUpdate() {
        // Enables both the Play update flow and the remote-config version check; the dialog layout
        // must contain both button ids.
        UpdateManager.Builder(this, lifecycle)
            .remoteConfigVersionKey("android_min_version_build")
            .isActiveGooglePlayUpdate(true)
            .isActiveFirebaseRemoteConfigUpdate(true)
            .layout(R.layout.dialog_app_update, R.id.btn_update, R.id.btn_close)
            .messageToFinishUpdateFromGooglePlay(R.string.app_update_downloaded_title, R.string.app_update_downloaded_button_restart)
            .build()
    }
}
