/*
 * Holds every argument of one of two composable render calls and replays that call when invoked
 * with a compose context. The two public constructors fix variant to 0 or 1 and take arguments in
 * the order of SettingChange.render or FieldLayout.render respectively. invoke picks the target by
 * variant, casts config back to the type that constructor accepted, and forwards the stored fields
 * together with the context and two flag words. Since all fields are vals, every invocation
 * replays the same arguments.
 */
package app.media

import callback.Callback1
import callback.Callback2
import callback.Callback3
import core.Done
import graphics.Fill
import interaction.Interactions
import kotlin.jvm.internal.Lambda
import runtime.ComposeContext
import runtime.ComposeRuntime
import style.Style
import textfield.FieldOptions
import textfield.FieldValue
import textfield.Transformation
import ui.Decoration

/**
 * variant selects the render target. config is typed Any? because variant 0 stores InputActions
 * and variant 1 stores FieldOptions.
 */
class SessionLambda private constructor(
    @JvmField val variant: Int,
    @JvmField val mediaItem: FieldValue,
    @JvmField val listener: Callback1,
    @JvmField val loadControl: Decoration,
    @JvmField val eventDispatcher: Style,
    @JvmField val extractorFactory: Transformation,
    @JvmField val onError: Callback1,
    @JvmField val drmSessionManager: Interactions,
    @JvmField val clock: Fill,
    @JvmField val isLive: Boolean,
    @JvmField val minRetries: Int,
    @JvmField val maxRetries: Int,
    @JvmField val config: Any?,
    @JvmField val options: InputOptions,
    @JvmField val useCache: Boolean,
    @JvmField val forceReload: Boolean,
    @JvmField val onComplete: Callback3,
    @JvmField val flags: Int,
    @JvmField val seed: Int,
) : Lambda<Any?>(2), Callback2 {

    /**
     * Sets variant 1, so invoke calls FieldLayout.render and casts config to FieldOptions.
     */
    constructor(
        mediaItem: FieldValue,
        listener: Callback1,
        loadControl: Decoration,
        eventDispatcher: Style,
        extractorFactory: Transformation,
        onError: Callback1,
        drmSessionManager: Interactions,
        clock: Fill,
        isLive: Boolean,
        minRetries: Int,
        maxRetries: Int,
        config: FieldOptions,
        options: InputOptions,
        useCache: Boolean,
        forceReload: Boolean,
        onComplete: Callback3,
        flags: Int,
        seed: Int
    ) : this(
        1,
        mediaItem, listener, loadControl, eventDispatcher, extractorFactory,
        onError, drmSessionManager, clock, isLive, minRetries, maxRetries,
        config, options, useCache, forceReload, onComplete, flags, seed
    )

    /**
     * Sets variant 0. The parameter order matches SettingChange.render rather than the field
     * order.
     */
    constructor(
        mediaItem: FieldValue,
        listener: Callback1,
        loadControl: Decoration,
        isLive: Boolean,
        useCache: Boolean,
        eventDispatcher: Style,
        config: InputActions,
        options: InputOptions,
        forceReload: Boolean,
        minRetries: Int,
        maxRetries: Int,
        extractorFactory: Transformation,
        onError: Callback1,
        drmSessionManager: Interactions,
        clock: Fill,
        onComplete: Callback3,
        flags: Int,
        seed: Int
    ) : this(
        0,
        mediaItem, listener, loadControl, eventDispatcher, extractorFactory,
        onError, drmSessionManager, clock, isLive, minRetries, maxRetries,
        config, options, useCache, forceReload, onComplete, flags, seed
    )

    /**
     * p1 must be a ComposeContext and p2 a Number, or the casts throw. The value of p2 does not
     * affect what is rendered.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as ComposeContext
        (p2 as Number).toInt()
        when (variant) {
            0 -> {
                // flags is passed with bit 0 set, while seed is passed as stored. With flags 6,
                // the first call receives 7.
                val changed = ComposeRuntime.updateFlags(flags or 1)
                val changedDefault = ComposeRuntime.updateFlags(seed)
                // The cast holds because only the constructor that takes InputActions sets variant
                // 0.
                SettingChange.render(
                    mediaItem, listener,
                    loadControl, isLive,
                    useCache, eventDispatcher,
                    config as InputActions, options,
                    forceReload, minRetries,
                    maxRetries, extractorFactory,
                    onError, drmSessionManager,
                    clock, onComplete,
                    composer, changed, changedDefault
                )
            }
            else -> {
                // Uses the same flag handling as variant 0.
                val changed = ComposeRuntime.updateFlags(flags or 1)
                val changedDefault = ComposeRuntime.updateFlags(seed)
                FieldLayout.render(
                    mediaItem, listener,
                    loadControl, eventDispatcher,
                    extractorFactory, onError,
                    drmSessionManager, clock,
                    isLive, minRetries,
                    maxRetries, config as FieldOptions,
                    options, useCache,
                    forceReload, onComplete,
                    composer, changed, changedDefault
                )
            }
        }
        // Both branches return the same Done.VALUE.
        return Done.VALUE
    }
}
