/*
 * Named preset with a subtitle and a function that maps one AppearanceState to another.
 */
package com.dranevia.social.ui.appearance

private data class ReadyLook(val name: String, val sub: String, val apply: AppearanceState.() -> AppearanceState)
