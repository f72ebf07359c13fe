package com.dranevia.social.ui.settings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AdminPanelSettings
import androidx.compose.material.icons.filled.Science
import androidx.compose.material.icons.filled.SearchOff
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.Role
import com.dranevia.social.ui.beta.hasRippleBeta
import java.util.Locale

/**
 * Shows a search bar over either the settings category list (blank query) or filtered search
 * results, where q holds the search text and s and d are only read to build each section's
 * summary.
 */
@Composable
fun SettingsScreenContent(
	pad: PaddingValues,
	q: MutableState<String>,
	isOwner: Boolean,
	role: Role,
	s: State<*>,
	d: State<*>
) {
	Column(
		modifier = Modifier
			.fillMaxSize()
			.padding(pad)
	) {
		// Writing the new text into q recomposes this screen, so typing switches between the two
		// branches below with no other state.
		SearchBar(q.value) { q.value = it }
		// A query of only whitespace counts as empty, so the category list stays visible.
		if (q.value.isBlank()) {
			LazyColumn(
				contentPadding = PaddingValues(16.dp, 8.dp, 16.dp, 32.dp),
				verticalArrangement = Arrangement.spacedBy(8.dp)
			) {
				// The console card is shown to the owner, admins and moderators; everyone else
				// never sees it.
				if (isOwner || role.isAdmin() || role.isMod()) {
					ownerConsoleItem(isOwner, role)
				}
				categoriesHeaderItem()
				// The beta card sits after the header and before the section cards, so its
				// position depends on this call order.
				if (hasRippleBeta()) {
					rippleBetaItem()
				}
				// Section ids serve as LazyColumn keys, so they must be unique within
				// settingsSections.
				items(settingsSections, key = { it.id }) { def ->
					// Each section builds its summary from the two screen states
					@Suppress("UNCHECKED_CAST")
					val summary = (def.summary as (Any?, Any?) -> String)(s.value, d.value)
					CategoryCard(def.icon, def.title, summary) { onScreenChange(SettingsScreen.Section(def.id)) }
				}
			}
		} else {
			// For example, "  Dark   Mode " becomes ["dark", "mode"]; the trim keeps empty tokens
			// out, because the split runs only on a non-blank query.
			val tokens = q.value.trim().lowercase(Locale.ROOT).split(Regex("\\s+"))
			// An entry matches when every token occurs in its title, keywords or section title
			val results = settingsIndex.filter { entry ->
				val title = entry.title
				val keywords = entry.keywords
				// An entry whose section id matches no section is searched with an empty section
				// title instead.
				val sectionTitle = settingsSections.firstOrNull { it.id == entry.section }?.title ?: ""
				val haystack = "$title $keywords $sectionTitle".lowercase(Locale.ROOT)
				// Tokens are matched as substrings in any order, so "mod" also matches
				// "moderation"; since tokens hold no spaces, none can span two fields.
				tokens.all { haystack.contains(it) }
			}
			LazyColumn(contentPadding = PaddingValues(vertical = 8.dp)) {
				if (results.isEmpty()) {
					// With no matches this item is the list's only content, because items(results)
					// below adds nothing.
					item { renderNoResults(q) }
				}
				items(results) { entry ->
					val def = settingsSections.firstOrNull { it.id == entry.section } ?: return@items
					// clickable comes before padding, so the padded area also takes taps, and
					// every row opens its entry's section.
					Row(
						modifier = Modifier
							.fillMaxWidth()
							.heightIn(min = 56.dp)
							.clickable { onScreenChange(SettingsScreen.Section(entry.section)) }
							.padding(horizontal = 16.dp, vertical = 8.dp),
						verticalAlignment = Alignment.CenterVertically
					) {
						Icon(def.icon, null, tint = MaterialTheme.colorScheme.primary)
						Spacer(Modifier.width(16.dp))
						// The weight gives the text column the leftover width, keeping the
						// trailing icon at the row's right edge.
						Column(Modifier.weight(1f)) {
							Text(entry.title, style = MaterialTheme.typography.bodyLarge)
							Text(
								def.title,
								color = MaterialTheme.colorScheme.onSurfaceVariant,
								style = MaterialTheme.typography.bodySmall
							)
						}
						Icon(H.p_2.j(), null, tint = MaterialTheme.colorScheme.onSurfaceVariant)
					}
				}
			}
		}
	}
}

@Composable
private fun renderNoResults(query: MutableState<String>) {
	Column {
		Column(
			modifier = Modifier
				.fillMaxSize()
				.padding(vertical = 48.dp, horizontal = 24.dp),
			horizontalAlignment = Alignment.CenterHorizontally,
			verticalArrangement = Arrangement.Center
		) {
			Icon(
				Icons.Default.SearchOff,
				null,
				tint = MaterialTheme.colorScheme.onSurfaceVariant,
				modifier = Modifier.size(48.dp)
			)
			Spacer(Modifier.height(16.dp))
			Text(
				"No settings found",
				color = MaterialTheme.colorScheme.onSurfaceVariant,
				style = MaterialTheme.typography.bodyLarge
			)
			Spacer(Modifier.height(4.dp))
			Text(
				"Try different keywords",
				color = MaterialTheme.colorScheme.onSurfaceVariant,
				style = MaterialTheme.typography.bodySmall
			)
		}
		// Setting the query to "" makes it blank, so the screen recomposes back into the category
		// list.
		val query1 = query.value
		OutlinedButton({ query.value = "" }, modifier = Modifier.fillMaxWidth()) {
			Text(buildString { append("Clear \"")
				append(query1)
				append("\"") })
		}
	}
}

fun LazyListScope.ownerConsoleItem(isOwner: Boolean, role: Role) {
	item {
		CategoryCard(
			Icons.Default.AdminPanelSettings,
			"Owner Console",
			when {
				// The owner is checked first, so an owner who also has an admin or moderator role
				// gets the full summary.
				isOwner -> "Weight Limits, Brook AI"
				role.isAdmin() -> "Weight Limits (View Only), Brook AI"
				role.isMod() -> "Weight Limits (View Only), Brook AI (View Only)"
				else -> "Weight Limits, Brook AI"
			}
		) { onScreenChange(SettingsScreen.OwnerConsole) }
	}
}

/**
 * Adds a plain title row above the category cards, with no click action.
 */
fun LazyListScope.categoriesHeaderItem() {
	item {
		Text("Categories", style = MaterialTheme.typography.titleSmall)
	}
}

/**
 * The card's title and summary are fixed text, and a tap opens SettingsScreen.RippleBeta.
 */
fun LazyListScope.rippleBetaItem() {
	item {
		CategoryCard(
			Icons.Default.Science,
			"Brook Beta",
			"Discover public forums and browse read-only"
		) { onScreenChange(SettingsScreen.RippleBeta) }
	}
}
