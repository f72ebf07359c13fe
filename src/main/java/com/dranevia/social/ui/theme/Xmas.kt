package com.dranevia.social.ui.theme

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.provider.Settings
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.edit
import java.util.Calendar

/**
 * Christmas theme: seasonal colors, mode preferences and launcher icon switching.
 */
object Xmas {

    // Colors
    // =============================================================

    val Red = Color(0xFFC62828)
    val Pine = Color(0xFF1B6B3A)
    val Gold = Color(0xFFF2C65E)
    val Snow = Color(0xFFFBF8F5)


    // Prefs + state
    // =============================================================

    enum class Mode(val label: String) {
        // Entries are persisted by ordinal under the mode key, so their order is part of the saved
        // format; Off is the default when nothing is stored.
        Off("Off"),
        On("On"),
        Auto("Auto in December"),
    }

    /**
     * One SharedPreferences file holds the mode, icon and anim settings and the prevIcons list
     * used by syncIcon.
     */
    private const val PREFS = "undertow_xmas"

    /** Bumped on every change; reading it lets Compose observe the preferences. */
    private var rev by mutableIntStateOf(0)
    /**
     * Set once the preferences have been read; after that the in-memory fields are the source of
     * truth for the rest of the process.
     */
    private var loaded = false
    private var modeIdx = Mode.Off.ordinal
    private var iconPref = true
    private var animPref = true

    private fun sp(context: Context) =
        context.applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    /**
     * Runs at most once, so every getter and setter can call it first without rereading the file.
     */
    private fun load(context: Context) {
        if (loaded) return
        sp(context).apply {
            // Clamping protects against a stored index outside the enum: with three entries, a
            // stored 5 becomes 2 (Auto) and a stored -1 becomes 0 (Off).
            modeIdx = getInt("mode", Mode.Off.ordinal).coerceIn(0, Mode.entries.size - 1)
            iconPref = getBoolean("icon", true)
            animPref = getBoolean("anim", true)
        }
        loaded = true
    }

    // Control
    // =============================================================

    fun mode(ctx: Context): Mode {
        load(ctx)
        // Reading the snapshot state registers this call with Compose, so a composable that used
        // this getter recomposes when a setter bumps rev.
        @Suppress("UNUSED_EXPRESSION") rev
        return Mode.entries[modeIdx]
    }

    fun iconOn(ctx: Context): Boolean {
        load(ctx)
        @Suppress("UNUSED_EXPRESSION") rev
        return iconPref
    }

    fun animOn(ctx: Context): Boolean {
        load(ctx)
        @Suppress("UNUSED_EXPRESSION") rev
        return animPref
    }

    /** True during December. */
    val isDecember: Boolean
        get() = Calendar.getInstance().get(Calendar.MONTH) == Calendar.DECEMBER

    /**
     * Auto follows the device calendar at call time, so the result can change while the app runs
     * without any preference change.
     */
    fun active(ctx: Context): Boolean = when (mode(ctx)) {
        Mode.Off -> false
        Mode.On -> true
        Mode.Auto -> isDecember
    }

    /**
     * Whether the system's animations are on right now (animator duration
     * scale above zero). Defaults to true when the setting can't be read.
     */
    fun systemAnimationsOn(ctx: Context): Boolean =
        runCatching {
            // A missing setting falls back to 1f, which counts as on, and any exception thrown
            // while reading also yields true.
            Settings.Global.getFloat(ctx.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 1f) > 0f
        }.getOrDefault(true)

    // Prefs
    // =============================================================

    fun setMode(ctx: Context, m: Mode) {
        // Loading first keeps a later lazy load from overwriting this new value with the stored
        // one.
        load(ctx)
        modeIdx = m.ordinal
        // Bumped before persisting so observers see the new mode immediately; requestSync then
        // reads it through active().
        rev++
        sp(ctx).edit { putInt("mode", m.ordinal) }
        requestSync(ctx)
    }

    fun setIcon(ctx: Context, value: Boolean) {
        load(ctx)
        iconPref = value
        rev++
        sp(ctx).edit { putBoolean("icon", value) }
        requestSync(ctx)
    }

    /**
     * Only animation visuals depend on this flag, so unlike the other setters it does not request
     * an icon sync.
     */
    fun setAnim(ctx: Context, value: Boolean) {
        load(ctx)
        animPref = value
        rev++
        sp(ctx).edit { putBoolean("anim", value) }
    }

    // Composable
    // =============================================================

    @Composable
    fun rememberActive(): Boolean = active(LocalContext.current)

    /** Seasonal color scheme; [amoled] blacks out the dark backgrounds. */
    fun scheme(dark: Boolean, amoled: Boolean = false): androidx.compose.material3.ColorScheme =
        if (dark) {
            // With amoled on, background, surface, lowest container and dim become pure black and
            // the other container tiers take darker values, while surfaceBright stays the same.
            darkColorScheme(
                primary = Color(0xFFFF9A91),
                onPrimary = Color(0xFF5C0A0C),
                primaryContainer = Color(0xFF9A1B21),
                onPrimaryContainer = Color(0xFFFFDAD6),
                secondary = Color(0xFF8EDBA0),
                onSecondary = Color(0xFF003918),
                secondaryContainer = Color(0xFF0F5130),
                onSecondaryContainer = Color(0xFFB7F2C4),
                tertiary = Gold,
                onTertiary = Color(0xFF3F2E00),
                tertiaryContainer = Color(0xFF5C4400),
                onTertiaryContainer = Color(0xFFFFE08A),
                background = if (amoled) Color.Black else Color(0xFF0E1A14),
                onBackground = Color(0xFFE2EAE3),
                surface = if (amoled) Color.Black else Color(0xFF0E1A14),
                onSurface = Color(0xFFE2EAE3),
                surfaceVariant = Color(0xFF3B4A41),
                onSurfaceVariant = Color(0xFFBFCAC1),
                surfaceTint = Color(0xFFFF9A91),
                surfaceContainerLowest = if (amoled) Color.Black else Color(0xFF08120D),
                surfaceContainerLow = Color(if (amoled) 0xFF0A0F0C else 0xFF132019),
                surfaceContainer = Color(if (amoled) 0xFF101713 else 0xFF172620),
                surfaceContainerHigh = Color(if (amoled) 0xFF18211C else 0xFF21302A),
                surfaceContainerHighest = if (amoled) Color(0xFF212B26) else Color(0xFF2B3A34),
                surfaceBright = Color(0xFF2B3A34),
                surfaceDim = if (amoled) Color.Black else Color(0xFF0E1A14),
                outline = Color(0xFF89948C),
                outlineVariant = Color(0xFF3B4A41),
                inverseSurface = Color(0xFFE2EAE3),
                inverseOnSurface = Color(0xFF1D2A23),
                inversePrimary = Red,
            )
        } else {
            // The light scheme has no amoled variant, so the flag is ignored when dark is false.
            lightColorScheme(
                primary = Red,
                onPrimary = Color.White,
                primaryContainer = Color(0xFFFFDAD6),
                onPrimaryContainer = Color(0xFF3B0907),
                secondary = Pine,
                onSecondary = Color.White,
                secondaryContainer = Color(0xFFB7F2C4),
                onSecondaryContainer = Color(0xFF00210C),
                tertiary = Color(0xFF7A5C00),
                onTertiary = Color.White,
                tertiaryContainer = Color(0xFFFFE08A),
                onTertiaryContainer = Color(0xFF261A00),
                background = Snow,
                onBackground = Color(0xFF1D1B1A),
                surface = Snow,
                onSurface = Color(0xFF1D1B1A),
                surfaceVariant = Color(0xFFF1E1DE),
                onSurfaceVariant = Color(0xFF504443),
                surfaceTint = Red,
                surfaceContainerLowest = Color.White,
                surfaceContainerLow = Color(0xFFF6F2EF),
                surfaceContainer = Color(0xFFF1EDEA),
                surfaceContainerHigh = Color(0xFFEBE7E4),
                surfaceContainerHighest = Color(0xFFE5E1DE),
                surfaceBright = Snow,
                surfaceDim = Color(0xFFDFD9D6),
                outline = Color(0xFF837370),
                outlineVariant = Color(0xFFDAC5C1),
                inverseSurface = Color(0xFF322F2E),
                inverseOnSurface = Color(0xFFF8EFEC),
                inversePrimary = Color(0xFFFFB4AB),
            )
        }

    // Launcher icon
    // =============================================================

    /** Number of started activities while the lifecycle hook is registered. */
    internal var xStarted = 0

    /** A sync was requested and waits until the UI leaves the foreground. */
    internal var xPending = false
    /**
     * Ensures the lifecycle callbacks are registered only once per process, however many times a
     * sync is requested.
     */
    private var xHooked = false

    /** Package root under which the launcher icon aliases are declared. */
    private fun base(): String = javaClass.`package`.name.substringBefore(".ui.")

    /**
     * COMPONENT_ENABLED_STATE_DEFAULT means nothing was set at runtime, so the manifest's enabled
     * flag decides; first() throws if className is not in launchers, and syncIcon's catch absorbs
     * that.
     */
    private fun isIconEnabled(pm: PackageManager, context: Context, launchers: List<ActivityInfo>, className: String): Boolean {
        val state = pm.getComponentEnabledSetting(ComponentName(context, className))
        return if (state == PackageManager.COMPONENT_ENABLED_STATE_DEFAULT) {
            launchers.first { it.name == className }.enabled
        } else {
            state == PackageManager.COMPONENT_ENABLED_STATE_ENABLED
        }
    }

    private fun setIconEnabled(pm: PackageManager, context: Context, className: String, enabled: Boolean) {
        // DONT_KILL_APP keeps the running process alive while the component state changes.
        pm.setComponentEnabledSetting(
            ComponentName(context, className),
            if (enabled) {
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED
            } else {
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED
            },
            PackageManager.DONT_KILL_APP
        )
    }

    /**
     * Without an Application context the sync runs at once; otherwise it is only marked pending
     * and runs after the UI leaves the foreground.
     */
    fun requestSync(ctx: Context) {
        val app = ctx.applicationContext as? Application ?: return syncIcon(ctx)
        xPending = true
        if (xHooked) return
        xHooked = true
        // Starts at 1 because the hook is registered from an already started activity whose
        // onActivityStarted has passed and will not be counted.
        xStarted = 1
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(a: Activity, b: Bundle?) = Unit
            override fun onActivityStarted(a: Activity) {
                xStarted++
            }
            override fun onActivityResumed(a: Activity) = Unit
            override fun onActivityPaused(a: Activity) = Unit
            override fun onActivityStopped(a: Activity) {
                xStarted--
                // UI left the foreground (not a config change) → run the pending sync.
                if (xStarted <= 0 && xPending && !a.isChangingConfigurations) {
                    // Cleared before syncing so later stops do nothing until another request
                    // arrives.
                    xPending = false
                    syncIcon(app)
                }
            }
            override fun onActivitySaveInstanceState(a: Activity, b: Bundle) = Unit
            override fun onActivityDestroyed(a: Activity) = Unit
        })
    }

    fun syncIcon(ctx: Context) {
        try {
            val pm = ctx.packageManager
            val base = base()
            val xmas = ComponentName(ctx, "$base.IconXmas")
            // active() loads the preferences before iconPref is read, so the icon flag is current
            // even when syncIcon is called directly.
            val want = active(ctx) && iconPref
            // Disabled components are included so aliases that are currently off are still found;
            // targetActivity marks activity-alias entries, and only those named base.Icon...
            // count.
            val launchers: List<ActivityInfo> = pm.getPackageInfo(
                ctx.packageName,
                PackageManager.GET_ACTIVITIES or PackageManager.MATCH_DISABLED_COMPONENTS
            )
                .activities
                ?.filter { it.targetActivity != null && it.name.startsWith("$base.Icon") }
                ?: emptyList()
            // With base com.dranevia.social, an alias com.dranevia.social.IconXmas is the seasonal
            // icon and every other com.dranevia.social.Icon... alias is one of the regular icons.
            val others = launchers.map { it.name }.filter { it != xmas.className }
            fun isOn(cls: String): Boolean = isIconEnabled(pm, ctx, launchers, cls)
            fun enabledTheme(): List<String> = others.filter(::isOn)
            // Nothing can be switched when the seasonal alias is not declared.
            if (launchers.none { it.name == xmas.className }) return
            val xmasOn = isOn(xmas.className)
            val others0 = enabledTheme()
            val prefs = sp(ctx)
            when {
                // The enabled regular icons are saved before switching; if none is enabled,
                // nothing changes, because turning on only the seasonal icon would be the only
                // state change.
                want && !xmasOn -> {
                    if (others0.isNotEmpty()) {
                        prefs.edit { putString("prevIcons", others0.joinToString(",")) }
                        // The seasonal alias is enabled before the others are disabled, so at
                        // least one launcher entry stays enabled throughout.
                        setIconEnabled(pm, ctx, xmas.className, true)
                        others0.forEach { setIconEnabled(pm, ctx, it, false) }
                    }
                }
                // The seasonal and a regular icon are both enabled, so the icon preference is
                // turned off and saved, and only the seasonal alias is disabled.
                want && xmasOn && others0.isNotEmpty() -> {
                    iconPref = false
                    // Lets composables reading iconOn see the preference change made here.
                    rev++
                    prefs.edit { putBoolean("icon", false) }
                    setIconEnabled(pm, ctx, xmas.className, false)
                }
                !want && xmasOn -> {
                    // An absent key gives an empty string that splits to a single blank name,
                    // which the filter drops together with names no longer declared.
                    val remembered = prefs.getString("prevIcons", "")
                        .orEmpty()
                        .split(",")
                        .filter { it in others }
                    // Choice order: regular icons still enabled, else the first remembered one,
                    // else the first declared. For example, with no regular icon enabled and
                    // prevIcons "IconBlue,IconOld" where IconOld is gone, only IconBlue is
                    // restored.
                    val restore = if (others0.isNotEmpty()) {
                        others0
                    } else {
                        remembered.take(1).ifEmpty { others.take(1) }
                    }
                    // Restoring before disabling the seasonal alias again keeps at least one
                    // launcher entry enabled at every step.
                    restore.forEach { setIconEnabled(pm, ctx, it, true) }
                    setIconEnabled(pm, ctx, xmas.className, false)
                }
            }
        } catch (t: Throwable) {
            // Icon switching is best effort; failures are ignored.
        }
    }

}
