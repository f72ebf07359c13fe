// The backend stand-in (not the real server): sign-up, sign-in, tokens, recovery codes and account routes.
package stub.server

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import java.util.Base64
import java.util.Calendar
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.PBEKeySpec

/*
 * Collections: users (public profile), creds (uid -> salt, hash of the client's passwordHash, the username the
 * client salted it with, old usernames, hashed recovery codes, seen devices), sessions (id -> uid, token hash,
 * times). The client sends passwordHash = base64url(PBKDF2-HMAC-SHA256(password, "ripple:" + username, 100000,
 * 256 bits)); it is treated as the password and hashed again here with a per-user salt.
 */

private const val WRONG_LOGIN = "Wrong username or password"
private val USERNAME = Regex("^(?!.*\\.\\.)(?![._])[a-z0-9._]{3,20}(?<![._])$")
private val BAD_NAME = Regex("[✓✔☑✅🗸🗹💙🔵ⓥ]|verified|official|certified", RegexOption.IGNORE_CASE)
private const val CODE_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789"

fun usernameProblem(u: String): String? = when {
    u.contains('@') -> "Usernames can't contain @"
    !USERNAME.matches(u) -> "Use 3–20 letters, numbers, dots or underscores (not at the start or end)"
    else -> null
}

fun displayNameProblem(n: String): String? = when {
    n.isBlank() -> "Add a display name"
    n.length > 40 -> "Keep it under 40 characters"
    BAD_NAME.containsMatchIn(n) -> "Display names can't include verification marks or words"
    else -> null
}

/** The user whose current (or earlier) username is [name]. */
fun userByName(s: StubServer, name: String): Doc? {
    val n = name.trim().lowercase()
    val users = s.store.col("users")
    return users.values.find { it.str("username") == n }
        ?: s.store.col("creds").entries.find { n in it.value.strs("aliases") }?.let { users[it.key] }
}

private fun serverHash(passwordHash: String, salt: String): String =
    Base64.getEncoder().encodeToString(SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256")
        .generateSecret(PBEKeySpec(passwordHash.toCharArray(), Base64.getDecoder().decode(salt), 10_000, 256)).encoded)

/** The client's passwordHash: 43 base64url chars = 32 bytes. */
private fun validHash(h: String?): String {
    val ok = h != null && runCatching { Base64.getUrlDecoder().decode(h).size == 32 }.getOrDefault(false)
    if (!ok) throw ApiError(400, "Password hash is missing or malformed")
    return h!!
}

private fun setPassword(cred: Doc, passwordHash: String, saltName: String) {
    val salt = Base64.getEncoder().encodeToString(ByteArray(16).also(java.security.SecureRandom()::nextBytes))
    cred["salt"] = salt; cred["hash"] = serverHash(passwordHash, salt); cred["saltName"] = saltName
}

fun passwordMatches(cred: Doc, passwordHash: String?): Boolean {
    if (passwordHash.isNullOrEmpty()) return false
    val want = cred.str("hash") ?: return false
    return java.security.MessageDigest.isEqual(want.toByteArray(), serverHash(passwordHash, cred.str("salt")!!).toByteArray())
}

private fun normCode(c: String) = c.uppercase().filter { it.isLetterOrDigit() }

/** Eight new one-time recovery codes (XXXX-XXXX); only their hashes are kept. */
private fun newCodes(cred: Doc): List<String> {
    val codes = List(8) { val r = java.security.SecureRandom(); String(CharArray(8) { CODE_CHARS[r.nextInt(CODE_CHARS.length)] }).chunked(4).joinToString("-") }
    cred["recovery"] = codes.map { mapOf("h" to sha256(normCode(it)), "used" to false) }
    return codes
}

private fun recovery(cred: Doc?) = (cred?.get("recovery") as? JsonArray).orEmpty().map { it as JsonObject }
private fun codesLeft(cred: Doc) = recovery(cred).count { !it.bool("used") }

/** Opens a session for [uid]; returns (token, expiresAt). */
fun openSession(s: StubServer, uid: String, c: Call, newDevice: Boolean): Pair<String, Long> {
    val token = randomB64(32); val exp = now() + s.gates.tokenDays * 86_400_000L
    val id = newId(12); val ua = c.header("User-Agent") ?: "unknown"
    s.store.col("sessions")[id] = doc("id" to id, "uid" to uid, "tokenHash" to sha256(token), "createdAt" to now(),
        "lastUsed" to now(), "expiresAt" to exp, "name" to ua.substringBefore('/'), "device" to ua, "newDevice" to newDevice)
    return token to exp
}

fun revokeSessions(s: StubServer, uid: String, keep: String? = null) =
    s.store.col("sessions").entries.removeIf { it.value.str("uid") == uid && it.key != keep }

/** The sign-in answer: the /v1/me envelope plus the token. */
private fun signedIn(s: StubServer, uid: String, c: Call, newDevice: Boolean, extra: Map<String, Any?> = emptyMap()): Any {
    val (token, exp) = openSession(s, uid, c, newDevice)
    return js(meEnvelope(s, uid) + mapOf("token" to token, "expiresAt" to exp, "newDevice" to newDevice) + extra)
}

/** Device bookkeeping: true when this user signed in before, but never from this user agent. */
private fun seenDevice(cred: Doc, c: Call): Boolean {
    val ua = c.header("User-Agent") ?: "unknown"
    val seen = cred.strs("devices")
    if (ua !in seen) cred["devices"] = (seen + ua).takeLast(20)
    return seen.isNotEmpty() && ua !in seen
}

/** Applies an invite code's grant to [uid]; the `invite` object of the sign-up answer. */
fun redeemInvite(s: StubServer, uid: String, code: String): Map<String, Any?> {
    val key = code.trim().uppercase()
    val inv = s.gates.invites[key] ?: return mapOf("ok" to false, "error" to "not valid")
    val uses = inv.num("uses") ?: 0; val used = inv.num("used") ?: 0
    if (uses > 0 && used >= uses) return mapOf("ok" to false, "error" to "already used up")
    if (inv.bool("revoked") || (inv.num("expiresAt") ?: 0L) in 1..now()) return mapOf("ok" to false, "error" to "not valid any more")
    s.store.col("redemptions")[newId(12)] = doc("code" to key, "uid" to uid, "at" to now())
    s.gates.invites[key] = jo(*(inv.entries.map { it.key to it.value } + ("used" to used + 1)).toTypedArray())
    val grant = inv.obj("grant") ?: jo()
    val u = s.store.col("users")[uid]!!
    if (grant.bool("dev")) s.gates.devs += u.str("username")!!
    if (grant.bool("stamp")) u["badges"] = (u.obj("badges") ?: jo()) + ("dev" to js(true))
    if (grant.strs("ribbons").isNotEmpty()) u["ribbons"] = (u.strs("ribbons") + grant.strs("ribbons")).distinct()
    if (grant.strs("flair").isNotEmpty()) s.store.col("creds")[uid]!!["flairAllowed"] = (s.store.col("creds")[uid]!!.strs("flairAllowed") + grant.strs("flair")).distinct()
    keepGates(s)
    // The app names what was granted: ribbons by their text, not their ids.
    return mapOf("ok" to true, "granted" to grant + ("ribbons" to js(grant.strs("ribbons").map { s.store.col("ribbons")[it]?.str("text") ?: it })))
}

/** Makes [username] the owner when [code] is the server's owner code and there is no owner yet. */
private fun claimOwner(s: StubServer, username: String, code: String) {
    val want = s.gates.ownerCode
    if (want.isNullOrEmpty() || code.trim() != want) throw ApiError(403, "That owner code isn't right")
    if (s.gates.ownerName() != null) throw ApiError(409, "This server already has an owner")
    s.gates.roles[username] = "owner"
}

fun authRoutes(s: StubServer) = s.router.run {
    val users = s.store.col("users"); val creds = s.store.col("creds"); val sessions = s.store.col("sessions")

    get("/v1/auth/password-policy") {
        jo("minLength" to 8, "common" to listOf("password", "12345678", "123456789", "1234567890", "qwertyui", "qwerty123",
            "iloveyou", "11111111", "00000000", "password1", "password123", "abcd1234", "letmein1", "admin123",
            "welcome1", "football", "baseball", "superman", "trustno1", "sunshine"))
    }

    get("/v1/username-available") { c ->
        val u = c.q("u")?.trim()?.lowercase().orEmpty()
        val mine = c.meOrNull?.str("username")
        when {
            u == mine -> jo("ok" to true, "reason" to null)
            usernameProblem(u) != null -> jo("ok" to false, "reason" to usernameProblem(u))
            userByName(s, u) != null -> jo("ok" to false, "reason" to "That username is taken")
            else -> jo("ok" to true, "reason" to null)
        }
    }

    post("/v1/auth/signup") { c ->
        val b = c.body
        val username = b.str("username")?.trim()?.lowercase() ?: throw ApiError(400, "Pick a username")
        usernameProblem(username)?.let { throw ApiError(400, it) }
        if (userByName(s, username) != null) throw ApiError(409, "That username is taken")
        val ph = validHash(b.str("passwordHash"))
        val name = b.str("displayName")?.trim().orEmpty().ifEmpty { username }
        displayNameProblem(name)?.let { throw ApiError(400, it) }
        val year = b.num("birthYear")?.toInt() ?: throw ApiError(400, "Add your birth year")
        val thisYear = Calendar.getInstance().get(Calendar.YEAR)
        if (year !in 1900..thisYear) throw ApiError(400, "Enter a real birth year")
        if (thisYear - year < 13) throw ApiError(403, "You must be 13 or older to use Ripple")
        val ownerCode = b.str("ownerCode")?.trim()?.takeIf { it.isNotEmpty() }
        val inviteCode = b.str("inviteCode")?.trim()?.takeIf { it.isNotEmpty() }
        val inviteOk = inviteCode != null && s.gates.invites[inviteCode.uppercase()] != null
        val open = (s.gates.config["signupsOpen"]?.toString() ?: "true") != "false"
        if (!open && !inviteOk && ownerCode == null) throw ApiError(403, "Sign-ups are closed right now")
        if (ownerCode != null) {
            if (s.gates.ownerCode.isNullOrEmpty() || ownerCode != s.gates.ownerCode) throw ApiError(403, "That owner code isn't right")
            if (s.gates.ownerName() != null) throw ApiError(409, "This server already has an owner")
        }
        s.pow.signupGate(c)
        val interests = b.strs("interests").map { it.trim().lowercase() }.filter { it.isNotEmpty() }.distinct().take(30)
        val uid = newId(20)
        users[uid] = doc("id" to uid, "username" to username, "displayName" to name, "bio" to "", "pronouns" to "",
            "avatar" to b.str("avatar"), "createdAt" to now(), "lastActive" to now(), "interestsSeed" to interests)
        val cred = doc("birthYear" to year)
        setPassword(cred, ph, username); seenDevice(cred, c)
        creds[uid] = cred
        val codes = newCodes(cred)
        s.store.col("interests")[uid] = doc("scores" to interests.associateWith { 5.0 }, "muted" to emptyList<String>())
        if (ownerCode != null) claimOwner(s, username, ownerCode)
        val invite = inviteCode?.let { redeemInvite(s, uid, it) }
        signedIn(s, uid, c, false, mapOf("recoveryCodes" to codes) + (invite?.let { mapOf("invite" to it) } ?: emptyMap()))
    }

    post("/v1/auth/login") { c ->
        val name = c.body.str("username")?.trim()?.lowercase().orEmpty()
        s.pow.throttleGate(c, name)
        val u = userByName(s, name)
        val cred = u?.let { creds[it.str("id")] }
        if (u == null || cred == null || !passwordMatches(cred, c.body.str("passwordHash"))) {
            s.pow.fail(name); throw ApiError(401, WRONG_LOGIN)
        }
        if (u.str("username") in s.gates.banned) throw ApiError(403, "This account has been banned")
        s.pow.clear(name)
        signedIn(s, u.str("id")!!, c, seenDevice(cred, c))
    }

    post("/v1/auth/rotate") { c ->
        val sess = c.session ?: throw ApiError(401, "Sign in first")
        val token = randomB64(32); val exp = now() + s.gates.tokenDays * 86_400_000L
        sess["tokenHash"] = sha256(token); sess["expiresAt"] = exp
        jo("token" to token, "expiresAt" to exp)
    }

    post("/v1/auth/logout") { c -> c.session?.let { sessions.remove(it.str("id")) }; jo("ok" to true) }
    post("/v1/auth/logout-all") { c -> revokeSessions(s, c.uid()); jo("ok" to true) }

    post("/v1/recover") { c ->
        val b = c.body
        val name = b.str("username")?.trim()?.lowercase().orEmpty()
        s.pow.throttleGate(c, name)
        val u = userByName(s, name)
        val cred = u?.let { creds[it.str("id")] }
        val h = sha256(normCode(b.str("code").orEmpty()))
        val list = recovery(cred)
        val hit = list.indexOfFirst { it.str("h") == h && !it.bool("used") }
        if (u == null || cred == null || hit < 0) { s.pow.fail(name); throw ApiError(400, "That recovery code didn't work") }
        val ph = validHash(b.str("newPasswordHash"))
        cred["recovery"] = list.mapIndexed { i, m -> if (i == hit) m + ("used" to js(true)) else m }
        setPassword(cred, ph, name)
        revokeSessions(s, u.str("id")!!)
        s.pow.clear(name)
        jo("ok" to true, "codesLeft" to codesLeft(cred))
    }

    post("/v1/auth/password") { c ->
        val uid = c.uid(); val cred = creds[uid]!!
        if (!passwordMatches(cred, c.body.str("oldHash"))) throw ApiError(403, "Your current password is wrong")
        setPassword(cred, validHash(c.body.str("newHash")), users[uid]!!.str("username")!!)
        revokeSessions(s, uid, keep = c.session!!.str("id"))
        jo("ok" to true)
    }

    post("/v1/recovery/regen") { c ->
        val cred = creds[c.uid()]!!
        if (!passwordMatches(cred, c.body.str("passwordHash"))) throw ApiError(403, "Wrong password")
        jo("recoveryCodes" to newCodes(cred))
    }

    post("/v1/owner/claim") { c -> claimOwner(s, c.me().str("username")!!, c.body.str("code").orEmpty()); jo("ok" to true) }

    get("/v1/account/export") { c ->
        val uid = c.uid()
        jo("exportedAt" to now(), "user" to users[uid], "settings" to s.store.col("settings")[uid]?.str("blob"),
            "interests" to s.store.col("interests")[uid], "birthYear" to creds[uid]?.num("birthYear"),
            "sessions" to sessions.values.filter { it.str("uid") == uid }.map { it - "tokenHash" })
    }

    post("/v1/account/deactivate") { c -> val on = c.body.bool("on"); c.me()["deactivated"] = on; jo("ok" to true, "deactivated" to on) }
    post("/v1/account/restore") { c -> c.me()["deactivated"] = false; jo("ok" to true, "deactivated" to false) }

    post("/v1/account/delete") { c ->
        val uid = c.uid()
        if (c.body.str("confirm") != "DELETE") throw ApiError(400, "Type DELETE to confirm")
        if (!passwordMatches(creds[uid]!!, c.body.str("passwordHash"))) throw ApiError(403, "Wrong password")
        val name = users[uid]!!.str("username")!!
        revokeSessions(s, uid)
        listOf("users", "creds", "settings", "interests").forEach { s.store.col(it).remove(uid) }
        s.gates.roles.remove(name); s.gates.devs.remove(name)
        jo("ok" to true, "deleted" to true)
    }

    get("/v1/account/sessions") { c ->
        val uid = c.uid(); val mine = c.session!!.str("id")
        jo("items" to sessions.values.filter { it.str("uid") == uid }.map { it - "tokenHash" - "uid" + ("current" to js(it.str("id") == mine)) })
    }
    delete("/v1/account/sessions/{id}") { c ->
        val sess = sessions[c.p("id")]?.takeIf { it.str("uid") == c.uid() } ?: throw ApiError(404, "No such session")
        sessions.remove(sess.str("id")); jo("ok" to true)
    }
    delete("/v1/account/sessions") { c -> revokeSessions(s, c.uid(), keep = c.session!!.str("id")); jo("ok" to true) }
}
