/*
 * Builds the uploads screen from four state holders. A header built from the device and metered
 * values always comes first, then an empty notice when there are no jobs, followed by one card per
 * job. Rows are keyed by job id, so they keep their identity when jobs are added, removed or
 * reordered.
 */
package com.dranevia.social.ui.create

import com.dranevia.social.data.DeviceSettings
import com.dranevia.social.data.UpJob
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Lazy list of the given uploads. */
internal class UploadsScreenLambda(
    private val device: State<DeviceSettings>,
    private val metered: State<Boolean>,
    private val jobs: State<List<UpJob>>,
    private val progress: State<Map<String, Float>>,
) {

    @Composable
    operator fun invoke(pad: PaddingValues) {
        LazyColumn(
            Modifier.fillMaxSize().padding(pad),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            item {
                uploadsNotes(device, metered)
            }
            // The job list is read once, so count, keys and row content all come from the same
            // snapshot. When it is empty the notice shows and items adds zero rows.
            val list = jobs.value
            if (list.isEmpty()) {
                item(content = ComposableSingletonsCreateScreensKt.uploadsEmpty)
            }
            items(
                count = list.size,
                key = { index -> list[index].id },
                itemContent = { index -> UploadsItemContent(list, progress)(this, index) },
            )
        }
    }
}
