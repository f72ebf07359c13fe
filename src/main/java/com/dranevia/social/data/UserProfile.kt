/*
 * Models a user profile and rebuilds it from a loosely typed document map, giving every absent
 * field a default. The companion factory reads each key through small reader helpers and falls
 * back on alternate keys for the id and the display name. It returns null when no id can be read.
 * The instance methods then derive author stamps: a typed Snap, and a plain map that uses the key
 * "name" for the display name and carries the raw badges map rather than the parsed Badges.
 */
package com.dranevia.social.data

/**
 * User profile as stored in the `users/{uid}` document.
 */
data class UserProfile(
    val uid: String,
    val username: String = "",
    val displayName: String = "",
    val bio: String = "",
    val pronouns: String = "",
    val avatar: String? = null,
    val banner: String? = null,
    val links: List<Link> = emptyList(),
    val accent: Long? = null,
    val `private`: Boolean = false,
    val dmPolicy: String = "everyone",
    val commentPolicy: String = "everyone",
    val mentionPolicy: String = "everyone",
    val storyPolicy: String = "followers",
    val hideFollowLists: Boolean = false,
    val hideLikes: Boolean = false,
    val showActivity: Boolean = true,
    val lastActive: Long = 0,
    val badges: Badges = Badges(),
    val tagline: String? = null,
    val counts: UserCounts = UserCounts(),
    val createdAt: Long = 0,
    val deactivated: Boolean = false,
    val interestsSeed: List<String> = emptyList(),
    val shadowLimited: Boolean = false,
    val badgesRaw: Map<String, Any?> = emptyMap(),
    val rel: Rel = Rel(),
    val theme: String? = null,
) {
    /**
     * Holds the only factory; it keeps no state between calls.
     */
    companion object {
        /** Builds a profile from a raw document map; null when the map or its id is missing. */
        fun of(m: Map<String, Any?>?): UserProfile? {
            // A missing document yields no profile rather than an empty one.
            if (m == null) return null
            // "id" takes precedence over "uid"; for example, {"uid":"a"} gives uid "a", and a map
            // with neither key makes the whole parse return null.
            val id = s(m, "id") ?: s(m, "uid") ?: return null
            // The counts sub-map is read once and feeds all four UserCounts fields.
            val c = map(m["counts"])
            // Policies default to "everyone" except storyPolicy, which defaults to "followers".
            // showActivity is the only flag read with a true default. Badges are kept both parsed
            // and raw so that snapMap can emit the stored form.
            return UserProfile(
                uid = id,
                username = s(m, "username") ?: "",
                displayName = s(m, "displayName") ?: s(m, "name") ?: "",
                bio = s(m, "bio") ?: "",
                pronouns = s(m, "pronouns") ?: "",
                avatar = s(m, "avatar"),
                banner = s(m, "banner"),
                links = list(m["links"]).mapNotNull {
                    // Each link entry is read as a map before its fields are pulled out.
                    val o = map(it)
                    // Entries without a readable url are dropped from the list.
                    val u = str(o["url"]) ?: return@mapNotNull null
                    // The label falls back to the url, so {"url":"x"} becomes Link("x", "x").
                    Link(str(o["label"]) ?: u, u)
                },
                accent = (m["accent"] as? Number)?.toLong(),
                `private` = b(m, "private"),
                dmPolicy = s(m, "dmPolicy") ?: "everyone",
                commentPolicy = s(m, "commentPolicy") ?: "everyone",
                mentionPolicy = s(m, "mentionPolicy") ?: "everyone",
                storyPolicy = s(m, "storyPolicy") ?: "followers",
                hideFollowLists = b(m, "hideFollowLists"),
                hideLikes = b(m, "hideLikes"),
                showActivity = b(m, "showActivity", true),
                lastActive = ms(m["lastActive"]),
                badges = Badges.of(m["badges"]).withIdent(m),
                tagline = s(m, "tagline"),
                counts = UserCounts(
                    long(c["posts"]),
                    long(c["followers"]),
                    long(c["following"]),
                    long(c["karma"]),
                ),
                createdAt = ms(m["createdAt"]),
                deactivated = b(m, "deactivated"),
                interestsSeed = list(m["interestsSeed"]).mapNotNull { str(it) },
                shadowLimited = b(m, "shadowLimited"),
                badgesRaw = map(m["badges"]),
                rel = Rel.of(m["rel"]),
                // Blank values and "none" mean no theme.
                theme = s(m, "theme")?.let { t -> t.takeUnless { it.isBlank() || it == "none" } },
            )
        }
    }

    /** Compact author stamp for this user. */
    fun snap(): Snap = Snap(username, displayName, avatar, badges)

    /** Plain-map form of the author stamp. */
    fun snapMap(): Map<String, Any?> = mapOf(
        "username" to username,
        "name" to displayName,
        "avatar" to avatar,
        "badges" to badgesRaw,
    )
}
