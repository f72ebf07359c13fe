/*
 * Holds a site announcement parsed from a loosely typed map and reports whether its time window
 * covers the current moment.
 */
package com.dranevia.social.ui.engage

import com.dranevia.social.data.bool
import com.dranevia.social.data.list
import com.dranevia.social.data.long
import com.dranevia.social.data.str

/** A site announcement. */
data class SiteAnn(
    val id: String,
    val title: String,
    val text: String,
    val link: String?,
    val linkLabel: String?,
    val style: String,
    val targets: List<String>,
    val startsAt: Long,
    val endsAt: Long,
    val active: Boolean,
) {
    /**
     * Live when now is at or after startsAt and before endsAt, where an endsAt of 0 means no end;
     * e.g. startsAt 1000, endsAt 0, now 5000 gives true. The active flag is not consulted here.
     */
    val liveNow: Boolean get() {
        val now = System.currentTimeMillis()
        return startsAt <= now && (endsAt == 0L || endsAt > now)
    }

    companion object {
        fun of(m: Map<String, Any?>?): SiteAnn? {
            if (m == null) return null
            val id = str(m["id"]) ?: return null
            return SiteAnn(
                id = id,
                title = str(m["title"]) ?: "",
                text = str(m["text"]) ?: "",
                link = str(m["link"])?.takeIf { it.startsWith("https://") || it.startsWith("http://") },
                linkLabel = str(m["linkLabel"]),
                style = str(m["style"]) ?: "info",
                targets = list(m["targets"]).mapNotNull { str(it) },
                startsAt = long(m["startsAt"]),
                endsAt = long(m["endsAt"]),
                active = bool(m["active"]),
            )
        }
    }
}
