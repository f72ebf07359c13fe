/*
 * The form pieces shared by the signed-out screens: a labelled text field, a password field with a
 * show/hide toggle, and one-line error and info messages. Each field is a Material3
 * OutlinedTextField whose label is the given text, stretched to the full width, single-line, with
 * an optional hint underneath that turns red with the field when it is in error. A new password
 * also gets a four-step strength meter from AuthRepo.strength.
 */
package com.dranevia.social.ui.auth

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Lock
import androidx.compose.material.icons.rounded.Visibility
import androidx.compose.material.icons.rounded.VisibilityOff
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.AuthRepo

private val FieldShape = RoundedCornerShape(16.dp)

/**
 * A labelled single-line text field. [hint] shows under the field (red when [isError]); [prefix]
 * shows before the text, e.g. "@" for a username. A disabled field only displays its value.
 */
@Composable
fun Field(
    value: String,
    onValueChange: (String) -> Unit,
    label: String,
    modifier: Modifier = Modifier,
    leadingIcon: ImageVector? = null,
    hint: String? = null,
    isError: Boolean = false,
    prefix: String? = null,
    enabled: Boolean = true,
    keyboardType: KeyboardType = KeyboardType.Text,
    imeAction: ImeAction = ImeAction.Next,
) {
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier.fillMaxWidth(),
        enabled = enabled,
        label = { Text(label) },
        leadingIcon = leadingIcon?.let { icon -> { Icon(icon, contentDescription = null) } },
        prefix = prefix?.let { p -> { Text(p) } },
        supportingText = hint?.let { h -> { Text(h) } },
        isError = isError,
        keyboardOptions = KeyboardOptions(keyboardType = keyboardType, imeAction = imeAction),
        singleLine = true,
        shape = FieldShape,
    )
}

/**
 * A password field with a show/hide toggle. The keyboard's action key runs [onSubmit]. [hint] is
 * the policy message; it shows under the field and marks it red once something is typed. A new
 * password ([isNew]) also shows the strength meter while it is not empty.
 */
@Composable
fun PasswordField(
    value: String,
    onValueChange: (String) -> Unit,
    label: String = "Password",
    isNew: Boolean = false,
    modifier: Modifier = Modifier,
    imeAction: ImeAction = ImeAction.Done,
    onSubmit: () -> Unit = {},
    hint: String? = null,
) {
    // Hidden by default; the toggle survives recreation with the typed value.
    var visible by rememberSaveable { mutableStateOf(false) }
    Column(modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(6.dp)) {
        OutlinedTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier.fillMaxWidth(),
            label = { Text(label) },
            leadingIcon = { Icon(Icons.Rounded.Lock, contentDescription = null) },
            trailingIcon = {
                IconButton({ visible = !visible }) {
                    Icon(
                        if (visible) Icons.Rounded.VisibilityOff else Icons.Rounded.Visibility,
                        contentDescription = if (visible) "Hide password" else "Show password",
                    )
                }
            },
            supportingText = hint?.let { h -> { Text(h) } },
            isError = hint != null && value.isNotEmpty(),
            visualTransformation = if (visible) VisualTransformation.None else PasswordVisualTransformation(),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password, imeAction = imeAction),
            keyboardActions = KeyboardActions(onDone = { onSubmit() }, onGo = { onSubmit() }, onSend = { onSubmit() }),
            singleLine = true,
            shape = FieldShape,
        )
        if (isNew && value.isNotEmpty()) StrengthMeter(value)
    }
}

/** Four bars filled up to AuthRepo.strength of [password] (1..4), with a word for the level. */
@Composable
fun StrengthMeter(password: String) {
    val level = AuthRepo.strength(password)
    val (word, color) = when (level) {
        0, 1 -> "Weak" to MaterialTheme.colorScheme.error
        2 -> "Fair" to Color(0xFFE0A100)
        3 -> "Good" to Color(0xFF3FA34D)
        else -> "Strong" to Color(0xFF2E7D32)
    }
    Row(
        Modifier.fillMaxWidth().padding(horizontal = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        for (i in 1..4) {
            Box(
                Modifier.weight(1f).height(4.dp).clip(CircleShape)
                    .background(if (i <= level) color else MaterialTheme.colorScheme.surfaceVariant),
            )
        }
        Text(word, color = color, style = MaterialTheme.typography.labelSmall)
    }
}

/** The error line under a form; draws nothing for null. */
@Composable
fun ErrorText(text: String?) {
    if (text == null) return
    Text(text, Modifier.fillMaxWidth(), color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodyMedium)
}

/** The info line under a form (e.g. "Password reset…"); draws nothing for null. */
@Composable
fun InfoText(text: String?) {
    if (text == null) return
    Text(text, Modifier.fillMaxWidth(), color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.bodyMedium)
}
