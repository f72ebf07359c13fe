/*
 * Renders the editable body of a post composer, switching between a multi-entry thread editor and
 * a pool post form (pool, flair, title, body), then media previews, a poll editor, a link field,
 * hashtag suggestions and a bottom toolbar. All state is hoisted: the caller owns every snapshot
 * list and mutable state, and this code reads them and writes back only from user callbacks, so
 * each write triggers recomposition. The toolbar's enabled rules and the in-body conditions keep
 * attachments apart: media needs a single-entry thread, a poll needs no media, and the thread can
 * grow only with no media and no poll. The mention and hashtag helpers rewrite a whole
 * TextFieldValue and set the cursor explicitly, so typing continues after the inserted text.
 */
package com.dranevia.social.ui.home

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Image
import androidx.compose.material.icons.filled.Link
import androidx.compose.material.icons.filled.Poll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.dranevia.social.data.UserProfile
import com.dranevia.social.ui.Screen
import com.dranevia.social.ui.common.Chip
import com.dranevia.social.ui.common.QuoteEmbed
import com.dranevia.social.ui.common.SectionLabel

/** Scaffold content of the composer: the editable thread or pool post, attachments, poll, link and the bottom toolbar. */
@Composable
internal fun ComposerScreenContent(
    pad: PaddingValues,
    s: Screen.Composer,
    thread: SnapshotStateList<TextFieldValue>,
    mention: String?,
    picks: SnapshotStateList<Pick>,
    suggestions: List<String>,
    busy: MutableState<String?>,
    community: MutableState<Boolean>,
    pools: State<List<String>>,
    pool: MutableState<String?>,
    flair: MutableState<String?>,
    flairs: State<List<String>>,
    title: MutableState<String>,
    body: MutableState<String>,
    focusIdx: MutableState<Int>,
    mentionList: MutableState<List<UserProfile>>,
    poll: MutableState<List<String>?>,
    altFor: MutableState<Int?>,
    pollHours: MutableState<Int>,
    link: MutableState<String?>,
    hasVideo: Boolean,
    picker: ManagedActivityResultLauncher<PickVisualMediaRequest, List<Uri>>,
    options: MutableState<Boolean>,
    vis: MutableState<String>
) {
    // imePadding lifts the whole column above the keyboard, so the bottom toolbar stays visible
    // while typing.
    Column(modifier = Modifier.fillMaxSize().padding(pad).imePadding()) {
        // weight(1f) gives this column the height left over after the divider and toolbar, which
        // pins the toolbar to the bottom and gives verticalScroll a bounded height to scroll
        // within.
        Column(
            modifier = Modifier.weight(1f).verticalScroll(rememberScrollState()).padding(horizontal = 16.dp)
        ) {
            // The busy message is read once into a local so the null check and the Text use the
            // same value; it shows only while non-null.
            val busyText = busy.value
            if (busyText != null) {
                Text(
                    busyText,
                    modifier = Modifier.padding(vertical = 4.dp),
                    color = MaterialTheme.colorScheme.primary,
                    style = MaterialTheme.typography.bodySmall
                )
            }
            // In reply mode the target post is quoted above the editor so the user sees what they
            // are answering.
            if (s.replyTo != null) {
                Text(
                    "Replying to:",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.labelMedium
                )
                QuoteEmbed(s.replyTo)
                Spacer(modifier = Modifier.height(8.dp))
            }
            // The mode chips appear only for a fresh post, so a reply or quote cannot be switched
            // to a pool post here.
            if (s.replyTo == null && s.quoteOf == null) {
                Row(
                    modifier = Modifier.padding(vertical = 4.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // Both chips write the one community flag and pass it or its negation as the
                    // second argument, so the two chips always disagree.
                    Chip("Post", !community.value, { community.value = false })
                    Chip("Pool post", community.value, { community.value = true })
                }
            }

            if (!community.value) {
                // Each entry's index i is captured by its callbacks, which then read and write
                // thread by position.
                thread.forEachIndexed { i, item ->
                    Row {
                        // onValueChange stores the new value at i and records i in focusIdx, so
                        // the mention suggestions below act on the entry edited last.
                        TextField(
                            value = item,
                            onValueChange = { v ->
                                thread[i] = v
                                focusIdx.value = i
                            },
                            modifier = Modifier.weight(1f).heightIn(min = if (i == 0) 140.dp else 80.dp),
                            textStyle = MaterialTheme.typography.bodyLarge,
                            placeholder = {
                                Text(
                                    when {
                                        i > 0 -> "Add to thread…"
                                        s.replyTo != null -> "Write your reply…"
                                        else -> "What's happening?"
                                    }
                                )
                            },
                            colors = TextFieldDefaults.colors(
                                focusedContainerColor = Color.Transparent,
                                unfocusedContainerColor = Color.Transparent,
                                focusedIndicatorColor = Color.Transparent,
                                unfocusedIndicatorColor = Color.Transparent
                            )
                        )
                        Column(
                            modifier = Modifier.padding(top = 12.dp),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // The ring gets the entry's raw character count with 500; unlike the
                            // title and body fields, this field does not truncate input itself.
                            CharRing(item.text.length, 500)
                            if (i > 0) {
                                // Only entries after the first can be removed, so this button
                                // never empties the thread and thread[lastIndex] stays valid for
                                // the hashtag chips.
                                IconButton(onClick = { thread.removeAt(i) }) {
                                    Icon(Icons.Default.Close, contentDescription = "Remove")
                                }
                            }
                        }
                    }
                    if (i < thread.lastIndex) {
                        HorizontalDivider()
                    }
                }
                // After an entry is removed, focusIdx can point past the end; this size check
                // keeps thread[focusIdx.value] in range.
                if (focusIdx.value < thread.size) {
                    MentionSuggestions(mentionList.value) { u ->
                        val current = thread[focusIdx.value]
                        if (mention != null) {
                            // Replace the "@query" typed before the cursor with the picked username
                            val start = current.selection.start - mention.length - 1
                            // Requires mention to be exactly the characters between the '@' and
                            // the cursor, so start lands on the '@' and is non-negative; before is
                            // everything up to it.
                            val before = current.text.substring(0, start)
                            val after = current.text.substring(current.selection.start)
                            // Example: text "hi @an", cursor 6, mention "an": start = 6 - 2 - 1 =
                            // 3, before = "hi ", after = "", new text "hi @anna " and cursor = 4 +
                            // 3 + 2 = 9, just past the trailing space.
                            val cursor = u.username.length + start + 2
                            thread[focusIdx.value] = TextFieldValue(
                                "$before@${u.username} $after",
                                TextRange(cursor, cursor)
                            )
                        }
                    }
                }
                // Thread growth is offered only with no media and no poll, matching the gallery
                // button, which needs a single entry.
                if (picks.isEmpty() && poll.value == null) {
                    TextButton(onClick = { thread.add(TextFieldValue("")) }) {
                        Text("+ Add to thread")
                    }
                }
            } else {
                SectionLabel("Pool", Modifier.padding(start = 0.dp))
                Row(
                    modifier = Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()),
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    val communityId = s.communityId
                    // The screen's preset community comes first, then joined pools, and distinct
                    // drops a repeat; for example communityId "a" and pools ["b", "a"] give ["a",
                    // "b"].
                    val ids = ((if (communityId != null) listOf(communityId) else emptyList()) + pools.value).distinct()
                    for (id in ids) {
                        Chip("p/$id", pool.value == id, {
                            // Choosing a pool, even the one already selected, resets flair to
                            // null, so a flair picked earlier does not carry over.
                            pool.value = id
                            flair.value = null
                        })
                    }
                    // The hint shows only when there is no pool at all to choose.
                    if (pools.value.isEmpty() && s.communityId == null) {
                        Text(
                            "Join a Pool first to post in it.",
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.bodyMedium
                        )
                    }
                }
                if (flairs.value.isNotEmpty()) {
                    Row(
                        modifier = Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()).padding(top = 8.dp),
                        horizontalArrangement = Arrangement.spacedBy(8.dp)
                    ) {
                        for (f in flairs.value) {
                            Chip(f, flair.value == f, {
                                // Tapping the selected flair clears it, otherwise it replaces the
                                // old one, so at most one flair is ever set.
                                flair.value = if (flair.value == f) null else f
                            })
                        }
                    }
                }
                Spacer(modifier = Modifier.height(8.dp))
                OutlinedTextField(
                    value = title.value,
                    onValueChange = { title.value = it.take(300) },
                    modifier = Modifier.fillMaxWidth(),
                    placeholder = { Text("Title") },
                    shape = RoundedCornerShape(16.dp)
                )
                Spacer(modifier = Modifier.height(8.dp))
                OutlinedTextField(
                    value = body.value,
                    onValueChange = { body.value = it.take(40000) },
                    modifier = Modifier.fillMaxWidth().heightIn(min = 180.dp),
                    placeholder = { Text("Body") },
                    shape = RoundedCornerShape(16.dp)
                )
            }

            // A quoted post shows below the editor in both modes.
            val quoteOf = s.quoteOf
            if (quoteOf != null) {
                Spacer(modifier = Modifier.height(8.dp))
                QuoteEmbed(quoteOf)
            }

            if (picks.isNotEmpty()) {
                Row(
                    modifier = Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()).padding(vertical = 8.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // Pick indices are captured per tile; removal and alt editing both address the
                    // list by position.
                    picks.forEachIndexed { idx, pickObj ->
                        Box(
                            modifier = Modifier.size(120.dp).clip(RoundedCornerShape(16.dp))
                                .background(MaterialTheme.colorScheme.surfaceVariant)
                        ) {
                            // The alt text doubles as the preview's content description and stays
                            // blank until the user sets it.
                            AsyncImage(
                                model = pickObj.uri,
                                contentDescription = pickObj.alt,
                                modifier = Modifier.fillMaxSize(),
                                contentScale = ContentScale.Crop
                            )
                            // This overlay in the top end corner removes the pick at its captured
                            // index.
                            Box(
                                modifier = Modifier.align(Alignment.TopEnd).padding(6.dp)
                                    .minimumInteractiveComponentSize().size(28.dp).clip(CircleShape)
                                    .background(Color.Black.copy(alpha = 0.55f))
                                    .clickable { picks.removeAt(idx) },
                                contentAlignment = Alignment.Center
                            ) {
                                Icon(
                                    Icons.Default.Close,
                                    contentDescription = "Remove",
                                    modifier = Modifier.size(16.dp),
                                    tint = Color.White
                                )
                            }
                            // Alt badges appear only for non-video picks; the label reads "+ALT"
                            // while alt is blank or whitespace, and a tap stores the index in
                            // altFor for the caller to act on.
                            if (!pickObj.isVideo) {
                                Text(
                                    if (pickObj.alt.isBlank()) "+ALT" else "ALT \u2713",
                                    modifier = Modifier.align(Alignment.BottomStart).padding(6.dp)
                                        .clip(RoundedCornerShape(6.dp))
                                        .background(Color.Black.copy(alpha = 0.55f))
                                        .clickable { altFor.value = idx }
                                        .padding(horizontal = 6.dp, vertical = 2.dp),
                                    color = Color.White,
                                    style = MaterialTheme.typography.labelSmall
                                )
                            }
                        }
                    }
                }
            }

            // A null poll means no poll; a non-null list holds its option texts in order.
            val pollOptions = poll.value
            if (pollOptions != null) {
                Column(
                    modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp).clip(RoundedCornerShape(20.dp))
                        .background(MaterialTheme.colorScheme.surfaceContainerHigh).padding(12.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text("Poll", modifier = Modifier.weight(1f), style = MaterialTheme.typography.titleSmall)
                        // Setting poll to null removes it and also re-enables the toolbar's poll
                        // button.
                        IconButton(onClick = { poll.value = null }) {
                            Icon(Icons.Default.Close, contentDescription = "Remove poll")
                        }
                    }
                    // Each edit copies the list, replaces one option (cut to 60 characters) and
                    // assigns a new list, because the state changes only on assignment, not on
                    // in-place mutation.
                    pollOptions.forEachIndexed { idx, opt ->
                        OutlinedTextField(
                            value = opt,
                            onValueChange = { v ->
                                val next = pollOptions.toMutableList()
                                next[idx] = v.take(60)
                                poll.value = next
                            },
                            modifier = Modifier.fillMaxWidth(),
                            placeholder = { Text("Option ${idx + 1}") },
                            singleLine = true,
                            shape = RoundedCornerShape(14.dp)
                        )
                    }
                    // Polls start with two options from the toolbar, so this keeps the count
                    // between 2 and 4.
                    if (pollOptions.size < 4) {
                        // pollOptions + "" appends one empty option to a new list.
                        TextButton(onClick = { poll.value = pollOptions + "" }) {
                            Text("+ Add option")
                        }
                    }
                    Row(
                        modifier = Modifier.horizontalScroll(rememberScrollState()),
                        horizontalArrangement = Arrangement.spacedBy(8.dp)
                    ) {
                        // Each POLL_HOURS entry destructures into an hour count and its label; the
                        // chip matching pollHours shows selected.
                        for ((hrs, hrsLabel) in POLL_HOURS) {
                            Chip(hrsLabel, pollHours.value == hrs, { pollHours.value = hrs })
                        }
                    }
                }
            }

            val lnk = link.value
            if (lnk != null) {
                // A null link hides this field; the toolbar sets it to an empty string to show it,
                // and input is cut at 500 characters.
                OutlinedTextField(
                    value = lnk,
                    onValueChange = { link.value = it.take(500) },
                    modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
                    label = { Text("Link") },
                    placeholder = { Text("https://") },
                    leadingIcon = {
                        IconButton(onClick = { link.value = null }) {
                            // The leading close button sets link back to null, which hides the
                            // field and re-enables the link button.
                            Icon(Icons.Default.Close, contentDescription = "Remove link")
                        }
                    },
                    singleLine = true,
                    shape = RoundedCornerShape(16.dp)
                )
            }

            if (suggestions.isNotEmpty()) {
                SectionLabel("Suggested hashtags", Modifier.padding(start = 0.dp))
                Row(
                    modifier = Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()),
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    for (tag in suggestions) {
                        Chip("#$tag", false, {
                            // In thread mode a tag goes onto the last entry; in pool mode it goes
                            // onto the body.
                            if (!community.value) {
                                // Append the tag to the last post of the thread and move the cursor to the end
                                val last = thread.lastIndex
                                // Example: "hello  " with tag "news" becomes "hello #news " with
                                // the cursor at 12; an empty entry gives "#news ", since trimStart
                                // drops the leading space.
                                val text = (thread[last].text.trimEnd() + " #" + tag + " ").trimStart()
                                thread[last] = TextFieldValue(text, TextRange(text.length, text.length))
                            } else {
                                // The final trim drops the trailing space, so an empty body plus
                                // "news" gives "#news" and an existing "hi " gives "hi #news".
                                body.value = (body.value.trimEnd() + " #" + tag).trim()
                            }
                        })
                    }
                }
            }

            // The trailing space keeps the last item from sitting flush against the toolbar
            // divider.
            Spacer(modifier = Modifier.height(24.dp))
        }

        HorizontalDivider()
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Media is allowed only under four picks, with no video already picked, no poll and a
            // single-entry thread.
            val canAddMedia = picks.size < 4 && !hasVideo && poll.value == null && thread.size == 1
            IconButton(
                onClick = {
                    picker.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageAndVideo))
                },
                enabled = canAddMedia
            ) {
                Icon(Icons.Default.Image, contentDescription = "Gallery")
            }
            IconButton(
                onClick = { poll.value = listOf("", "") },
                enabled = poll.value == null && picks.isEmpty()
            ) {
                Icon(Icons.Default.Poll, contentDescription = "Poll")
            }
            IconButton(
                onClick = { link.value = "" },
                enabled = link.value == null
            ) {
                Icon(Icons.Default.Link, contentDescription = "Link")
            }
            Spacer(modifier = Modifier.weight(1f))
            // This button only raises the options flag for the caller; its label is the current
            // vis value.
            TextButton(onClick = { options.value = true }) {
                Text(vis.value)
            }
        }
    }
}
