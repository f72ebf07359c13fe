/*
 * Holds app-wide settings and builds them from a loosely typed map, where any missing or mistyped
 * entry takes its default. The companion's of reads each key through small conversion helpers,
 * widening any Number to Long or Double. The weights and creatorMin maps fall back to their
 * defaults as a whole only when the source yields an empty map.
 */
package com.dranevia.social.data

/**
 * App-wide settings. Unset fields fall back to these shipped defaults.
 */
data class AppConfig(
    val maintenance: Boolean = false,
    val maintenanceMessage: String = "",
    val announcement: String = "",
    val signupsOpen: Boolean = true,
    val maxVideoSeconds: Long = 60,
    val maxUploadMB: Long = 100,
    val dailyPostLimit: Long = 50,
    val features: Map<String, Boolean> = emptyMap(),
    val defaultPreset: String = "Tide teal",
    val blockedWords: List<String> = emptyList(),
    val minVersion: Long = 0,
    val weights: Map<String, Double> = linkedMapOf(
        "interest" to 0.60, "following" to 0.20, "trending" to 0.10, "explore" to 0.10
    ),
    val creatorMin: Map<String, Long> = linkedMapOf("followers" to 100L, "posts" to 10L, "ageDays" to 30L),
    val hiddenTags: List<String> = emptyList(),
    val featured: List<String> = emptyList(),
    val ownerUid: String? = null,
) {
    /**
     * A name absent from features counts as enabled, so only an explicit false turns a feature
     * off.
     */
    fun feature(name: String): Boolean = features[name] ?: true

    companion object {
        fun of(map: Map<String, Any?>?): AppConfig {
            // A null map gives the full default config instead of failing.
            if (map == null) return AppConfig()
            // This default instance only supplies the default weights and creatorMin maps to
            // ifEmpty below.
            val d = AppConfig()
            // Numeric limits truncate, so a stored 60.7 becomes 60, and a non-number such as the
            // string "60" falls back to 60. A partial weights map like {interest: 0.5} replaces
            // all four defaults, and non-numeric weight values become 0.0.
            return AppConfig(
                maintenance = map.b("maintenance"),
                maintenanceMessage = map.s("maintenanceMessage") ?: "",
                announcement = map.s("announcement") ?: "",
                signupsOpen = map.b("signupsOpen", true),
                maxVideoSeconds = (map["maxVideoSeconds"] as? Number)?.toLong() ?: 60L,
                maxUploadMB = (map["maxUploadMB"] as? Number)?.toLong() ?: 100L,
                dailyPostLimit = (map["dailyPostLimit"] as? Number)?.toLong() ?: 50L,
                features = map["features"].map().mapValues { it.value.bool() },
                defaultPreset = map.s("defaultPreset") ?: "Tide teal",
                blockedWords = map["blockedWords"].list().mapNotNull { it.str() },
                minVersion = map["minVersion"].long(),
                weights = map["weights"].map().mapValues { (it.value as? Number)?.toDouble() ?: 0.0 }.ifEmpty { d.weights },
                creatorMin = map["creatorMin"].map().mapValues { it.value.long() }.ifEmpty { d.creatorMin },
                hiddenTags = map["hiddenTags"].list().mapNotNull { it.str() },
                featured = map["featured"].list().mapNotNull { it.str() },
                ownerUid = map.s("ownerUid"),
            )
        }
    }
}
