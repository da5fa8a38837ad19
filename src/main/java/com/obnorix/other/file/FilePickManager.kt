/*
 * Lets a fragment pick documents or images, or take a photo, and hands the resulting content URIs
 * to onSelectedFiles. Each action first checks a single media or storage permission and, if it is
 * missing, asks EasyPermissions for it; the @AfterPermissionGranted annotation reruns the action
 * once the matching request code is granted. On Android 13+ image picking returns through a
 * registered result launcher, while every other action uses fragment.startActivityForResult. The
 * host fragment must therefore forward its onActivityResult and onRequestPermissionsResult calls
 * here. Camera capture is delegated to ImageCaptureManager, which later supplies the photo URI.
 */
package com.obnorix.other.file

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.util.Log
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.obnorix.R
import com.obnorix.other.extensions.toast
import java.io.IOException
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

@Suppress("DEPRECATION")
class FilePickManager(
    val fragment: Fragment,
    val onSelectedFiles: (List<Uri>) -> Unit
): EasyPermissions.PermissionCallbacks {

    /**
     * requireContext throws if the fragment is not yet attached, so this manager must be built
     * only after the fragment has a context.
     */
    private val imageCaptureManager = ImageCaptureManager(fragment.requireContext())

    /**
     * Result launchers must be registered during fragment initialization, before it is created, so
     * construct this manager at that point. Only the Android 13+ image picker uses this launcher.
     */
    private val pickSingleMediaLauncher = fragment.registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode != Activity.RESULT_OK) {
            // Any non-OK result, including the user simply backing out, shows this toast.
            fragment.toast("Failed picking media.")
        } else {
            // If the result carries no Intent, getFilesFromIntent returns an empty list, and the
            // callback still runs with it.
            onSelectedFiles(getFilesFromIntent(result.data))
        }
    }

    @AfterPermissionGranted(REQUEST_CODE_DOC)
    fun pickDocuments() {
        // Documents of any type are gated by the same image permission as photos.
        if (hasImagePermission()) {
            val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
            intent.addCategory(Intent.CATEGORY_OPENABLE)
            intent.type = "*/*"
            intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
            // The result arrives in the fragment's onActivityResult with code 103 and must be
            // forwarded to onActivityResult here.
            fragment.startActivityForResult(intent, REQUEST_CODE_DOC)
        } else {
            EasyPermissions.requestPermissions(
                fragment,
                getPermissionRationaleText(),
                REQUEST_CODE_DOC,
                getImagePermission()
            )
        }
    }

    @AfterPermissionGranted(REQUEST_CODE_PHOTO)
    fun pickImage() {
        // The public entry point always requests a single image.
        pickImage(isMultiple = false)
    }

    @Throws(IOException::class)
    @AfterPermissionGranted(REQUEST_TAKE_PHOTO)
    fun takePhoto() {
        if (hasImagePermission()) {
            // If dispatchTakePictureIntent returns null, nothing is launched and the caller gets
            // no feedback.
            val intent = imageCaptureManager.dispatchTakePictureIntent()
            intent?.let {
                fragment.startActivityForResult(it, REQUEST_TAKE_PHOTO)
            }
        } else {
            EasyPermissions.requestPermissions(
                fragment,
                getPermissionRationaleText(),
                REQUEST_TAKE_PHOTO, getImagePermission()
            )
        }
    }

    @Suppress("DEPRECATION")
    fun onActivityResult(
        requestCode: Int, resultCode: Int, data: Intent?
    ) {
        // Request codes that match none of the branches are ignored, so the fragment can forward
        // every result here.
        when (requestCode) {
            // Only the pre-Android 13 image path produces this code; the newer picker reports
            // through pickSingleMediaLauncher.
            REQUEST_CODE_PHOTO -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    onSelectedFiles(getFilesFromIntent(data))
                }
            }
            REQUEST_CODE_DOC -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    onSelectedFiles(getFilesFromIntent(data))
                }
            }
            // The returned Intent is not read here; the URI comes from imageCaptureManager, and a
            // null URI means nothing is delivered.
            REQUEST_TAKE_PHOTO -> {
                if (resultCode == Activity.RESULT_OK) {
                    val uri = imageCaptureManager.notifyMediaStoreDatabase()
                    uri?.let {
                        onSelectedFiles(listOf(it))
                    }
                }
            }
        }
    }

    /**
     * A plain denial does nothing, so the pick silently does not happen; only a permanent denial
     * opens the app settings dialog.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        if (EasyPermissions.somePermissionPermanentlyDenied(fragment, perms)) {
            AppSettingsDialog.Builder(fragment)
                .setThemeResId(R.style.AppTheme_Dialog_Alert)
                .build().show()
        }
    }

    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Passing this routes the outcome to onPermissionsGranted or onPermissionsDenied and runs
        // the annotated method whose code matches requestCode.
        EasyPermissions.onRequestPermissionsResult(
            requestCode,
            permissions,
            grantResults,
            this
        )
    }

    private fun pickImage(isMultiple: Boolean = false) {
        if (hasImagePermission()) {
            // Android 13+ uses the system photo picker. Its result goes to the launcher callback,
            // not to onActivityResult.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                pickSingleMediaLauncher.launch(Intent(MediaStore.ACTION_PICK_IMAGES).apply {
                    type = "image/*"
                    if (isMultiple) {
                        // The max extra is set only for multi-select, allowing up to 10 images.
                        putExtra(MediaStore.EXTRA_PICK_IMAGES_MAX, 10)
                    }
                })
            } else {
                val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
                intent.addCategory(Intent.CATEGORY_OPENABLE)
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, isMultiple)
                intent.type = "image/*"
                intent.putExtra(Intent.EXTRA_MIME_TYPES, IMAGE_FORMATS)
                fragment.startActivityForResult(intent, REQUEST_CODE_PHOTO)
            }
        } else {
            // Request one permission
            EasyPermissions.requestPermissions(
                fragment,
                getPermissionRationaleText(),
                REQUEST_CODE_PHOTO, getImagePermission()
            )
        }
    }

    private fun getPermissionRationaleText() = fragment.getString(R.string.file_picker_permission)

    /**
     * Multi-select results come in clipData and take priority. For example, two picked items give
     * two URIs. Otherwise the single data URI is used, and a null Intent gives an empty list.
     */
    private fun getFilesFromIntent(data: Intent?): List<Uri> {
        val filesUri = mutableListOf<Uri>()
        when {
            data?.clipData != null -> {
                val count: Int = data.clipData?.itemCount ?: 0
                for (i in 0 until count) {
                    val fileUri: Uri? = data.clipData?.getItemAt(i)?.uri
                    fileUri?.let {
                        filesUri.add(it)
                        Log.d("filesUri [$i] : ", it.toString())
                    }
                }
            }
            else -> {
                data?.data?.let {
                    filesUri.add(it)
                    Log.d("fileUri: ", it.toString())
                }
            }
        }

        return filesUri
    }

    private fun hasImagePermission() = EasyPermissions.hasPermissions(
        fragment.requireContext(),
        getImagePermission(),
    )

    /**
     * The same permission guards documents, gallery and camera: READ_MEDIA_IMAGES on Android 13+,
     * WRITE_EXTERNAL_STORAGE below.
     */
    private fun getImagePermission(): String {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Manifest.permission.READ_MEDIA_IMAGES
        } else {
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        }
    }
}
