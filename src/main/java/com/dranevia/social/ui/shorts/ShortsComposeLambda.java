/*
 * Carries several captured values plus a kind and, when invoked with a composer and an Integer,
 * draws either the shorts rail button or the tile map. The generic slots first to fourth, callback
 * and the two flags change meaning with kind. Each constructor sets the kind that matches how it
 * filled them.
 */
package com.dranevia.social.ui.shorts;

import com.dranevia.social.data.ShortsChrome;
import com.dranevia.social.ui.u3social.map.MapCamera;
import com.dranevia.social.ui.u3social.map.MapPos;
import com.dranevia.social.ui.u3social.map.MapViewKt;

import java.util.List;

/**
 * Composable content taking the composer and change flags; {@code kind}
 * selects whether the shorts rail button or the map view is drawn.
 */
public final class ShortsComposeLambda implements P5.e_2 {
    public final Object first, second, third, fourth;
    public final B5.e_2 callback;
    public final boolean flag, secondFlag;
    public final int index, size, kind;
    /**
     * Always sets kind 0, with shifted names: icon goes to first, parameter first to second,
     * second to third and third to fourth, which is the order railButton reads them.
     */
    public ShortsComposeLambda(o1.f_2 icon, String first, String second, ShortsChrome third, boolean flag, boolean secondFlag, P5.a_2 callback, int index, int size) {
        this.first = icon; this.second = first; this.third = second; this.fourth = third; this.flag = flag; this.secondFlag = secondFlag; this.callback = callback; this.index = index; this.size = size; this.kind = 0;
    }
    /**
     * Always sets kind 1; callback here holds a P5.f_2, and only the map branch casts it back to
     * that type.
     */
    public ShortsComposeLambda(MapCamera first, boolean flag, c1.q_2 second, MapPos third, List fourth, boolean secondFlag, P5.f_2 callback, int index, int size) {
        this.first = first; this.flag = flag; this.second = second; this.third = third; this.fourth = fourth; this.secondFlag = secondFlag; this.callback = callback; this.index = index; this.size = size; this.kind = 1;
    }
    /**
     * p1 is the composer and p2 the change flags; both are passed after index and size.
     */
    @Override public Object invoke(Object p1, Object p2) {
        switch (kind) {
            case 0: return ShortsScreensKt.railButton((o1.f_2) first, (String) second, (String) third, (ShortsChrome) fourth, flag, secondFlag, (P5.a_2) callback, index, size, (Q0.m_2) p1, (Integer) p2);
            default: return MapViewKt.tileMapRecomposable((MapCamera) first, flag, (c1.q_2) second, (MapPos) third, (List) fourth, secondFlag, (P5.f_2) callback, index, size, (Q0.m_2) p1, (Integer) p2);
        }
    }
}
