/*
 * Shows a row saying location is off, with a button that either requests fine and coarse location
 * permission or opens the app settings. The click runs requestLocationPermission, which picks
 * between the two using permAsked and the system's permission rationale check. permAsked is state
 * shared with the caller: it changes the button label and the click action, and its value is read
 * when the click happens.
 */
package com.dranevia.social.ui.u3social.map

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.text.TextUtils
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.LocationOff
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dranevia.social.ui.u3social.live.Locator
import java.lang.reflect.InvocationTargetException

/** Banner shown while location is off, with a button that asks for the location permission. */
@Composable
internal fun LocationOffContent(
    ctx: Context,
    askLocation: ManagedActivityResultLauncher<Array<String>, Map<String, @JvmSuppressWildcards Boolean>>,
    permAsked: MutableState<Boolean>,
) {
    // Icon, gap, text and button sit in one row, vertically centered and starting at the left.
    Row(modifier = Modifier.padding(12.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
        Icon(imageVector = Icons.Rounded.LocationOff, contentDescription = null)
        Spacer(modifier = Modifier.width(10.dp))
        // Weight 1 gives the text all the width the icon and button leave, so the button stays at
        // the row's end and long text wraps instead of pushing it off.
        Text(text = "Location is off for Ripple. You can still see friends who share with you.", modifier = Modifier.weight(1f, fill = true), style = MaterialTheme.typography.bodySmall)
        // The click lambda survives recompositions and is rebuilt only when ctx or the launcher
        // change; permAsked is passed as the state object, so each click sees its current value.
        TextButton(onClick = remember(ctx, askLocation) { { requestLocationPermission(ctx, askLocation, permAsked) } }) {
            // The label depends only on permAsked, while the click also weighs the rationale
            // check.
            Text(if (permAsked.value) "Open settings" else "Turn on")
        }
    }
}

/** Asks for location again, or opens the app settings once the system no longer shows the prompt. */
private fun requestLocationPermission(
    ctx: Context,
    askLocation: ManagedActivityResultLauncher<Array<String>, Map<String, @JvmSuppressWildcards Boolean>>,
    permAsked: MutableState<Boolean>,
) {
    // A Context that is not an Activity cannot run the rationale check, so rationale stays false
    // and a repeat click goes straight to settings.
    val act = ctx as? Activity
    var rationale = false
    if (act != null) {
        val sdk = Build.VERSION.SDK_INT
        rationale = if (sdk < 33 && TextUtils.equals("android.permission.POST_NOTIFICATIONS", "android.permission.ACCESS_FINE_LOCATION")) {
            false
        } else if (sdk >= 32) {
            // True when the user denied before but the system would still show the prompt, so the
            // request is launched again instead of opening settings.
            act.shouldShowRequestPermissionRationale("android.permission.ACCESS_FINE_LOCATION")
        } else if (sdk == 31) {
            // On API 31 the check is looked up on PackageManager by reflection, falling back to the Activity.
            try {
                val packageManager = act.application.packageManager
                PackageManager::class.java.getMethod("shouldShowRequestPermissionRationale", String::class.java)
                    .invoke(packageManager, "android.permission.ACCESS_FINE_LOCATION") as Boolean
            } catch (e: NoSuchMethodException) {
                act.shouldShowRequestPermissionRationale("android.permission.ACCESS_FINE_LOCATION")
            } catch (e: InvocationTargetException) {
                act.shouldShowRequestPermissionRationale("android.permission.ACCESS_FINE_LOCATION")
            } catch (e: IllegalAccessException) {
                act.shouldShowRequestPermissionRationale("android.permission.ACCESS_FINE_LOCATION")
            }
        } else {
            act.shouldShowRequestPermissionRationale("android.permission.ACCESS_FINE_LOCATION")
        }
    }
    // Example: permAsked true with rationale false opens settings, because the prompt is not
    // expected to appear again; permAsked false always launches the request.
    if (permAsked.value && !rationale) {
        Locator.openAppSettings(ctx)
    } else {
        // Fine and coarse are requested together, and the resulting grant map goes to the
        // launcher's callback.
        askLocation.launch(arrayOf("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"))
    }
}
