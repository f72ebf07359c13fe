/*
 * Wraps the emergency, status and owner-sentinel endpoints in suspend calls. Each call returns the
 * parsed response map, or an empty map when Api.map yields null. Callers must run them from a
 * coroutine.
 */
package com.dranevia.social.ui.engage

import com.dranevia.social.data.Api

/** Emergency-control API calls. */
object EmApi {
    suspend fun overview(): Map<String, Any?> =
        Api.map(Api.get("/v1/emergency")) ?: emptyMap()

    /**
     * Passes false as Api.get's second argument, unlike the other GET calls here.
     */
    suspend fun status(): Map<String, Any?> =
        Api.map(Api.get("/v1/status", false)) ?: emptyMap()

    suspend fun level(body: Map<String, Any?>): Map<String, Any?> =
        Api.map(Api.post("/v1/emergency/level", body)) ?: emptyMap()

    suspend fun switches(body: Map<String, Any>): Map<String, Any?> =
        Api.map(Api.post("/v1/emergency/switches", body)) ?: emptyMap()

    suspend fun sentinel(): Map<String, Any?> =
        Api.map(Api.get("/v1/owner/sentinel")) ?: emptyMap()

    suspend fun putSentinel(body: Map<String, Any>): Map<String, Any?> =
        Api.map(Api.putJson("/v1/owner/sentinel", body)) ?: emptyMap()

    /** Raw audit export response as text. */
    suspend fun auditExport(): String =
        Api.get("/v1/emergency/audit?limit=1500").toString()

    /**
     * Generic POST to any path the caller supplies, with the same empty-map fallback.
     */
    suspend fun post(path: String, body: Map<String, Any>): Map<String, Any?> =
        Api.map(Api.post(path, body)) ?: emptyMap()
}
