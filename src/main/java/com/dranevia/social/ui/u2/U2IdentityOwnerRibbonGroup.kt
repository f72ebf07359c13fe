/*
 * Lists role ribbons with the number of people holding each. Tapping a row writes that ribbon into
 * editing. The caller owns both states and should open an editor whenever editing is non-null.
 * Adding a ribbon takes the same path but supplies a fresh Ribbon instead of an existing one.
 */
package com.dranevia.social.ui.u2

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Star
import com.dranevia.social.ui.engage.RibbonPill
import com.dranevia.social.ui.engage.Ribbon
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dranevia.social.ui.settings.Note

@Composable
internal fun U2IdentityOwnerRibbonGroup(
    ribbons: MutableState<List<Pair<Ribbon, Long>>>,
    editing: MutableState<Ribbon?>,
) {

            Note("Role tags shown next to names in Sonar, Ripple and on the web. " +
                "Tap one to edit it.")
            // Each pair is split into a ribbon and its holder count. Padding is applied after
            // clickable, so the touch area includes the padding.
            ribbons.value.forEach { (r, n) ->
                Row(
                    Modifier.fillMaxWidth().clickable { editing.value = r }.padding(
                        horizontal = 16.dp, vertical = 10.dp,
                    ), verticalAlignment = Alignment.CenterVertically,
                ) {
                    RibbonPill(r)
                    Spacer(Modifier.weight(1f))
                    // Only a count of exactly 1 is singular, so 0 reads "0 people".
                    Text(
                        "$n " + if (n == 1L) "person" else "people",
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.labelMedium,
                    )
                }
            }
            // The new ribbon starts with two empty leading fields and "star" as a value, matching
            // the button label.
            TextButton(
                onClick = { editing.value = Ribbon("", "", 4280187903L, null, "star", "none") },
                modifier = Modifier.padding(horizontal = 8.dp),
            ) {
                Icon(Icons.Rounded.Star, null)
                Text("Add star ribbon")
            }
}
