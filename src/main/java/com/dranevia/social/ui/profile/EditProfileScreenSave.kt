/*
 * Sends one profile update holding only the fields that differ from the loaded profile. On success
 * it applies the accent and theme locally and leaves the screen. On failure it shows the error as
 * a toast.
 */
package com.dranevia.social.ui.profile

import com.dranevia.social.data.Beta
import com.dranevia.social.data.Ops
import com.dranevia.social.data.RippleSettings
import com.dranevia.social.data.SettingsStore
import com.dranevia.social.data.UserProfile
import com.dranevia.social.ui.Nav
import com.dranevia.social.ui.common.toast

internal suspend fun saveEditProfile(
  state: EditProfileScreenState,
  profile: UserProfile,
  verifiedNow: Boolean,
) {
  val ctx = state.ctx
  val f = mutableMapOf<String, Any?>()
  if (state.name.value.trim() != profile.displayName) {
    f["displayName"] = state.name.value.trim()
    // When the name changes and verifiedNow is set, the verified, creator, brand and org badges
    // are forced to false. Other badge keys are kept.
    if (verifiedNow) f["badges"] =
      profile.badgesRaw.toMutableMap().apply { putAll(mapOf("verified" to false, "creator" to false, "brand" to false, "org" to false)) }
  }
  // The raw values are compared but the trimmed, capped values are stored, so a trailing space
  // alone still triggers a write.
  if (state.bio.value != profile.bio) f["bio"] = state.bio.value.trim().take(300)
  if (state.pronouns.value != profile.pronouns) f["pronouns"] = state.pronouns.value.trim().take(24)

  // Blank URLs are dropped and at most five links are kept. A blank label falls back to the text
  // between the scheme and the first slash.
  val newLinks = state.links.filter { (_, url) -> url.isNotBlank() }.take(5).map { (label, url) ->
    mapOf(
      "label" to label.ifBlank { url.removePrefix("https://").removePrefix("http://").substringBefore('/') },
      "url" to url.trim(),
    )
  }
  val oldLinks = profile.links.map { link -> mapOf("label" to link.label, "url" to link.url) }
  if (newLinks != oldLinks) f["links"] = newLinks

  if (state.accent.value != profile.accent) f["accent"] = state.accent.value
  if (state.theme.value != state.theme0) f["theme"] = state.theme.value

  // An empty map skips the network call but still succeeds, so the local settings, the toast and
  // the pop still run.
  runCatching { if (f.isNotEmpty()) Ops.updateProfile(f) }.onSuccess {
    // Apply the accent app-wide right away.
    SettingsStore.update { it.copy(appearance = it.appearance.copy(accent = state.accent.value?.toInt())) }
    if (state.theme.value != state.theme0) Beta.update { it.copy(theme = state.theme.value) }
    toast(ctx, "Saved"); Nav.pop()
  }.onFailure { toast(ctx, it.message ?: "Couldn't save") }
  // This runs after both outcomes, so saving is always cleared.
  state.saving.value = false
}
