/*
 * Shows a one-line Buoys summary: a format hint when the list is empty, otherwise the count and
 * each timestamped title.
 */
package com.dranevia.social.ui.u2

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.dranevia.social.ui.common.Fmt

@Composable
private fun DeepDiveBuoysSummary(buoys: List<Buoy>) {
    Text(if (buoys.isEmpty()) "Add Buoys (chapters) with lines like \"0:00 Intro\" and \"1:20 The good part\""
    else buoys.size.toString() + " Buoys: " + buoys.joinToString(" · ") { Fmt.dur(it.t) + " " + it.title })
}
