// The backend stand-in (not the real server): uploads (start, single PUT, parts, complete) and the media bytes
// they store, served back at /media/{key} (public bucket) and /m/{b}/{key} (private, signed-in only).
package stub.server

import com.sun.net.httpserver.HttpExchange
import java.io.File
import java.net.URLEncoder
import java.util.concurrent.ConcurrentHashMap

/** The stored media: in memory, and with a state file also in the folder beside it, so a later run serves them too. */
internal object blobs {
    var dir: File? = null
    private val mem = ConcurrentHashMap<String, Pair<String, ByteArray>>()
    private fun file(key: String) = dir?.let { File(it, URLEncoder.encode(key, Charsets.UTF_8)) }
    operator fun get(key: String): Pair<String, ByteArray>? = mem[key] ?: file(key)?.takeIf { it.isFile }?.let { f ->
        (File(f.path + ".type").readText() to f.readBytes()).also { mem[key] = it }
    }
    operator fun set(key: String, v: Pair<String, ByteArray>) {
        mem[key] = v
        file(key)?.let { f -> f.parentFile.mkdirs(); f.writeBytes(v.second); File(f.path + ".type").writeText(v.first) }
    }
}
private val parts = ConcurrentHashMap<String, MutableMap<Int, ByteArray>>()

/**
 * A request's body. With the setting `uploadKbps`, the bytes of /v1/upload/ calls are read at that pace, as over
 * a slow link, so the app's upload progress can be watched.
 */
internal fun readBody(settings: Settings, ex: HttpExchange): ByteArray {
    val kbps = settings.int("uploadKbps", 0)
    if (kbps <= 0 || !ex.requestURI.path.startsWith("/v1/upload/")) return ex.requestBody.readBytes()
    val out = java.io.ByteArrayOutputStream(); val buf = ByteArray(kbps * 1024 / 10)
    while (true) { val n = ex.requestBody.readNBytes(buf, 0, buf.size); if (n <= 0) break; out.write(buf, 0, n); Thread.sleep(100) }
    return out.toByteArray()
}

fun uploadRoutes(s: StubServer) {
    val r = s.router
    r.post("/v1/upload/start") { c ->
        val uid = c.requireActive().str("id")!!
        val mime = c.body.str("mime") ?: throw ApiError(400, "Missing mime")
        val size = c.body.num("size") ?: 0
        if (size > 200L * 1024 * 1024) throw ApiError(413, "That file is too big")
        val ext = mime.substringAfter('/').substringBefore(';').ifBlank { "bin" }
        val b = if (c.body.str("visibility") == "private" || c.body.str("purpose")?.startsWith("chat") == true) "prv" else "pub"
        val key = "u/$uid/${newId(16)}.$ext"
        s.store.col("uploads")[key] = doc("key" to key, "b" to b, "mime" to mime, "uid" to uid, "at" to now(), "done" to false)
        // Files over 8 MiB go up in parts.
        if (size > 8L * 1024 * 1024) mapOf("key" to key, "b" to b, "uploadId" to newId(), "partSize" to 8L * 1024 * 1024)
        else mapOf("key" to key, "b" to b)
    }
    fun upload(c: Call): Doc {
        val u = s.store.col("uploads")[c.q("key") ?: ""] ?: throw ApiError(404, "Unknown upload")
        if (u.str("uid") != c.uid()) throw ApiError(403, "Not your upload")
        return u
    }
    r.put("/v1/upload/single") { c ->
        val u = upload(c)
        blobs[u.str("key")!!] = (c.header("Content-Type") ?: u.str("mime")!!) to c.raw
        u["done"] = true; u["size"] = c.raw.size; Unit
    }
    r.put("/v1/upload/part") { c ->
        val u = upload(c)
        val n = c.q("n")?.toIntOrNull() ?: throw ApiError(400, "Missing part number")
        parts.getOrPut(u.str("key")!!) { ConcurrentHashMap() }[n] = c.raw
        mapOf("etag" to sha256(c.raw.size.toString() + n))
    }
    r.post("/v1/upload/complete") { c ->
        val key = c.body.str("key") ?: throw ApiError(400, "Missing key")
        val u = s.store.col("uploads")[key] ?: throw ApiError(404, "Unknown upload")
        val ps = parts.remove(key) ?: throw ApiError(400, "No parts")
        blobs[key] = u.str("mime")!! to ps.toSortedMap().values.fold(ByteArray(0)) { a, p -> a + p }
        u["done"] = true; Unit
    }
    fun serve(key: String): Reply {
        val (mime, bytes) = blobs[key] ?: throw ApiError(404, "Gone")
        return Reply(bytes = bytes, type = mime)
    }
    // Keys hold folders (u/UID/FILE), so the routes list each depth the app makes.
    r.get("/media/{a}") { c -> serve(c.p("a")) }
    r.get("/media/{a}/{b}/{c}") { c -> serve("${c.p("a")}/${c.p("b")}/${c.p("c")}") }
    r.get("/m/{bucket}/{a}/{b}/{c}") { c -> c.me(); serve("${c.p("a")}/${c.p("b")}/${c.p("c")}") }
}
