/*
 * Caps how many flair animations run at the same time: each running one holds a slot (see Slot),
 * and a flair that gets none is drawn still.
 */
package com.dranevia.social.ui.engage

object AnimBudget {
    private const val SLOTS = 8
    private var used = 0

    /** Takes a slot when one is free. */
    @Synchronized fun acquire(): Boolean = (used < SLOTS).also { if (it) used++ }

    @Synchronized fun release() { if (used > 0) used-- }
}
