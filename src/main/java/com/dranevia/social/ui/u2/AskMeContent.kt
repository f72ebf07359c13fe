/*
 * Puts a user's Ask wall into a full-size lazy column as a single item, padded by the given
 * values. The extension lets any other lazy list embed the same item.
 */
package com.dranevia.social.ui.u2

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

fun LazyListScope.buildAskMeContent(uid: String) = item { AskMeItem(uid)() }

internal class AskMeContent(private val uid: String) {
    @Composable
    operator fun invoke(pad: PaddingValues) {
        LazyColumn(Modifier.fillMaxSize().padding(pad)) { buildAskMeContent(uid) }
    }
}
