/*
 * Wraps OkHttp calls to the backend in suspending functions that return a JsonObject for every
 * successful response. The verb helpers go through call, which serializes the map body, adds PoW
 * and bearer headers via buildRequest, and passes the request to exec. exec turns error statuses
 * into ApiException through failure and wraps arrays and scalars in objects. A 428 on a pre-auth
 * POST gets exactly one solved retry, and getCached puts a per-path cache over get. The pure
 * helpers turn returned objects back into plain maps, lists and strings, and onUnauthorized is
 * shared state fired on authenticated 401s.
 *
 * Helpers for reading JsonObject fields, percent-encoding URL parts, turning JSON trees into plain
 * Kotlin values and giving errors readable text.
 */
package com.dranevia.social.data

import com.dranevia.social.ui.engage.DevNet
import com.dranevia.social.ui.engage.U6Status
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.IOException
import java.util.concurrent.TimeUnit
import java.net.URLEncoder

/**
 * REST client for the backend: one bearer token, `{error}` envelopes surfaced as
 * readable messages, and graceful empty handling.
 */
object Api {
    /** Single message for offline-style failures. */
    const val OFFLINE = "You're offline. Check your connection and try again."

    /**
     * One client is shared by every verb, so its connection pool and the DevNet interceptor apply
     * to all requests; writes may take up to 120 seconds and reads up to 60.
     */
    val http = OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(60, TimeUnit.SECONDS)
        .writeTimeout(120, TimeUnit.SECONDS)
        .retryOnConnectionFailure(true)
        .addInterceptor(DevNet.interceptor)
        .build()

    val json = Json { ignoreUnknownKeys = true }
    internal val JSON = "application/json".toMediaType()

    /** Invoked when an authenticated request gets a 401. */
    var onUnauthorized: () -> Unit = {}

    /**
     * The token is read each time a request is built, so a new or cleared token takes effect on
     * the next call without rebuilding anything.
     */
    fun token(): String? = Server.token

    private suspend fun call(
        method: String,
        path: String,
        body: Map<String, Any?>?,
        auth: Boolean,
        extraHeaders: Map<String, String> = emptyMap(),
    ): JsonObject = withContext(Dispatchers.IO) {
        // GET never sends a body; every other verb sends the serialized map, or "{}" when body is
        // null, so POST, PATCH, PUT and DELETE always carry a JSON body.
        val bodyStr = if (method == "GET") null
            else body?.let { toJson(it).toString() } ?: "{}"
        // PoW support is advertised by an explicit header on the pre-auth routes only.
        val powRequest = isPowRoute(method, path, auth)
        // The support header is the only thing that marks a request as PoW-capable, so it is kept
        // on the retry as well.
        val powHeader = if (powRequest) mapOf("x-pow-support" to "1") else emptyMap()
        try {
            exec(buildRequest(path, method, bodyStr, auth, extraHeaders, powHeader))
        } catch (e: ApiException) {
            val challenge = e.powChallenge
            // Any other status, a non-PoW route, or a 428 without a challenge is rethrown exactly
            // as exec raised it.
            if (e.code != 428 || !powRequest || challenge == null) throw e
            // One solve, one retry, then surface the 428.
            val solution = Pow.solveHeader(challenge, e.powBits)
                ?: throw ApiException(
                    428,
                    "Couldn't finish the quick check on this phone. Try again in a moment.",
                    5)
            // The retry reuses the same body string and headers plus the solution; if it fails,
            // exec's exception propagates and there is no further loop.
            val solved = buildRequest(
                path, method, bodyStr, auth,
                extraHeaders, powHeader + ("x-pow" to solution))
            exec(solved)
        }
    }

    private fun buildRequest(
        path: String,
        method: String,
        body: String?,
        auth: Boolean,
        extraHeaders: Map<String, String>,
        powHeader: Map<String, String>,
    ): Request {
        val req = Request.Builder()
            .url("${Server.apiUrl}$path")
            .method(method, body?.let { it.toRequestBody(JSON) })
        // With auth true but no token, the request goes out without Authorization, and a 401 then
        // skips onUnauthorized in exec.
        if (auth) token()?.let { req.header("Authorization", "Bearer $it") }
        for ((k, v) in extraHeaders) req.header(k, v)
        for ((k, v) in powHeader) req.header(k, v)
        return req.build()
    }

    /**
     * For {"error":"Bad input"} this returns "Bad input"; non-JSON text, arrays, a missing key, or
     * an error value that is not a primitive all end in null.
     */
    private fun errorOf(text: String): String? = try {
        val obj = json.parseToJsonElement(text).jsonObject
        obj["error"]?.jsonPrimitive?.content
    } catch (_: Throwable) {
        null
    }

    internal fun exec(request: Request): JsonObject {
        val req = request
        try {
            return http.newCall(req).execute().use { r ->
                val text = r.body?.string().orEmpty()
                // A 401 counts as an expired session only when the request carried a token; an
                // unauthenticated 401 falls through to failure with the server's message or
                // "Request failed (401)".
                if (r.code == 401 && req.headers["Authorization"] != null) {
                    onUnauthorized()
                    throw ApiException(401, errorOf(text) ?: "Please sign in again")
                }
                if (!r.isSuccessful) {
                    val retry = r.header("Retry-After")
                    throw failure(r.code, text, retry)
                }
                // Callers always get an object: "[1,2]" becomes {"items":[1,2]}, "true" becomes
                // {"value":true}, and an empty or blank body becomes {}.
                if (text.isBlank()) JsonObject(emptyMap()) else when (val el = json.parseToJsonElement(text)) {
                    is JsonObject -> el
                    is JsonArray -> JsonObject(mapOf("items" to el))
                    else -> JsonObject(mapOf("value" to el))
                }
            }
        } catch (e: IOException) {
            // Connection failures, timeouts and errors while reading the body all surface as code
            // 0 with the single offline message.
            throw ApiException(0, OFFLINE)
        }
    }

    private fun failure(code: Int, text: String, retryHeader: String?): ApiException {
        val b: JsonObject? = try {
            json.parseToJsonElement(text) as? JsonObject
        }
        catch (_: Throwable) { null }
        val message = errorOf(text)
        // The retryAfter value in the body wins over the header: body 30 with header "10" gives
        // 30, header " 10 " alone gives 10, and neither gives 0.
        val retryAfter = (b?.let { long(it, "retryAfter") }
            ?: retryHeader?.trim()?.toLongOrNull() ?: 0L)
        // Clamped so callers never wait past an hour: 7200 becomes 3600, and a negative value
        // becomes 0.
        val safeRetry = retryAfter.toInt().coerceIn(0, 3600)
        // 428 Precondition Required carries the PoW challenge and its difficulty.
        if (code == 428) {
            // The challenge and bits are read from the nested pow object; when bits is absent, the
            // difficulty defaults to 18.
            val pow = b?.get("pow") as? JsonObject
            return ApiException(
                code = 428,
                message = message ?: "Quick check needed",
                retryAfter = safeRetry,
                powChallenge = pow?.let { str(it, "challenge") },
                powBits = pow?.let { long(it, "bits")?.toInt() } ?: 18)
        }
        // 503 maintenance envelope: publish the status level and tag the failure with it.
        if (code == 503 && b?.get("emergency") != null) {
            // The level defaults to 3 when the body has none, and it is published before throwing,
            // so the status updates even if the caller swallows the exception.
            val level = (long(b, "level") ?: 3L).toInt()
            U6Status.transient(level, message ?: "")
            return ApiException(
                code = 503,
                message = message ?: "Undertow is in maintenance. Please try again soon.",
                retryAfter = safeRetry,
                emergencyLevel = level)
        }
        // For a 429 with no message and safeRetry 12, the text is "Busy right now. Try again in 12
        // seconds."; with safeRetry 0 it asks to try again in a moment.
        val errorText = when {
            code == 429 -> message
                ?: if (safeRetry > 0) "Busy right now. Try again in $safeRetry seconds."
                else "Busy right now. Try again in a moment."
            code == 503 -> message ?: "Undertow is busy. Please try again in a moment."
            else -> message ?: "Request failed ($code)"
        }
        // Only rate-limit and busy failures carry a retry delay.
        return if (code == 429 || code == 503) ApiException(code, errorText, safeRetry)
            else ApiException(code, errorText)
    }

    // PoW rides only the unauthenticated signup, login and recover POST routes.
    internal fun isPowRoute(method: String, path: String, auth: Boolean): Boolean =
        !auth && method == "POST" && (
            path.startsWith("/v1/auth/signup") ||
                path.startsWith("/v1/auth/login") ||
                path.startsWith("/v1/recover"))

    // A successful GET writes its raw JSON to the cache keyed by path; on a
    // transient failure the last good response is returned instead. Other
    // failures are re-raised unchanged.
    suspend fun getCached(path: String): JsonObject {
        try {
            val res = get(path)
            Server.saveCache(path, res.toString())
            return res
        } catch (e: ApiException) {
            if (!e.transient) throw e
            val cached = Server.readCache(path)?.let {
                // A cache entry that parses to something other than an object is ignored, and the
                // original exception is thrown.
                json.parseToJsonElement(it) as? JsonObject
            }
            if (cached != null) return cached
            throw e
        }
    }

    /**
     * Example: mapOf("n" to 1, "tags" to listOf("a")) becomes {"n":1,"tags":["a"]}. Map keys pass
     * through toString, and any unlisted type becomes a JSON string of its toString.
     */
    fun toJson(o: Any?): JsonElement = when (o) {
        null -> JsonNull
        is JsonElement -> o
        is String -> JsonPrimitive(o)
        is Number -> JsonPrimitive(o)
        is Boolean -> JsonPrimitive(o)
        is Map<*, *> -> JsonObject(o.entries.associate { (k, v) -> k.toString() to toJson(v) })
        is Collection<*> -> JsonArray(o.map { toJson(it) })
        is Array<*> -> JsonArray(o.map { toJson(it) })
        else -> JsonPrimitive(o.toString())
    }

    // -- helpers (pure) ----------------------------

    /** The objects of the array at `o[key]`. */
    fun items(o: JsonObject, key: String = "items"): List<Map<String, Any?>> =
        (o[key] as? JsonArray)?.mapNotNull { jsonToAny(it) as? Map<String, Any?> }.orEmpty()

    /** Object at key (or the body itself when no key is given). */
    fun map(o: JsonObject, key: String? = null): Map<String, Any?>? {
        // With no key, the whole body is converted; with a key that is absent, el is null and the
        // result is null.
        val el: JsonElement? = if (key != null) o[key] else o
        return el?.let { jsonToAny(it) } as? Map<String, Any?>
    }

    /** `cursor ?? null` — backend cursors are opaque strings. */
    fun cursor(o: JsonObject): String? =
        (o["cursor"] as? JsonPrimitive)?.takeIf { it.isString }?.content

    /** Bulk ids — `{items:["id-a","id-b"]}`, or objects carrying `id` or `uid`. */
    fun strings(o: JsonObject, key: String = "items"): List<String> =
        (o[key] as? JsonArray)?.mapNotNull {
            // Primitives yield their content, so the number 7 becomes "7"; objects prefer id over
            // uid, and elements with neither are dropped.
            when (it) {
                is JsonPrimitive -> it.content
                is JsonObject -> (it["id"] as? JsonPrimitive)?.content
                    ?: (it["uid"] as? JsonPrimitive)?.content
                else -> null
            }
        }.orEmpty()

    // -- verbs ----------

    suspend fun get(path: String, auth: Boolean = true): JsonObject =
        call("GET", path, null, auth)

    /**
     * The default empty map is still sent, serialized as "{}".
     */
    suspend fun post(
        path: String,
        body: Map<String, Any?> = emptyMap(),
        auth: Boolean = true,
        extraHeaders: Map<String, String> = emptyMap(),
    ): JsonObject = call("POST", path, body, auth, extraHeaders)

    /**
     * POST a JSON body and return the raw response bytes + content-type
     * (not the JSON envelope) — for endpoints that return a binary body.
     * Throws [ApiException] on a non-2xx.
     */
    suspend fun postBytes(path: String, body: Map<String, Any?>): Pair<ByteArray, String?> =
        withContext(Dispatchers.IO) {
            // Builds its own request instead of using call, so there are no PoW headers or retry
            // and no extra headers; the token is attached whenever one exists.
            val req = Request.Builder()
                .url("${Server.apiUrl}$path")
                .method("POST", toJson(body).toString().toRequestBody(JSON))
            token()?.let { req.header("Authorization", "Bearer $it") }
            try {
                http.newCall(req.build()).execute().use { r ->
                    if (r.code == 401) {
                        onUnauthorized()
                        throw ApiException(401, "Please sign in again")
                    }
                    if (!r.isSuccessful) {
                        val text = r.body?.string().orEmpty()
                        throw failure(r.code, text, r.header("Retry-After"))
                    }
                    // Reads the whole body into memory; the content type is null when the server
                    // sends no such header.
                    Pair(r.body!!.bytes(), r.header("content-type"))
                }
            } catch (e: IOException) {
                throw ApiException(0, OFFLINE)
            }
        }

    suspend fun patch(path: String, body: Map<String, Any?>): JsonObject =
        call("PATCH", path, body, true)

    /** PUT a pre-built body. */
    suspend fun put(path: String, body: RequestBody): JsonObject = withContext(Dispatchers.IO) {
        // The caller's RequestBody is sent unchanged with the token if present, and errors are
        // handled by exec just as for the other verbs, without PoW.
        val req = Request.Builder()
            .url("${Server.apiUrl}$path")
            .method("PUT", body)
        token()?.let { req.header("Authorization", "Bearer $it") }
        exec(req.build())
    }

    /**
     * Unlike put, this serializes a map through call, so it gets the same "{}" default and error
     * handling as patch.
     */
    suspend fun putJson(path: String, body: Map<String, Any?>): JsonObject =
        call("PUT", path, body, true)

    /**
     * With no body, call still sends "{}", because only GET is sent without a body.
     */
    suspend fun delete(path: String, body: Map<String, Any?>? = null): JsonObject =
        call("DELETE", path, body, true)
}

/**
 * Null unless the value is a JSON string, so numbers are never stringified.
 */
internal fun JsonObject.str(k: String) = (get(k) as? JsonPrimitive)?.takeIf { it.isString }?.content
/**
 * Parses through Double, so 12.7 becomes 12 and quoted numbers also parse.
 */
internal fun JsonObject.long_(k: String) = (get(k) as? JsonPrimitive)?.content?.toDoubleOrNull()?.toLong()
/**
 * False when the key is missing, null or anything but true.
 */
internal fun JsonObject.bool(k: String) = (get(k) as? JsonPrimitive)?.content == "true"
/**
 * URLEncoder writes spaces as +, so they are swapped for %20.
 */
internal fun enc(s: String) = URLEncoder.encode(s, "UTF-8").replace("+", "%20")
@JvmName("encOf") internal fun String.enc() = enc(this)
/**
 * Integral numbers become Long, others Double, and bare true or false become Boolean.
 */
internal fun jsonToAny(e: JsonElement): Any? = when (e) {
    is JsonNull -> null
    is JsonPrimitive -> if (e.isString) e.content
        else (e.content.toLongOrNull() ?: e.content.toDoubleOrNull() ?: e.content.toBooleanStrictOrNull())
    is JsonArray -> e.map { jsonToAny(it) }
    is JsonObject -> e.mapValues { jsonToAny(it.value) }
}

/** Human-readable error text. */
internal fun Throwable.friendly() =
    (this as? ApiException)?.message ?: message ?: "Something went wrong"
/** The same, in the call form some screens use. */
@JvmName("friendlyOf") internal fun friendly(e: Throwable) = e.friendly()
