/*
 * The Remix & Ask Me settings screen (route "social/settings"): loads your social settings from
 * SocialApi, shows them in SocialSettingsContent, and sends each change as a partial PUT; a failed
 * save shows a toast and reloads what the server holds.
 */
package com.dranevia.social.ui.engage

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import com.dranevia.social.ui.common.BackBar
import com.dranevia.social.ui.common.toast
import com.dranevia.social.ui.u2.SocialSettingsContent
import kotlinx.coroutines.launch
import com.dranevia.social.ui.u2.PagesRemixAskMeBar

@Composable
fun SocialSettingsScreen() {
    val ctx = LocalContext.current
    val scope = rememberCoroutineScope()
    val social = remember { mutableStateOf<MySocial?>(null) }
    val prompt = remember { mutableStateOf("") }
    LaunchedEffect(Unit) {
        runCatching { SocialApi.mySocial() }.onSuccess { social.value = it; prompt.value = it.prompt }
            .onFailure { toast(ctx, it.message ?: "Couldn't load your settings") }
    }
    Scaffold(topBar = { PagesRemixAskMeBar() }) { pad ->
        SocialSettingsContent(pad, social, prompt, ctx) { body ->
            scope.launch {
                runCatching { SocialApi.putMySocial(body) }.onSuccess { social.value = it }
                    .onFailure { toast(ctx, it.message ?: "Couldn't save"); runCatching { SocialApi.mySocial() }.onSuccess { social.value = it } }
            }
        }
    }
}
