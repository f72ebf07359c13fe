/*
 * Handles account flows: sign-up, sign-in, recovery, password changes, ownership, deactivation and
 * session management, all through Api. Every password is first reduced by hash to a URL-safe
 * Base64 PBKDF2 string, and only that string goes into a request body. Flows that set a new
 * password load PasswordPolicy and check it before anything is hashed or sent. Sign-up and sign-in
 * responses go to Session.signedIn, and sign-up also goes to IdentityState. Password-gated calls
 * merge the map from proof into their body.
 */
package com.dranevia.social.data

import com.dranevia.social.compat.Compat
import com.dranevia.social.ui.engage.IdentityState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonPrimitive
import java.util.Base64

/**
 * Sign-up / sign-in / recovery / password / account-lifecycle flows over
 * [Api] and [Session]. Passwords are hashed client-side with PBKDF2, so only
 * hashes go on the wire.
 */
object AuthRepo {
  /** User-facing message for an error. */
  fun friendly(e: Throwable): String = (e as? ApiException)?.message ?: e.message ?: "Something went wrong"

  /** PBKDF2-SHA256 of the password, salted with the normalized username. */
  suspend fun hash(username: String, password: String): String = withContext(Dispatchers.Default) {
    // The salt uses the trimmed, lowercased username, so "Alice " and "alice" give the same hash
    // for one password, matching the normalized username sent in sign-up and login bodies.
    val salt = ("ripple:" + username.trim().lowercase()).toByteArray(Charsets.UTF_8)
    // Iterations and key size are fixed here, so changing either changes every hash and stops
    // existing passwords from matching.
    val bytes = Compat.pbkdf2Sha256(password.toCharArray(), salt, 100000, 256)
    Base64.getUrlEncoder().withoutPadding().encodeToString(bytes)
  }

  /** Sign up; returns the recovery codes. */
  suspend fun signUp(username: String, password: String, displayName: String, birthYear: Int, interests: List<String>, ownerCode: String? = null, inviteCode: String? = null): List<String> {
    // The @ check runs on the raw input before any trimming.
    if (username.contains("@")) throw IllegalArgumentException("Usernames can't contain @")
    // Enforce the server's live password rules BEFORE you're charged any proof-of-work.
    PasswordPolicy.load()
    // problem returns null for an acceptable password, otherwise a message, which is rethrown as
    // IllegalArgumentException so no proof-of-work or request happens.
    val perr = PasswordPolicy.problem(password, username)
    if (perr != null) throw IllegalArgumentException(perr)
    // Anti-abuse: signup proof-of-work header (null when none is sent).
    val powHeader = Pow.signupHeader()
    // Owner and invite codes that are blank after trimming are sent as null rather than as empty
    // strings.
    val body = mapOf(
      "username" to username.trim().lowercase(), "passwordHash" to hash(username, password),
      "displayName" to displayName.trim(), "birthYear" to birthYear, "interests" to interests,
      "ownerCode" to ownerCode?.trim()?.takeIf { it.isNotEmpty() },
      "inviteCode" to inviteCode?.trim()?.takeIf { it.isNotEmpty() },
    )
    // The x-challenge header is added only when Pow produced a value; otherwise no extra headers
    // are sent.
    val extraHeaders = if (powHeader != null) mapOf("x-challenge" to powHeader) else emptyMap()
    val res = Api.post("/v1/auth/signup", body, auth = false, extraHeaders = extraHeaders)
    IdentityState.onSignup(res)
    Session.signedIn(res)
    // A response without recoveryCodes yields an empty list rather than an error.
    return res["recoveryCodes"]?.jsonArray?.map { it.jsonPrimitive.content } ?: emptyList()
  }

  /** Sign in with a username (no @). */
  suspend fun signIn(username: String, password: String) {
    if (username.contains("@")) throw IllegalArgumentException("Sign in with your username (no @)")
    val res = Api.post("/v1/auth/login", mapOf("username" to username.trim().lowercase(), "passwordHash" to hash(username, password)), auth = false)
    Session.signedIn(res)
  }

  /** Live username availability. */
  suspend fun usernameAvailable(username: String): Pair<Boolean, String?> = runCatching {
    // The request is signed only when Server.token is non-null, so the check also works before
    // sign-in.
    val res = Api.get("/v1/username-available?u=${enc(username.trim())}", auth = Server.token != null)
    // Any failure, including network errors, is caught by getOrElse and reported as unavailable
    // with the friendly message.
    bool(res, "ok") to str(res, "reason")
  }.getOrElse { false to friendly(it) }

  /**
   * Recovery applies the same policy check but does not sign in; the caller gets the raw response.
   */
  suspend fun recover(username: String, code: String, newPassword: String): JsonObject {
    PasswordPolicy.load()
    val perr = PasswordPolicy.problem(newPassword, username)
    if (perr != null) throw IllegalArgumentException(perr)
    return Api.post("/v1/recover", mapOf("username" to username.trim().lowercase(), "code" to code, "newPasswordHash" to hash(username, newPassword)), auth = false)
  }

  /** Password proof for the signed-in user. */
  private suspend fun proof(password: String): Map<String, Any> {
    // Throws when no user is signed in, which makes every password-gated call fail before any
    // request.
    val username = Session.me?.username ?: throw IllegalStateException("Sign in first")
    return mapOf("passwordHash" to hash(username, password))
  }

  suspend fun changePassword(oldPassword: String, newPassword: String) {
    val username = Session.me?.username ?: throw IllegalStateException("Sign in first")
    PasswordPolicy.load()
    val perr = PasswordPolicy.problem(newPassword, username)
    if (perr != null) throw IllegalArgumentException(perr)
    // Both hashes are salted with the signed-in username, so the old one matches what login sends.
    Api.post("/v1/auth/password", mapOf("oldHash" to hash(username, oldPassword), "newHash" to hash(username, newPassword)))
  }

  suspend fun export(): String = Api.get("/v1/account/export").toString()

  // Transfer / regen / delete are gated on the same password proof.

  /** Claim server ownership with an owner code, then reload session and config. */
  suspend fun claimOwner(code: String) {
    Api.post("/v1/owner/claim", mapOf("code" to code.trim()))
    // The session is refreshed before the config is loaded.
    Session.refresh(); Session.loadConfig()
  }
  /** Hand ownership to another user. Password-gated. */
  suspend fun transferOwner(toUid: String, password: String): JsonObject =
    Api.post("/v1/owner/transfer", mapOf("toUid" to toUid, "confirm" to "TRANSFER") + proof(password))
  /** Mint fresh recovery codes. Password-gated. */
  suspend fun regenCodes(password: String): List<String> =
    Api.post("/v1/recovery/regen", proof(password))["recoveryCodes"]?.jsonArray?.map { it.jsonPrimitive.content } ?: emptyList()


  suspend fun deactivate(on: Boolean): JsonObject = Api.post("/v1/account/deactivate", mapOf("on" to on))
  suspend fun restore() = Api.post("/v1/account/restore")
  /** PERMANENT. Sends the DELETE confirmation plus password proof. */
  suspend fun deleteAccount(password: String): JsonObject =
    Api.post("/v1/account/delete", mapOf("confirm" to "DELETE") + proof(password))

  // ---- sessions / devices ---------------------------------------------------
  data class Device(val id: String, val name: String, val device: String?, val country: String?, val createdAt: Long, val lastUsed: Long, val expiresAt: Long, val current: Boolean, val newDevice: Boolean)
  suspend fun sessions(): List<Device> {
    val r = Api.get("/v1/account/sessions")
    return Api.items(r).map {
      // The id is taken with toString, so a missing id becomes "null"; missing flags read as false
      // and missing timestamps as 0.
      Device(it["id"].toString(), it["name"] as? String ?: "", it["device"] as? String, it["country"] as? String,
        it.long("createdAt"), it.long("lastUsed"), it.long("expiresAt"), it["current"] == true, it["newDevice"] == true)
    }
  }
  suspend fun revokeSession(sessionId: String) = Api.delete("/v1/account/sessions/${enc(sessionId)}")
  suspend fun revokeOtherSessions() = Api.delete("/v1/account/sessions")

  /**
   * Any Number is accepted and truncated to Long; absent or non-numeric values give 0.
   */
  private fun Map<String, Any?>.long(k: String) = (this[k] as? Number)?.toLong() ?: 0L

  /** Account lockout remaining; always 0 (unlocked). */
  fun lockedFor(): Long = 0

  // ---- password strength ----------------------------------------------------
  fun strength(pw: String): Int {  // 0 when empty, else 1..4
    if (pw.isEmpty()) return 0
    var s = 0
    // These are two independent checks on one line, so a length of 12 or more adds 2.
    if (pw.length >= 8) s++; if (pw.length >= 12) s++
    if (pw.any { it.isDigit() } && pw.any { it.isLetter() }) s++
    // Mixed case and a symbol don't both count.
    if (pw.any { it.isUpperCase() } && pw.any { it.isLowerCase() }) s++
    else if (pw.any { !it.isLetterOrDigit() }) s++
    if (pw.length < 8) s = minOf(s, 1)
    // The clamp lifts a non-empty password with no points, such as "a", from 0 to 1.
    return s.coerceIn(1, 4)
  }
}
