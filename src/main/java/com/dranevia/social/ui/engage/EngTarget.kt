/*
 * Builds an engagement target from a loosely typed map, keeping kind, id and label as strings and
 * the real, offsets and shown entries as separate counter maps.
 */
package com.dranevia.social.ui.engage

import com.dranevia.social.data.long_
import com.dranevia.social.data.map
import com.dranevia.social.data.str

data class EngTarget(
    val kind: String, val id: String, val label: String,
    val real: Map<String, Long>, val offsets: Map<String, Long>, val shown: Map<String, Long>
) {
    companion object {
        // Reads a loosely typed map and converts every value to a Long counter.
        private fun nums(o: Any?): Map<String, Long> =
            o.map().mapValues { it.value.long_() }
        /**
         * Where str() yields null for kind, id or label, an empty string is stored instead.
         */
        fun of(m: Map<String, Any?>) = EngTarget(
            m["kind"].str() ?: "", m["id"].str() ?: "", m["label"].str() ?: "",
            nums(m["real"]), nums(m["offsets"]), nums(m["shown"])
        )
    }
}
