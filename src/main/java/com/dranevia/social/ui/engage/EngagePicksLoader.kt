/*
 * Any exception or a null result leaves the state holding an empty list.
 */
package com.dranevia.social.ui.engage

import androidx.compose.runtime.MutableState

// Loads the picks; an empty list on failure.
suspend fun loadEngagePicks(list: MutableState<List<EngPick>?>) {
    list.value = runCatching { EngageApi.picks() }.getOrNull() ?: emptyList()
}
