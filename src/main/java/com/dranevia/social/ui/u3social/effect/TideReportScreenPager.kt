package com.dranevia.social.ui.u3social.effect

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope

/** Moves the pager on to the page after [cur]. */
internal fun TideReportScreenPager(
    pager: PagerState,
    cur: Int,
): suspend CoroutineScope.() -> Unit = {
    pager.animateScrollToPage(cur + 1)
}
