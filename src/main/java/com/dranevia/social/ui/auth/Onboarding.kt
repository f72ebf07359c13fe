/*
 * Collects a new account's profile over two screens, then runs a follow-up overlay once the
 * account exists. SignUpFlow keeps the display name, birth year, owner and invite codes, avatar
 * and chosen interests in its own state, checks the name and age locally, and draws the steps
 * through SignUpFlowContent. signUpFinish then hands all of that, with the username and password,
 * to OnboardingFlow.submit. PostOnboardingOverlay shows while OnboardingFlow is active and draws
 * PostOnboardingOverlayLambda: CodesStep first when there are codes, then FollowOwnerStep.
 * FollowOwnerStep reads Session for the owner's uid, the current uid and the auth state, follows
 * through followOwnerJob, and its completion calls OnboardingFlow.done.
 */
package com.dranevia.social.ui.auth

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dranevia.social.data.AuthRepo
import com.dranevia.social.data.AuthState
import com.dranevia.social.data.Feeds
import com.dranevia.social.data.Session
import com.dranevia.social.data.UserProfile
import com.dranevia.social.ui.common.Avatar
import com.dranevia.social.ui.common.BadgeRow
import com.dranevia.social.ui.common.PillButton
import com.dranevia.social.ui.common.RippleArt
import com.dranevia.social.ui.common.toast
import java.util.Calendar
import kotlinx.coroutines.launch

/**
 * A character class of check-mark and badge-like symbols; nameProblem rejects a display name that
 * contains any one of them anywhere, not just at the end.
 */
private val nameRx = Regex("[✓✔☑✅🗸🗹💙🔵ⓥ]")
private val usernameRx = Regex("^(?!.*\\.\\.)(?![._])[a-z0-9._]{3,20}(?<![._])$")
/**
 * Offered in this order as chips on the interests step, and a picked tag is sent exactly as
 * spelled here.
 */
val DEFAULT_INTERESTS = listOf(
    "tech","gaming","music","art","sports","comedy","food","travel",
    "science","fashion","fitness","movies","anime","photography","nature",
    "cars","pcbuild","android","memes","diy","books","pets",
)

/**
 * Returns the first rule the name breaks, as a message shown under the field, or null when it
 * passes; SignUpFlow also uses null as the gate for Continue. Checks run in order, so a name of
 * only spaces gets the blank message and never reaches the length check.
 */
fun nameProblem(name: String): String? {
    return when {
        name.isBlank() -> "Add a display name"
        // Uses the raw String length, counted in UTF-16 units, so a 41-unit name fails and a
        // 40-unit one passes; most emoji count as two units.
        name.length > 40 -> "Keep it under 40 characters"
        // A case-insensitive substring match, so "Unofficial Fan" and "VERIFIEDcat" are rejected
        // just like "Official".
        nameRx.containsMatchIn(name) ||
            Regex("verified|official|certified", RegexOption.IGNORE_CASE)
                .containsMatchIn(name) ->
            "Display names can't include verification marks or words"
        else -> null
    }
}

/**
 * A two-step sign-up form: About (photo, username, display name, birth year, owner and invite
 * codes) and then Interests, both drawn by SignUpFlowContent over the state held here. The header
 * arrow and the system back both step back before leaving the flow. Username and password come
 * from the caller and are only shown or passed through; the About fields gate Continue, and
 * Finish (or Skip) submits everything through signUpFinish.
 */
@Composable
fun SignUpFlow(
    username: String,
    password: String,
    onBack: () -> Unit,
) {
    val context = LocalContext.current
    // Order matters: index 0 is About and index 1 is Interests, and the header and progress bar
    // derive their numbers from this list's size.
    val steps = remember { listOf(Step.About, Step.Interests) }
    // Saved across recreation, so a rotated screen stays on the same step.
    val stepIndex = rememberSaveable { mutableStateOf(0) }
    // Clamped so an out-of-range saved index can't throw; the header and back handling still read
    // the raw stepIndex.
    val currentStep = steps[stepIndex.value.coerceIn(0, steps.lastIndex)]

    // Starts out as the username; this and the other text fields use rememberSaveable, so typed
    // values survive recreation.
    val displayName = rememberSaveable { mutableStateOf(username) }
    val birthYear = rememberSaveable { mutableStateOf("") }
    val ownerCode = rememberSaveable { mutableStateOf("") }
    val inviteCode = rememberSaveable { mutableStateOf("") }
    val avatar = rememberSaveable { mutableStateOf<Uri?>(null) }
    // Held with plain remember, so chosen interests, busy and error are dropped on a configuration
    // change while the text fields and avatar survive.
    val picked = remember { mutableStateListOf<String>() }
    val busy = remember { mutableStateOf(false) }
    val error = remember { mutableStateOf<String?>(null) }

    // Derived afresh on every recomposition from the typed text; non-numeric text gives null,
    // which leaves both tooYoung and ageOk false.
    val year = birthYear.value.toIntOrNull()
    val thisYear = Calendar.getInstance().get(Calendar.YEAR)
    // Only a plausible year can count as too young. With current year T, T-12 is too young and
    // turns the field red, while T-13 passes. Both 1899 and T+1 fall outside the range: the field
    // stays unhighlighted, but Continue stays disabled.
    val tooYoung = year != null && year in 1900..thisYear && thisYear - year < 13
    val ageOk = year != null && year in 1900..thisYear && !tooYoung
    // Continue is enabled only when the name passes and the year gives an age of at least 13; the
    // photo and the codes are optional.
    val aboutOk = nameProblem(displayName.value) == null && ageOk

    // Opens the system photo picker; a cancelled pick returns null and keeps the previous avatar
    // instead of clearing it.
    val pickPhoto = rememberLauncherForActivityResult(
        ActivityResultContracts.PickVisualMedia(),
    ) { uri: Uri? -> if (uri != null) avatar.value = uri }

    val content = SignUpFlowContent(
        username, displayName, tooYoung, birthYear, ownerCode, inviteCode, stepIndex, aboutOk,
        context, password, year, avatar, picked, pickPhoto, error, busy,
    )

    // Mirrors the header arrow: on Interests it returns to About with all entered values intact,
    // and on About it leaves the flow through onBack.
    BackHandler {
        if (stepIndex.value > 0) stepIndex.value-- else onBack()
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .systemBarsPadding()
            .imePadding(),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp, vertical = 4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            if (stepIndex.value > 0) {
                IconButton(onClick = { stepIndex.value-- }) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
                }
            } else {
                IconButton(onClick = onBack) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
                }
            }
            Spacer(Modifier.weight(1f))
            // Counts one more step than the list holds, so About reads "Step 1 of 3" and Interests
            // "Step 2 of 3". The progress bar below uses the same total, giving 1/3 and 2/3.
            Text(
                "Step ${stepIndex.value + 1} of ${steps.size + 1}",
                Modifier.padding(end = 12.dp),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.labelMedium,
            )
        }
        LinearProgressIndicator(
            progress = { (stepIndex.value + 1f) / (steps.size + 1) },
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp)
                .clip(CircleShape),
        )
        // Animates between steps, keyed on the Step value. The new step slides in from a sixth of
        // its width to the right (100px on a 600px-wide pane) while the old one fades, the same in
        // both directions.
        AnimatedContent(
            targetState = currentStep,
            modifier = Modifier.weight(1f),
            transitionSpec = { (slideInHorizontally { it / 6 } + fadeIn()) togetherWith fadeOut() },
            label = "step",
        ) { step -> content(this, step) }
    }
}

/**
 * Submits the whole form. It is reached only from the Interests step, which is entered only
 * through Continue, and Continue needs a valid age, so year is non-null at the forced unwrap.
 */
internal fun signUpFinish(
    context: Context,
    username: String,
    password: String,
    year: Int?,
    picked: SnapshotStateList<String>,
    busy: MutableState<Boolean>,
    error: MutableState<String?>,
    displayName: MutableState<String>,
    avatar: MutableState<Uri?>,
    ownerCode: MutableState<String>,
    inviteCode: MutableState<String>,
) {
    // busy stops a second submit from a quick double tap that lands before the disabled button
    // recomposes.
    if (busy.value) return
    busy.value = true
    error.value = null
    // The username and display name are trimmed here, while the password and codes are passed as
    // typed (AuthRepo.signUp sends blank codes as null).
    OnboardingFlow.submit(
        context.applicationContext,
        username.trim(),
        password,
        displayName.value.trim(),
        year!!,
        picked.toList(),
        avatar.value,
        ownerCode.value,
        inviteCode.value,
    ) { e ->
        error.value = AuthRepo.friendly(e)
        // busy is reset only in this error callback, so when no error is reported the button
        // stays on its in-progress label.
        busy.value = false
    }
}

// Recovery-code step of the post-onboarding overlay; the codes can't be shown again afterwards.
@Composable
fun CodesStep(list: List<String>, onDone: () -> Unit) {
    // Lays the codes out numbered and offers copy and share. Continue is enabled only after the
    // user ticks the confirmation, and onDone is the caller's cue to move on.
    val context = LocalContext.current
    // Saveable so the tick survives rotation; it starts unticked when this step is first shown.
    var saved by rememberSaveable { mutableStateOf(false) }
    // One code per line; the clipboard and the share body both use this same text.
    val text = list.joinToString("\n")

    Spacer(Modifier.height(8.dp))
    Text("Save your recovery codes", style = MaterialTheme.typography.headlineSmall)
    Text(
        "Save these somewhere safe — each works once to reset your password without email. Ripple can't show them again (you can make new ones in Settings → Account).",
        color = MaterialTheme.colorScheme.onSurfaceVariant,
    )
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(20.dp))
            .background(MaterialTheme.colorScheme.surfaceContainerLow)
            .padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        // Two codes per row, numbered across rows.
        list.chunked(2).forEachIndexed { row, pair ->
            Row(Modifier.fillMaxWidth()) {
                // Numbering runs across rows, so row 1, column 0 is code 3. With an odd count, the
                // last row holds a single code, which takes the whole row through its weight.
                pair.forEachIndexed { col, code ->
                    Text(
                        "${row * 2 + col + 1}. $code",
                        Modifier.weight(1f),
                        fontSize = 17.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = FontFamily.Monospace,
                    )
                }
            }
        }
    }
    Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
        // Puts all codes on the clipboard as plain text under a label, then shows a short
        // confirmation toast.
        PillButton(
            "Copy all",
            onClick = {
                context.getSystemService(ClipboardManager::class.java)
                    .setPrimaryClip(ClipData.newPlainText("Ripple recovery codes", text))
                toast(context, "Copied")
            },
            modifier = Modifier.weight(1f),
            icon = Icons.Filled.ContentCopy,
            secondary = true,
        )
        // Sends the codes with a short header through the system share chooser; runCatching drops
        // any failure to start it, so the step stays usable.
        PillButton(
            "Share / save",
            onClick = {
                val body = "Ripple recovery codes\nEach code works once to reset your password.\n\n$text\n"
                val intent = Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_SUBJECT, "Ripple recovery codes.txt")
                    .putExtra(Intent.EXTRA_TEXT, body)
                runCatching { context.startActivity(Intent.createChooser(intent, "Save recovery codes")) }
            },
            modifier = Modifier.weight(1f),
            icon = Icons.Filled.Share,
            secondary = true,
        )
    }
    Spacer(Modifier.height(14.dp))
    // The whole row toggles the tick, not just the checkbox.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { saved = !saved }
            .padding(vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Checkbox(checked = saved, onCheckedChange = { saved = it })
        Text("I saved them somewhere safe", style = MaterialTheme.typography.bodyLarge)
    }
    // onDone is the only way forward, and it stays disabled until the tick is set.
    PillButton(
        "Continue",
        onClick = onDone,
        modifier = Modifier.fillMaxWidth(),
        enabled = saved,
        height = 52.dp,
    )
}

/**
 * Offers to follow the app owner's profile, or ends itself at once when there is nobody to offer.
 * The owner uid comes from Session, the profile is fetched through Feeds and followed through
 * followOwnerJob. onDone fires from the bottom button, or automatically after the lookup finds no
 * owner.
 */
@Composable
fun FollowOwnerStep(state: AuthState, onDone: () -> Unit) {
    val scope = rememberCoroutineScope()
    // Observed as state, so a later change of the owner uid reruns the lookup below.
    val ownerUid by Session.ownerUid.collectAsState()
    var owner by remember { mutableStateOf<UserProfile?>(null) }
    var loaded by remember { mutableStateOf(false) }
    val followedState = remember { mutableStateOf(false) }
    var followed by followedState
    val busyState = remember { mutableStateOf(false) }
    var busy by busyState
    // Null until the session is in the Ready state; until then the Follow button stays disabled.
    val me = (state as? AuthState.Ready)?.profile

    LaunchedEffect(ownerUid) {
        // The owner doesn't get offered to follow themselves.
        owner = ownerUid?.takeIf { it != Session.uid }?.let { Feeds.user(it) }
        // Set after the lookup whether or not it found a profile, so the next effect can tell "not
        // loaded yet" apart from "nobody to follow".
        loaded = true
    }
    // Keyed on both values so it reruns when either changes. owner is also null before loading
    // finishes, which is why loaded is checked first.
    LaunchedEffect(loaded, owner) {
        // Nobody to follow: skip the step.
        if (loaded && owner == null) onDone()
    }

    val ownerProfile = owner
    // While loading, or in the moment before onDone takes effect, a placeholder artwork fills the
    // space and nothing else of the step is drawn.
    if (ownerProfile == null) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(200.dp),
            contentAlignment = Alignment.Center,
        ) {
            RippleArt(Modifier.size(100.dp, 66.dp))
        }
        return
    }

    Spacer(Modifier.height(8.dp))
    Text("Follow Jordan?", style = MaterialTheme.typography.headlineSmall)
    Text(
        "Jordan made Ripple. Follow for updates, new features and behind-the-scenes posts.",
        color = MaterialTheme.colorScheme.onSurfaceVariant,
    )
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(20.dp))
            .background(MaterialTheme.colorScheme.surfaceContainerLow)
            .padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Avatar(ownerProfile.avatar, ownerProfile.displayName, 84.dp)
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(ownerProfile.displayName, style = MaterialTheme.typography.titleLarge)
            Spacer(Modifier.width(6.dp))
            BadgeRow(ownerProfile.badges, 18.dp, false)
        }
        Text(
            "@${ownerProfile.username}",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyMedium,
        )
        ownerProfile.tagline?.let {
            Text(it, color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.bodyMedium)
        }
        if (ownerProfile.badges.any) {
            BadgeRow(ownerProfile.badges, 16.dp)
        }
        Spacer(Modifier.height(6.dp))
        if (followed) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Icon(Icons.Filled.Check, contentDescription = null, tint = MaterialTheme.colorScheme.primary)
                Spacer(Modifier.width(6.dp))
                Text(
                    "Following",
                    color = MaterialTheme.colorScheme.primary,
                    style = MaterialTheme.typography.labelLarge,
                )
            }
        } else {
            // Once a follow succeeds, the button is replaced by the confirmation row above.
            PillButton(
                if (busy) "Following…" else "Follow",
                onClick = {
                    if (!busy && me != null) {
                        busy = true
                        // The follow runs in the composition's scope. followOwnerJob swallows a
                        // failure, leaving followed false so the user can tap again, and resets
                        // busy after success and failure alike.
                        scope.launch { followOwnerJob(ownerProfile, followedState, busyState) }
                    }
                },
                enabled = !busy && me != null,
            )
        }
    }
    // Calls onDone either way; only the label and style change after a successful follow.
    PillButton(
        if (followed) "Let's go" else "Skip",
        onClick = onDone,
        modifier = Modifier.fillMaxWidth(),
        secondary = !followed,
        height = 52.dp,
    )
}

// Shown over everything right after sign-up: a spinner while the account is being created, then
// save the recovery codes, then offer to follow the app's creator.
@Composable
fun PostOnboardingOverlay() {
    // Draws nothing unless OnboardingFlow reports the overlay as active. The empty BackHandler
    // below is then never composed, so it doesn't block back presses elsewhere.
    if (!OnboardingFlow.active) return
    val state = Session.state.collectAsState()
    // Back presses are swallowed while the overlay is up.
    BackHandler {}
    // Covers the whole screen with the background colour, so the screen beneath isn't visible.
    // The body follows OnboardingFlow.stage: codes first when there are any, then the follow step,
    // whose end (skip, continue or automatic skip) calls OnboardingFlow.done.
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = MaterialTheme.colorScheme.background,
    ) {
        PostOnboardingOverlayLambda(state)()
    }
}
