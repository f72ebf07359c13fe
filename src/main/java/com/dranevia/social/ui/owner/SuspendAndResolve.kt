/*
 * Applies an account sanction for a report bundle in order: find the author, ban or suspend, send
 * a notice, then resolve every report. `label` appears only in the notice text, and `hours`
 * chooses both the sanction and the recorded outcome.
 */
package com.dranevia.social.ui.owner

import com.dranevia.social.data.Notifs
import com.dranevia.social.data.OwnerData

/**
 * Suspends or bans the author of the reported content, sends them a moderation notification and marks every bundled report resolved. `hours < 0` means a permanent ban. Throws when the author can't be resolved.
 */
internal suspend fun suspendAndResolve(rs: List<OwnerData.Report>, hours: Long, label: String) {
    /** Resolve the offending author from the first report's target. */
    val author = OwnerData.ownerOf(rs.first()) ?: error("Couldn't find the author")
    // Any negative value bans, while zero takes the suspension path with an end time of now.
    if (hours < 0) {
        /** Permanent ban through the author's role. */
        OwnerData.setRole(author, "banned")
    } else {
        /** Suspend until the given number of hours from now, in epoch milliseconds. */
        val untilMs = System.currentTimeMillis() + hours * 3_600_000L
        // For `hours` = 24, this adds 86,400,000 ms to the current time.
        OwnerData.suspend(author, untilMs)
    }
    /**
     * Tell the author what happened, then resolve every bundled report at once.
     */
    Notifs.system(
        author,
        "moderation",
        if (hours < 0) "Your account was banned for breaking Ripple's rules."
        else "Your account is suspended for $label for breaking Ripple's rules.",
    )
    // Resolution comes only after the sanction and notice, so a failed author lookup leaves
    // everything untouched. For example, 24 records "suspend_24h" and -1 records "ban".
    OwnerData.resolve(rs, "resolved", if (hours < 0) "ban" else "suspend_${hours}h")
}
