/*
 * Renders a title from the feature's name, or from the id when str yields null.
 */
package com.dranevia.social.ui.u2

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.dranevia.social.data.str

internal class SoundingTitleText(
    private val feature: Map<String, Any?>,
    private val id: String,
    private val count: Long,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val s = str(feature["name"]) ?: id
        // A count of 3 gives "Name · 3"; a count of zero or below adds nothing.
        Text(s + if (count > 0L) " · $count" else "")
    }
}
