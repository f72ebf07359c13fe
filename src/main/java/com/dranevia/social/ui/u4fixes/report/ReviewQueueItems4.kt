package com.dranevia.social.ui.u4fixes.report

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/** Row of the review queue: the case card, opening the case when clicked. */
fun reviewQueueCaseItem(items: List<Map<String, Any?>>): @Composable LazyItemScope.(Int) -> Unit = { index ->
  val it = items[index]
  CaseCard(it, remember(it) { ReviewQueueCaseAction(it) })
}
