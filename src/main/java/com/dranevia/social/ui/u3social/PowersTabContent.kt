/*
 * Two tabs share one index: Grants is selected at 0 and Log at 1, and clicking a tab writes its
 * index.
 */
package com.dranevia.social.ui.u3social

import Q0.Y_2
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** The two tabs. */
private class PowersTabContent(private val tab: Y_2<Int>) {
  @Composable
  fun Content() {
    Tab(selected = tab.value == 0, onClick = { selectFirstTab(tab) }, text = { Text("Grants") })
    Tab(selected = tab.value == 1, onClick = { selectSecondTab(tab) }, text = { Text("Log") })
  }
}

/**
 * Any other index leaves both tabs unselected.
 */
private fun selectFirstTab(tab: Y_2<Int>) {
  tab.value = 0
}

private fun selectSecondTab(tab: Y_2<Int>) {
  tab.value = 1
}
