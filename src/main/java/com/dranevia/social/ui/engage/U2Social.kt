/*
 * Maps a social page name and its argument to a composable screen, offers settings shortcuts to
 * some of those pages, and opens a page from a payload map. The "answer" and "reply" pages decode
 * their argument into fields, build a publish spec of the matching kind, and pass both to
 * StickerStudio. The settings cards and u2SocialOpen push Screen.U2 routes under "social/" through
 * Nav.
 */
package com.dranevia.social.ui.engage

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.QuestionAnswer
import androidx.compose.material.icons.rounded.Settings
import androidx.compose.material.icons.rounded.Speed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.Session
import com.dranevia.social.ui.Nav
import com.dranevia.social.ui.Screen
import com.dranevia.social.ui.common.EmptyState
import com.dranevia.social.ui.settings.CategoryCard

@Composable
fun U2SocialRoute(page: String, arg: String) {
    // Only the listed names open a screen; any other page value, including an empty one, shows the
    // "Not found" EmptyState.
    when (page) {
        "sound" -> SoundPage(arg)
        "backs" -> BacksPage(arg)
        "usesound" -> SoundStudio(arg)
        "tandem" -> TandemStudio(arg)
        "splice" -> SpliceStudio(arg)
        "askme" -> AskMeScreen(arg)
        "asks" -> AskInboxScreen()
        "answer" -> {
            // Missing "id" or "text" entries become empty strings, so the studio still opens with
            // a blank askId or source text.
            val p = Api2.decode(arg)
            val r = SocialPublish.spec(
                mapOf(
                    "kind" to "ask",
                    "askId" to (p["id"] ?: "")
                )
            )
            StickerStudio(
                ctx = "Ask Me · @${Session.me?.username ?: ""}",
                sourceText = p["text"] ?: "",
                spec = r,
                hint = ""
            )
        }
        "reply" -> {
            // Same pattern as "answer", but the spec kind is "comment" and is keyed by commentId,
            // with the commented user's name shown in the context line.
            val p2 = Api2.decode(arg)
            val r2 = SocialPublish.spec(
                mapOf(
                    "kind" to "comment",
                    "commentId" to (p2["commentId"] ?: "")
                )
            )
            StickerStudio(
                ctx = "Reply to @${p2["user"] ?: ""}'s comment",
                sourceText = p2["text"] ?: "",
                spec = r2,
                hint = ""
            )
        }
        "bulletin" -> BulletinScreen(arg)
        "newbulletin" -> BulletinComposer()
        "gauge" -> DepthGaugeScreen()
        "settings" -> SocialSettingsScreen()
        else -> EmptyState("Not found", "")
    }
}

@Composable
fun U2SocialOwner() { }

/** Settings entries for the social pages; shown only when signed in. */
@Composable
fun U2SocialSettingsEntries() {
    // Returning before Column means signed-out users get no cards and no spacing at all.
    if (Session.uid == null) return
    Column {
        CategoryCard(Icons.Rounded.Speed, "Depth Gauge", "Your views, watch time and new followers") { Nav.push(Screen.U2("social/gauge")) }
        Spacer(Modifier.height(8.dp))
        CategoryCard(Icons.Rounded.QuestionAnswer, "Ask Me inbox", "Questions people sent you") { Nav.push(Screen.U2("social/asks")) }
        Spacer(Modifier.height(8.dp))
        CategoryCard(Icons.Rounded.Settings, "Remix & Ask Me", "Ripple Backs, Tandem, Splice, sounds, questions") { Nav.push(Screen.U2("social/settings")) }
        Spacer(Modifier.height(8.dp))
    }
}

/** Opens the screen named by the payload's "u2" entry; returns whether one was opened. */
fun u2SocialOpen(map: Map<String, Any?>): Boolean {
    // An absent or non-String "u2" becomes null and matches no branch, so the call returns false.
    val u2 = map["u2"] as? String
    when (u2) {
        "bulletin" -> { val id = map["bulletin"] as? String; if (id != null) { Nav.push(Screen.U2("social/bulletin", id)); return true } }
        "ask" -> { Nav.push(Screen.U2("social/asks")); return true }
        "answer" -> { val u = map["user"] as? String; if (u != null) { Nav.push(Screen.U2("social/askme", u)); return true } }
    }
    return false
}
