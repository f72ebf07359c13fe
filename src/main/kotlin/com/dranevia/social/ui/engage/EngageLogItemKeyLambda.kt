/*
 * Turns a per-log key function into an index-based one by reading items[index].
 */
package com.dranevia.social.ui.engage

internal class EngageLogItemKeyLambda(
    private val key: Function1<EngLog, Any>,
    private val items: List<EngLog>
) : Function1<Int, Any> {
    override operator fun invoke(
        index: Int
    ): Any {
        return key(items[index])
    }
}
