/*
 * Hosts Wave pages with WebChromeClient callbacks that give the page no console output, device
 * permissions or files.
 */
package com.dranevia.social.ui.games

import android.net.Uri
import android.webkit.ConsoleMessage
import android.webkit.GeolocationPermissions
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView

/** Keeps Waves sandboxed: console output is dropped, permission requests are
 *  denied, and file pickers are answered with no files. */
class WaveWebChromeClient : WebChromeClient() {
    /**
     * Returning true marks the message as handled, so the default logging is skipped.
     */
    override fun onConsoleMessage(m: ConsoleMessage): Boolean = true

    override fun onPermissionRequest(request: PermissionRequest) {
        request.deny()
    }

    override fun onGeolocationPermissionsShowPrompt(
        origin: String?,
        callback: GeolocationPermissions.Callback,
    ) {
        // The arguments deny access and do not retain the choice, so the next request prompts
        // again.
        callback.invoke(origin, false, false)
    }

    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?,
    ): Boolean {
        // Passing null cancels the pick; returning true tells WebView the chooser request was
        // handled here.
        filePathCallback?.onReceiveValue(null)
        return true
    }
}
