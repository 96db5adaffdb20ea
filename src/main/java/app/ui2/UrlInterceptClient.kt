/*
 * Watches WebView navigation and reports each URL that differs from the starting one through
 * onFinished, without blocking the load.
 */
package app.ui2

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

class UrlInterceptClient(
    private val onFinished: (String) -> Unit,
    private val url: String?
) :WebViewClient(){
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        if (request.url.toString() != url) onFinished(request.url.toString())
        // Returning false lets the WebView load every URL itself, reported ones included.
        return false
    }
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        // In the older overload, toString turns a null url into the text "null", and that text is
        // then reported.
        if (url.toString() != this.url) onFinished(url.toString())
        return super.shouldOverrideUrlLoading(view, url)
    }
}
