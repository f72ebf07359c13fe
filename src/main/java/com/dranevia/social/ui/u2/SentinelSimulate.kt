/*
 * Posts the two typed counts as a five-minute spike to the sentinel simulate endpoint, then writes
 * the explanation and each hard flag's detail, one per line, into result, or a friendly error on
 * failure.
 */
package com.dranevia.social.ui.u2

import androidx.compose.runtime.MutableState
import com.dranevia.social.data.Api
import com.dranevia.social.data.friendly
import com.dranevia.social.data.list
import com.dranevia.social.data.map
import com.dranevia.social.data.str

// Simulate a traffic spike against the sentinel.
internal suspend fun sentinelSimulate(
    simReq: MutableState<String>,
    simSu: MutableState<String>,
    result: MutableState<String?>,
) {
    runCatching {
        // Blank or unparsable input such as "12a" is sent as 0.
        val spike = mapOf("req" to (simReq.value.toIntOrNull() ?: 0), "signups" to (simSu.value.toIntOrNull() ?: 0), "minutes" to 5)
        Api.map(Api.post("/v1/owner/sentinel/simulate", mapOf("spike" to spike))) ?: emptyMap()
    }.onSuccess { m ->
        result.value = m["explain"].str() + "\n" +
            m["hard"].map()["flags"].list().mapNotNull { it.map()["detail"].str() }.joinToString("\n")
    }.onFailure { result.value = friendly(it) }
}
