// The backend stand-in (not the real server): Landfall plans. A plan is a chat message of type "landfall" whose
// `x.landfall` object holds the draft fields (title, start, end, allDay, date, endDate, place, note, remind, tz, from)
// plus rsvp{uid: going|maybe|cant}, cancelled, rev and editedAt. Members answer; only the poster edits or cancels.
package stub.server

import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

private val ANSWERS = setOf("going", "maybe", "cant")
private val FIELDS = listOf("title", "start", "end", "allDay", "date", "endDate", "place", "note", "remind", "tz")

fun landfallRoutes(s: StubServer) {
    val chats = s.store.col("chats"); val msgs = s.store.col("messages")
    /** The plan message [id] and its chat, if [uid] is a member of that chat. */
    fun plan(id: String, uid: String): Pair<Doc, Doc> {
        val m = msgs[id]?.takeIf { it.str("type") == "landfall" && !it.bool("deleted") }
            ?: throw ApiError(404, "This plan doesn't exist")
        val ch = chats[m.str("chatId")] ?: throw ApiError(404, "This chat doesn't exist")
        if (uid !in ch.strs("members")) throw ApiError(403, "You're not in this chat")
        return m to ch
    }
    fun Doc.landfall() = obj("x")?.obj("landfall")
    fun lf(m: Doc): MutableMap<String, Any?> = LinkedHashMap<String, Any?>(m.landfall() ?: JsonObject(emptyMap()))
    fun save(m: Doc, ch: Doc, l: Map<String, Any?>) {
        val t = now(); m["x"] = (m.obj("x") ?: JsonObject(emptyMap())) + ("landfall" to js(l)); m["updatedAt"] = t; ch["updatedAt"] = t
    }
    fun out(m: Doc) = LinkedHashMap<String, Any?>(m).apply { remove("chatId") }
    fun poster(m: Doc) = (m.landfall()?.str("from") ?: m.str("senderId"))
    /** When the plan is over: its end, or the end of its last all-day day, or three hours after a timed start. */
    fun endsAt(l: JsonObject): Long {
        val start = l.num("start") ?: 0L
        return when {
            l.bool("allDay") -> maxOf(l.num("end") ?: 0L, start) + 86_400_000L
            (l.num("end") ?: 0L) > 0 -> l.num("end")!!
            else -> start + 3 * 3_600_000L
        }
    }

    s.router.run {
        get("/v1/landfall/upcoming") { c ->
            val me = c.uid(); val days = (c.q("days")?.toLongOrNull() ?: 60L).coerceIn(1, 366)
            val now = now(); val until = now + days * 86_400_000L
            jo("items" to msgs.values.filter { m ->
                val l = m.landfall()
                m.str("type") == "landfall" && !m.bool("deleted") && l != null && !l.bool("cancelled") &&
                    chats[m.str("chatId")]?.let { me in it.strs("members") } == true &&
                    endsAt(l) > now && (l.num("start") ?: 0L) <= until
            }.sortedBy { it.landfall()?.num("start") ?: 0L }.map { m ->
                val ch = chats[m.str("chatId")]!!
                mapOf("message" to out(m), "chat" to mapOf("id" to ch.str("id"), "type" to ch.str("type"), "name" to ch.str("name"),
                    "others" to ch.strs("members").filter { it != me }.map { uid -> snapOf(s, uid) + ("id" to uid) }))
            })
        }
        get("/v1/landfall/{id}") { c ->
            val me = c.uid(); val (m, ch) = plan(c.p("id"), me)
            val rsvp = m.landfall()?.obj("rsvp") ?: JsonObject(emptyMap())
            jo("message" to out(m), "people" to ch.strs("members").map { uid ->
                snapOf(s, uid) + ("id" to uid) + ("rsvp" to rsvp.str(uid))
            })
        }
        post("/v1/landfall/{id}/rsvp") { c ->
            val me = c.requireActive().str("id")!!; val (m, ch) = plan(c.p("id"), me)
            val l = lf(m)
            if (m.landfall()?.bool("cancelled") == true) throw ApiError(400, "This plan was cancelled")
            val a = c.body["rsvp"]?.takeIf { it !is JsonNull }?.let { (it as? JsonPrimitive)?.content }
            if (a != null && a !in ANSWERS) throw ApiError(400, "Unknown answer")
            val r = LinkedHashMap<String, Any?>(m.landfall()?.obj("rsvp") ?: JsonObject(emptyMap()))
            if (a == null) r.remove(me) else r[me] = a
            l["rsvp"] = r; save(m, ch, l)
            jo("message" to out(m))
        }
        post("/v1/landfall/{id}/cancel") { c ->
            val me = c.requireActive().str("id")!!; val (m, ch) = plan(c.p("id"), me)
            if (poster(m) != me) throw ApiError(403, "Only the one who made the plan can cancel it")
            val l = lf(m); l["cancelled"] = c.body["cancelled"]?.let { c.body.bool("cancelled") } ?: true
            save(m, ch, l)
            jo("message" to out(m))
        }
        patch("/v1/landfall/{id}") { c ->
            val me = c.requireActive().str("id")!!; val (m, ch) = plan(c.p("id"), me)
            if (poster(m) != me) throw ApiError(403, "Only the one who made the plan can change it")
            if (c.body.containsKey("title") && c.body.str("title").isNullOrBlank()) throw ApiError(400, "Give the plan a name")
            val l = lf(m)
            for (k in FIELDS) c.body[k]?.let { l[k] = it }
            l["rev"] = ((m.landfall()?.num("rev") ?: 0L) + 1); l["editedAt"] = now()
            save(m, ch, l)
            jo("message" to out(m))
        }
    }
}
