/*
 * Builds the reminder line from the capitalised countdown, then the start time for timed events,
 * then the place if set, joined with " · ", for example "Starts in 15 min · 9:00 PM · Park".
 */
@file:JvmName("LandfallRemindersKt")

package com.dranevia.social.ui.landfall

import android.content.Context

internal fun headsUpText(context: android.content.Context, landfall: Landfall): String =
    listOf(countdown(landfall, System.currentTimeMillis()).text.replaceFirstChar { it.uppercase() })
        .let { parts ->
            if (!landfall.allDay) parts + LandfallFormat.time(context, landfall.start) else parts
        }
        .let { parts -> if (landfall.place.isNotBlank()) parts + landfall.place else parts }
        .joinToString(" · ")
