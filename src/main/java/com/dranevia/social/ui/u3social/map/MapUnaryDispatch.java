/*
 * Collects nine stateless one-argument calls behind one Function1 class. kind picks which one
 * runs, and invoke casts the argument to the UserProfile, FriendPin, q_2, G_2 or x_2 that call
 * requires.
 */
package com.dranevia.social.ui.u3social.map;

import H1.x_2;

import kotlin.jvm.functions.Function1;

import Q0.G_2;

import B5.q_2;

import com.dranevia.social.data.UserProfile;

public final class MapUnaryDispatch implements Function1 {
    public final int kind;

    /**
     * Nothing but kind is captured, so an instance can be reused for any number of calls.
     */
    public MapUnaryDispatch(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                UserProfile p = (UserProfile) obj;
                return RippleTideMapKt$FriendPickerDialog$4.friendKey(p);
            case 1:
                FriendPin pin = (FriendPin) obj;
                return RippleTideMapKt$RippleTideMapScreen$16.pinKey(pin);
            case 2:
                // Kinds 2, 3, 7 and the default all take a q_2 but call different
                // VectorTileRenderer functions.
                q_2 line = (q_2) obj;
                return VectorTileRenderer.Labels.labelClassKey(line);
            case 3:
                q_2 line2 = (q_2) obj;
                return VectorTileRenderer.Labels.labelSortKey(line2);
            case 4:
                G_2 it = (G_2) obj;
                return RippleTideMapKt.disposeMapEffect(it);
            case 5:
                x_2 p2 = (x_2) obj;
                return RippleTideMapKt.mapResultSelector(p2);
            case 6:
                x_2 p3 = (x_2) obj;
                return RippleTideMapKt.mapResultFilter(p3);
            case 7:
                q_2 line3 = (q_2) obj;
                return VectorTileRenderer.brunnelOrder(line3);
            // Any kind outside 0 to 7 lands here and calls roadRankKey.
            default:
                q_2 line4 = (q_2) obj;
                return VectorTileRenderer.roadRankKey(line4);
        }
    }
}
