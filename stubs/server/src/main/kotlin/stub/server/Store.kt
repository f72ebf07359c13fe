// The backend stand-in (not the real server): the in-memory store, its optional JSON file, and JSON helpers.
package stub.server

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import java.io.File
import java.nio.file.Files
import java.nio.file.StandardCopyOption
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.Base64

/** One stored record: a mutable JSON object. */
typealias Doc = MutableMap<String, JsonElement>

/** Named collections of docs keyed by id, kept in insertion order; saved whole to [file] when one is set. */
class Store(private val file: File?) {
    private val cols = LinkedHashMap<String, LinkedHashMap<String, Doc>>()

    init {
        if (file != null && file.isFile) {
            val root = Json.parseToJsonElement(file.readText()) as JsonObject
            for ((name, c) in root) col(name).putAll((c as JsonObject).mapValues { LinkedHashMap((it.value as JsonObject)) })
        }
    }

    fun col(name: String): LinkedHashMap<String, Doc> = cols.getOrPut(name) { LinkedHashMap() }

    fun save() {
        file ?: return
        val tmp = File(file.path + ".tmp")
        tmp.writeText(JsonObject(cols.mapValues { (_, c) -> JsonObject(c.mapValues { JsonObject(it.value) }) }).toString())
        Files.move(tmp.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE)
    }
}

fun now() = System.currentTimeMillis()
private val rnd = SecureRandom()
private const val ID_CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"
/** A random id in the client's own style (letters and digits). */
fun newId(n: Int = 20) = String(CharArray(n) { ID_CHARS[rnd.nextInt(ID_CHARS.length)] })
fun randomB64(bytes: Int): String = Base64.getUrlEncoder().withoutPadding().encodeToString(ByteArray(bytes).also(rnd::nextBytes))
fun sha256(s: String): String = MessageDigest.getInstance("SHA-256").digest(s.toByteArray()).joinToString("") { "%02x".format(it) }

/** Plain Kotlin values (maps, lists, strings, numbers, booleans, null) to JSON. */
fun js(v: Any?): JsonElement = when (v) {
    null -> JsonNull
    is JsonElement -> v
    is String -> JsonPrimitive(v)
    is Number -> JsonPrimitive(v)
    is Boolean -> JsonPrimitive(v)
    is Map<*, *> -> JsonObject(v.entries.associate { it.key.toString() to js(it.value) })
    is Iterable<*> -> JsonArray(v.map(::js))
    is Array<*> -> JsonArray(v.map(::js))
    else -> JsonPrimitive(v.toString())
}
fun jo(vararg p: Pair<String, Any?>): JsonObject = JsonObject(p.associate { it.first to js(it.second) })
fun doc(vararg p: Pair<String, Any?>): Doc = LinkedHashMap(p.associate { it.first to js(it.second) })
operator fun Doc.set(k: String, v: Any?) { put(k, js(v)) }

/** Readers for JSON objects and docs, lenient like the client's (`"12"` and `12.7` read as 12). */
fun Map<String, JsonElement>.str(k: String): String? = (this[k] as? JsonPrimitive)?.takeIf { it.isString }?.content
fun Map<String, JsonElement>.num(k: String): Long? = (this[k] as? JsonPrimitive)?.takeIf { it !is JsonNull }?.content?.toDoubleOrNull()?.toLong()
fun Map<String, JsonElement>.dbl(k: String): Double? = (this[k] as? JsonPrimitive)?.takeIf { it !is JsonNull }?.content?.toDoubleOrNull()
fun Map<String, JsonElement>.bool(k: String): Boolean = (this[k] as? JsonPrimitive)?.content == "true"
fun Map<String, JsonElement>.obj(k: String): JsonObject? = this[k] as? JsonObject
fun Map<String, JsonElement>.strs(k: String): List<String> =
    (this[k] as? JsonArray)?.mapNotNull { (it as? JsonPrimitive)?.takeIf { p -> p.isString }?.content }.orEmpty()
