/*
 * The "from a photo" row: picks an image, finds its main colours on the phone and hands them on.
 * Callers use two sets of names: title/subtitle/onFound (Appearance) and sub/onUse (canvases).
 */
package com.dranevia.social.ui.appearance

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Photo
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import com.dranevia.social.ui.settings.Chevron
import com.dranevia.social.ui.settings.SRow
import com.dranevia.social.ui.u3.pickPhotoSeeds
import kotlinx.coroutines.launch

@Composable
fun PhotoColoursRow(
    title: String = "Colours from a photo",
    subtitle: String? = null,
    onFound: ((List<Int>) -> Unit)? = null,
    sub: String? = null,
    onUse: ((List<Int>) -> Unit)? = null,
) {
    val ctx = LocalContext.current
    val scope = rememberCoroutineScope()
    val found: (List<Int>) -> Unit = onFound ?: onUse ?: {}
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        if (uri != null) scope.launch { pickPhotoSeeds(ctx, found, uri) }
    }
    SRow(null, title, subtitle ?: sub, { launcher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)) }, Icons.Rounded.Photo) { Chevron() }
}
