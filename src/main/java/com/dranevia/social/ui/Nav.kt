/*
 * Keeps navigation as a Compose snapshot list, so readers of stack or top recompose on every
 * change; push and replace also record a crash-report breadcrumb.
 */
package com.dranevia.social.ui

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.dranevia.social.data.CrashReporter
import com.dranevia.social.data.MainTab

// === The screen stack. `push` to go forward, `pop` to go back. The bottom tabs reset the
//     stack to a single Tabs root. ===
object Nav {
    private val stackList = mutableStateListOf<Screen>(Screen.Tabs())
    val stack: SnapshotStateList<Screen> get() = stackList
    /**
     * Falls back to MainTab.Home when the root is not a Tabs screen.
     */
    fun currentTab(): MainTab = (stackList.first() as? Screen.Tabs)?.tab ?: MainTab.Home
    val top: Screen get() = stackList.last()
    fun push(s: Screen) { stackList.add(s); CrashReporter.crumb("open ${s::class.java.simpleName}") }
    fun replace(s: Screen) { stackList[stackList.lastIndex] = s; CrashReporter.crumb("show ${s::class.java.simpleName}") }
    /**
     * Never removes the root: a stack of size 1 returns false.
     */
    fun pop(): Boolean = if (stackList.size > 1) { stackList.removeAt(stackList.lastIndex); true } else false
    fun tab(t: MainTab) {
        while (stackList.size > 1) stackList.removeAt(stackList.lastIndex)
        // The root is overwritten in place rather than re-added, so the stack keeps exactly one
        // entry.
        stackList[0] = Screen.Tabs(t)
    }
    fun reset() { stackList.clear(); stackList.add(Screen.Tabs()) }
    /** Opens a string-routed page ("u3/daynight", "u4r/mine" ...); callers use both names. */
    fun openRoute(route: String) = push(Screen.U2(route))
    fun go(route: String) = openRoute(route)
    fun pushScreenRoute(route: String) = openRoute(route)
    fun navigate(route: String) = openRoute(route)
}
