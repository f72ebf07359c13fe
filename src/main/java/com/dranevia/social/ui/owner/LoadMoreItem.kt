/*
 * Renders a centered outlined button that launches OwnerDeleteScreenLoadMore in the given
 * coroutine scope with reset = false. The button is disabled while loading.value is true. This
 * composable reads the same loading, cursor, items and total state objects that it hands to the
 * loader.
 */
package com.dranevia.social.ui.owner

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Botón que carga más elementos; queda deshabilitado
 * mientras hay una carga en curso.
 */
internal class LoadMoreItem(private val scope: CoroutineScope, private val loading: MutableState<Boolean>, private val uid: String?, private val kind: MutableState<String>, private val cursor: MutableState<String?>, private val items: SnapshotStateList<OwnerDeleteData.Item>, private val total: MutableState<Int>, private val ctx: Context) {

    @Composable
    fun LazyItemScope.Content() {
                Box(Modifier.fillMaxWidth().padding(12.dp), contentAlignment = Alignment.Center) {
                    // The click lambda is remembered with scope, uid and ctx as its only keys. A
                    // new LoadMoreItem that differs only in its other arguments keeps the earlier
                    // lambda.
                    OutlinedButton(onClick = remember(scope, uid, ctx) {
                        {
                            launchLoadMore(scope, loading, uid, kind, cursor, items, total, ctx)
                        }
                    }, enabled = (!loading.value), content = loadMoreButtonContent())
                }
            }

    private fun launchLoadMore(scope: CoroutineScope, loading: MutableState<Boolean>, uid: String?, kind: MutableState<String>, cursor: MutableState<String?>, items: SnapshotStateList<OwnerDeleteData.Item>, total: MutableState<Int>, ctx: Context) {
            // launch returns at once, so onClick never waits for the load. Repeated taps are held
            // back only through loading.value.
            scope.launch { OwnerDeleteScreenLoadMore(loading, uid, kind, cursor, items, total, ctx, reset = false) }
        }
}
