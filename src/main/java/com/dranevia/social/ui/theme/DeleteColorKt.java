/*
 * Resolves the colors for delete actions during composition. Both methods read the appearance
 * settings from the local settings provider and use the delete accent when it is non-null.
 * Otherwise they fall back to fields of the color scheme read through B0_2.a. Each opens a
 * composer group with W and closes it with q(false) before every return, so the group stays
 * balanced on both branches.
 */
package com.dranevia.social.ui.theme;

import B5.k_2;

import M0.B0_2;
import M0.z0_2;

import Q0.m_2;
import Q0.q_2;

import com.dranevia.social.data.RippleSettings;

import j1.W_2;
import j1.v_2;

/** Settings-aware colors for delete actions. */
public final class DeleteColorKt {

    /**
     * Delete action color: the Appearance delete accent when set, else the
     * current color scheme's color.
     */
    public static final long deleteColor(m_2 $composer, int $changed) {
        q_2 composer = (q_2) $composer;
        composer.W(-224457000);

        // A null accent means none is set, and the scheme color is used instead.
        Number it = ((RippleSettings) composer.l(ThemeKt.getLocalSettings())).getAppearance().getDeleteAccent();

        v_2 colorAlpha = null;
        if (it != null) {
            long l = W_2.c(it.intValue());
            colorAlpha = new v_2(l);
        }

        // Without an accent, this returns field a of the scheme.
        long color = colorAlpha == null ? ((z0_2) composer.l(B0_2.a)).a : colorAlpha.a;
        composer.q(false);

        return color;
    }

    /**
     * Container and content colors for delete actions. With a delete accent set,
     * the content color is picked by the accent's luminance.
     */
    public static final k_2 deleteContainer(m_2 $composer, int $changed) {
        Number it;
        q_2 composer = (q_2) $composer;
        composer.W(-1258299603);
        z0_2 scheme = (z0_2) composer.l(B0_2.a);
        RippleSettings settings = (RippleSettings) composer.l(ThemeKt.getLocalSettings());

        it = settings.getAppearance().getDeleteAccent();
        k_2 pair;

        if (it != null) {
            long accentValue = W_2.c(it.intValue());
            v_2 accent = new v_2(accentValue);
            
            // The content color is picked by the luminance from W_2.D. Above 0.45 it is v_2.b, and
            // at or below 0.45 it is v_2.d. For example, luminance 0.5 gives v_2.b and exactly
            // 0.45 gives v_2.d.
            float luminance = W_2.D(accentValue);
            long onColorValue = luminance > 0.45F ?
                v_2.b : v_2.d;
            v_2 accentOnColor = new v_2(onColorValue);
            
            pair = new k_2(accent, accentOnColor);
            // This branch returns early, so it must close the group itself.
            composer.q(false);

            return pair;
        }
        // Without an accent, the pair is the scheme's field c as container and field d as content.
        long containerValue = scheme.c;
        v_2 container = new v_2(containerValue);
        v_2 onContainer = new v_2(scheme.d);
        pair = new k_2(container, onContainer);
        composer.q(false);

        return pair;
    }
}
