/*
 * Renders the identity entries in Settings as a column with a flair row, shown only to those
 * allowed it, and an invite-code row that is always shown. Each row navigates by pushing a screen
 * route onto Nav: identity/flair or identity/redeem. Visibility is read from the access state and
 * the granted flag, so a change to either recomposes the column and can add or remove the flair
 * row.
 */
package com.dranevia.social.ui.u2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.AutoAwesome
import androidx.compose.material.icons.rounded.Redeem
import com.dranevia.social.ui.Nav
import com.dranevia.social.ui.engage.Access
import com.dranevia.social.ui.settings.SRow

internal class U2IdentitySettingsEntriesFlair(private val access: State<Access>, private val granted: MutableState<Boolean>) {
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier.padding(vertical = 4.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Flair is offered to developers, owners and anyone granted it by a code
            val flair = access.value.dev || access.value.owner || granted.value
            // When dev, owner and granted are all false, as for a plain user with no redeemed
            // code, only the invite-code row appears.
            if (flair) {
                SRow(
                    null,
                    "Your flair",
                    "Animated picture, effects, name colour and font",
                    remember { { Nav.pushScreenRoute("identity/flair") } },
                    Icons.Rounded.AutoAwesome,
                )
            }
            // The redeem row sits outside the flair check, so every user can reach the redeem
            // screen.
            SRow(
                null,
                "Enter an invite code",
                "Got a code from Brightfield Labs? Redeem it here",
                remember { { Nav.pushScreenRoute("identity/redeem") } },
                Icons.Rounded.Redeem,
            )
        }
    }
}
