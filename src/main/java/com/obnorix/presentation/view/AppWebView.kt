/*
 * A transparent WebView with zoom turned off and JavaScript, DOM storage and cookies (third-party
 * ones too) turned on, all set once from the constructor through initView. Its client sends each
 * URL passed to shouldOverrideUrlLoading to openUrlInBrowser, which picks an intent by the URL's
 * prefix. Page start and page finish reach onLoadingListener as true and false, so a host can show
 * and hide a spinner.
 */
package com.obnorix.presentation.view

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.util.AttributeSet
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * WebView for showing app content. Every link clicked inside it is opened outside the app
 * (browser, mail or dialer).
 */
class AppWebView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : WebView(context, attrs) {

    /**
     * Gets true when a page starts loading and false when it finishes. The default does nothing,
     * so setting it is optional.
     */
    var onLoadingListener: (isLoading: Boolean) -> Unit = {}

    init {
        initView()
    }

    private fun initView() {
        isVerticalScrollBarEnabled = false
        isHorizontalScrollBarEnabled = false
        setBackgroundColor(Color.TRANSPARENT)
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.setSupportZoom(false)
        settings.builtInZoomControls = false
        // Content debugging is on only for debuggable builds. This call is static, so it applies
        // to every WebView in the process.
        setWebContentsDebuggingEnabled((context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0)
        CookieManager.getInstance().setAcceptCookie(true)
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        CookieManager.getInstance().setAcceptThirdPartyCookies(this, true)
        webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                openUrlInBrowser(context, url)
                // Returning true stops the WebView from loading the URL itself, so the current
                // page stays shown.
                return true
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                onLoadingListener(true)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                onLoadingListener(false)
            }
        }
    }

    private fun openUrlInBrowser(context: Context, url: String): Unit =
        try {
            // Drops leading and trailing characters at or below a space, which covers whitespace
            // and control characters.
            val finalUrl = url.trim { it <= ' ' }
            when {
                finalUrl.startsWith("mailto:") ->
                    context.startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse(finalUrl)))

                finalUrl.startsWith("tel:") ->
                    context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse(finalUrl)))

                else -> {
                    context.startActivity(
                        Intent(Intent.ACTION_VIEW).apply {
                            data = Uri.parse(
                                if (finalUrl.startsWith(HTTP) || finalUrl.startsWith(HTTPS)) finalUrl
                                else "$HTTPS$finalUrl"
                            )
                        }
                    )
                }
            }
        } catch (e: Exception) {
            // If no activity can handle the intent, or anything else throws, the error is only
            // logged and the tap has no visible effect.
            e.printStackTrace()
        }

    private companion object {
        const val HTTP = "http://"
        const val HTTPS = "https://"
    }
}
