/*
 * The Beta hub: BetaHubApp (which betas are on, refresh, the owner's admin page) and BetaHubScreen
 * with the pieces BetaHubScreenBody lays out — the hero count, the owner banner, the search box,
 * one card per beta (switch for this phone, its options while on) and the footer. The list is the
 * Ripple betas this account has (Beta.available); the switches are Beta.setLocal.
 */
package com.dranevia.social.ui.u3social

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.AdminPanelSettings
import androidx.compose.material.icons.rounded.ChevronRight
import androidx.compose.material.icons.rounded.Refresh
import androidx.compose.material.icons.rounded.Science
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.Beta
import com.dranevia.social.data.friendly
import com.dranevia.social.ui.Nav
import com.dranevia.social.ui.Screen
import com.dranevia.social.ui.beta.BetaFeatureOptions
import com.dranevia.social.ui.common.BackBar
import com.dranevia.social.ui.common.toast
import com.dranevia.social.ui.u5b.U5bBeta
import kotlinx.coroutines.launch

/**
 * Holds no state of its own; each member reads or calls Beta or Nav when invoked, so the hub shows
 * Beta as of that call.
 */
object BetaHubApp {
    /** The Ripple betas this account has, as hub cards. */
    fun features(): List<HubFeature> = Beta.RIPPLE_IDS.filter { Beta.available(it) }.map { id ->
        val f = Beta.features.firstOrNull { it.id == id }
        // Cards keep RIPPLE_IDS order and include only ids Beta.available accepts. An id with no
        // Beta.features entry still gets a card, named by its id with an empty description. Status
        // is "everyone" only when everyone is exactly true, so a missing entry or a null flag
        // gives "early".
        HubFeature(id, f?.name ?: id, f?.description ?: "", null, if (f?.everyone == true) "everyone" else "early")
    }
    /**
     * The hero counts with Beta.on, while each card's switch reads Beta.localOn and writes
     * Beta.setLocal, a separate pair of calls.
     */
    fun isOnNow(id: String): Boolean = Beta.on(id)
    /**
     * Errors from Beta.refresh propagate to the caller.
     */
    suspend fun refresh() = Beta.refresh()
    /** The hub's category chips, "all" first; a category shows only when one of [features] is in it. */
    fun categories(features: List<HubFeature>): List<Pair<String, String>> =
        listOf("all" to "All") + CATEGORIES.filter { (key, _) -> features.any { betaCategory(it.id) == key } }
    /** The owner's beta admin (grant, roll out, release). */
    fun openAdmin() = Nav.push(Screen.OwnerConsole("beta"))
}

/** The Beta hub page (Settings › Beta, u3s/betas); [arg] may name a beta to open. */
@Composable
fun BetaHubScreen(arg: String) {
    val ctx = LocalContext.current
    val scope = rememberCoroutineScope()
    // True only while a refresh below runs; BetaHubEmpty shows a spinner instead of the no-betas
    // text while it is true.
    val loading = remember { mutableStateOf(false) }
    val query = remember { mutableStateOf("") }
    // "all" is the one key that lets every feature past the category filter; any other value must
    // equal betaCategory of the id.
    val cat = remember { mutableStateOf<String?>("all") }
    // A blank or whitespace-only arg opens no card; otherwise it names the beta whose card starts
    // open.
    val open = remember { mutableStateOf<String?>(arg.ifBlank { null }) }
    val pulse = remember { mutableStateMapOf<String, Map<String, Any>>() }
    // Runs once on entering composition; runCatching drops any error, so a failed first load shows
    // nothing and loading still returns to false.
    LaunchedEffect(Unit) { loading.value = true; runCatching { BetaHubApp.refresh() }; loading.value = false }
    val features = BetaHubApp.features()
    val q = query.value.trim().lowercase()
    // The query is trimmed and lowercased once; empty keeps every card, otherwise name or
    // description must contain it in any case, e.g. " Tide " matches "tide" anywhere.
    val shown = features.filter { cat.value == "all" || betaCategory(it.id) == cat.value }.filter { q.isEmpty() || it.name.lowercase().contains(q) || it.description.lowercase().contains(q) }
    Scaffold(topBar = {
        BackBar("Beta hub") {
            // Unlike the first load, a failed manual refresh shows a toast with the friendly()
            // text before loading is reset.
            IconButton(onClick = {
                scope.launch { loading.value = true; runCatching { BetaHubApp.refresh() }.onFailure { toast(ctx, it.friendly()) }; loading.value = false }
            }) { Icon(Icons.Rounded.Refresh, "Check again") }
        }
    }) { pad ->
        BetaHubScreenBody(pad, features, false, Beta.owner, BetaHubApp.categories(features), shown, loading, query, cat, pulse, open)
    }
}

/** The kinds of Ripple betas, as the hub's chips name them. */
private val CATEGORIES = listOf("wellbeing" to "Wellbeing", "reading" to "Reading", "social" to "Social", "utility" to "Utility")

/** Which chip a beta sits under. */
internal fun betaCategory(id: String): String = when (id) {
    // Ids in no branch fall to "utility", so a new Ripple beta sits under Utility until listed
    // here; BetaHubApp.categories shows a chip only when some available feature maps to it.
    Beta.FOCUS, Beta.BREAKS, U5bBeta.WIND_DOWN -> "wellbeing"
    Beta.READER, Beta.AUTOSCROLL, U5bBeta.READ_ALOUD -> "reading"
    Beta.TIDE_MAP, Beta.RIPPLE_EFFECT, Beta.TIDE_REPORT, Beta.GAMES, Beta.STICKERS -> "social"
    else -> "utility"
}

@Composable
internal fun BetaHubHero(features: List<HubFeature>, reduce: Boolean) {
    val cs = MaterialTheme.colorScheme
    Column(Modifier.fillMaxWidth().padding(20.dp)) {
        Icon(Icons.Rounded.Science, null, tint = cs.primary)
        Spacer(Modifier.width(8.dp))
        Text("Ripple betas", style = MaterialTheme.typography.headlineSmall, fontWeight = FontWeight.Bold)
        // Counts available features that Beta.on reports on, e.g. three cards with one on reads "1
        // of 3 on".
        Text("${features.count { BetaHubApp.isOnNow(it.id) }} of ${features.size} on", color = cs.onSurfaceVariant, style = MaterialTheme.typography.bodyMedium)
    }
}

@Composable
internal fun BetaHubAdminBanner() {
    val cs = MaterialTheme.colorScheme
    Surface(onClick = { BetaHubApp.openAdmin() }, shape = RoundedCornerShape(20.dp), color = cs.primaryContainer,
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 6.dp)) {
        Row(Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            Icon(Icons.Rounded.AdminPanelSettings, null, tint = cs.onPrimaryContainer)
            Spacer(Modifier.width(14.dp))
            Column(Modifier.weight(1f)) {
                Text("Manage beta features", color = cs.onPrimaryContainer, style = MaterialTheme.typography.titleSmall)
                Text("Give one to a developer, roll it out, or release it (owner only)", color = cs.onPrimaryContainer, style = MaterialTheme.typography.bodySmall)
            }
            Icon(Icons.Rounded.ChevronRight, null, tint = cs.onPrimaryContainer)
        }
    }
}

@Composable
internal fun BetaHubEmpty(reduce: Boolean, loading: MutableState<Boolean>) {
    Column(Modifier.fillMaxWidth().padding(32.dp), horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // While loading is true the spinner replaces the message entirely.
        if (loading.value) CircularProgressIndicator()
        else {
            Text("No betas for you yet", style = MaterialTheme.typography.titleMedium)
            Text("Early features show up here when Ripple's owner gives them to you or releases them to everyone.",
                color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodyMedium)
        }
    }
}

/** One beta: name, what it does, the switch for this phone; tapping opens its options. */
@Composable
internal fun FeatureCard(
    feature: HubFeature, open: Boolean, pulse: Map<String, Any>?, reduce: Boolean,
    onToggle: () -> Unit, onPulse: (Map<String, Any>) -> Unit,
) {
    val cs = MaterialTheme.colorScheme
    // The per-phone setting, not the Beta.on value the hero counts.
    val on = Beta.localOn(feature.id)
    // Tapping the card body calls onToggle; the switch inside writes to Beta.setLocal on its own.
    Surface(onClick = onToggle, shape = RoundedCornerShape(20.dp), color = cs.surfaceContainerLow,
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 6.dp)) {
        Column(Modifier.padding(vertical = 8.dp)) {
            Row(Modifier.padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                Column(Modifier.weight(1f)) {
                    Text(feature.name, style = MaterialTheme.typography.titleMedium)
                    // Only status "everyone" reads Released to everyone; any other status reads
                    // Early access.
                    Text(feature.description + if (feature.status == "everyone") " · Released to everyone" else " · Early access",
                        color = cs.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
                }
                Switch(checked = on, onCheckedChange = { Beta.setLocal(feature.id, it) })
            }
            // Options need both the open card and the switch on, so switching off hides them even
            // while the card stays open.
            if (open && on) BetaFeatureOptions(feature.id)
        }
    }
}

@Composable
internal fun BetaHubFooter() {
    // States that switches are per phone, as FeatureCard's use of Beta.localOn and Beta.setLocal
    // is.
    Text("Betas are early and can change or go away. Switches here are for this phone only; your feedback goes straight to the team.",
        Modifier.padding(horizontal = 24.dp, vertical = 16.dp), color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodyMedium)
}
