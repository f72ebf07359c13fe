/*
 * Swaps the launcher icon by enabling one alias named com.dranevia.social.Icon plus an icon id and
 * disabling the rest, and keeps that id in the "ripple" preferences. The ids in all name both the
 * aliases and the stored value; current reads the choice back, and set writes it after the
 * component changes.
 */
package com.dranevia.social.ui.custom

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import com.dranevia.social.R

/**
 * Launch-icon variety. The launcher shows whichever activity-alias is enabled, so swapping icons
 * means flipping enabled states on the Icon* aliases.
 */
object AppIcons {
    private const val PREF = "u2_app_icon"

    /**
     * bg and fg are drawable resource ids.
     */
    data class Icon(val id: String, val label: String, val bg: Int, val fg: Int)

    val all: List<Icon> = listOf(
        Icon("Ripple", "Ripple", R.drawable.ic_launcher_background, R.drawable.ic_launcher_foreground),
        Icon("Classic", "Classic", R.drawable.ic_bg_classic, R.drawable.ic_fg_classic),
        Icon("Seafoam", "Seafoam", R.drawable.ic_u2_bg_seafoam, R.drawable.ic_fg_classic),
        Icon("Midnight", "Midnight", R.drawable.ic_u2_bg_midnight, R.drawable.ic_u2_fg_glow),
        Icon("Coral", "Coral reef", R.drawable.ic_u2_bg_coral, R.drawable.ic_fg_classic),
        Icon("Dusk", "Dusk tide", R.drawable.ic_u2_bg_dusk, R.drawable.ic_fg_classic),
        Icon("Pearl", "Pearl", R.drawable.ic_u2_bg_pearl, R.drawable.ic_u2_fg_ink),
        Icon("Kelp", "Kelp forest", R.drawable.ic_u2_bg_kelp, R.drawable.ic_fg_classic),
    )

    /**
     * Falls back to Ripple when nothing has been stored.
     */
    fun current(ctx: Context): String =
        ctx.getSharedPreferences("ripple", Context.MODE_PRIVATE).getString(PREF, "Ripple") ?: "Ripple"

    /** Apply the chosen icon: enable its alias exclusively, disable the rest, remember the choice. */
    fun set(ctx: Context, id: String) {
        val pm = ctx.packageManager
        // An unknown id such as "Neon" becomes Ripple, so only ids from all reach the alias names
        // and the preference.
        val chosen = if (all.none { it.id == id }) "Ripple" else id
        // Enabling before disabling keeps some alias enabled throughout; this call is not wrapped,
        // so if it throws, nothing is disabled or saved.
        pm.setComponentEnabledSetting(
            ComponentName(ctx, "com.dranevia.social.Icon$chosen"),
            PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP,
        )
        all.filter { it.id != chosen }.forEach {
            // A failure on one alias is swallowed so the remaining aliases are still disabled.
            runCatching {
                pm.setComponentEnabledSetting(
                    ComponentName(ctx, "com.dranevia.social.Icon${it.id}"),
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP,
                )
            }
        }
        // Stores the normalized id, not the raw argument.
        ctx.getSharedPreferences("ripple", Context.MODE_PRIVATE).edit().putString(PREF, chosen).apply()
    }
}
