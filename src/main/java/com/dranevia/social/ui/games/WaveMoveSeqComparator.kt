/*
 * Sorts WaveMove values ascending by seq, with equal seq comparing as 0.
 */
package com.dranevia.social.ui.games

/** Orders moves by their sequence number. */
internal class WaveMoveSeqComparator : Comparator<WaveMove> {
    override fun compare(a: WaveMove, b: WaveMove) = compareValues(a.seq, b.seq)
}
