/*
 * Holds fixed composable lambdas for two screens. For uploads there is a top bar, an empty state,
 * and Retry and Cancel labels. For Close Friends there is a top bar, a search prompt with its
 * icon, a loading spinner and an empty state. The receiver type limits where each lambda can be
 * passed: LazyItemScope ones must run inside a lazy list item, and RowScope ones inside row-based
 * content.
 */
package com.dranevia.social.ui.create

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Search
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dranevia.social.ui.common.BackBar
import com.dranevia.social.ui.common.EmptyState

/** Shared composable lambdas for the uploads and Close Friends screens. */
@Suppress("ktlint:standard:function-naming")
internal object ComposableSingletonsCreateScreensKt {
    val uploadsBar: @Composable (() -> Unit) = { BackBar("Uploads") }

    val uploadsEmpty: @Composable (LazyItemScope.() -> Unit) = {
        EmptyState("Nothing uploading", "Everything you've posted is up.")
    }

    /**
     * The RowScope receiver means this label can only be placed where a row scope is provided,
     * such as a button's content slot.
     */
    val retryLabel: @Composable (RowScope.() -> Unit) = { Text("Retry") }

    val cancelLabel: @Composable (RowScope.() -> Unit) = { Text("Cancel") }

    val closeFriendsBar: @Composable (() -> Unit) = { BackBar("Close Friends") }

    val searchPlaceholder: @Composable (() -> Unit) = { Text("Search people you follow") }

    /**
     * The content description is null, so accessibility services treat this icon as decorative.
     */
    val searchIcon: @Composable (() -> Unit) = { Icon(Icons.Rounded.Search, null) }

    /**
     * The spinner spans the item's width, sits at the top centre and has 32 dp of padding on every
     * side.
     */
    val loadingItem: @Composable (LazyItemScope.() -> Unit) = {
        Box(
            Modifier.fillMaxWidth().padding(32.dp),
            contentAlignment = Alignment.TopCenter,
        ) { CircularProgressIndicator() }
    }

    val closeFriendsEmpty: @Composable (LazyItemScope.() -> Unit) = {
        EmptyState("Follow people first", "Your Close Friends come from people you follow.")
    }
}
