/*
 * Loader that fills the screen's map of latest versions from EngageApi.latest().
 */
package com.dranevia.social.ui.engage

import androidx.compose.runtime.MutableState

/** Loads the latest version per app; a failed load counts as an empty map. */
class ComposableSingletonsEngageOwnerKt9_1_1(private val latest: MutableState<Map<String, EngLatest>?>) {
    suspend operator fun invoke() {
        // runCatching catches any throwable, so a failed call stores an empty map. Apps with no
        // release set are left out of the map. The map still
        // becomes non-null, which ends the loading state and leaves each editor with no entry.
        ComposableSingletonsEngageOwnerKt9.setLatest(latest, runCatching { EngageApi.latest().filterValues { it != null }.mapValues { it.value!! } }.getOrDefault(emptyMap()))
    }
}
