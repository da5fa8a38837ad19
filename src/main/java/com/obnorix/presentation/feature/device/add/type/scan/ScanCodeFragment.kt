/*
 * Camera screen that scans codes continuously and returns a code to the previous screen when the
 * view model says so. setupView builds the CodeScanner, whose decode callback posts
 * OnReceiveCodeAction on the UI thread, and the flash button posts ClickFlashButtonAction. The
 * view model answers with state, a loading overlay and a flash icon. It also sends events:
 * SwitchCameraFlashEvent toggles the torch, and SetResultEvent publishes the code as a fragment
 * result and pops back. onResume checks camera permission and starts the preview after a short
 * delay, and onPause cancels that pending start and releases the camera.
 */
package com.obnorix.presentation.feature.device.add.type.scan

import android.Manifest
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.budiyev.android.codescanner.CodeScanner
import com.budiyev.android.codescanner.DecodeCallback
import com.budiyev.android.codescanner.ErrorCallback
import com.budiyev.android.codescanner.ScanMode
import com.obnorix.NavGraphDirections
import com.obnorix.R
import com.obnorix.databinding.FragmentScanCodeBinding
import com.obnorix.other.extensions.open
import com.obnorix.presentation.base.BaseFragment
import com.obnorix.presentation.base.changeViewVisibility
import dagger.hilt.android.AndroidEntryPoint
import kotlin.reflect.KClass
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions

@AndroidEntryPoint
class ScanCodeFragment :
    BaseFragment<FragmentScanCodeBinding, ScanCodeViewModel.Factory, ScanCodeViewModel, ScanCodeViewState, ScanCodeViewEvent, ScanCodeViewAction>() {

    companion object {
        val ID: Int
            get() = R.id.scanCodeFragment

        fun start(navController: NavController) {
            navController.open(NavGraphDirections.actionToScanCodeFragment())
        }
    }

    /**
     * Must be assigned by initScanner before onPause or the posted runnable run, otherwise the
     * lateinit access throws.
     */
    private lateinit var codeScanner: CodeScanner

    /**
     * Main-looper handler, so the delayed preview start runs on the UI thread.
     */
    private val previewHandler = Handler(Looper.getMainLooper())

    /**
     * Kept as one instance so onPause can remove exactly this callback from the handler.
     */
    private val startPreviewRunnable = Runnable { codeScanner.startPreview() }

    override val viewModelClass: KClass<ScanCodeViewModel>
        get() = ScanCodeViewModel::class

    override fun viewModelFactory(): (SavedStateHandle) -> ViewModel = { viewModelAssistedFactory.create(it) }

    override fun createViewBinding(inflater: LayoutInflater, parent: ViewGroup?): FragmentScanCodeBinding =
        FragmentScanCodeBinding.inflate(inflater, parent, false)

    override fun setupView() {
        setupClickListener()
        initScanner()
    }

    override fun handleState(state: ScanCodeViewState) {
        changeViewVisibility(isResumed, binding.loading.root, state.isLoading, false)
        binding.buttonSwitchTorch.setIconResource(state.flashButtonIcon)
    }

    override fun handleEvent(event: ScanCodeViewEvent) {
        when (event) {
            is SwitchCameraFlashEvent -> handleSwitchCameraFlashEvent(event)
            is SetResultEvent -> handleSetResultEvent(event)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the preview restarts after each pause has released the camera;
        // without permission it requests it instead.
        checkPermissionAndLaunchCamera()
    }

    override fun onPause() {
        // Cancels a start still waiting out its delay, so the preview cannot start after the
        // resources are released on the next line.
        previewHandler.removeCallbacks(startPreviewRunnable)
        codeScanner.releaseResources()
        super.onPause()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards the result so EasyPermissions can invoke the @AfterPermissionGranted method
        // when the camera is granted.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    private fun handleSwitchCameraFlashEvent(event: SwitchCameraFlashEvent) {
        codeScanner.setFlashEnabled(event.isEnable)
    }

    private fun handleSetResultEvent(event: SetResultEvent) {
        // The listener on the previous screen registers under this key and reads the code from
        // this argument name, both public constants in ScanCodeFragmentKt.
        setFragmentResult(SCAN_CODE_RESULT_REQUEST_KEY, bundleOf(SCAN_CODE_RESULT_ARGUMENT_CODE to event.code))
        // Pops after setting the result, so the previous destination receives it once it is active
        // again.
        findNavController().popBackStack()
    }

    private fun setupClickListener() {
        binding.buttonSwitchTorch.setOnClickListener {
            postAction(ClickFlashButtonAction)
        }
    }

    /**
     * With request code RC_CAMERA, EasyPermissions calls this again after the user grants the
     * camera, so the preview starts without waiting for another resume.
     */
    @AfterPermissionGranted(RC_CAMERA)
    fun checkPermissionAndLaunchCamera() {
        if (EasyPermissions.hasPermissions(requireContext(), Manifest.permission.CAMERA)) {
            // Starts the preview SCANNING_PREVIEW_DELAY, 200 ms, after the check instead of inside
            // onResume itself.
            previewHandler.postDelayed(startPreviewRunnable, SCANNING_PREVIEW_DELAY)
        } else {
            EasyPermissions.requestPermissions(
                this,
                getString(R.string.scan_code_camera_permission_message),
                RC_CAMERA,
                Manifest.permission.CAMERA
            )
        }
    }

    private fun initScanner() {
        codeScanner = CodeScanner(requireActivity(), binding.scannerView).apply {
            // CONTINUOUS keeps decoding after each hit, so the callback can fire many times, even
            // for the same code, until the screen stops.
            scanMode = ScanMode.CONTINUOUS
            isAutoFocusEnabled = true
            decodeCallback = DecodeCallback {
                // The decode callback may arrive off the main thread, so the action is posted from
                // the UI thread.
                requireActivity().runOnUiThread {
                    postAction(OnReceiveCodeAction(it.text))
                }
            }
            errorCallback = ErrorCallback { }
        }
    }
}
