/*
 * Enqueues Coil requests that load an image into an ImageView from a URL string, a Uri or a File.
 * The URL overloads without a callback keep the URL in the view's tag and skip the request when
 * the tag already equals it. The callback, Uri and File overloads enqueue on every call. The first
 * two overloads build a new loader with an SVG decoder on each call, while the others use Coil's
 * shared loader.
 */
package com.obnorix.other

import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import coil.Coil
import coil.decode.SvgDecoder
import coil.request.ImageRequest
import java.io.File

object ImageLoader {

    fun load(imageView: ImageView, url: String?) {
        // Binding the same URL twice in a row enqueues only one request. A null url on a view
        // whose tag is still null also matches, so nothing is loaded.
        if (imageView.tag != url) {
            coil.ImageLoader.Builder(imageView.context)
                .components {
                    add(SvgDecoder.Factory())
                }.build().apply {
                    enqueue(
                        ImageRequest.Builder(imageView.context)
                            .data(url)
                            .target(imageView)
                            .build()
                    )
                }
        }
        imageView.tag = url
    }

    fun load(imageView: ImageView, url: String?, callback: (Boolean) -> Unit) {
        val request: ImageRequest = ImageRequest.Builder(imageView.context)
            .data(url)
            .target(
                onError = { callback(false) },
                onSuccess = {
                    imageView.setImageDrawable(it)
                    callback(true)
                }
            )
            .build()

        coil.ImageLoader.Builder(imageView.context)
            .components {
                add(SvgDecoder.Factory())
            }.build().apply {
                enqueue(request)
            }
    }

    fun load(imageView: ImageView, url: String?, errorDrawable: Drawable) {
        if (imageView.tag != url) {
            val imageLoader = Coil.imageLoader(imageView.context)
            val request = ImageRequest.Builder(imageView.context)
                .data(url)
                .target(imageView)
                .apply {
                    // The same drawable is shown while the image loads and stays if the request
                    // fails.
                    placeholder(errorDrawable)
                    error(errorDrawable)
                }
                .build()
            imageLoader.enqueue(request)
        }
        imageView.tag = url
    }

    fun load(imageView: ImageView, uri: Uri?) {
        val imageLoader = Coil.imageLoader(imageView.context)
        val request = ImageRequest.Builder(imageView.context)
            .data(uri)
            .target(imageView)
            .build()
        imageLoader.enqueue(request)
    }

    fun load(imageView: ImageView, file: File) {
        val imageLoader = Coil.imageLoader(imageView.context)
        val request = ImageRequest.Builder(imageView.context)
            .data(file)
            .target(imageView)
            .build()
        imageLoader.enqueue(request)
    }
}
