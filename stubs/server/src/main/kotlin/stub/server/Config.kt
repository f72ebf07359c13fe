// The backend stand-in (not the real server): site config, status, betas, crash reports and start-up plumbing.
package stub.server

import kotlinx.serialization.json.JsonObject

/** /v1/config: defaults with the server's gate overrides on top, and ownerUid from the server's roles. */
fun siteConfig(s: StubServer): Map<String, Any?> {
    val base = linkedMapOf<String, Any?>("maintenance" to false, "maintenanceMessage" to "", "announcement" to "",
        "signupsOpen" to true, "maxVideoSeconds" to 60, "maxUploadMB" to 100, "dailyPostLimit" to 50,
        "features" to emptyMap<String, Boolean>(), "defaultPreset" to "Tide teal", "blockedWords" to emptyList<String>(),
        "minVersion" to 0, "hiddenTags" to emptyList<String>(), "featured" to emptyList<String>(),
        "siteAnnouncements" to emptyList<Any>(), "announcementFromSite" to null)
    base.putAll(s.gates.config)
    base["ownerUid"] = s.gates.ownerName()?.let { userByName(s, it)?.str("id") }
    return base
}

fun configRoutes(s: StubServer) = s.router.run {
    val empty = { _: Call -> jo("items" to emptyList<Any>(), "cursor" to null) }

    get("/v1/config") { siteConfig(s) }
    get("/v1/health") { jo("ok" to true, "time" to now()) }
    get("/v1/status") {
        val g = s.gates
        val out = linkedMapOf<String, Any?>("ok" to true, "time" to now(), "level" to g.level, "message" to g.levelMessage,
            "maintenance" to g.config.bool("maintenance"))
        if (g.signupPowBits > 0) out["challenge"] = mapOf("token" to s.pow.issue(g.signupPowBits), "bits" to g.signupPowBits)
        out
    }

    get("/v1/beta") { c ->
        val u = c.me(); val name = u.str("username")!!
        val features = s.gates.betas.map { b ->
            // Mayday (Dev.kt) switches a beta off for everyone, its grants and the owner too.
            b - "users" + ("granted" to js(!betaKilled(s, b.str("id")) && (b.bool("everyone") || name in b.strs("users") || isOwner(s, u))))
        }
        jo("features" to features, "enabled" to features.filter { it.bool("granted") }.map { it.str("id") }, "owner" to isOwner(s, u))
    }

    post("/v1/crash") { c ->
        val uid = c.meOrNull?.str("id")
        val reports = (c.body["reports"] as? List<*>).orEmpty()
        if (reports.size > 50) throw ApiError(413, "Too many reports at once")
        val col = s.store.col("crashes")
        for (r in reports) { val id = newId(12); col[id] = doc("id" to id, "uid" to uid, "at" to now(), "report" to r) }
        while (col.size > 1000) col.remove(col.keys.first())
        jo("ok" to true, "stored" to reports.size)
    }

    // Engage plumbing called at start: install hello, the latest release (the update gate), pings, picks, HQ.
    val latest = { jo("sonar" to jo(), "ripple" to (s.gates.latest ?: jo())) }
    get("/v1/u2/latest") { latest() }
    post("/v1/u2/hello") { c ->
        val install = c.body.str("install")
        if (install != null) s.store.col("installs")[install] = doc("install" to install, "app" to c.body.str("app"),
            "vc" to c.body.num("vc"), "vn" to c.body.str("vn"), "uid" to c.meOrNull?.str("id"), "at" to now())
        jo("latest" to (s.gates.latest ?: jo()))
    }
    post("/v1/dev/hello") { c -> c.me(); jo("ok" to true) }
    get("/v1/u2/pings/mine", empty)
    get("/v1/u2/picks/active", empty)
    get("/v1/u2/hq") { c -> jo("channel" to jo(), "muted" to (s.store.col("hq")[c.uid()]?.bool("muted") ?: false)) }
    post("/v1/u2/hq") { c -> val m = c.body.bool("muted"); s.store.col("hq")[c.uid()] = doc("muted" to m); jo("muted" to m) }
    post("/v1/gauge/pings") { jo("ok" to true) }

    // Placeholders for other areas' start-up reads; those areas' files replace them with real routes.
    for (p in listOf("/v1/notifications", "/v1/landfall/upcoming", "/v1/me/follow-requests", "/v1/stories/rings", "/v1/official"))
        get(p) { c -> c.me(); empty(c) }
}
