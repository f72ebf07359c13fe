/*
 * Builds a bulletin's overflow menu inside a ColumnScope, choosing items by authorship, the
 * Session admin and mod flags, and the removed flag. Every item first sets menu to false to close
 * the dropdown. Edit and Report only flip caller-owned state, Delete and Remove call SocialApi in
 * scope, and Copy uses the clipboard.
 */
package com.dranevia.social.ui.u2

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.dranevia.social.data.Session
import com.dranevia.social.ui.common.toast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Items of a bulletin's overflow menu; which ones show depends on authorship and the user's role. */
class BulletinMenuContent(
    private val bulletin: Bulletin,
    private val me: String,
    private val scope: CoroutineScope,
    private val onGone: () -> Unit,
    private val ctx: Context,
    private val onChange: (Bulletin) -> Unit,
    private val menu: MutableState<Boolean>,
    private val editing: MutableState<Boolean>,
    private val reporting: MutableState<Boolean>,
) {
    @Composable
    operator fun ColumnScope.invoke() {
        // Edit needs authorship and non-empty text, so an author's empty bulletin shows no Edit
        // item.
        if (bulletin.authorId == me && bulletin.text.isNotEmpty()) {
            DropdownMenuItem({ Text("Edit") }, {
                menu.value = false
                editing.value = true
            })
        }
        // Admins may delete any bulletin; other users only their own.
        if (bulletin.authorId == me || Session.isAdmin) {
            DropdownMenuItem({ Text("Delete") }, {
                menu.value = false
                scope.launch {
                    // Any thrown error becomes a toast with its message, or a fixed fallback when
                    // that is null.
                    runCatching { SocialApi.deleteBulletin(bulletin.id) }
                        .onSuccess { onGone() }
                        .onFailure { toast(ctx, it.message ?: "Couldn't delete") }
                }
            })
        }
        if (Session.isMod && bulletin.authorId != me) {
            if (!bulletin.removed) {
                DropdownMenuItem({ Text("Remove") }, {
                    menu.value = false
                    // Removal sends a fixed reason, then fetches the bulletin again so onChange
                    // gets the server's copy.
                    act(scope, onChange, ctx) { SocialApi.removeBulletin(bulletin.id, "Breaks the rules"); SocialApi.getBulletin(bulletin.id) }
                })
            }
        }
        DropdownMenuItem({ Text("Copy") }, {
            menu.value = false
            val cm = ctx.getSystemService(ClipboardManager::class.java)
            cm.setPrimaryClip(ClipData.newPlainText("Pinecone", bulletin.text))
            toast(ctx, "Copied")
        })
        // Report is hidden on the user's own bulletins and on removed ones.
        if (bulletin.authorId != me) {
            if (!bulletin.removed) {
                DropdownMenuItem({ Text("Report") }, {
                    menu.value = false
                    reporting.value = true
                })
            }
        }
    }
}
