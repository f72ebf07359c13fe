/*
 * Renders the edit-profile form as one scrolling column: a banner and avatar header whose taps
 * open the system photo picker, then text fields for name, bio and pronouns, an editable list of
 * links, accent and header-theme pickers, and username and birthday sections. Every edited value
 * lives in MutableState or SnapshotStateList holders passed in by the caller, so each keystroke or
 * pick writes straight into caller-owned state and no saving happens in this function. Picked
 * images come back through the caller's launchers, and the screen only reads localAvatar and
 * localBanner to preview them. Apart from length caps nothing is validated here, and name errors
 * arrive ready-made as nameErr.
 */
package com.dranevia.social.ui.profile

import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.CameraAlt
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.dranevia.social.data.MediaUrls
import com.dranevia.social.data.UserProfile
import com.dranevia.social.ui.beta.ProfileThemePicker
import com.dranevia.social.ui.common.Avatar
import com.dranevia.social.ui.common.SectionLabel
import com.dranevia.social.ui.common.WaveBand
import com.dranevia.social.ui.theme.LocalIsDark
import com.dranevia.social.ui.theme.ThemeEngine

/**
 * Stateless apart from the scroll position: it reads profile for the stored banner, avatar and
 * display name, and mutates only the holders passed in.
 */
@Composable internal fun EditProfileScreenContent(
    pad: PaddingValues,
    theme: MutableState<String>,
    nameErr: String?,
    name: MutableState<String>,
    verifiedNow: Boolean,
    bio: MutableState<String>,
    pronouns: MutableState<String>,
    links: SnapshotStateList<Pair<String, String>>,
    accent: MutableState<Long?>,
    profile: UserProfile,
    pickAvatar: ActivityResultLauncher<PickVisualMediaRequest>,
    localAvatar: MutableState<Uri?>,
    pickBanner: ActivityResultLauncher<PickVisualMediaRequest>,
    localBanner: MutableState<Uri?>,
) {
    // imePadding after verticalScroll lets the focused field scroll above the keyboard, and the
    // extra 32dp bottom padding leaves room below the last note.
    Column(
        Modifier
            .fillMaxSize()
            .padding(pad)
            .verticalScroll(rememberScrollState())
            .imePadding()
            .padding(bottom = 32.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // Banner
        Box(
            Modifier
                .fillMaxWidth()
                .height(170.dp),
        ) {
            // The banner is 128dp tall inside a 170dp header, leaving 42dp below it; the 88dp
            // avatar pinned to the header's bottom therefore overlaps the banner by 46dp.
            Box(
                Modifier
                    .fillMaxWidth()
                    .height(128.dp)
                    .clickable {
                        // ImageOnly limits the picker to images; the chosen Uri is delivered to
                        // whatever callback registered pickBanner, not handled here.
                        pickBanner.launch(
                            PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly),
                        )
                    },
            ) {
                // Preview order: a newly picked local image wins over the stored banner, which
                // wins over the WaveBand placeholder.
                when {
                    localBanner.value != null -> AsyncImage(
                        model = localBanner.value,
                        contentDescription = null,
                        contentScale = ContentScale.Crop,
                        modifier = Modifier.fillMaxSize())
                    // The stored banner reference is turned into a loadable address through
                    // MediaUrls.url with the "pub" argument.
                    profile.banner != null -> AsyncImage(
                        model = MediaUrls.url(profile.banner, "pub"),
                        contentDescription = null,
                        contentScale = ContentScale.Crop,
                        modifier = Modifier.fillMaxSize())
                    else -> WaveBand(Modifier.fillMaxSize())
                }
                // Drawn after the image so it sits on top; the 40% black circle keeps the white
                // camera icon readable over any banner.
                Box(
                    Modifier
                        .align(Alignment.Center)
                        .size(44.dp)
                        .clip(CircleShape)
                        .background(Color.Black.copy(alpha = 0.4f)),
                    contentAlignment = Alignment.Center,
                ) {
                    Icon(
                        Icons.Filled.CameraAlt, "Change banner",
                        tint = Color.White,
                    )
                }
            }
            // Avatar
            Box(
                Modifier
                    .align(Alignment.BottomStart)
                    .offset(x = 16.dp)
                    .clickable {
                        pickAvatar.launch(
                            PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly),
                        )
                    },
            ) {
                // Same precedence as the banner: a picked local image previews instantly,
                // otherwise Avatar draws the stored picture; the 4dp ring in the background colour
                // separates it from the banner behind.
                if (localAvatar.value != null) AsyncImage(
                    model = localAvatar.value,
                    contentDescription = null,
                    contentScale = ContentScale.Crop,
                    modifier = Modifier
                        .size(88.dp)
                        .clip(CircleShape)
                        .border(4.dp, MaterialTheme.colorScheme.background, CircleShape)) else Avatar(
                    profile.avatar,
                    profile.displayName,
                    88.dp,
                    Modifier.border(4.dp, MaterialTheme.colorScheme.background, CircleShape),
                )
                // Aligned to the bottom-right of the Box that wraps the 88dp avatar, so the camera
                // badge overlaps the avatar's edge.
                Box(
                    Modifier
                        .align(Alignment.BottomEnd)
                        .size(30.dp)
                        .clip(CircleShape)
                        .background(MaterialTheme.colorScheme.primary),
                    contentAlignment = Alignment.Center,
                ) {
                    Icon(
                        Icons.Filled.CameraAlt, "Change profile picture",
                        Modifier.size(16.dp),
                        tint = MaterialTheme.colorScheme.onPrimary,
                    )
                }
            }
        }
        Spacer(Modifier.height(12.dp))

        Column(
            Modifier.padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // take(40) truncates typed or pasted text, so the counter never exceeds 40; when
            // nameErr is set it replaces the counter and flags the field as an error.
            TextField(
                value = name.value,
                onValueChange = { name.value = it.take(40) },
                modifier = Modifier.fillMaxWidth(),
                label = { Text("Display name") },
                supportingText = { Text(nameErr ?: "${name.value.length}/40") },
                isError = nameErr != null,
                singleLine = true,
            )
            // Compares the trimmed name, so adding only leading or trailing spaces does not show
            // the warning; it appears only while verifiedNow is true.
            if (verifiedNow && name.value.trim() != profile.displayName) Note("Changing your name sends verified accounts back for review \u2014 your badge comes off until it's re-checked.")
            // Not single-line, so the bio can span several lines starting at three; the 300 cap
            // counts newlines as characters.
            TextField(
                value = bio.value,
                onValueChange = { bio.value = it.take(300) },
                modifier = Modifier.fillMaxWidth(),
                label = { Text("Bio") },
                supportingText = { Text("${bio.value.length}/300") },
                minLines = 3,
            )
            // Capped at 24 characters with no counter; the placeholder shows only while the field
            // is empty.
            TextField(
                value = pronouns.value,
                onValueChange = { pronouns.value = it.take(24) },
                modifier = Modifier.fillMaxWidth(),
                label = { Text("Pronouns") },
                placeholder = { Text("they/them") },
                singleLine = true,
            )
        }

        SectionLabel("Links", Modifier.padding(top = 12.dp))
        Column(
            Modifier.padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Each row replaces the whole pair at its index, because Pair is immutable; for
            // example, typing "Blog" as the label of entry 1 stores ("Blog", its existing URL) at
            // links[1], and the list change recomposes the rows.
            links.forEachIndexed { idx, link ->
                Row(verticalAlignment = Alignment.CenterVertically) {
                    TextField(
                        value = link.first, // title
                        onValueChange = { v -> links[idx] = v.take(30) to link.second },
                        modifier = Modifier.weight(0.4f),
                        label = { Text("Label") },
                        singleLine = true,
                    )
                    Spacer(Modifier.width(8.dp))
                    TextField(
                        value = link.second, // url
                        onValueChange = { v -> links[idx] = link.first to v.take(200) },
                        modifier = Modifier.weight(0.6f),
                        label = { Text("URL") },
                        singleLine = true,
                    )
                    // Removing a row shifts every later entry down one index.
                    IconButton(onClick = { links.removeAt(idx) }) { Icon(Icons.Filled.Close, null) }
                }
            }
            // The add button appears only below five entries, so this button can grow the list to
            // at most five: with four links it shows, and after adding the fifth empty pair it
            // disappears.
            if (links.size < 5) TextButton(onClick = { links.add("" to "") }) {
                Icon(
                    Icons.Filled.Add,
                    contentDescription = "Add link",
                )
            }
        }

        // Accent colour seen by visitors; the theme picker below previews with it.
        SectionLabel("Profile colour", Modifier.padding(top = 12.dp))
        Note("Visitors see this colour on your profile \u2014 your banner, buttons and tabs.")
        // AccentPicker reports its choice through the lambda, which stores it in accent and so
        // also recolours the theme preview below.
        AccentPicker(accent.value, { accent.value = it })

        // Profile theme — header background animation, visible to all visitors.
        SectionLabel("Profile theme", Modifier.padding(top = 12.dp))
        Note("An animated ocean background behind your profile header. Everyone who visits your profile sees it.")
        val isDark = LocalIsDark.current
        // With an accent set, its Long is narrowed to Int (keeping the low 32 bits) and mapped
        // through ThemeEngine.accentFor for the current light or dark mode; with no accent the
        // preview falls back to the app's primary colour.
        val themeColor = accent.value
            ?.let { ThemeEngine.accentFor(it.toInt(), isDark) }
            ?: MaterialTheme.colorScheme.primary
        // The picker previews in the visitor-facing colour and writes the chosen theme into theme.
        ProfileThemePicker(theme.value, themeColor, { theme.value = it })

        // Username
        UsernameSection(profile)

        // Birthday
        SectionLabel("Birthday", Modifier.padding(top = 12.dp))
        Note("Your birth year stays private \u2014 it's only used to confirm you're 13 or older.")
    }
}
