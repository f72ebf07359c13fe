/*
 * Turns a per-log content-type function into an index-based one by reading items[index].
 */
package com.dranevia.social.ui.engage

internal class EngageLogContentTypeLambda(
    private val contentType: Function1<EngLog, Any?>,
    private val items: List<EngLog>
) : Function1<Int, Any?> {
    override operator fun invoke(index: Int): Any? = contentType(items[index])
}
