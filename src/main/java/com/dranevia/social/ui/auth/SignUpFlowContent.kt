/*
 * Renders a two-step sign-up wizard and routes edits back into state holders that the caller
 * creates and passes in. Invoking the class with a Step draws either the About form or the
 * Interests picker, and reading the MutableState and SnapshotStateList values during composition
 * makes the UI recompose whenever they change. The About step's setters normalise input before
 * storing it. Continue is gated by the caller-computed aboutOk and moves on by incrementing
 * stepIndex. On the Interests step, both Finish and Skip call finish(), which hands every
 * collected value and holder to signUpFinish.
 */
package com.dranevia.social.ui.auth

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.AddAPhoto
import androidx.compose.material.icons.rounded.Badge
import androidx.compose.material.icons.rounded.Cake
import androidx.compose.material.icons.rounded.Key
import androidx.compose.material.icons.rounded.Person
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.dranevia.social.ui.common.PillButton
import com.dranevia.social.ui.engage.InviteCodeField

/**
 * Content of the two-step sign-up wizard: About (photo, username, display name,
 * birth year, owner and invite codes), then Interests (topic picks).
 */
internal class SignUpFlowContent(
    private val username: String,
    private val displayName: MutableState<String>,
    private val tooYoung: Boolean,
    private val birthYear: MutableState<String>,
    private val ownerCode: MutableState<String>,
    private val inviteCode: MutableState<String>,
    private val stepIndex: MutableState<Int>,
    private val aboutOk: Boolean,
    private val context: android.content.Context,
    private val password: String,
    private val year: Int?,
    private val avatar: MutableState<android.net.Uri?>,
    private val picked: SnapshotStateList<String>,
    private val pickPhoto: ManagedActivityResultLauncher<PickVisualMediaRequest, android.net.Uri?>,
    private val error: MutableState<String?>,
    private val busy: MutableState<Boolean>,
) {

    /**
     * The operator lets a caller draw the current step with a plain call such as content(scope,
     * step). Every state value read inside it is read during composition, so changing any of them
     * redraws this content.
     */
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    operator fun invoke(scope: AnimatedContentScope, step: Step) {
        // verticalScroll comes before padding, so the 20/24 dp margins are part of the scrolled
        // content rather than a fixed frame around it.
        val content = Modifier.fillMaxSize().verticalScroll(rememberScrollState())
            .padding(horizontal = 20.dp, vertical = 24.dp)
        // One 16 dp spacing applies between every child of the column on both steps, so the layout
        // code adds no spacers of its own.
        val gap = Arrangement.spacedBy(16.dp)
        Column(modifier = content, verticalArrangement = gap) {
            when (step) {
                Step.About -> {
                    Text("Set up your profile", style = MaterialTheme.typography.headlineSmall)
                    Text(
                        "This is how people find and recognise you on Ripple.",
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                    // Optional profile photo — tap the avatar ring to pick one.
                    Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                        // clip comes before background and clickable, so the fill is a circle and
                        // the tap target and ripple stay inside the 108 dp circle. The border is
                        // drawn with the same CircleShape to keep the ring aligned.
                        Box(
                            modifier = Modifier
                                .size(108.dp)
                                .clip(CircleShape)
                                .background(MaterialTheme.colorScheme.surfaceContainerHighest)
                                .border(2.dp, MaterialTheme.colorScheme.primary, CircleShape)
                                .clickable { launchPhotoPicker() },
                            contentAlignment = Alignment.Center,
                        ) {
                            // Reading avatar.value once into a local lets the null check
                            // smart-cast it, and both branches then see the same value within one
                            // composition.
                            val avatarImage = avatar.value
                            if (avatarImage != null) {
                                // Crop scales the image to cover the whole circle, so photos that
                                // are not square are trimmed rather than letterboxed.
                                AsyncImage(
                                    model = avatarImage,
                                    contentDescription = "Profile photo",
                                    modifier = Modifier.fillMaxSize(),
                                    contentScale = ContentScale.Crop,
                                )
                            } else {
                                // This placeholder shows only while avatar.value is null; once a
                                // photo is set, it is replaced by the image.
                                Column(
                                    verticalArrangement = Arrangement.Center,
                                    horizontalAlignment = Alignment.CenterHorizontally,
                                ) {
                                    Icon(
                                        imageVector = Icons.Rounded.AddAPhoto,
                                        contentDescription = null,
                                        tint = MaterialTheme.colorScheme.primary,
                                    )
                                    Text(
                                        "Photo",
                                        color = MaterialTheme.colorScheme.primary,
                                        style = MaterialTheme.typography.labelSmall,
                                    )
                                }
                            }
                        }
                    }
                    Text(
                        "Optional — you can add or change it later.",
                        modifier = Modifier.fillMaxWidth(),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.bodySmall,
                    )
                    // The username comes from a plain String constructor value and has a no-op
                    // onValueChange with enabled = false, so it is display-only on this screen.
                    Field(
                        value = username,
                        onValueChange = {},
                        label = "Username",
                        leadingIcon = Icons.Rounded.Person,
                        prefix = "@",
                        hint = "This is your sign-in name. You can change it later in Settings.",
                        enabled = false,
                    )

                    // The error state appears only for non-empty input, so an untouched or cleared
                    // field is not shown in red. For example, "" gives isError false and
                    // supportingText null. For non-empty text, supportingText is whatever
                    // nameProblem returns, and null means no hint.
                    Field(
                        value = displayName.value,
                        onValueChange = { setDisplayName(it) },
                        label = "Display name",
                        leadingIcon = Icons.Rounded.Badge,
                        isError = displayName.value.isNotEmpty() && nameProblem(displayName.value) != null,
                        hint = displayName.value.takeIf { it.isNotEmpty() }
                            ?.let { nameProblem(it) },
                    )
                    // tooYoung is supplied by the caller rather than derived from birthYear here.
                    // It alone picks both the error flag and which of the two supporting messages
                    // appears.
                    Field(
                        value = birthYear.value,
                        onValueChange = { setBirthYear(it) },
                        label = "Birth year",
                        leadingIcon = Icons.Rounded.Cake,
                        keyboardType = KeyboardType.Number,
                        imeAction = ImeAction.Done,
                        isError = tooYoung,
                        hint = if (tooYoung) "Sorry — Ripple is for people 13 and older." else "Never shown to anyone. Only used to check you're 13 or older.",
                    )
                    // Whatever is typed passes through setOwnerCode, so the field always shows the
                    // trimmed, uppercased form.
                    Field(
                        value = ownerCode.value,
                        onValueChange = { setOwnerCode(it) },
                        label = "Owner code (optional)",
                        leadingIcon = Icons.Rounded.Key,
                        hint = "Only Ripple's owner has one. Leave it empty.",
                    )
                    // The invite code is stored exactly as typed. Unlike the owner code, it is not
                    // normalised.
                    InviteCodeField(value = inviteCode.value, onChange = { setInviteCode(it) })
                    // Continue stays disabled unless the caller's aboutOk is true. When tapped, it
                    // only increments stepIndex.
                    PillButton(text = "Continue", onClick = { advanceStep() }, enabled = aboutOk, modifier = Modifier.fillMaxWidth(), height = 52.dp)
                }
                Step.Interests -> {
                    Text("What are you into?", style = MaterialTheme.typography.headlineSmall)
                    Text(
                        "Pick at least 3 so your For You feed works from day one. " +
                            "It keeps learning as you watch.",
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                    FlowRow(
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalArrangement = Arrangement.spacedBy(8.dp),
                    ) {
                        // One chip per DEFAULT_INTERESTS topic; tapping toggles it in picked.
                        // Because picked is a SnapshotStateList, each change recomposes this row
                        // and the picked.size checks below.
                        SignUpInterestChips(picked)(this)
                    }
                    // ErrorText receives the current error.value, which may be null.
                    ErrorText(error.value)
                    // Finish needs at least three picks and no sign-up in progress. With two
                    // picks, for example, it is disabled and Skip appears instead. While busy is
                    // true, the label changes to the progress text.
                    PillButton(
                        text = if (busy.value) "Setting things up\u2026" else "Finish",
                        onClick = { finish() },
                        enabled = !busy.value && picked.size >= 3,
                        modifier = Modifier.fillMaxWidth(),
                        height = 52.dp,
                    )
                    // Skip is shown only below three picks and calls the same finish(), so sign-up
                    // can complete with zero, one or two topics.
                    if (picked.size < 3) {
                        TextButton(onClick = { finish() }, enabled = !busy.value, modifier = Modifier.align(Alignment.CenterHorizontally)) {
                            Text("Skip for now")
                        }
                    }
                    // The spinner is driven by the same busy flag that disables both buttons.
                    if (busy.value) {
                        Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                            CircularProgressIndicator(modifier = Modifier.size(28.dp))
                        }
                    }
                }
            }
        }
    }

    /**
     * The name is capped at 40 characters on every change, so pasted text is cut as well. A
     * 45-character paste keeps its first 40 characters.
     */
    fun setDisplayName(value: String) {
        displayName.value = value.take(40)
    }

    /** Keeps only digits and caps the length at 4. */
    fun setBirthYear(value: String) {
        // For example, "19a9 5" becomes "1995", and "200315" becomes "2003".
        birthYear.value = value.filter { it.isDigit() }.take(4)
    }

    /** Trims surrounding whitespace and uppercases. */
    fun setOwnerCode(value: String) {
        // Because trimming runs on every change, a trailing space typed by the user disappears at
        // once, while inner spaces are kept. For example, " ab 12 " becomes "AB 12".
        ownerCode.value = value.trim().uppercase()
    }

    /**
     * The value is passed through unchanged.
     */
    fun setInviteCode(value: String) {
        inviteCode.value = value
    }

    /** Launch the system photo picker for images. */
    fun launchPhotoPicker() {
        // ImageOnly limits the picker to images. The chosen Uri, or null if the picker is
        // cancelled, goes to the callback registered with pickPhoto, not back to this method.
        pickPhoto.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
    }

    /** Moves the wizard to the next step. */
    private fun advanceStep() {
        // This is a plain increment with no bound check. It is reachable only from Continue on the
        // About step.
        stepIndex.value = stepIndex.value + 1
    }

    /** Completes the wizard with the values collected in both steps. */
    private fun finish() {
        // The parsed year is passed rather than the birthYear text. The busy, error, avatar, code
        // and display-name holders are passed as MutableState objects instead of their current
        // values.
        signUpFinish(context, username, password, year, picked, busy, error, displayName, avatar, ownerCode, inviteCode)
    }
}
