package com.dranevia.social.ui.u4fixes.report

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.dranevia.social.data.long_

/** Queue item telling how many urgent cases are sorted to the top. */
internal fun reviewQueueUrgentItem(counts: Map<String, Any?>): @Composable LazyItemScope.() -> Unit = {
  Text(text = "${long_(counts["urgent"])} urgent \u2014 shown first",
      color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.labelLarge)
}
