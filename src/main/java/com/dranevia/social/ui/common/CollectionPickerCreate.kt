/*
 * Creates a collection remotely, then adds its name to the shared list, marks it chosen and clears
 * the input text.
 */
package com.dranevia.social.ui.common

import androidx.compose.runtime.MutableState
import com.dranevia.social.data.HomeData

internal suspend fun createCollectionEntry(
    name: String,
    all: MutableState<List<String>>,
    chosen: MutableState<Set<String>>,
    newName: MutableState<String>,
) {
    // The local lists are updated only when the remote create succeeds
    runCatching { HomeData.createCollection(name) }.onFailure { return }
    // distinct keeps a single entry when the name is already listed.
    all.value = (all.value + name).distinct()
    chosen.value = chosen.value + name
    newName.value = ""
}
