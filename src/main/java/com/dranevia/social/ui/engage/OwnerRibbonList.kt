/*
 * Lists every known banner as a clickable row with a checkbox and its pill, and shows a hint when
 * there are none. Clicking a row works out the person's whole new banner list and sends it through
 * ownerPersonScreenAct to IdentityApi.setRibbons. The checkbox only mirrors identity.ribbons, so
 * it changes when a new identity comes back.
 */
package com.dranevia.social.ui.engage

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Checkbox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dranevia.social.ui.settings.Note
import com.dranevia.social.ui.engage.IdentityApi
import com.dranevia.social.ui.engage.PersonIdentity
import com.dranevia.social.ui.engage.Ribbon
import com.dranevia.social.ui.engage.RibbonPill
import kotlinx.coroutines.CoroutineScope

/** Banner list — known banners with toggles, or empty hint. */
@Composable
fun OwnerRibbonList(
    all: MutableState<List<Ribbon>>,
    identity: PersonIdentity,
    scope: CoroutineScope,
    ctx: Context,
    uid: String,
    pDelegate: MutableState<PersonIdentity?>,
) {
    // With an empty list only the hint shows, because the loop below then draws nothing.
    if (all.value.isEmpty()) {
        Note("Make a banner in the Owner Console first.")
    }
    for (ribbon in all.value) {
        // Adds the banner to the person or takes it away again
        val onToggle: () -> Unit = remember(identity, ribbon, scope, ctx, uid) {
            {
                val contains = identity.ribbons.contains(ribbon.id)
                // The full list is sent, not a change: with ribbons [a, b], clicking b gives [a]
                // and clicking c gives [a, b, c].
                val next = if (contains) identity.ribbons - ribbon.id else identity.ribbons + ribbon.id
                ownerPersonScreenAct(scope, pDelegate, ctx) { IdentityApi.setRibbons(uid, next) }
            }
        }
        Row(
            Modifier
                .fillMaxWidth()
                .clickable(onClick = onToggle)
                .padding(horizontal = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // With onCheckedChange null the checkbox takes no clicks itself, and the row's
            // clickable does the toggling.
            Checkbox(checked = identity.ribbons.contains(ribbon.id), onCheckedChange = null)
            Spacer(Modifier.width(8.dp))
            RibbonPill(ribbon)
        }
    }
}
