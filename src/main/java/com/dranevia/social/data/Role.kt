/*
 * Models the signed-in account's standing on the server: a role name ("user", "mod", "admin",
 * "owner", "suspended", "banned"), per-account permission overrides, a suspension end time and the
 * developer flag. of reads the role object of a /v1/me or admin-user body leniently. A permission
 * not overridden in perms is allowed unless the account is suspended; a numeric limit not
 * overridden takes the caller's default.
 */
package com.dranevia.social.data

/**
 * Role() is the default for an account whose body carried no role: a plain user with no overrides.
 */
data class Role(
    val role: String = "user",
    /** Overrides by key; booleans for PERM_FLAGS, numbers for PERM_NUMS. Null values are dropped. */
    val perms: Map<String, Any> = emptyMap(),
    /** Epoch millis; 0 means no timed suspension. */
    val suspendedUntil: Long = 0L,
    val dev: Boolean = false,
) {
    val isAdmin: Boolean get() = role == "admin" || role == "owner"
    val isMod: Boolean get() = isAdmin || role == "mod" || role == "moderator"

    /**
     * Banned, suspended until a future time, or given the "suspended" role with no end time.
     * A timed suspension ends by itself once suspendedUntil has passed.
     */
    val suspended: Boolean get() = role == "banned" || suspendedUntil > System.currentTimeMillis() ||
        (role == "suspended" && suspendedUntil == 0L)

    /** An explicit boolean override wins; otherwise allowed unless suspended. */
    fun can(flag: String): Boolean = (perms[flag] as? Boolean) ?: !suspended

    /** A numeric override (numbers or numeric strings) wins over [default]. */
    fun num(flag: String, default: Long): Long = perms[flag]?.let { v ->
        (v as? Number)?.toLong() ?: (v as? String)?.toDoubleOrNull()?.toLong()
    } ?: default

    companion object {
        /** The boolean capabilities staff can override per account. */
        val PERM_FLAGS = listOf(
            "canPost", "canDM", "canPostStory", "canUploadVideo", "canCreateCommunity", "canBeRecommended",
        )

        /** The numeric limits staff can override per account, with the app defaults of AppConfig. */
        val PERM_NUMS: Map<String, Long> = linkedMapOf(
            "maxVideoSeconds" to 60L, "maxUploadMB" to 100L, "dailyPostLimit" to 50L,
        )

        /** Null for a null map; missing fields take the defaults of Role(). */
        fun of(map: Map<String, Any?>?): Role? {
            if (map == null) return null
            return Role(
                role = map.s("role")?.lowercase()?.ifBlank { null } ?: "user",
                perms = map["perms"].map().entries.mapNotNull { (k, v) -> v?.let { k to it } }.toMap(),
                suspendedUntil = map["suspendedUntil"].long(),
                dev = map.b("dev") || map.s("role") == "dev",
            )
        }
    }
}
