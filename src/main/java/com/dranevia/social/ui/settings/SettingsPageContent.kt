/*
 * Builds the scrollable body of one settings page by choosing the section composable from its id.
 * For ids in resettable, it adds a long-press hint above the body and a reset button below it. The
 * reset button resets nothing itself: it only sets the shared confirmReset flag to true.
 * SectionResetDialogContent and ResetCancelContent take the same flag and set it back to false
 * after a reset or a cancel.
 */
package com.dranevia.social.ui.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class SettingsPageContent(
    private val section: SectionDef,
    private val confirmReset: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(pad: PaddingValues) {
        // Scaffold padding is applied before verticalScroll, so it stays fixed around the
        // scrolling area. Navigation-bar padding and the 24dp bottom space come after it, so they
        // sit inside the scrolled content and let the last setting scroll clear of the system bar.
        Column(Modifier.fillMaxSize().padding(pad).verticalScroll(rememberScrollState()).navigationBarsPadding().padding(bottom = 24.dp)) {
            // Shown only for resettable sections, the same check that adds the reset row after the
            // body.
            if (section.id in resettable) Note("Long-press any setting to reset it to its default.")
            // Any id not listed, including an unknown one, falls through to AboutSection.
            when (section.id) {
                "account" -> AccountSection()
                "privacy" -> PrivacySection()
                "notifications" -> NotificationsSection()
                "appearance" -> AppearanceSection()
                "editing" -> EditingSection()
                "content" -> ContentSection()
                "data" -> DataSection()
                "a11y" -> A11ySection()
                else -> AboutSection()
            }
            if (section.id in resettable) {
                Spacer(Modifier.height(16.dp))
                HorizontalDivider(Modifier.padding(horizontal = 16.dp))
                Row(Modifier.fillMaxWidth().padding(16.dp), horizontalArrangement = Arrangement.End, verticalAlignment = Alignment.CenterVertically) {
                    val showResetConfirm = remember { { confirmReset.value = true } }
                    TextButton(onClick = showResetConfirm) {
                        Icon(Icons.Default.Refresh, null)
                    }
                }
            }
        }
    }
}
