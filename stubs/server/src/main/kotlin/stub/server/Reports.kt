// The backend stand-in (not the real server): reports and the moderator workspace. A report files under one case per
// reported thing (`kind:targetId`); moderators (owner, admins and the `mods` setting) see the queue, open a case, act
// on it (dismiss, hide, unhide, remove, warn, suspend, ban, reopen) and the reporters' reports change state with it.
// A reported video or voice note is fetched by moderators through its case (`/v1/mod/cases/{id}/media/{n}`).
// Warnings go to the reported account (`/v1/me/warnings`). Every action lands in the audit log.
package stub.server

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject

private val REASONS = mapOf(
    "spam" to "Spam or fake engagement", "harassment" to "Bullying or harassment", "hate" to "Hate speech or symbols",
    "violence" to "Violence or threats", "sexual" to "Nudity or sexual content", "child" to "Involves a minor",
    "self_harm" to "Self-harm or suicide", "scam" to "Scam or fraud", "false_info" to "False information",
    "impersonation" to "Pretending to be someone", "ip" to "Uses my work without permission",
    "broken" to "Doesn’t work or crashes", "other" to "Something else",
)
private val URGENT = setOf("violence", "child", "self_harm")

fun reportRoutes(s: StubServer) {
    val users = s.store.col("users"); val reports = s.store.col("reports"); val cases = s.store.col("cases")
    fun mod(c: Call): Doc = c.me().also { if (!s.gates.isStaff(it.str("username")!!)) throw ApiError(403, "Moderators only") }
    fun mini(uid: String?) = uid?.let { users[it] }?.let { mapOf("id" to it.str("id"), "username" to it.str("username"),
        "name" to (it.str("displayName") ?: it.str("username")), "avatar" to it.str("avatar")) } ?: emptyMap()
    fun settings() = s.store.col("modSettings").getOrPut("s") { doc("autoHideAt" to 0, "notifyReporters" to true) }
    /** The reported thing's text and who owns it. */
    fun target(kind: String, id: String): Pair<String, String?> = when (kind) {
        "user" -> ("@" + (users[id]?.str("username") ?: "?")) to id
        "comment" -> s.store.col("comments")[id].let { (it?.str("text") ?: "") to it?.str("authorId") }
        "game" -> s.store.col("games")[id].let { (it?.str("name") ?: id) to it?.str("authorId") }
        "message" -> s.store.col("messages")[id].let { (it?.str("text") ?: "") to it?.str("senderId") }
        else -> s.store.col("posts")[id].let { (it?.str("text") ?: "") to it?.str("authorId") }
    }
    /** The reported thing's video or voice note (a message's, or a post's videos), which moderators fetch through the case. */
    fun media(kind: String, id: String): List<JsonObject> = when (kind) {
        "message" -> listOfNotNull(s.store.col("messages")[id]?.obj("media"))
        "post" -> (s.store.col("posts")[id]?.get("media") as? JsonArray).orEmpty().mapNotNull { it as? JsonObject }
        else -> emptyList()
    }.filter { it.str("kind") == "video" || it.str("kind") == "voice" }
    fun caseOut(k: Doc, full: Boolean): Map<String, Any?> {
        val kind = k.str("kind")!!; val (text, _) = target(kind, k.str("targetId")!!)
        val rs = reports.values.filter { it.str("caseId") == k.str("id") }
        val out = linkedMapOf<String, Any?>("id" to k.str("id"), "kind" to kind, "kindLabel" to kind, "targetId" to k.str("targetId"),
            "status" to k.str("status"), "hidden" to k.bool("hidden"), "urgent" to rs.any { it.str("reason") in URGENT },
            "count" to rs.size, "updatedAt" to k.num("updatedAt"),
            "content" to mapOf("text" to text, "state" to (if (k.bool("removed")) "removed" else if (k.bool("hidden")) "hidden" else "visible"),
                "media" to media(kind, k.str("targetId")!!).mapIndexed { i, m ->
                    mapOf("kind" to m.str("kind"), "mime" to m.str("mime"), "url" to "/v1/mod/cases/${k.str("id")}/media/$i") }),
            "reasons" to rs.groupingBy { it.str("reason")!! }.eachCount().map { (r, n) -> mapOf("id" to r, "label" to (REASONS[r] ?: r), "n" to n) })
        if (full) {
            out["owner"] = mini(k.str("ownerId"))
            out["can"] = mapOf("suspend" to true, "ban" to true, "cloak" to false)
            out["reports"] = rs.map { r -> mapOf("id" to r.str("id"), "by" to mini(r.str("by")), "reasonLabel" to (REASONS[r.str("reason")] ?: r.str("reason")),
                "note" to r.str("details"), "app" to r.str("app"), "status" to r.str("status"), "at" to r.num("at"), "blocked" to r.bool("block")) }
            out["log"] = s.store.col("modAudit").values.filter { it.str("case") == k.str("id") }.map { a -> a + ("by" to js(mini(a.str("by")))) }
        }
        return out
    }

    s.router.run {
        get("/v1/reports/reasons") { _ -> jo("kinds" to emptyMap<String, Any>()) }
        post("/v1/reports") { c ->
            val uid = c.requireActive().str("id")!!
            val kind = c.body.str("kind")?.takeIf { it.isNotBlank() } ?: throw ApiError(400, "Missing kind")
            val targetId = c.body.str("targetId")?.takeIf { it.isNotBlank() } ?: throw ApiError(400, "Missing target")
            val reason = c.body.str("reason")?.takeIf { it.isNotBlank() } ?: throw ApiError(400, "Pick a reason")
            // The legacy post dialog (Ops.report) sends its own label as the reason: kept as written.
            val ckey = "$kind:$targetId"
            val case = cases.values.firstOrNull { it.str("key") == ckey }
                ?: doc("id" to newId(), "key" to ckey, "kind" to kind, "targetId" to targetId, "ownerId" to (c.body.str("targetOwner") ?: target(kind, targetId).second),
                    "status" to "open", "createdAt" to now()).also { cases[it.str("id")!!] = it }
            if (case.str("status") == "closed") case["status"] = "open"
            case["updatedAt"] = now()
            val already = reports.values.any { it.str("caseId") == case.str("id") && it.str("by") == uid && it.str("status") == "open" }
            if (!already) {
                val id = newId()
                reports[id] = doc("id" to id, "by" to uid, "caseId" to case.str("id"), "kind" to kind, "targetId" to targetId, "reason" to reason,
                    "details" to c.body.str("details"), "block" to c.body.bool("block"), "notify" to c.body.bool("notify"), "app" to c.body.str("app"),
                    "status" to "open", "at" to now())
                val n = settings().num("autoHideAt") ?: 0
                if (n > 0 && kind != "user" && reports.values.count { it.str("caseId") == case.str("id") } >= n) case["hidden"] = true
            }
            jo("message" to if (already) "You already reported this — we're on it." else "Thanks — we got your report.",
                "blocked" to false, "already" to already)
        }
        get("/v1/reports/mine") { c ->
            val uid = c.uid()
            jo("items" to reports.values.filter { it.str("by") == uid }.sortedByDescending { it.num("at") }.map { r ->
                mapOf("id" to r.str("id"), "reason" to r.str("reason"), "reason_code" to r.str("reason"), "reasonLabel" to (REASONS[r.str("reason")] ?: r.str("reason")),
                    "status" to r.str("status"), "kind" to r.str("kind"), "content_type" to r.str("kind"), "at" to r.num("at")) })
        }
        get("/v1/me/warnings") { c ->
            val uid = c.uid(); val ws = s.store.col("warnings").values.filter { it.str("uid") == uid }.sortedByDescending { it.num("at") }
            jo("items" to ws, "unseen" to ws.count { !it.bool("seen") })
        }
        post("/v1/me/warnings/seen") { c -> val uid = c.uid(); s.store.col("warnings").values.filter { it.str("uid") == uid }.forEach { it["seen"] = true }; jo("ok" to true) }

        get("/v1/mod/queue") { c ->
            mod(c)
            val status = c.q("status") ?: "open"; val kind = c.q("kind")
            val all = cases.values.map { caseOut(it, false) }
            val list = all.filter { it["status"] == status && (kind == null || it["kind"] == kind) }
                .sortedWith(compareByDescending<Map<String, Any?>> { it["urgent"] == true }.thenByDescending { it["updatedAt"] as Long? ?: 0 })
            jo("items" to list, "counts" to mapOf("open" to all.count { it["status"] == "open" }, "hidden" to all.count { it["status"] == "hidden" },
                "urgent" to all.count { it["status"] == "open" && it["urgent"] == true }))
        }
        get("/v1/mod/cases/{id}") { c -> mod(c); caseOut(cases[c.p("id")] ?: throw ApiError(404, "No such report"), true) }
        get("/v1/mod/cases/{id}/media/{n}") { c ->
            mod(c); val k = cases[c.p("id")] ?: throw ApiError(404, "No such report")
            val m = media(k.str("kind")!!, k.str("targetId")!!).getOrNull(c.p("n").toIntOrNull() ?: -1) ?: throw ApiError(410, "That file is gone")
            val (mime, bytes) = blobs[m.str("key") ?: ""] ?: throw ApiError(410, "That file is gone")
            Reply(bytes = bytes, type = mime)
        }
        post("/v1/mod/cases/{id}/action") { c ->
            val me = mod(c); val k = cases[c.p("id")] ?: throw ApiError(404, "No such report")
            val action = c.body.str("action") ?: throw ApiError(400, "Missing action")
            val owner = k.str("ownerId")?.let { users[it] }
            val outcome = when (action) {
                "dismiss" -> { k["status"] = "closed"; "dismissed" }
                "hide" -> { k["hidden"] = true; k["status"] = "hidden"; "actioned" }
                "unhide" -> { k["hidden"] = false; k["status"] = "open"; "open" }
                "remove" -> {
                    k["removed"] = true; k["status"] = "closed"
                    if (k.str("kind") == "post") s.store.col("posts")[k.str("targetId")]?.let { it["deleted"] = true }
                    "actioned"
                }
                "warn", "suspend", "ban" -> {
                    owner ?: throw ApiError(400, "This report has no account to act on")
                    val name = owner.str("username")!!
                    if (action == "suspend") s.gates.suspendUser(name, now() + (c.body.num("days") ?: 7) * 86_400_000L)
                    if (action == "ban") s.gates.ban(name)
                    val wid = newId()
                    s.store.col("warnings")[wid] = doc("id" to wid, "uid" to owner.str("id"), "case" to k.str("id"), "action" to action,
                        "text" to (c.body.str("message") ?: c.body.str("note")?.takeIf { it.isNotBlank() } ?: "A moderator reviewed something you shared."), "at" to now(), "seen" to false)
                    if (c.body.bool("alsoRemove")) k["removed"] = true
                    k["status"] = "closed"; "actioned"
                }
                "reopen" -> { k["status"] = "open"; "open" }
                else -> throw ApiError(400, "Unknown action")
            }
            k["updatedAt"] = now()
            reports.values.filter { it.str("caseId") == k.str("id") }.forEach { r ->
                r["status"] = outcome
                if (outcome != "open" && settings().bool("notifyReporters") && c.body["tellReporters"]?.toString() != "false")
                    notify(s, r.str("by")!!, "case", me.str("id")!!, mapOf("case" to k.str("id")), outcome)
            }
            val aid = newId()
            s.store.col("modAudit")[aid] = doc("id" to aid, "case" to k.str("id"), "action" to action, "by" to me.str("id"), "note" to c.body.str("note"), "at" to now())
            caseOut(k, true)
        }
        get("/v1/mod/settings") { c -> mod(c); JsonObject(settings()) }
        put("/v1/mod/settings") { c ->
            val me = mod(c); if (!isOwner(s, me)) throw ApiError(403, "Only the owner can change these")
            val d = settings(); c.body.num("autoHideAt")?.let { d["autoHideAt"] = it }; c.body["notifyReporters"]?.let { d["notifyReporters"] = it }
            JsonObject(d)
        }
        get("/v1/mod/audit") { c ->
            mod(c); val case = c.q("case")
            jo("items" to s.store.col("modAudit").values.filter { case == null || it.str("case") == case }.reversed().map { a -> a + ("by" to js(mini(a.str("by")))) + ("target" to js("case:" + a.str("case"))) })
        }
    }
}
