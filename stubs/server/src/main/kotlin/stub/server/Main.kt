// The backend stand-in (not the real server): settings, HTTP plumbing, the router and start/stop.
package stub.server

import com.sun.net.httpserver.Headers
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/** Settings: `-Dstub.KEY`, then env `STUB_KEY` (camelCase becomes SNAKE_CASE), then [defaults]. */
class Settings(private val overrides: Map<String, String> = emptyMap()) {
    operator fun get(key: String): String? = overrides[key] ?: System.getProperty("stub.$key")
        ?: System.getenv("STUB_" + key.replace(Regex("([a-z])([A-Z])"), "$1_$2").uppercase())
    fun int(key: String, default: Int) = this[key]?.trim()?.toIntOrNull() ?: default
    fun list(key: String) = this[key].orEmpty().split(',').map { it.trim().lowercase() }.filter { it.isNotEmpty() }
}

/** An error answered as `{"error": message, ...extra}` with [code]. */
class ApiError(val code: Int, message: String, val extra: Map<String, Any?> = emptyMap()) : Exception(message)

/** A non-default answer: another status, extra headers, or raw bytes instead of JSON. */
class Reply(val code: Int = 200, val json: JsonElement? = null, val bytes: ByteArray? = null,
            val type: String = "application/json; charset=utf-8", val headers: Map<String, String> = emptyMap())

/** One request as the handlers see it. */
class Call(val srv: StubServer, val method: String, val path: String, val query: Map<String, String>,
           private val headers: Headers, val raw: ByteArray) {
    var params: Map<String, String> = emptyMap()
    fun header(name: String): String? = headers.getFirst(name)
    fun p(name: String): String = params.getValue(name)
    fun q(name: String): String? = query[name]
    val body: JsonObject by lazy {
        val text = raw.toString(Charsets.UTF_8)
        if (text.isBlank()) JsonObject(emptyMap())
        else runCatching { Json.parseToJsonElement(text) }.getOrNull() as? JsonObject ?: throw ApiError(400, "Bad JSON body")
    }
    /** The bearer token sent, if any. */
    val token: String? get() = header("Authorization")?.takeIf { it.startsWith("Bearer ", true) }?.substring(7)?.trim()
    /** The session of the bearer; a token that is sent but not valid is a 401 (the client then signs out). */
    val session: Doc? by lazy {
        token?.let { t ->
            val s = srv.sessionOf(t) ?: throw ApiError(401, "Please sign in again")
            val name = srv.store.col("users")[s.str("uid")]?.str("username") ?: throw ApiError(401, "Please sign in again")
            if (name in srv.gates.banned) throw ApiError(401, "This account has been banned")
            s
        }
    }
    val meOrNull: Doc? get() = session?.let { srv.store.col("users")[it.str("uid")] }
    fun me(): Doc = meOrNull ?: throw ApiError(401, "Sign in first")
    fun uid(): String = me().str("id")!!
    /** Writes by a suspended or banned account are refused. */
    fun requireActive(): Doc = me().also { u ->
        srv.gates.suspendedUntil(u.str("username")!!)?.let { until ->
            throw ApiError(403, "Your account is suspended", mapOf("suspendedUntil" to until))
        }
    }
}

/** Method + path-template router; `{name}` segments become [Call.params]. A later route replaces an equal one. */
class Router {
    private class Route(val method: String, val parts: List<String>, val h: (Call) -> Any?)
    private val routes = mutableListOf<Route>()
    fun on(method: String, pattern: String, h: (Call) -> Any?) {
        val parts = pattern.trim('/').split('/')
        routes.removeAll { it.method == method && it.parts == parts }
        routes += Route(method, parts, h)
    }
    fun get(p: String, h: (Call) -> Any?) = on("GET", p, h)
    fun post(p: String, h: (Call) -> Any?) = on("POST", p, h)
    fun put(p: String, h: (Call) -> Any?) = on("PUT", p, h)
    fun patch(p: String, h: (Call) -> Any?) = on("PATCH", p, h)
    fun delete(p: String, h: (Call) -> Any?) = on("DELETE", p, h)

    /** The best route (most literal segments) and its params; null route with true = path known, method not. */
    fun find(method: String, segs: List<String>): Pair<Pair<(Call) -> Any?, Map<String, String>>?, Boolean> {
        val hits = routes.filter { r ->
            r.parts.size == segs.size && r.parts.indices.all { i -> r.parts[i].startsWith("{") || r.parts[i] == segs[i] }
        }
        val r = hits.filter { it.method == method }.maxByOrNull { r -> r.parts.count { !it.startsWith("{") } }
            ?: return null to hits.isNotEmpty()
        val params = r.parts.indices.filter { r.parts[it].startsWith("{") }.associate { r.parts[it].trim('{', '}') to segs[it] }
        return (r.h to params) to true
    }
}

/** Extra answers that other areas' files plug in (counts, relations, unread). */
class Hooks {
    var unreadNotifications: (uid: String) -> Int = { 0 }
    var unreadChats: (uid: String) -> Int = { 0 }
    var counts: (uid: String) -> Map<String, Long> = { emptyMap() }
    var rel: (viewer: String, uid: String) -> Map<String, Any?>? = { _, _ -> null }
    var blocks: (uid: String) -> Pair<List<String>, List<String>> = { emptyList<String>() to emptyList() }
}

/** A running stand-in. All handlers run under [lock]; [gates] are its server-side settings. */
class StubServer internal constructor(val settings: Settings) {
    val lock = Any()
    val store = Store(settings["state"]?.let(::File))
    init { blobs.dir = settings["state"]?.let { File("$it.media") } }
    val gates = Gates(lock, settings)
    val pow = Pow(this)
    val hooks = Hooks()
    val router = Router()
    private val log = settings["log"] == "true"
    private lateinit var http: HttpServer
    private lateinit var pool: ExecutorService
    val port: Int get() = http.address.port
    val url: String get() = "http://127.0.0.1:$port"

    init {
        // Each area adds its routes; later lines may replace earlier placeholders.
        configRoutes(this); authRoutes(this); meRoutes(this)
        postsRoutes(this); uploadRoutes(this); storyRoutes(this)
        followRoutes(this); blockRoutes(this); poolRoutes(this); askRoutes(this); closeFriendRoutes(this)
        bulletinRoutes(this); creatorRoutes(this)
        chatRoutes(this); landfallRoutes(this)
        shortsRoutes(this); videoRoutes(this)
        ownerRoutes(this); devRoutes(this); emergencyRoutes(this)
        gamesRoutes(this); reportRoutes(this); lockboxRoutes(this); chatHistoryRoutes(this)
        mapRoutes(this); tileRoutes(this)
        effectRoutes(this); flairRoutes(this); profileRoutes(this)
        powerRoutes(this)
        identityRoutes(this); engageRoutes(this); ownerToolRoutes(this)
    }

    internal fun listen(port: Int): StubServer {
        http = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        pool = Executors.newCachedThreadPool { r -> Thread(r, "stub-server").apply { isDaemon = true } }
        http.executor = pool
        http.createContext("/") { ex -> serve(ex) }
        http.start()
        return this
    }

    fun stop() {
        http.stop(0); pool.shutdownNow(); pool.awaitTermination(2, TimeUnit.SECONDS)
        synchronized(lock) { store.save() }
    }

    /** The session doc for a bearer token, or null when unknown, revoked or expired. */
    fun sessionOf(token: String): Doc? {
        val h = sha256(token)
        val s = store.col("sessions").values.find { it.str("tokenHash") == h } ?: return null
        if ((s.num("expiresAt") ?: 0) < now()) return null
        return s.also { it["lastUsed"] = js(now()) }
    }

    private fun serve(ex: HttpExchange) {
        val reply = try {
            val raw = readBody(settings, ex)
            val segs = ex.requestURI.rawPath.trim('/').split('/').map { URLDecoder.decode(it.replace("+", "%2B"), Charsets.UTF_8) }
            val query = ex.requestURI.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
                URLDecoder.decode(it.substringBefore('='), Charsets.UTF_8) to URLDecoder.decode(it.substringAfter('=', ""), Charsets.UTF_8)
            }
            val call = Call(this, ex.requestMethod.uppercase(), "/" + segs.joinToString("/"), query, ex.requestHeaders, raw)
            synchronized(lock) {
                gates.reloadIfChanged()
                val (hit, known) = router.find(call.method, segs)
                hit ?: throw ApiError(if (known) 405 else 404, if (known) "Method not allowed" else "Not found: ${call.method} ${call.path}")
                call.params = hit.second
                if (call.method != "GET") gates.maintenanceCheck(call)
                emergencyCheck(this, call)
                val out = hit.first(call)
                if (call.method != "GET") store.save()
                when (out) {
                    is Reply -> out
                    is JsonElement -> Reply(json = out)
                    null, is Unit -> Reply(json = JsonObject(emptyMap()))
                    else -> Reply(json = js(out))
                }
            }
        } catch (e: ApiError) {
            Reply(e.code, js(mapOf("error" to e.message) + e.extra))
        } catch (e: Throwable) {
            e.printStackTrace()
            Reply(500, js(mapOf("error" to "Server error: ${e.message ?: e.javaClass.simpleName}")))
        }
        val bytes = reply.bytes ?: reply.json.toString().toByteArray()
        if (log) System.err.println("${ex.requestMethod} ${ex.requestURI} -> ${reply.code}")
        ex.responseHeaders.add("Content-Type", reply.type)
        reply.headers.forEach { (k, v) -> ex.responseHeaders.add(k, v) }
        ex.sendResponseHeaders(reply.code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    /** Crash reports received through POST /v1/crash, oldest first. */
    fun crashes(): List<JsonObject> = synchronized(lock) { store.col("crashes").values.map { JsonObject(it) } }
    /** The stored profile of [username], or null. */
    fun user(username: String): JsonObject? = synchronized(lock) { userByName(this, username)?.let { JsonObject(it) } }
}

/** Starts a stand-in on 127.0.0.1:[port] (0 = a free one). [options] override settings by key (e.g. "owner"). */
fun start(port: Int? = null, options: Map<String, String> = emptyMap()): StubServer {
    val s = Settings(options)
    return StubServer(s).listen(port ?: s.int("port", 8787))
}

/** `--port N --state FILE --gates FILE --owner NAME ...` (any `--key value` is the setting `key`). */
fun main(args: Array<String>) {
    val opts = args.toList().chunked(2).filter { it.size == 2 && it[0].startsWith("--") }.associate { it[0].drop(2) to it[1] }
    val srv = start(opts["port"]?.toInt(), opts)
    println("stub server (backend stand-in) on ${srv.url}")
    Runtime.getRuntime().addShutdownHook(Thread { srv.stop() })
    Thread.currentThread().join()
}
