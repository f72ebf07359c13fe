/*
 * Shows a short Buoys label: a format hint when the list is empty, otherwise just the count.
 */
package com.dranevia.social.ui.u2

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.dranevia.social.ui.engage.Buoy

@Composable
internal fun EditBuoysSummary(buoys: List<Buoy>) {
    Text(if (buoys.isEmpty()) "Buoys: lines like \"0:00 Intro\"" else buoys.size.toString() + " Buoys")
}
