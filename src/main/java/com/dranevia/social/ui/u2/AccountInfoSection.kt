/*
 * Renders each account row, in list order, as one DevKV key/value line.
 */
package com.dranevia.social.ui.u2

import androidx.compose.runtime.Composable

/** Account facts as key/value rows. */
class AccountInfoSection(private val rows: List<Pair<String, String>>) {
    @Composable
    operator fun invoke() {
        rows.forEach { (key, value) -> DevKV(key, value) }
    }
}
