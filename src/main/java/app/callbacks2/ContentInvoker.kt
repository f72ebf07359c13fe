/*
 * Passes the captured enabled flag, the action and both flag words to S2.d_2.D, with the composer
 * and bit 0 of the changed word set.
 */
package app.callbacks2

class ContentInvoker(
    private val enabled: Boolean,
    private val action: () -> Any?,
    private val changedFlags: Int,
    private val defaultFlags: Int
) : Function2<Q0.m_2?, Int, Unit> {
    override fun invoke(composer: Q0.m_2?, changed: Int) {
        S2.d_2.D(enabled, action, composer, changedFlags or 1, defaultFlags)
    }
}
