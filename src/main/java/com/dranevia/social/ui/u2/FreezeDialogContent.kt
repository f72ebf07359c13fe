package com.dranevia.social.ui.u2

import M0.T3_2
import android.content.Context
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/** Freeze button of the freeze dialog: closes the dialog and freezes the named account. */
@Composable
internal fun FreezeDialogContent(scope: CoroutineScope, context: Context, loaded: DevLoaded<Map<String, Any?>>, freezeDlg: MutableState<Boolean>, freezeName: MutableState<String>) {
    T3_2.k(onClick = {
        freezeDlg.value = false
        act(scope, context, loaded, "Frozen") { postFreezeState(freezeName.value, true) }
    }, content = {
        Text("Freeze")
    })
}
