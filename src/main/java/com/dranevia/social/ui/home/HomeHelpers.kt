/*
 * Collects small standalone helpers. They turn 1-based integer codes into enum-style names,
 * combine hashes with arithmetic, build strings, throw on zero values, and wrap Compose composer
 * calls and navigation. No helper keeps state, and callers pass every input explicitly.
 */
package com.dranevia.social.ui.home

import A1.i_2
import Q0.q_2
import Q0.x_2
import Y0.a_2
import com.dranevia.social.ui.Nav
import com.dranevia.social.ui.Screen.PageArg
import j1.v_2

object HomeHelpers {
    /**
     * Codes start at 1, and any other value, including 0, yields the literal string "null" rather
     * than throwing.
     */
    fun networkTypeName(value: Int): String = when (value) {
        1 -> "NOT_REQUIRED"
        2 -> "CONNECTED"
        3 -> "UNMETERED"
        4 -> "NOT_ROAMING"
        5 -> "METERED"
        6 -> "TEMPORARILY_UNMETERED"
        else -> "null"
    }

    fun workStateName(value: Int): String = when (value) {
        1 -> "ENQUEUED"
        2 -> "RUNNING"
        3 -> "SUCCEEDED"
        4 -> "FAILED"
        5 -> "BLOCKED"
        6 -> "CANCELLED"
        else -> "null"
    }

    /**
     * True for codes 3, 4 and 6, which workStateName names SUCCEEDED, FAILED and CANCELLED.
     */
    fun isWorkFinished(state: Int): Boolean = state == 3 ||
        state == 4 ||
        state == 6

    /**
     * Here max acts as a multiplier and target as an offset: mapRange(5, 2, 3, 1) gives (5 - 2) *
     * 3 + 1 = 10.
     */
    fun mapRange(value: Float, min: Float, max: Float, target: Float): Float =
        (value - min) * max + target

    /**
     * Adds the value's hash to hash, then multiplies by seed; the Int arithmetic wraps silently on
     * overflow.
     */
    fun combineFloatHash(value: Float, hash: Int, seed: Int): Int =
        (value.hashCode() + hash) * seed

    fun combineIntHash(value: Int, hash: Int, seed: Int): Int =
        (value.hashCode() + hash) * seed

    /**
     * The argument roles differ from the other combiners: the Boolean's hash is added to value,
     * and that sum is multiplied by hash.
     */
    fun combineBooleanHash(value: Int, hash: Int, seed: Boolean): Int =
        (seed.hashCode() + value) * hash

    fun combineLongHash(value: Long, hash: Int, seed: Int): Int =
        (value.hashCode() + hash) * seed

    fun combineListHash(value: List<*>, hash: Int, seed: Int): Int =
        (value.hashCode() + hash) * seed

    /**
     * Builds an x_2 around scope, passes it to composer.g0, and returns that same instance.
     */
    fun rememberWrapper(scope: f6.c_2, composer: q_2): x_2 {
        val wrapper = x_2(scope)
        composer.g0(wrapper)
        return wrapper
    }

    fun createClassCastException(value: Any): ClassCastException {
        return ClassCastException()
    }

    fun stringWithValue(prefix: String, value: Long, suffix: String): String = "$prefix$value$suffix"

    fun stringPair(first: String, second: String): String = "$first$second"

    fun appendFloatAndChar(builder: StringBuilder, value: Float, end: Char): String {
        builder.append(value)
        builder.append(end)
        return builder.toString()
    }

    fun builderOfThree(first: String, second: String, third: String): StringBuilder =
        StringBuilder(first).append(second).append(third)

    /**
     * Throws NullPointerException when value is 0, after passing the exception to l_2.i with that
     * class's name; any nonzero value returns normally.
     */
    fun requireNonZero(value: Int) {
        if (value == 0) {
            val e = NullPointerException()
            kotlin.jvm.internal.l_2.i(e, kotlin.jvm.internal.l_2::class.java.name)
            throw e
        }
    }

    fun applyToFive(first: Int, second: Int, third: Int, fourth: Int, fifth: Int) {
        S0.f_2.e(first)
        S0.f_2.e(second)
        S0.f_2.e(third)
        S0.f_2.e(fourth)
        S0.f_2.e(fifth)
    }

    fun rememberAndApply(hash: Int, composer: q_2, key: Int, setter: i_2) {
        composer.g0(hash)
        composer.b(key, setter)
    }

    /**
     * Runs block with the composer and the changed flags first, then calls q with flag.
     */
    fun invokeComposable(changed: Int, block: a_2, composer: q_2, flag: Boolean) {
        block.invoke(composer, changed)
        composer.q(flag)
    }

    fun checkNotNullWithMessage(value: Int, name: String) {
        if (value == 0) {
            val e = NullPointerException(kotlin.jvm.internal.l_2.g(name))
            kotlin.jvm.internal.l_2.i(e, kotlin.jvm.internal.l_2::class.java.name)
            throw e
        }
    }

    fun appendValueAndString(value: Long, text: String, builder: StringBuilder) {
        builder.append(v_2.j(value))
        builder.append(text)
    }

    fun resetThenApply(target: Y.c_2, value: Long) {
        target.h().o()
        target.K(value)
    }

    fun pushScreenRoute(first: String, second: String, mask: Int, marker: kotlin.jvm.internal.f_2, nav: Nav) {
        nav.push(PageArg(first, second, mask, marker))
    }

    fun appendStringLongString(builder: StringBuilder, prefix: String, value: Long, suffix: String) {
        builder.append(prefix)
        builder.append(value)
        builder.append(suffix)
    }

    fun mapAndScale(value: Float, xOffset: Float, yOffset: Float, scale: Float): Float =
        (value * xOffset + yOffset) * scale

    /**
     * Unlike the other name lookups, an unknown code throws NullPointerException instead of
     * returning "null".
     */
    fun anchorName(value: Int): String = when (value) {
        1 -> "NONE"
        2 -> "LEFT"
        3 -> "TOP"
        4 -> "RIGHT"
        5 -> "BOTTOM"
        6 -> "BASELINE"
        7 -> "CENTER"
        8 -> "CENTER_X"
        9 -> "CENTER_Y"
        else -> throw NullPointerException()
    }

    /**
     * Covers codes 1 through 9; anything else returns "null".
     */
    fun playerStateName(value: Int): String = when (value) {
        1 -> "CONFIGURED"
        2 -> "STARTED"
        3 -> "PAUSED"
        4 -> "STOPPING"
        5 -> "PENDING_START"
        6 -> "PENDING_START_PAUSED"
        7 -> "PENDING_RELEASE"
        8 -> "ERROR"
        9 -> "RELEASED"
        else -> "null"
    }

    fun colorName(value: Int): String = when (value) {
        1 -> "RED"
        2 -> "GREEN"
        3 -> "BLUE"
        else -> "null"
    }

}
