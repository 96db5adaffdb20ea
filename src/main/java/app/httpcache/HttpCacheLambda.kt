/*
 * Implements one callable whose work is chosen by kind: it either resolves a header value for an
 * outgoing request or configures a Ktor OkHttp client. Kind 0 reads first as the content, and
 * falls back to second for User-Agent and to third for other headers. Every other kind treats
 * param as the client config being built. There first, second and third are the OkHttp builder
 * setup, the Json format and the Android Context. It installs content negotiation, a file-backed
 * cache, timeouts, logging, WebSockets and default-request settings in that order.
 */
package app.httpcache

import android.content.Context
import app.di2.AppModules as PluginConfigLambda
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.okhttp.OkHttpConfig
import io.ktor.client.plugins.DefaultRequest
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.HttpTimeoutConfig
import io.ktor.client.plugins.cache.HttpCache
import io.ktor.client.plugins.cache.storage.FileStorage
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.plugins.logging.LoggingConfig
import io.ktor.client.plugins.websocket.WebSockets
import io.ktor.http.content.OutgoingContent
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient

/**
 * Function object whose behaviour is selected by [kind]; the captured values
 * [first], [second] and [third] are interpreted according to that kind.
 */
public class HttpCacheLambda(
    public val first: Any?,
    public val kind: Int,
    public val second: Any?,
    public val third: Any?,
) : (Any?) -> Any? {

    /**
     * Fixes kind to 0 so the header branch runs, and stores the two extractors as second and
     * third.
     */
    public constructor(
        content: OutgoingContent,
        headerExtractor: (String) -> String?,
        allHeadersExtractor: (String) -> List<String>?,
    ) : this(content, 0, headerExtractor, allHeadersExtractor)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(param: Any?): Any? = when (kind) {
        0 -> {
            // These casts throw ClassCastException when param is not a String or the captured
            // values do not match kind 0.
            val header = param as String
            val content = first as OutgoingContent
            // Content-Length and Content-Type come only from the content, and an absent value
            // yields an empty string rather than null.
            when (header) {
                "Content-Length" -> content.contentLength?.toString() ?: ""
                "Content-Type" -> content.contentType?.toString() ?: ""
                "User-Agent" -> content.headers["User-Agent"]
                    ?: (second as (String) -> String?)("User-Agent")
                    ?: "ktor-client"
                else -> {
                    // The content's own headers take priority, and the extractor is asked only
                    // when the content has none for that name.
                    val values = content.headers.getAll(header)
                        ?: (third as (String) -> List<String>?)(header)
                        ?: emptyList()
                    // Multiple values are joined with semicolons, so values a and b give "a;b",
                    // and no values give an empty string.
                    values.joinToString(";")
                }
            }
        }


        // Kind 5 (the list, phone, link and event kinds are ScreenPartLambda's): the HTTP client's set-up
        else -> {
            // Any kind other than 0 reaches this branch, so param must be the client config.
            val config = param as HttpClientConfig<OkHttpConfig>
            val okHttpSetup = first as OkHttpClient.Builder.() -> Unit
            val json = second as Json
            val context = third as Context
            // Chained after the engine configuration already present
            config.engine { this.config(okHttpSetup) }
            config.install(ContentNegotiation) { json(json) }
            // Cached responses are kept in the app's cache directory
            config.install(HttpCache) { publicStorage(FileStorage(context.cacheDir)) }
            config.install(HttpTimeout, PluginConfigLambda(25) as HttpTimeoutConfig.() -> Unit)
            config.install(Logging, PluginConfigLambda(26) as LoggingConfig.() -> Unit)
            config.install(WebSockets, PluginConfigLambda(27) as WebSockets.Config.() -> Unit)
            config.defaultRequest(PluginConfigLambda(28) as DefaultRequest.DefaultRequestBuilder.() -> Unit)
            // Returns Unit so the branch still produces the Any? result that the function type
            // requires.
            Unit
        }
    }
}
