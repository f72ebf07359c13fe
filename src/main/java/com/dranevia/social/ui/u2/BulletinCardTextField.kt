/*
 * Hands the state's current string and a write-back callback to w3_2.b, with a modifier that fills
 * the width and is at least 120 dp tall.
 */
package com.dranevia.social.ui.u2

import M0.w3_2
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Every change goes through take(2000), so pasting 2500 characters stores the first 2000, and
 * shorter input is kept whole.
 */
@Composable
fun BulletinCardTextField(text: MutableState<String>) {
    // Text field of the bulletin card; input is cut to 2000 characters
    w3_2.b(
        text.value,
        { s: String -> text.value = s.take(2000) },
        Modifier.fillMaxWidth().heightIn(min = 120.dp),
        false, false, null, null, null, null, null, null, null, null, false, null, null, null, false,
        0, 0, null, null, null,
        currentComposer, 432, 0, 0, 8388600,
    )
}
