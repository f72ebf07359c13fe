/*
 * Renders the social settings screen from a shared MySocial state. It shows a spinner until that
 * state is loaded, then remix permission switches, the Ask Me toggle, an editable prompt and a
 * link to the inbox. Each switch first updates the shared state with a copied MySocial, then
 * passes only the changed field to save as a nested map. The prompt is edited in its own state and
 * goes to save only when its button is pressed.
 */
package com.dranevia.social.ui.u2

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dranevia.social.ui.Nav
import com.dranevia.social.ui.common.PillButton
import com.dranevia.social.ui.engage.MySocial
import com.dranevia.social.ui.engage.REMIX_KEYS
import com.dranevia.social.ui.engage.remixLabel
import com.dranevia.social.ui.settings.Toggle as SwitchLine
import com.dranevia.social.ui.common.SectionLabel
import com.dranevia.social.ui.common.toast

/**
 * The save callback receives partial update maps such as remix to (splice to false); nothing here
 * waits for or checks its outcome.
 */
@Composable
internal fun SocialSettingsContent(
  pad: PaddingValues,
  socialState: MutableState<MySocial?>,
  promptState: MutableState<String>,
  context: Context,
  save: (Map<String, Any>) -> Unit,
) {
  var mySocial by socialState
  var prompt by promptState
  // While mySocial is null, a centered progress indicator is drawn and the function returns early,
  // so none of the settings below are composed.
  val s = mySocial ?: run {
    Box(Modifier.fillMaxSize().padding(pad), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
    return
  }
  Column(
    Modifier
      .fillMaxSize()
      .padding(pad)
      .verticalScroll(rememberScrollState())
      .padding(16.dp),
  ) {
    SectionLabel("On my shorts, people can make\u2026", Modifier.padding(start = 0.dp))
    // Keys other than splice, tandem and back fall through to the description about recording with
    // your short's sound.
    for (k in REMIX_KEYS) {
      // Adding k to v replaces only that key's entry, so turning tandem off leaves the other remix
      // values as they were.
      SwitchLine(
        title = remixLabel(k),
        desc = when (k) {
          "splice" -> "Use up to 5 seconds of your short at the start of theirs"
          "tandem" -> "Record themselves side by side with your short"
          "back" -> "Reply to your short with a short of their own"
          else -> "Record a short with your short's sound"
        },
        // A key missing from the map counts as enabled.
        checked = s.remix[k] != false,
        onCheckedChange = { v ->
          mySocial = s.copy(remix = s.remix + (k to v))
          save(mapOf("remix" to mapOf(k to v)))
        },
      )
    }
    Text(
      "This is the default for all your shorts. Change one short from its Remix button. Tandem, Splice and sounds only work on public shorts.",
      color = MaterialTheme.colorScheme.onSurfaceVariant,
      style = MaterialTheme.typography.bodySmall,
    )

    Spacer(Modifier.height(20.dp))
    SectionLabel("Ask Me", Modifier.padding(start = 0.dp))
    SwitchLine(
      title = "Let people send me questions",
      desc = "Questions are anonymous unless the person chooses to show their name. You answer publicly on your profile.",
      checked = s.askOn,
      onCheckedChange = {
        mySocial = s.copy(askOn = it)
        save(mapOf("askMe" to mapOf("on" to it)))
      },
    )
    // Every edit keeps at most the first 120 characters, so longer pasted text is cut off.
    OutlinedTextField(
      value = prompt,
      onValueChange = { prompt = it.take(120) },
      modifier = Modifier.fillMaxWidth(),
      label = { Text("Prompt") },
      placeholder = { Text("Ask me anything") },
      singleLine = true,
    )
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
      // The button stays disabled while the trimmed text equals s.prompt, so " Ask me " against a
      // stored "Ask me" cannot be saved; the toast appears right after save is called.
      TextButton(
        onClick = {
          save(mapOf("askMe" to mapOf("prompt" to prompt.trim())))
          toast(context, "Saved")
        },
        enabled = prompt.trim() != s.prompt,
      ) {
        Text("Save prompt")
      }
    }
    // Opens the inbox by pushing the social/asks route through Nav.
    PillButton(
      label = "Open Ask Me inbox",
      onClick = { Nav.pushScreenRoute("social/asks") },
      modifier = Modifier.fillMaxWidth(),
      outlined = true,
    )
  }
}
