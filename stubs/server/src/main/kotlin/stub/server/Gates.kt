// The backend stand-in (not the real server): server-side settings (config gates, roles, suspensions, invites, PoW).
package stub.server

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import java.io.File

/** "Until further notice" (9999-12-31) for indefinite suspensions. */
const val NO_END = 253402300799000L

/**
 * What the server decides, never the app: /v1/config overrides (maintenance, minVersion, announcements...),
 * the emergency level, the latest release, roles by username, suspensions, bans, invite codes, the owner
 * code and PoW difficulty. Set from settings at start, from the gates file (re-read when it changes), or
 * by tests through these methods. Usernames are lowercase.
 */
class Gates(private val lock: Any, settings: Settings) {
    val config = LinkedHashMap<String, JsonElement>()
    var level = 0; var levelMessage = ""
    var latest: JsonObject? = null
    val roles = LinkedHashMap<String, String>()
    val devs = LinkedHashSet<String>()
    val suspended = LinkedHashMap<String, Long>()
    val banned = LinkedHashSet<String>()
    val invites = LinkedHashMap<String, JsonObject>()
    val betas = ArrayList<JsonObject>()
    var ownerCode: String? = settings["ownerCode"]
    var signupPowBits = settings.int("pow", 16)
    var loginPowBits = settings.int("loginPow", 18)
    var loginPowAfter = settings.int("loginPowAfter", 3)
    var tokenDays = settings.int("tokenDays", 90)
    private val file = settings["gates"]?.let(::File)
    private var fileStamp = 0

    init {
        settings["owner"]?.trim()?.lowercase()?.takeIf { it.isNotEmpty() }?.let { roles[it] = "owner" }
        settings.list("admins").forEach { roles[it] = "admin" }
        settings.list("mods").forEach { roles[it] = "mod" }
        devs += settings.list("devs")
        reloadIfChanged()
    }

    private fun <T> locked(f: () -> T): T = synchronized(lock, f)

    // ---- the Kotlin API for tests ----
    /** Sets one /v1/config key (null removes the override). */
    fun setConfig(key: String, value: Any?) = locked { if (value == null) config.remove(key) else config[key] = js(value) }
    fun maintenance(on: Boolean, message: String = "") = locked {
        setConfig("maintenance", on); setConfig("maintenanceMessage", message.ifEmpty { null })
    }
    fun announce(text: String?) = setConfig("announcement", text)
    /** Adds a site banner (SiteBanners reads those targeting "ripple"). */
    fun addBanner(id: String, title: String, text: String, style: String = "info", link: String? = null) = locked {
        val list = (config["siteAnnouncements"] as? List<*>).orEmpty()
        setConfig("siteAnnouncements", list + jo("id" to id, "title" to title, "text" to text, "style" to style,
            "link" to link, "targets" to listOf("ripple"), "startsAt" to 0, "endsAt" to 0, "active" to true))
    }
    /** Apps older than [minCode] must update: sets config minVersion and the latest release. */
    fun requireUpdate(minCode: Long, code: Long = minCode, name: String = "", url: String? = null, notes: String = "") = locked {
        setConfig("minVersion", minCode)
        latest = jo("code" to code, "name" to name, "url" to url, "notes" to notes, "required" to true, "minCode" to minCode, "at" to now())
    }
    fun emergency(level: Int, message: String = "") = locked { this.level = level; levelMessage = message }
    /** owner | admin | mod | user. */
    fun setRole(username: String, role: String) = locked { roles[username.lowercase()] = role }
    fun setDev(username: String, on: Boolean) = locked { if (on) devs += username.lowercase() else devs -= username.lowercase() }
    /** Suspends until [untilMs] (null = indefinitely). */
    fun suspendUser(username: String, untilMs: Long? = null) = locked { suspended[username.lowercase()] = untilMs ?: NO_END }
    fun liftSuspension(username: String) = locked { suspended.remove(username.lowercase()); Unit }
    /** A banned account's tokens stop working (401) and it can't sign in. */
    fun ban(username: String, on: Boolean = true) = locked { if (on) banned += username.lowercase() else banned -= username.lowercase() }
    /** An invite code and what it grants ({dev, stamp, ribbons[], flair[]}); [uses] 0 = unlimited. */
    fun addInvite(code: String, grant: Map<String, Any?> = mapOf("dev" to true), uses: Int = 0) = locked {
        invites[code.trim().uppercase()] = jo("grant" to grant, "uses" to uses, "used" to 0)
    }
    fun addBeta(id: String, name: String, description: String = "", everyone: Boolean = false, users: List<String> = emptyList()) = locked {
        betas.removeAll { it.str("id") == id }
        betas += jo("id" to id, "app" to "ripple", "name" to name, "description" to description, "everyone" to everyone, "users" to users)
    }
    fun setPow(signupBits: Int, loginBits: Int = loginPowBits, loginAfterFailures: Int = loginPowAfter) = locked {
        signupPowBits = signupBits; loginPowBits = loginBits; loginPowAfter = loginAfterFailures
    }

    // ---- reads used by the handlers (called under the lock) ----
    fun roleOf(username: String): String = roles[username] ?: "user"
    fun ownerName(): String? = roles.entries.firstOrNull { it.value == "owner" }?.key
    fun isStaff(username: String) = roleOf(username) in setOf("owner", "admin", "mod")
    fun suspendedUntil(username: String): Long? = suspended[username]?.takeIf { it > now() }

    /** During maintenance, writes by non-staff (other than auth and crash reports) answer 503. */
    fun maintenanceCheck(c: Call) {
        if (!config.bool("maintenance")) return
        if (c.path.startsWith("/v1/auth/") || c.path.startsWith("/v1/recover") || c.path == "/v1/crash") return
        if (c.meOrNull?.str("username")?.let(::isStaff) == true) return
        throw ApiError(503, config.str("maintenanceMessage") ?: "Ripple is in maintenance. Please try again soon.",
            mapOf("emergency" to true, "level" to maxOf(level, 3), "retryAfter" to 300))
    }

    /**
     * Loads the gates file (same keys as [toJson]) when its text changed. Keys present replace the current
     * values; absent keys are kept.
     */
    fun reloadIfChanged() {
        val text = file?.takeIf { it.isFile }?.readText() ?: return
        if (text.hashCode() == fileStamp) return
        fileStamp = text.hashCode()
        val g = runCatching { Json.parseToJsonElement(text) as JsonObject }
            .getOrElse { System.err.println("stub: gates file ignored: ${it.message}"); return }
        g.obj("config")?.let { config.clear(); config.putAll(it) }
        g.num("level")?.let { level = it.toInt() }
        g.str("levelMessage")?.let { levelMessage = it }
        if ("latest" in g) latest = g.obj("latest")
        g.obj("roles")?.let { roles.clear(); it.forEach { (k, v) -> roles[k.lowercase()] = (v as? kotlinx.serialization.json.JsonPrimitive)?.content ?: "user" } }
        if ("devs" in g) { devs.clear(); devs += g.strs("devs").map { it.lowercase() } }
        g.obj("suspended")?.let { suspended.clear(); it.keys.forEach { k -> suspended[k.lowercase()] = it.num(k)?.takeIf { v -> v > 0 } ?: NO_END } }
        if ("banned" in g) { banned.clear(); banned += g.strs("banned").map { it.lowercase() } }
        g.obj("invites")?.let { invites.clear(); it.forEach { (k, v) -> invites[k.uppercase()] = v as JsonObject } }
        g["betas"]?.let { b -> betas.clear(); betas += (b as List<*>).map { it as JsonObject } }
        g.str("ownerCode")?.let { ownerCode = it }
        g.num("pow")?.let { signupPowBits = it.toInt() }
        g.num("loginPow")?.let { loginPowBits = it.toInt() }
        g.num("loginPowAfter")?.let { loginPowAfter = it.toInt() }
    }

    fun toJson(): JsonObject = locked {
        jo("config" to config, "level" to level, "levelMessage" to levelMessage, "latest" to latest, "roles" to roles,
            "devs" to devs, "suspended" to suspended, "banned" to banned, "invites" to invites, "betas" to betas,
            "ownerCode" to ownerCode, "pow" to signupPowBits, "loginPow" to loginPowBits, "loginPowAfter" to loginPowAfter)
    }
}
