/*
 * Shows a Copy button that passes the invite's code string to copy with the given Context, then
 * shows a "Copied" toast.
 */
package com.dranevia.social.ui.u2

import com.dranevia.social.ui.engage.InviteCode
import com.dranevia.social.ui.common.copy
import android.content.Context
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import com.dranevia.social.ui.common.toast

/** Copies the invite code and confirms with a toast. */
internal class InviteSheetCopyButton(
    private val context: Context,
    private val code: InviteCode,
) {
    @Composable
    fun Content() {
        // The toast is shown after copy returns, in the same click handler.
        TextButton(
            onClick = {
                copy(context, code.code)
                toast(context, "Copied")
            }) {
            Text("Copy")
        }
    }
}
