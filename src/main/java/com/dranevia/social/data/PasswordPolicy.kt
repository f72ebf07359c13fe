/*
 * Checks candidate passwords against a minimum length, a list of common passwords, the username
 * and a character-variety rule. load pulls the length and the common list from the server once,
 * and problem reads whatever values are current. Until a load succeeds, problem uses the built-in
 * length and list.
 */
package com.dranevia.social.data

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.jsonPrimitive

/**
 * The account password policy, fetched from the server and cached. Until a fetch succeeds the
 * built-in values below apply.
 */
object PasswordPolicy {

    /**
     * This flag turns true only after a fetch completes without throwing, so a failed load is
     * retried on the next call.
     */
    @Volatile private var loaded = false
    @Volatile private var minLength = 8
    @Volatile private var common: Set<String> = setOf(
        "password", "12345678", "123456789", "1234567890", "qwertyui", "qwerty123",
        "iloveyou", "11111111", "00000000", "password1", "password123", "abcd1234",
        "letmein1", "admin123", "welcome1", "football", "baseball", "superman",
        "trustno1", "sunshine",
    )

    /** Load the policy unless it has already loaded. A failed fetch keeps the current values. */
    suspend fun load() {
        if (loaded) return
        runCatching {
            val p = Api.get("/v1/auth/password-policy", false)
            p["minLength"]?.jsonPrimitive?.content?.toIntOrNull()?.let {
                // Server values are clamped, so 3 becomes 6 and 100 becomes 64.
                minLength = it.coerceIn(6, 64)
            }
            (p["common"] as? JsonArray)?.map { it.jsonPrimitive.content.lowercase() }
                ?.takeIf { it.isNotEmpty() }?.let { common = it.toSet() }
            loaded = true
        }
    }

    /** Null when the password is acceptable, otherwise the line to show. */
    fun problem(pw: String, username: String? = null): String? {
        // Length counts UTF-16 chars, not code points.
        if (pw.length < minLength) return "Use at least $minLength characters"
        val lower = pw.lowercase()
        if (lower in common) return "That password is too common. Pick something harder to guess"
        // Guessable from the account name — catch the two obvious cases locally.
        val name = username?.trim()?.lowercase().orEmpty()
        // Punctuation is stripped from both sides before comparing, so username "John.Doe" rejects
        // "john_doe", since both become "johndoe". Names shorter than three characters skip this
        // check.
        if (name.length >= 3 && (lower == name || lower.replace(Regex("[^a-z0-9]"), "") ==
                name.replace(Regex("[^a-z0-9]"), ""))) {
            return "Your password can't be your username"
        }
        // Two or fewer distinct characters, e.g. "aaaaaaaa" or "abababab".
        val distinct = pw.toSet()
        // This check is case-sensitive: "aAaAaAaA" counts two distinct characters and is rejected.
        if (distinct.size <= 2) return "Use a mix of different characters"
        return null
    }
}
