/*
 * Provides one shared OkHttp client for media requests. It reuses Api.http's settings and adds a
 * bearer token only to URLs under the server's /m/ path.
 */
package com.dranevia.social.data

import okhttp3.Interceptor
import okhttp3.OkHttpClient

/**
 * Media HTTP client: [Api.http]'s configuration plus an interceptor that adds the
 * current bearer token to requests for the server's `/m/` routes.
 *
 * The client is built lazily on first use and then kept.
 */
object MediaHttp {
    val client: OkHttpClient by lazy {
        Api.http.newBuilder()
            .addInterceptor(Interceptor { chain ->
                var request = chain.request()
                if (request.url.toString().startsWith("${Server.apiUrl}/m/")) {
                    // The token is read on each request, so a changed token applies without
                    // rebuilding the client.
                    val token = currentToken()
                    if (token != null) {
                        request = request.newBuilder()
                            .header("Authorization", "Bearer $token")
                            .build()
                    }
                    // A request with no token goes out without an Authorization header.
                    chain.proceed(request)
                } else chain.proceed(request)
            })
            .build()
    }

    private fun currentToken(): String? = Server.token
}
