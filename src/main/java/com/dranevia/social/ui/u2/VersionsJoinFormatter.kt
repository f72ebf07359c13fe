/*
 * Turns each entry of a crash's versions list into text with toString, so a null entry reads
 * "null".
 */
package com.dranevia.social.ui.u2

internal object VersionsJoinFormatter : Function1<Any?, CharSequence> {
    public override fun invoke(it: Any?): CharSequence = it.toString()
}
