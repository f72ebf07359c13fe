// The backend stand-in (not the real server): the owner's spam review (a scan groups accounts with look-alike
// usernames or display names, or several sign-ups from one device within ten minutes; freeze, delete, dismiss,
// unfreeze), the purge queue of deleted accounts (confirm or restore), the encrypted backup, and the website's
// announcements (they reach the apps through the config's siteAnnouncements) and discussion moderation.
package stub.server

import java.security.MessageDigest
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

private fun owner(s: StubServer, c: Call): Doc = c.me().also { if (!isOwner(s, it)) throw ApiError(403, "Only the owner can do that") }
/** The owner or a developer (the site's moderators). */
private fun siteMod(s: StubServer, c: Call): Doc = c.me().also {
    if (!isOwner(s, it) && it.str("username") !in s.gates.devs) throw ApiError(403, "Only moderators can do that")
}

private fun member(s: StubServer, u: Doc) = mapOf("uid" to u.str("id"), "username" to u.str("username"), "display_name" to (u.str("displayName") ?: ""),
    "joined_ms" to (u.num("createdAt") ?: 0L), "posts" to s.store.col("posts").values.count { it.str("authorId") == u.str("id") && !it.bool("deleted") })

/** Looks for groups; a group already on file (same kind and members) keeps its status. */
private fun scan(s: StubServer) {
    val users = s.store.col("users").values.filter { !it.bool("deleted") && !isOwner(s, it) }
    fun stem(x: String?) = x.orEmpty().lowercase().filter { it.isLetter() }
    val found = mutableListOf<Pair<String, List<Doc>>>()
    users.groupBy { stem(it.str("username")) }.filter { it.key.length >= 3 && it.value.size >= 3 }.values.forEach { found += "name" to it }
    users.filter { !it.str("displayName").isNullOrBlank() }.groupBy { stem(it.str("displayName")) }
        .filter { it.key.length >= 3 && it.value.size >= 3 }.values.forEach { found += "display" to it }
    users.groupBy { s.store.col("creds")[it.str("id")]?.strs("devices")?.firstOrNull() ?: "" }.filter { it.key.isNotEmpty() }.values.forEach { g ->
        val byTime = g.sortedBy { it.num("createdAt") ?: 0L }
        val burst = byTime.filter { u -> byTime.count { kotlin.math.abs((it.num("createdAt") ?: 0L) - (u.num("createdAt") ?: 0L)) <= 600_000L } >= 3 }
        if (burst.size >= 3) found += "signup_burst" to burst
    }
    val col = s.store.col("spam")
    for ((kind, g) in found) {
        val ids = g.mapNotNull { it.str("id") }.sorted()
        if (col.values.any { it.str("kind") == kind && it.strs("uids") == ids }) continue
        val id = newId(10)
        col[id] = doc("id" to id, "kind" to kind, "uids" to ids, "score" to ids.size * 10, "status" to "open", "at" to now())
    }
}

private fun cluster(s: StubServer, c: Doc): Map<String, Any?> {
    val members = c.strs("uids").mapNotNull { s.store.col("users")[it] }.map { member(s, it) }
    return mapOf("id" to c.str("id"), "kind" to c.str("kind"), "score" to c.num("score"), "status" to c.str("status"), "count" to members.size, "members" to members)
}

/** Encrypts [text] with AES-GCM under the 32-byte key the client derived; {cipher, iv} in base64. */
private fun seal(key: String, text: String): Map<String, Any?> {
    val raw = runCatching { Base64.getUrlDecoder().decode(key) }.getOrNull()?.takeIf { it.size == 32 } ?: throw ApiError(400, "A 256-bit key is needed")
    val iv = ByteArray(12).also { java.security.SecureRandom().nextBytes(it) }
    val c = Cipher.getInstance("AES/GCM/NoPadding").apply { init(Cipher.ENCRYPT_MODE, SecretKeySpec(raw, "AES"), GCMParameterSpec(128, iv)) }
    val out = c.doFinal(text.toByteArray())
    return mapOf("alg" to "AES-256-GCM", "iv" to Base64.getEncoder().encodeToString(iv), "cipher" to Base64.getEncoder().encodeToString(out),
        "sha256" to MessageDigest.getInstance("SHA-256").digest(out).joinToString("") { "%02x".format(it) }, "at" to now())
}

/** The live announcements into the config the apps read. */
private fun publish(s: StubServer) {
    val t = now()
    s.gates.setConfig("siteAnnouncements", s.store.col("site_ann").values
        .filter { (it.num("startsAt") ?: 0L) <= t && ((it.num("endsAt") ?: 0L) == 0L || (it.num("endsAt") ?: 0L) > t) }
        .map { it + ("active" to js(true)) })
}

private fun ann(a: Doc): Map<String, Any?> {
    val t = now()
    return a + ("active" to js((a.num("startsAt") ?: 0L) <= t && ((a.num("endsAt") ?: 0L) == 0L || (a.num("endsAt") ?: 0L) > t)))
}

fun ownerToolRoutes(s: StubServer) = s.router.run {
    val spam = s.store.col("spam"); val purge = s.store.col("purge")
    get("/v1/owner/spam") { c ->
        owner(s, c)
        val status = c.q("status") ?: "open"
        jo("items" to spam.values.filter { it.str("status") == status }.sortedByDescending { it.num("score") }.map { cluster(s, it) },
            "open" to spam.values.count { it.str("status") == "open" })
    }
    post("/v1/owner/spam/scan") { c -> owner(s, c); scan(s); jo("ok" to true) }
    post("/v1/owner/spam/{id}/{action}") { c ->
        owner(s, c)
        val cl = spam[c.p("id")] ?: throw ApiError(404, "No such group")
        val uids = c.body.strs("uids").ifEmpty { cl.strs("uids") }.filter { it in cl.strs("uids") }
        val names = uids.mapNotNull { s.store.col("users")[it]?.str("username") }
        when (c.p("action")) {
            "freeze" -> { names.forEach { s.gates.suspendUser(it) }; cl["status"] = "frozen" }
            "unfreeze" -> { names.forEach { s.gates.liftSuspension(it) }; cl["status"] = "open" }
            "dismiss" -> cl["status"] = "dismissed"
            "delete" -> {
                if (!c.body.bool("confirm")) throw ApiError(400, "Confirm the deletion")
                uids.forEach { uid ->
                    val u = s.store.col("users")[uid] ?: return@forEach
                    s.gates.ban(u.str("username")!!)
                    purge[uid] = doc("id" to uid, "username" to u.str("username"), "state" to "scheduled", "source" to "spam review",
                        "due" to now() + 30 * 86_400_000L, "at" to now())
                }
                cl["status"] = "deleted"
            }
            else -> throw ApiError(400, "Unknown action")
        }
        jo("ok" to true, "status" to cl.str("status"))
    }
    get("/v1/owner/purge-queue") { c -> owner(s, c); jo("items" to purge.values.sortedBy { it.num("due") }) }
    post("/v1/owner/purge/{id}/{action}") { c ->
        owner(s, c)
        val p = purge[c.p("id")] ?: throw ApiError(404, "Not in the queue")
        when (c.p("action")) {
            "confirm" -> p["state"] = "confirmed"
            "restore" -> { s.gates.ban(p.str("username")!!, false); purge.remove(c.p("id")) }
            else -> throw ApiError(400, "Unknown action")
        }
        jo("ok" to true)
    }

    post("/v1/emergency/backup") { c ->
        owner(s, c)
        val dump = jo(*listOf("users", "posts", "comments", "follows", "votes", "chats", "messages").map { col ->
            col to s.store.col(col).values.map { d -> d.filterKeys { it != "passwordHash" && it != "tokenHash" } } }.toTypedArray())
        seal(c.body.str("key").orEmpty(), dump.toString())
    }

    val anns = s.store.col("site_ann")
    publish(s) // the kept announcements (state file) reach the config again after a restart
    get("/v1/site/announcements/manage") { c -> owner(s, c); jo("items" to anns.values.sortedByDescending { it.num("createdAt") }.map(::ann)) }
    post("/v1/site/announcements") { c ->
        owner(s, c)
        if (c.body.str("title").isNullOrBlank() && c.body.str("text").isNullOrBlank()) throw ApiError(400, "Write something first")
        val id = newId(10)
        anns[id] = doc("id" to id, "createdAt" to now()).apply { putAll(c.body); this["id"] = id }
        publish(s); ann(anns[id]!!)
    }
    patch("/v1/site/announcements/{id}") { c ->
        owner(s, c)
        val a = anns[c.p("id")] ?: throw ApiError(404, "No such announcement")
        a.putAll(c.body); a["id"] = c.p("id"); publish(s); ann(a)
    }
    delete("/v1/site/announcements/{id}") { c -> owner(s, c); anns.remove(c.p("id")) ?: throw ApiError(404, "No such announcement"); publish(s); jo("ok" to true) }

    val posts = s.store.col("site_posts"); val bans = s.store.col("site_bans"); val reports = s.store.col("site_reports")
    fun author(uid: String?) = s.store.col("users")[uid]?.let { mapOf("id" to it.str("id"), "username" to it.str("username"), "displayName" to it.str("displayName")) }
    fun sitePost(p: Doc): Map<String, Any?> = p + ("author" to js(author(p.str("authorId")))) +
        ("replyCount" to js(posts.values.count { it.str("parentId") == p.str("id") }))
    get("/v1/site/discussions/{board}") { c ->
        val list = posts.values.filter { it.str("board") == c.p("board") && it.str("parentId") == null && !it.bool("removed") }
        jo("items" to (if (c.q("sort") == "top") list.sortedByDescending { it.num("likes") } else list.sortedByDescending { it.num("createdAt") })
            .sortedByDescending { it.bool("pinned") }.map(::sitePost))
    }
    get("/v1/site/discussions/mod/bans") { c ->
        siteMod(s, c)
        jo("items" to bans.values.map { b -> mapOf("user" to (userByName(s, b.str("username")!!)?.let { author(it.str("id")) } ?: mapOf("username" to b.str("username"))),
            "until" to b.num("until"), "reason" to b.str("reason"), "by" to b.str("by")) })
    }
    post("/v1/site/discussions/mod/bans") { c ->
        val me = siteMod(s, c)
        val name = c.body.str("username")?.trim()?.removePrefix("@")?.lowercase().orEmpty()
        userByName(s, name) ?: throw ApiError(404, "No such user")
        val days = c.body.num("days") ?: 0L
        bans[name] = doc("id" to name, "username" to name, "until" to if (days > 0) now() + days * 86_400_000L else 0L,
            "reason" to (c.body.str("reason") ?: ""), "by" to me.str("username"))
        if (c.body.bool("purge")) posts.values.filter { author(it.str("authorId"))?.get("username") == name }.forEach { it["removed"] = true }
        jo("ok" to true)
    }
    delete("/v1/site/discussions/mod/bans/{username}") { c -> siteMod(s, c); bans.remove(c.p("username").lowercase()); jo("ok" to true) }
    post("/v1/site/discussions/posts/{id}/mod") { c ->
        siteMod(s, c)
        val p = posts[c.p("id")] ?: throw ApiError(404, "No such post")
        when (val a = c.body.str("action")) {
            "pin", "unpin" -> p["pinned"] = a == "pin"
            "lock", "unlock" -> p["locked"] = a == "lock"
            "delete" -> p["removed"] = true
            else -> throw ApiError(400, "Unknown action")
        }
        sitePost(p)
    }
    get("/v1/site/discussions/mod/reports") { c ->
        siteMod(s, c)
        jo("items" to reports.values.filter { it.str("status") == null }.groupBy { it.str("postId") }.mapNotNull { (pid, rs) ->
            posts[pid]?.let { mapOf("post" to sitePost(it), "count" to rs.size, "reports" to rs.map { r -> mapOf("reason" to r.str("reason"), "reporter" to r.str("reporter")) }) }
        })
    }
    post("/v1/site/discussions/mod/reports/{id}") { c ->
        siteMod(s, c)
        reports.values.filter { it.str("postId") == c.p("id") }.forEach { it["status"] = c.body.str("status") ?: "dismissed" }
        jo("ok" to true)
    }
}
