/*
 * Builds the signed-out entry screens: a welcome screen whose username form switches between
 * sign-in, account creation and recovery-code reset, and a legal screen that renders bundled text
 * through a small markdown renderer. WelcomeScreen owns the busy, error and info state. It hands
 * UsernameForm a run wrapper, so every auth call goes through one guarded coroutine. Account
 * creation is not finished in the form. Once the username is free, the form passes the normalised
 * name and password up, and WelcomeScreen replaces its whole content with SignUpFlow until that
 * flow calls back.
 */
package com.dranevia.social.ui.auth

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
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.AuthRepo
import com.dranevia.social.data.PasswordPolicy
import com.dranevia.social.data.Pow
import com.dranevia.social.data.Session
import com.dranevia.social.ui.Nav
import com.dranevia.social.ui.Pending
import com.dranevia.social.ui.Screen
import com.dranevia.social.ui.common.BackBar
import com.dranevia.social.ui.common.Chip
import com.dranevia.social.ui.common.PillButton
import com.dranevia.social.ui.common.RippleArt
import com.dranevia.social.ui.common.WaveBand
import com.dranevia.social.ui.common.toast
import kotlinx.coroutines.launch

/** Unauthenticated first screen: username sign-in / sign-up / reset, plus legal links. */
@Composable
fun WelcomeScreen() {
    val ctx = LocalContext.current
    val scope = rememberCoroutineScope()

    // Mode is saveable, so it survives recreation, while busy, error and info use plain remember
    // and start fresh.
    var mode by rememberSaveable { mutableStateOf(Mode.SignIn) }
    var busy by remember { mutableStateOf(false) }
    var error by remember { mutableStateOf<String?>(null) }
    var info by remember { mutableStateOf<String?>(null) }
    // Holds the pending username and password for sign-up. It is saveable so SignUpFlow keeps its
    // inputs across recreation, and while it is non-null it replaces this screen.
    var signUp by rememberSaveable { mutableStateOf<Pair<String, String>?>(null) }
    // The owner's uid may still be null; the footer tap below handles that case.
    val ownerUid by Session.ownerUid.collectAsState()

    // Runs one auth action at a time; failures become a friendly error message.
    fun run(block: suspend () -> Unit) {
        // A second tap while an action is running is dropped. Old messages are cleared before the
        // new action starts, so a stale error never sits beside a fresh result.
        if (busy) return
        busy = true
        error = null
        info = null
        scope.launch {
            try {
                block()
            } catch (e: Exception) {
                // Any exception becomes the text from AuthRepo.friendly. This includes the require
                // failure from the create branch.
                error = AuthRepo.friendly(e)
            } finally {
                // Busy is reset on both success and failure, so the buttons become enabled again
                // either way.
                busy = false
            }
        }
    }

    // While a sign-up is pending, only SignUpFlow is drawn. Its callback clears signUp to bring
    // the form back, and the return skips the rest of this layout.
    signUp?.let { (u, p) -> SignUpFlow(u, p) { signUp = null }; return }

    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).imePadding()) {
        Box(Modifier.fillMaxWidth().height(260.dp), contentAlignment = Alignment.Center) {
            WaveBand(Modifier.fillMaxSize())
            Column(Modifier.statusBarsPadding(), horizontalAlignment = Alignment.CenterHorizontally) {
                RippleArt(Modifier.size(110.dp, 72.dp), Color.White)
                Spacer(Modifier.height(12.dp))
                Text(
                    "Ripple", color = Color.White, fontWeight = FontWeight.ExtraBold,
                    style = MaterialTheme.typography.displaySmall,
                )
                Spacer(Modifier.height(4.dp))
                Text(
                    "Shorts, posts, Pools and chats — make some waves.",
                    Modifier.padding(horizontal = 32.dp),
                    color = Color.White.copy(alpha = 0.85f), textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyLarge,
                )
            }
        }
        Column(
            Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 24.dp),
            verticalArrangement = Arrangement.spacedBy(14.dp),
        ) {
            // Switching mode also clears error and info, so a message from one mode does not carry
            // over to another. The run wrapper is passed by reference.
            UsernameForm(
                mode,
                { mode = it; error = null; info = null },
                busy,
                ::run,
                { info = it },
                { u, p -> signUp = u to p },
            )
            ErrorText(error)
            InfoText(info)
            if (busy) {
                Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                    CircularProgressIndicator(Modifier.size(28.dp))
                    // Pow.checking is only collected while busy, so the human-check hint can
                    // appear only during an action.
                    val checking by Pow.checking.collectAsState()
                    if (checking) {
                        Text(
                            "Checking you're human…", Modifier.padding(top = 8.dp),
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }
                }
            }
            Text(
                "Email and Google sign-in are coming later.", Modifier.fillMaxWidth(),
                color = MaterialTheme.colorScheme.onSurfaceVariant, textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodySmall,
            )
            Spacer(Modifier.height(8.dp))
            Text(
                "Ripple is for people 13 and older. It's free — no ads, no paywalls.", Modifier.fillMaxWidth(),
                color = MaterialTheme.colorScheme.onSurfaceVariant, textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodySmall,
            )
            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The keys "privacy" and "terms" must match the string that LegalScreen compares
                // doc against.
                TextButton({ Nav.push(Screen.Legal("privacy")) }) { Text("Privacy") }
                Text("·", color = MaterialTheme.colorScheme.onSurfaceVariant)
                TextButton({ Nav.push(Screen.Legal("terms")) }) { Text("Terms") }
            }
            Text(
                "Made by Jordan",
                Modifier.fillMaxWidth().navigationBarsPadding().padding(bottom = 12.dp)
                    .clickable {
                        // Queue the owner's profile to open once the user is signed in.
                        ownerUid?.let { Pending.open(Screen.Profile(it)) }
                        // The toast shows even when ownerUid is null; in that case nothing is
                        // queued.
                        toast(ctx, "Sign in to see Jordan's profile")
                    }
                    .padding(vertical = 8.dp),
                color = MaterialTheme.colorScheme.primary, textAlign = TextAlign.Center,
                style = MaterialTheme.typography.labelMedium,
            )
        }
    }
}

@Composable
private fun ModeChips(mode: Mode, onMode: (Mode) -> Unit) {
    // Only sign-in and create are offered as chips; reset is reached through the forgot-password
    // button.
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        Chip("Sign in", mode == Mode.SignIn, { onMode(Mode.SignIn) })
        Chip("Create account", mode == Mode.Create, { onMode(Mode.Create) })
    }
}

@Composable
private fun UsernameForm(
    mode: Mode,
    onMode: (Mode) -> Unit,
    busy: Boolean,
    run: (suspend () -> Unit) -> Unit,
    onInfo: (String) -> Unit,
    onCreate: (String, String) -> Unit,
) {
    // All three inputs are saveable, so typed values survive recreation.
    var user by rememberSaveable { mutableStateOf("") }
    var pw by rememberSaveable { mutableStateOf("") }
    var code by rememberSaveable { mutableStateOf("") }

    val hasAt = user.contains('@')
    // A username needs at least three characters and no '@'. For example, "ab" fails and "abc"
    // passes, while "a@bc" always fails.
    val userOk = user.trim().length >= 3 && !hasAt

    // Keyed on Unit, so the policy is loaded once each time the form enters composition.
    LaunchedEffect(Unit) { PasswordPolicy.load() }

    // Sign-in accepts any non-empty password; new passwords must pass the policy.
    val pwProblem = if (mode == Mode.SignIn) null else PasswordPolicy.problem(pw, user)
    // In create and reset, pwOk is true only when the policy reports no problem for this password
    // and username.
    val pwOk = if (mode == Mode.SignIn) pw.isNotEmpty() else pwProblem == null

    fun submit() {
        // These checks are repeated here because the password field's keyboard submit also calls
        // submit, so that path is held to the same rules as the button.
        if (!userOk || !pwOk || busy) return
        when (mode) {
            Mode.SignIn -> run { AuthRepo.signIn(user, pw) }
            Mode.Create -> run {
                // The availability check returns a flag and an optional reason. require throws
                // with the reason, or with a default message, and run turns the exception into the
                // error text.
                val (ok, why) = AuthRepo.usernameAvailable(user)
                require(ok) { why ?: "That username is taken" }
                // No account is created here. The name is trimmed and lowercased and handed up
                // with the password to start the sign-up flow.
                onCreate(user.trim().lowercase(), pw)
            }
            Mode.Reset -> run {
                val res = AuthRepo.recover(user, code, pw)
                // codesLeft is read from the reply by converting it to text and parsing it. If it
                // is missing or not a number, the suffix is left off. For example, 5 gives " You
                // have 5 recovery codes left."
                val left = res["codesLeft"]?.toString()?.toIntOrNull()
                // The mode switch clears messages, so it comes before the confirmation.
                onMode(Mode.SignIn)
                onInfo(
                    "Password reset. Sign in with your new password." +
                        (left?.let { " You have $it recovery codes left." } ?: "")
                )
                // The password and code are cleared, but the username is kept for the sign-in that
                // follows.
                pw = ""
                code = ""
            }
        }
    }

    Column(verticalArrangement = Arrangement.spacedBy(14.dp)) {
        Text(
            when (mode) {
                Mode.SignIn -> "Sign in"
                Mode.Create -> "Create your account"
                Mode.Reset -> "Reset with a recovery code"
            },
            style = MaterialTheme.typography.headlineSmall,
        )
        // The mode chips are hidden in reset, so the back button is the only way out of that mode.
        if (mode != Mode.Reset) ModeChips(mode, onMode)
        Field(
            user, { user = it.trim().lowercase() }, "Username",
            leadingIcon = Icons.Default.Person,
            hint = if (hasAt) "Usernames can't contain @"
            else if (mode == Mode.Create) "3–20 letters, numbers, dots or underscores" else null,
            isError = hasAt,
            prefix = "@",
        )
        if (mode == Mode.Reset) {
            Field(
                code, { code = it.uppercase() }, "Recovery code (XXXX-XXXX)",
                leadingIcon = Icons.Default.Lock,
                keyboardType = KeyboardType.Ascii,
            )
            PasswordField(pw, { pw = it }, "New password", true, onSubmit = ::submit, hint = pwProblem)
            PillButton(
                "Reset password", ::submit, Modifier.fillMaxWidth(),
                enabled = userOk && pwOk && code.replace("-", "").length >= 8 && !busy,
                height = 52.dp,
            )
            TextButton({ onMode(Mode.SignIn) }) { Text("Back to sign in") }
        } else {
            PasswordField(
                pw, { pw = it }, isNew = mode == Mode.Create, imeAction = ImeAction.Done,
                onSubmit = ::submit, hint = pwProblem,
            )
            if (mode == Mode.Create) {
                Text(
                    "No email needed. After you sign up you'll get 8 one-time recovery codes — they're the only way back in if you forget your password.",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            PillButton(
                if (mode == Mode.Create) "Next" else "Sign in", ::submit, Modifier.fillMaxWidth(),
                enabled = userOk && pwOk && !busy,
                height = 52.dp,
            )
            if (mode == Mode.SignIn) {
                TextButton({ onMode(Mode.Reset) }) { Text("Forgot password?") }
            }
        }
    }
}

@Composable
fun LegalScreen(doc: String, onBack: () -> Unit) {
    // Any doc value other than "terms" falls back to the privacy text.
    val text = if (doc == "terms") LegalText.INSTANCE.terms else LegalText.INSTANCE.privacy
    Scaffold(
        topBar = { BackBar(if (doc == "terms") "Terms of Use" else "Privacy Policy", onBack) },
        containerColor = MaterialTheme.colorScheme.background,
    ) { pad ->
        Column(
            Modifier.fillMaxSize().padding(pad).verticalScroll(rememberScrollState())
                .padding(horizontal = 20.dp).padding(bottom = 32.dp).navigationBarsPadding()
        ) {
            MarkdownLite(text)
        }
    }
}

/** Renders a small markdown subset: headings, bullets, italic lines and **bold** spans. */
@Composable
private fun MarkdownLite(text: String) {
    val cs = MaterialTheme.colorScheme
    // Each line is classified on its own, so there are no multi-line constructs and each blank
    // line adds a small gap.
    for (raw in text.lines()) {
        // Lines are trimmed first, so indented markdown still matches the prefixes.
        val line = raw.trim()
        when {
            line.isBlank() -> Spacer(Modifier.height(6.dp))
            // "# " is tested before "## ", which is safe because "## Title" has '#' as its second
            // character and does not match "# ".
            line.startsWith("# ") -> Text(
                line.removePrefix("# "), Modifier.padding(top = 8.dp, bottom = 4.dp),
                style = MaterialTheme.typography.headlineSmall,
            )
            line.startsWith("## ") -> Text(
                line.removePrefix("## "), Modifier.padding(top = 14.dp, bottom = 4.dp),
                color = cs.primary, style = MaterialTheme.typography.titleMedium,
            )
            // Bullet text still goes through inline, so bold spans work inside list items.
            line.startsWith("- ") -> Row(Modifier.padding(vertical = 3.dp)) {
                Text("•", Modifier.width(18.dp), color = cs.primary)
                Text(inline(line.removePrefix("- ")), style = MaterialTheme.typography.bodyMedium)
            }
            // A line wrapped in single asterisks becomes an italic note. Lines starting with "**"
            // are excluded so they reach inline as bold. trim removes every edge asterisk, so
            // "*Updated*" shows as "Updated".
            line.startsWith("*") && line.endsWith("*") && !line.startsWith("**") -> Text(
                line.trim('*'), color = cs.onSurfaceVariant, fontStyle = FontStyle.Italic,
                style = MaterialTheme.typography.bodySmall,
            )
            else -> Text(
                inline(line), Modifier.padding(vertical = 2.dp),
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }
}

/**
 * Copies the plain text between matches and bolds each match's inner group, with i marking where
 * the last match ended. "Use **your** name" becomes "Use ", a bold "your", then " name". The match
 * is non-greedy, so "**a** and **b**" gives two spans, and an unpaired "**" stays literal.
 */
private fun inline(s: String): AnnotatedString = buildAnnotatedString {
    var i = 0
    for (m in Regex("\\*\\*(.+?)\\*\\*").findAll(s)) {
        append(s.substring(i, m.range.first))
        withStyle(SpanStyle(fontWeight = FontWeight.Bold)) { append(m.groupValues[1]) }
        // range.last is inclusive, so adding 1 moves past the closing asterisks.
        i = m.range.last + 1
    }
    // Appends the text after the last match, or the whole string when nothing matched.
    append(s.substring(i))
}
