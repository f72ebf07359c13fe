package com.dranevia.social.ui.u2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

// Item content for the outer launch list: a plain row without actions.
@Composable
private fun launchItemsOuterContent(
    items: List<LaunchInfo>,
    now: State<Long>,
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val info = items[index]
    LaunchRow(info, now.value, { launchClickAction(info) })
}
