/*
 * Builds a developer-tools row. DevEngineExtras draws a header and one clickable row whose icon is
 * built on first use and cached in H.p_2.t, and whose click handler is a NoArgRouter. Two private
 * lambdas hold the click action, which pushes Screen.Developer onto Nav, and the restart step,
 * which calls DevEngineExtras again. restartDevEngineExtras and openDeveloperPage expose those
 * lambdas publicly.
 */
package com.dranevia.social.ui.engage;

import com.dranevia.social.ui.Nav;
import com.dranevia.social.ui.Screen;
import com.dranevia.social.ui.profile.RestartCallback;

import o1.f_2;

public final class U2DevAppKt {
    /**
     * $composer is cast to Q0.q_2, so callers must pass that concrete type. The body runs when
     * $changed is non-zero or D() returns false; otherwise Q() is called and nothing is drawn.
     */
    public static final void DevEngineExtras(Q0.m_2 $composer, int $changed) {
        f_2 icon;
        Q0.q_2 $composer2 = (Q0.q_2) $composer;
        $composer2.Y(1541845828);
        if ($changed != 0 || !$composer2.D()) {
            U2DevUiKt.DevHeader("Ripple", null, $composer2, 6, 2);
            icon = H.p_2.t;
            // Build the rounded terminal icon once and cache it.
            if (icon == null) {
                // This block is only reached while H.p_2.t is null. Once built is stored, later
                // calls go straight to the cached icon.
                o1.e_2 iconBuilder = new o1.e_2("Rounded.Terminal", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                int i = o1.G_2.a;
                j1.e0_2 fill = new j1.e0_2(j1.v_2.b);
                F.H0 pathBuilder = new F.H0(6, false);
                pathBuilder.y(20.0f, 4.0f);
                pathBuilder.u(4.0f);
                pathBuilder.n(2.89f, 4.0f, 2.0f, 4.9f, 2.0f, 6.0f);
                pathBuilder.E(12.0f);
                pathBuilder.o(0.0f, 1.1f, 0.89f, 2.0f, 2.0f, 2.0f);
                pathBuilder.v(16.0f);
                pathBuilder.o(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f);
                pathBuilder.D(6.0f);
                pathBuilder.n(22.0f, 4.9f, 21.11f, 4.0f, 20.0f, 4.0f);
                pathBuilder.l();
                pathBuilder.y(20.0f, 18.0f);
                pathBuilder.u(4.0f);
                pathBuilder.D(8.0f);
                pathBuilder.v(16.0f);
                pathBuilder.D(18.0f);
                pathBuilder.l();
                pathBuilder.y(12.0f, 16.0f);
                pathBuilder.o(0.0f, -0.55f, 0.45f, -1.0f, 1.0f, -1.0f);
                pathBuilder.v(4.0f);
                pathBuilder.o(0.55f, 0.0f, 1.0f, 0.45f, 1.0f, 1.0f);
                pathBuilder.o(0.0f, 0.55f, -0.45f, 1.0f, -1.0f, 1.0f);
                pathBuilder.v(-4.0f);
                pathBuilder.n(12.45f, 17.0f, 12.0f, 16.55f, 12.0f, 16.0f);
                pathBuilder.l();
                pathBuilder.y(6.79f, 9.71f);
                pathBuilder.o(0.39f, -0.39f, 1.02f, -0.39f, 1.41f, 0.0f);
                pathBuilder.x(2.59f, 2.59f);
                pathBuilder.o(0.39f, 0.39f, 0.39f, 1.02f, 0.0f, 1.41f);
                pathBuilder.x(-2.59f, 2.59f);
                pathBuilder.o(-0.39f, 0.39f, -1.02f, 0.39f, -1.41f, 0.0f);
                pathBuilder.o(-0.39f, -0.39f, -0.39f, -1.02f, 0.0f, -1.41f);
                pathBuilder.w(8.67f, 13.0f);
                pathBuilder.x(-1.88f, -1.88f);
                pathBuilder.n(6.4f, 10.73f, 6.4f, 10.1f, 6.79f, 9.71f);
                pathBuilder.l();
                // The accumulated path in pathBuilder.s is added to iconBuilder with the fill, and
                // only then does b() produce the icon, so every path command above must come
                // first.
                o1.e_2.a(iconBuilder, pathBuilder.s, 0, fill);
                f_2 built = iconBuilder.b();
                H.p_2.t = built;
                icon = built;
            }
            $composer2.W(-1276144719);
            // When M() returns the Q0.l_2.a marker, a new NoArgRouter(11) is made and passed to
            // g0(). Otherwise the object M() returned is used as the click handler.
            Object remembered = $composer2.M();
            if (remembered == Q0.l_2.a) {
                remembered = new NoArgRouter(11);
                $composer2.g0(remembered);
            }
            P5.a_2 onClick = (P5.a_2) remembered;
            $composer2.q(false);
            U2DevUiKt.DevRow("Developer flags & feed debug", "Ripple’s earlier developer page (experimental flags, interest scores)", icon, null, onClick, $composer2, 24630, 8);
        } else {
            $composer2.Q();
        }
        // When v() returns null, no restart callback is attached. Otherwise its field d receives a
        // RestartCallback built from $changed.
        Q0.s0_2 it$iv$iv = $composer2.v();
        if (it$iv$iv != null) {
            it$iv$iv.d = new RestartCallback($changed, 17);
        }
    }

    private static final B5.B_2 DevEngineExtras$lambda$1$lambda$0() {
        Nav.INSTANCE.push(Screen.Developer.INSTANCE);
        return B5.B_2.a;
    }

    private static final B5.B_2 DevEngineExtras$lambda$2(int $changed, Q0.m_2 composer, int it) {
        // $changed | 1 sets the lowest bit before the value goes through Q0.d_2.h0. For example, 0
        // becomes 1, so the recursive call never starts from a zero input.
        DevEngineExtras(composer, Q0.d_2.h0($changed | 1));
        return B5.B_2.a;
    }

    public static B5.B_2 restartDevEngineExtras(int changed, Q0.m_2 composer, int force) {
        return DevEngineExtras$lambda$2(changed, composer, force);
    }

    public static B5.B_2 openDeveloperPage() {
        return DevEngineExtras$lambda$1$lambda$0();
    }
}
