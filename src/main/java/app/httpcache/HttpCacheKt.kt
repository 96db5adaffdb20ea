/*
 * Exposes a plugin key value and a factory that builds a kind-0 HttpCacheLambda, which resolves
 * request header values from outgoing content.
 */
package app.httpcache

import io.ktor.http.content.OutgoingContent

public val pluginKey = b5.i_2.f("io.ktor.client.plugins.HttpCache")

public fun create(
    content: OutgoingContent,
    headerExtractor: (String) -> String?,
    allHeadersExtractor: (String) -> List<String>?,
): HttpCacheLambda {
    return HttpCacheLambda(content, headerExtractor, allHeadersExtractor)
}
