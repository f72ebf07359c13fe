/*
 * Fixed site identifiers and three lookup lists of id/label pairs: announcement targets, banner
 * styles and discussion boards.
 */
package com.dranevia.social.ui.engage

/** The id used by one entry in SITE_TARGETS and one in SITE_BOARDS; SITE_APP_NAME is that board's label. */
const val SITE_APP = "ripple"
const val SITE_APP_NAME = "Ripple"
const val SITE_DISCUSSION_URL = "https://apps.example/#ripple-discussion"
const val SITE_URL = "https://apps.example/"

/** Each id names a target directly or carries a card: prefix; the second value is a readable label. */
val SITE_TARGETS: List<Pair<String, String>> = listOf(
    "site" to "Website (top)", "card:sonar" to "Sonar card", "card:ripple" to "Ripple card", "sonar" to "Sonar app",
    "ripple" to "Ripple app", "card:cobalt" to "Cobalt card", "card:tide" to "Tide card", "card:swell" to "Swell card",
    "card:lumen" to "Lumen card", "card:wake" to "Wake card", "card:nava" to "Nava OS card",
)
val SITE_STYLES: List<Pair<String, String>> = listOf("info" to "Info", "celebrate" to "Celebrate", "warning" to "Warning")
val SITE_BOARDS: List<Pair<String, String>> = listOf("ripple" to "Ripple", "sonar" to "Sonar")
