/*
 * Flair and identity: the "identity/" pages that the Settings entries push (identity/flair for your flair,
 * identity/redeem for an invite code), and those Settings entries. The flair page edits a draft Flair
 * (name colour with gradient and effect, font, avatar effect and its colour) over a live preview and saves it
 * through IdentityApi.putFlair;
 * the redeem page is RedeemScreenContent in a scaffold. identity/person is the owner's page of one person
 * (OwnerPersonScreen in U2IdentityOwner.kt).
 */
package com.dranevia.social.ui.engage

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.AuthRepo
import com.dranevia.social.data.Session
import com.dranevia.social.ui.common.BackBar
import com.dranevia.social.ui.common.EmptyState
import com.dranevia.social.ui.common.SectionLabel
import com.dranevia.social.ui.common.toast
import com.dranevia.social.ui.u2.FlairColourGroup
import com.dranevia.social.ui.u2.FlairFontsGroup
import com.dranevia.social.ui.u2.RedeemScreenContent
import com.dranevia.social.ui.u2.U2IdentitySettingsEntriesFlair
import kotlinx.coroutines.launch

@Composable
fun U2IdentityRoute(page: String, arg: String) = when (page) {
    "flair" -> FlairScreen()
    "redeem" -> RedeemScreen()
    "person" -> OwnerPersonScreen(arg)
    else -> EmptyState("Not found", "")
}

/** The flair row (for those allowed it) and the invite-code row on the Settings page. */
@Composable
fun U2IdentitySettingsEntries() {
    val access = IdentityState.access.collectAsState()
    val granted = remember { mutableStateOf(false) }
    LaunchedEffect(Unit) { runCatching { IdentityApi.myFlair() }.onSuccess { granted.value = it.any } }
    U2IdentitySettingsEntriesFlair(access, granted)()
}

@Composable
fun RedeemScreen() {
    val scope = rememberCoroutineScope()
    val code = remember { mutableStateOf("") }
    val error = remember { mutableStateOf<String?>(null) }
    val busy = remember { mutableStateOf(false) }
    val result = remember { mutableStateOf<String?>(null) }
    Scaffold(topBar = { BackBar("Enter an invite code") }, content = RedeemScreenContent(scope, code, error, busy, result))
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun FlairScreen() {
    val ctx = LocalContext.current
    val scope = rememberCoroutineScope()
    val mine = remember { mutableStateOf<MyFlair?>(null) }
    val failed = remember { mutableStateOf<String?>(null) }
    val draft = remember { mutableStateOf(Flair()) }
    val busy = remember { mutableStateOf(false) }
    LaunchedEffect(Unit) {
        runCatching { IdentityApi.myFlair() }
            .onSuccess { mine.value = it; draft.value = it.flair ?: Flair() }
            .onFailure { failed.value = AuthRepo.friendly(it) }
    }
    val my = mine.value
    Scaffold(topBar = {
        BackBar("Your flair") {
            if (my != null && my.any) TextButton(enabled = !busy.value, onClick = {
                busy.value = true
                scope.launch {
                    runCatching { IdentityApi.putFlair(draft.value.toMap()) }
                        .onSuccess { mine.value = it; toast(ctx, "Saved") }
                        .onFailure { toast(ctx, AuthRepo.friendly(it)) }
                    busy.value = false
                }
            }) { Text("Save") }
        }
    }) { pad ->
        when {
            my == null -> EmptyState(failed.value ?: "Loading…", "")
            !my.any -> EmptyState("No flair yet", "Flair comes with developer access or an invite code.")
            else -> Column(Modifier.padding(pad).fillMaxSize().verticalScroll(rememberScrollState())) {
                val me = Session.me
                val name = me?.displayName?.ifBlank { null } ?: me?.username.orEmpty()
                Row(Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                    FlairAvatarPreview(draft.value, me?.avatar, name, 72.dp)
                    FlairText(name, draft.value, style = MaterialTheme.typography.headlineSmall)
                }
                if (my.allowed["name"] == true) {
                    SectionLabel("Name colour")
                    FlairColourGroup(draft, my).Content(this)
                }
                if (my.allowed["font"] == true) {
                    SectionLabel("Font")
                    FlairFontsGroup(draft).Content(this)
                }
                if (my.allowed["effect"] == true) {
                    SectionLabel("Effects")
                    FlowRow(Modifier.padding(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        FilterChip(draft.value.effect == null, { draft.value = draft.value.copy(effect = null) }, { Text("None") })
                        // The effects the server allows this account, labelled from FLAIR_EFFECTS
                        for ((id, label) in FLAIR_EFFECTS.filter { it.first in my.effects }) {
                            FilterChip(draft.value.effect == id, { draft.value = draft.value.copy(effect = id) }, { Text(label) })
                        }
                    }
                    // flairEffect tints glow, bubbles, lightning and sparkles with effectColor
                    if (draft.value.effect != null) {
                        ColorRow(null, "Effect colour", draft.value.effectColor?.toInt(), if (draft.value.effectColor == null) "Default" else null, true) { c: Int? ->
                            draft.value = draft.value.copy(effectColor = c?.let { it.toLong() and 0xffffffffL })
                        }
                    }
                }
            }
        }
    }
}
