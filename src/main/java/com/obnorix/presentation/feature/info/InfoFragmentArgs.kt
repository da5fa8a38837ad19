/*
 * Holds the slug and link navigation arguments and converts them to and from a Bundle or a
 * SavedStateHandle under the keys "slug" and "link". Both values may be null, but both keys must
 * be present. A key stored with a null value is accepted, while a missing key throws
 * IllegalArgumentException.
 */
package com.obnorix.presentation.feature.info

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class InfoFragmentArgs(
  val slug: String?,
  val link: String?
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("slug", this.slug)
    result.putString("link", this.link)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("slug", this.slug)
    result.set("link", this.link)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): InfoFragmentArgs {
      // The class loader is set before anything is read, so values are unpacked with this class's
      // loader.
      bundle.classLoader = InfoFragmentArgs::class.java.classLoader
      val __slug : String?
      if (bundle.containsKey("slug")) {
        __slug = bundle.getString("slug")
      } else {
        throw IllegalArgumentException("Required argument \"slug\" is missing and does not have an android:defaultValue")
      }
      val __link : String?
      if (bundle.containsKey("link")) {
        __link = bundle.getString("link")
      } else {
        throw IllegalArgumentException("Required argument \"link\" is missing and does not have an android:defaultValue")
      }
      return InfoFragmentArgs(__slug, __link)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): InfoFragmentArgs {
      val __slug : String?
      if (savedStateHandle.contains("slug")) {
        // The stored value is taken as String? without any type check, so a differently typed
        // value under this key is not caught here.
        __slug = savedStateHandle["slug"]
      } else {
        throw IllegalArgumentException("Required argument \"slug\" is missing and does not have an android:defaultValue")
      }
      val __link : String?
      if (savedStateHandle.contains("link")) {
        __link = savedStateHandle["link"]
      } else {
        throw IllegalArgumentException("Required argument \"link\" is missing and does not have an android:defaultValue")
      }
      return InfoFragmentArgs(__slug, __link)
    }
  }
}
