package com.dranevia.social.ui.u2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.dranevia.social.ui.engage.LaunchInfo
import com.dranevia.social.ui.engage.LaunchRow

// Item content for the outer launch list (everyone's upcoming launches): a plain row without actions.
internal fun launchItemsOuterContent(
    items: List<LaunchInfo>,
    now: State<Long>,
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val info = items[index]
    LaunchRow(info, now.value, LaunchPremiereAction(info))
}
