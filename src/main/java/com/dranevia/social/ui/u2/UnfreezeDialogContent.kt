package com.dranevia.social.ui.u2

import M0.T3_2
import android.content.Context
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/** Unfreeze button of the freeze dialog: closes the dialog and unfreezes the named account. */
@Composable
internal fun UnfreezeDialogContent(scope: CoroutineScope, context: Context, loaded: DevLoaded<Map<String, Any?>>, freezeDlg: MutableState<Boolean>, freezeName: MutableState<String>) {
    T3_2.k(onClick = {
        freezeDlg.value = false
        act(scope, context, loaded, "Unfrozen") { postFreezeState(freezeName.value, false) }
    }, content = {
        Text("Unfreeze")
    })
}
