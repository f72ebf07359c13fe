/*
 * Draws five chat effects frame by frame onto a scope object. Each is driven by a progress value
 * and an intensity multiplier that goes into every colour drawn. particles() builds a seeded list
 * once per effect. bubbles, confetti and fireworks then read that list on every frame and derive
 * each piece's position from progress alone, so no state is kept between frames. ping and waves
 * need no list. The two palettes are read only while particles are built, and two private easing
 * curves shape the timing.
 */
package com.dranevia.social.ui.u3.chat;

import com.dranevia.social.ui.home.HomeHelpers;

import h2.a_2;

import j1.W_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Canvas drawing for the chat's animated effects.
 */
public final class U3ChatEffectArtKt {
    /**
     * Confetti palette. particles() picks from it with a random index bounded by its size, so
     * entries can be added without other changes.
     */
    private static final List<j1.v_2> CONFETTI = C5.n_2.A(new j1.v_2[]{new j1.v_2(W_2.e(4294925450L)), new j1.v_2(W_2.e(4294955366L)), new j1.v_2(W_2.e(4284277158L)), new j1.v_2(W_2.e(4283413503L)), new j1.v_2(W_2.e(4287266047L)), new j1.v_2(W_2.e(4294937666L))});

    /**
     * Fireworks palette. A shell takes entry (shell number + random offset) mod size, so the index
     * always wraps into range.
     */
    private static final List<j1.v_2> FIREWORK = C5.n_2.A(new j1.v_2[]{new j1.v_2(W_2.e(4294959206L)), new j1.v_2(W_2.e(4294929306L)), new j1.v_2(W_2.e(4286379519L)), new j1.v_2(W_2.e(4289134460L)), new j1.v_2(W_2.e(4294945101L))});

    /**
     * Rising bubbles: each drifts up with a slow sine wobble.
     */
    static final void bubbles(l1.e_2 scope, float progress, float intensity, List<Particle> list) {
        float w = i1.f_2.e(scope.c());
        float h = i1.f_2.b(scope.c());
        for (Particle p : list) {
            // Per-particle local time starts at the particle's delay and reaches 1 when progress
            // does. For example, delay 0.2 and progress 0.6 give 0.4 / 0.8 = 0.5.
            float ok = S0.f_2.t((progress - p.getDelay()) / (1.0f - p.getDelay()), 0.0f, 1.0f);
            if (ok <= 0.0f) {
            } else {
                float radius = scope.y(p.getR());
                // Vertical position starts at h + radius, just below the bottom edge, when ok is
                // 0. It rises by (3·radius + h)·vy·ok·1.25, so when vy·ok·1.25 reaches 1 the
                // bubble sits at -2·radius, above the top.
                float risen = h + radius - (radius * 3 + h) * (p.getVy() * ok) * 1.25f;
                // The wobble completes three sine cycles over the particle's life, phase-shifted
                // by its spin value, with a peak offset of scope.y(14).
                float x = (w * p.getX()) + (((float) Math.sin((ok * 3.0f + p.getSpin()) * 2 * ((float) Math.PI))) * scope.y(14));
                long center = R4.i_2.d(x, risen);
                // Three draws at alpha factors 0.18, 0.75 and 0.9 of intensity. The last is 0.22
                // of the radius, centred 0.38 radius up and to the left.
                l1.e_2.z0(scope, j1.v_2.c(0.18f * intensity, W_2.e(4288604159L)), radius, center, null, 0, 120);
                l1.e_2.z0(scope, j1.v_2.c(0.75f * intensity, j1.v_2.d), radius, center, new l1.i_2(scope.y(1.6f), 0.0f, 0, 0, null, 30), 0, 104);
                l1.e_2.z0(scope, j1.v_2.c(0.9f * intensity, j1.v_2.d), radius * 0.22f, R4.i_2.d(x - (radius * 0.38f), risen - (radius * 0.38f)), null, 0, 120);
            }
        }
    }

    /**
     * Falling confetti: each piece tumbles down with its own spin, sway, and flip.
     */
    static final void confetti(l1.e_2 scope, float progress, float intensity, List<Particle> list) {
        float w = i1.f_2.e(scope.c());
        float h = i1.f_2.b(scope.c());
        for (Particle p : list) {
            // Local time runs 2.2 times faster than progress. For example, delay 0.2 at progress
            // 0.5 gives 1.1 − 0.2 = 0.9.
            float ok = S0.f_2.o((progress * 2.2f) - p.getDelay(), 0.0f);
            if (ok <= 0.0f) {
            } else {
                // Fall combines the start offset, constant speed and a 0.22·ok² acceleration, all
                // times h. For example, y −0.1, vy 0.3 and ok 1 give 0.42·h.
                float fall = (p.getY() + (p.getVy() * ok) + (0.22f * ok * ok)) * h;
                // Pieces more than 20 units past the bottom are skipped rather than drawn.
                if (fall > h + 20) {
                } else {
                    // Flutter swings between −1 and 1 over three cycles. It narrows strips and
                    // dots and tilts streaks, so a piece looks as if it flips.
                    float flutter = (float) Math.cos((ok * 3.0f + p.getSpin()) * 2 * ((float) Math.PI));
                    float x = HomeHelpers.mapAndScale(p.getVx(), ok, p.getX(), w) + (((float) Math.sin(((ok * 2.0f) + p.getSpin()) * 2 * ((float) Math.PI))) * scope.y(10));
                    float size = scope.y(p.getR());
                    // The rotation grows 260 per unit of local time, offset by 90 times the
                    // particle's spin value.
                    float spin = (260.0f * ok) + (90.0f * p.getSpin());
                    long pos = R4.i_2.d(x, fall);
                    Y.c_2 canvas = scope.B();
                    // saved goes to HomeHelpers.seekAndFlush on both the normal path and the catch
                    // path before rethrowing. This keeps the rotation applied below from carrying
                    // over to the next particle, even when a draw throws.
                    long saved = canvas.u();
                    canvas.h().q();
                    try {
                        ((a_2) canvas.X).C(spin, pos);
                        int kind = p.getK();
                        // kind 0 is a flat strip, 1 a round dot, anything else a short streak
                        if (kind == 0) {
                            // Strip width is size·|flutter| with a floor of 1, so at flutter 0 it
                            // shrinks to a one-unit sliver instead of vanishing. Its height is
                            // 0.6·size.
                            l1.e_2.M(scope, j1.v_2.c(intensity, p.getC_0d7_KjU()), R4.i_2.d(x - ((size * flutter) / 2.0f), fall - (0.3f * size)), S0.f_2.g(Math.max(1.0f, size * Math.abs(flutter)), 0.6f * size), 0.0f, 120);
                        } else if (kind == 1) {
                            l1.e_2.z0(scope, j1.v_2.c(intensity, p.getC_0d7_KjU()), HomeHelpers.mapAndScale(Math.abs(flutter), 0.6f, 0.4f, size * 0.45f), R4.i_2.d(x, fall), null, 0, 120);
                        } else {
                            // The streak spans 1.2·size across, and its right end drops by
                            // 0.3·size·flutter.
                            l1.e_2.X(scope, j1.v_2.c(intensity, p.getC_0d7_KjU()), R4.i_2.d(x - (0.6f * size), fall), R4.i_2.d(x + (0.6f * size), fall + (size * 0.3f * flutter)), scope.y(2.4f), 1, null, 0, 480);
                        }
                    } catch (Throwable th) {
                        HomeHelpers.seekAndFlush(canvas, saved);
                        throw th;
                    }
                    HomeHelpers.seekAndFlush(canvas, saved);
                }
            }
        }
    }

    private static final float easeInOut(float t) {
        // Quadratic ease-in-out: t 0.25 gives 0.125, and t 0.75 gives 1 − 0.25/2 = 0.875. Both
        // halves meet at 0.5 when t is 0.5.
        return t < 0.5f ? 2 * t * t : 1 - ((float) Math.pow((-2 * t) + 2, 2)) / 2;
    }

    private static final float easeOut(float t) {
        // Cubic ease-out: t 0.5 gives 1 − 0.125 = 0.875, so most of the motion happens early.
        return 1 - ((float) Math.pow(1 - t, 3));
    }

    /**
     * Big bursts: a rising trail launches, then pops into expanding sparks
     * with gravity pulling the tails down.
     */
    static final void fireworks(l1.e_2 scope, float progress, float intensity, List<Particle> list, long seed) {
        float w = i1.f_2.e(scope.c());
        float h = i1.f_2.b(scope.c());
        // Burst radius is scaled by the shorter side so that shells fit both portrait and
        // landscape surfaces.
        float scale = Math.min(w, h);
        int i = 0;
        for (Particle p : list) {
            int index = i;
            i++;
            // Each burst spans 0.62 of progress after its delay. Negative values mean the shell is
            // still launching.
            float ok = (progress - p.getDelay()) / 0.62f;
            float x = p.getX() * w;
            float at = p.getY() * h;
            if (ok < 0.0f) {
                // The launch trail runs over the 0.12 of progress just before the delay. Its head
                // eases from the bottom edge up to the burst height.
                float lit = (progress - (p.getDelay() - 0.12f)) / 0.12f;
                if (0.0f <= lit && lit <= 1.0f) {
                    float rise = easeOut(lit);
                    float head = h - ((h - at) * rise);
                    l1.e_2.X(scope, j1.v_2.c(0.9f * intensity, p.getC_0d7_KjU()), R4.i_2.d(x, head + scope.y(26)), R4.i_2.d(x, head), scope.y(2.4f), 1, null, 0, 480);
                }
            } else {
                if (ok > 1.0f) {
                } else {
                    // The generator is reseeded from the seed and the shell's list position on
                    // every frame. This keeps each spark's angle and length jitter identical
                    // between frames, where a shared generator would make the sparks jump.
                    S5.d_2 random = S5.e_2.d(seed + (index * 977));
                    float burstT = easeOut(ok);
                    // A flash during the first 0.18 of the burst fades linearly from 0.8 to 0
                    // while its radius grows as scope.y(6 + 30·ok).
                    if (ok < 0.18f) {
                        l1.e_2.z0(scope, j1.v_2.c((1.0f - (ok / 0.18f)) * 0.8f * intensity, j1.v_2.d), scope.y((30 * ok) + 6), R4.i_2.d(x, at), null, 0, 120);
                    }
                    int kind = p.getK();
                    // The k sparks are spaced evenly around the circle with slight jitter. A k of
                    // 0 or less draws none, so the division by getK never sees 0.
                    for (int sparkIndex = 0; sparkIndex < kind; sparkIndex++) {
                        float spread = ((random.b() * 0.02f) + ((float) sparkIndex / p.getK())) * 2 * ((float) Math.PI);
                        float radius = ((random.b() * 0.35f) + 0.75f) * p.getR() * scale;
                        // Gravity pulls spark heads down by 0.12·h·ok², so they have sagged 12% of
                        // the height when the burst ends.
                        float drop = h * 0.12f;
                        double angle = spread;
                        float px = ((float) Math.cos(angle)) * radius * burstT + x;
                        float py = ((float) Math.sin(angle)) * radius * burstT + at + drop * ok * ok;
                        // The tail lags the head by 0.12 of eased time, floored at 0. It also sags
                        // by (0.9·ok)² instead of ok², so each streak tilts as it falls.
                        float tail = burstT - 0.12f;
                        float tx = Math.max(0.0f, tail) * (((float) Math.cos(angle)) * radius) + x;
                        float ty = drop * ((float) Math.pow(ok * 0.9f, 2)) + (Math.max(0.0f, tail) * (((float) Math.sin(angle)) * radius) + at);
                        // Sparks fade linearly over the burst. For example, at ok 0.5 they are
                        // drawn at half of intensity.
                        float fade = S0.f_2.t(1.0f - ok, 0.0f, 1.0f) * intensity;
                        // Sparks 0, 3, 6 and so on use j1.v_2.d, and the rest use the shell's
                        // colour.
                        long sparkColor = sparkIndex % 3 == 0 ? j1.v_2.d : p.getC_0d7_KjU();
                        l1.e_2.X(scope, j1.v_2.c(0.6f * fade, sparkColor), R4.i_2.d(tx, ty), R4.i_2.d(px, py), scope.y(2.0f), 1, null, 0, 480);
                        l1.e_2.z0(scope, j1.v_2.c(fade, sparkColor), scope.y(2.6f), R4.i_2.d(px, py), null, 0, 120);
                    }
                }
            }
        }
    }

    /**
     * Builds an effect's particles from a fixed seed, so the same seed always
     * gives the same particles. Unknown effects get none.
     */
    static final List<Particle> particles(String effectId, long seed) {
        ArrayList arrayList;
        S5.d_2 random = S5.e_2.d(seed);
        // The switch uses the hash code but is confirmed by equals, so a colliding id gets the
        // same empty result as an unknown one. A null id throws.
        switch (effectId.hashCode()) {
            case -580245368:
                if (!effectId.equals("confetti")) {
                    return C5.v_2.s_3;
                }
                ArrayList particles = new ArrayList(150);
                for (int i = 0; i < 150; i++) {
                    // Random calls are made in a fixed order for each piece. Reordering or adding
                    // a call changes every particle that a given seed produces.
                    particles.add(new Particle(randomFloat(random), -randomFloat(random) * 0.35f, (randomFloat(random) - 0.5f) * 0.25f, 0.15f + (randomFloat(random) * 0.35f), 5.0f + (randomFloat(random) * 5.0f), CONFETTI.get(random.d(CONFETTI.size())).a, 8.0f * randomFloat(random), randomFloat(random) * 0.25f, random.d(3), null));
                }
                arrayList = particles;
                break;
            case 224189799:
                if (!effectId.equals("bubbles")) {
                    return C5.v_2.s_3;
                }
                ArrayList particles2 = new ArrayList(46);
                for (int i2 = 0; i2 < 46; i2++) {
                    particles2.add(new Particle(randomFloat(random), 0.0f, 0.0f, (randomFloat(random) * 0.6f) + 0.7f, (randomFloat(random) * 18.0f) + 6.0f, j1.v_2.d, randomFloat(random), randomFloat(random) * 0.35f, 0, null));
                }
                arrayList = particles2;
                break;
            default:
                return C5.v_2.s_3;
            case -264202484:
                if (!effectId.equals("fireworks")) {
                    return C5.v_2.s_3;
                }
                ArrayList particles3 = new ArrayList(4);
                for (int i3 = 0; i3 < 4; i3++) {
                    // Shell delays are fixed at 0, 0.17, 0.34 and 0.51. Only the position, colour
                    // offset and spark count come from the generator.
                    particles3.add(new Particle((randomFloat(random) * 0.6f) + 0.2f, 0.14f + (randomFloat(random) * 0.34f), 0.0f, 0.0f, 0.28f + (randomFloat(random) * 0.16f), FIREWORK.get(((i3 + random.d(5)) % FIREWORK.size())).a, randomFloat(random), i3 * 0.17f, 34 + random.d(10), null));
                }
                arrayList = particles3;
                break;
        }
        return arrayList;
    }

    private static final float randomFloat(S5.d_2 seededRandom) {
        return seededRandom.b();
    }

    /**
     * Rings of light: a soft centre glow, four expanding rings fading as they grow,
     * and a small centre dot that fades out over the second half.
     */
    static final void ping(l1.e_2 scope, float progress, float intensity) {
        float w = i1.f_2.e(scope.c());
        long center = R4.i_2.d(w / 2, i1.f_2.b(scope.c()) / 2);
        // Ring reach is 0.6 of the diagonal, which passes the corners, since they lie half a
        // diagonal from the centre. For example, 300×400 gives reach 300 against corners 250 away.
        float reach = ((float) Math.hypot(i1.f_2.e(scope.c()), i1.f_2.b(scope.c()))) * 0.6f;
        long glow = W_2.e(4282372330L);
        j1.q_2 companion = j1.r_2.Companion;
        // Glow strength falls linearly with progress and reaches 0 at progress 1.
        long c = j1.v_2.c(0.45f * intensity * (1.0f - progress), glow);
        List colors = C5.n_2.A(new j1.v_2[]{new j1.v_2(c), new j1.v_2(j1.v_2.g)});
        l1.e_2.F(scope, j1.q_2.c(companion, colors, center, scope.y(120.0f), 8), scope.y(120.0f), center, null, 120);
        int i = 0;
        while (i < 4) {
            // Ring i starts at 0.14·i and lasts 0.6, so ring 3 runs from 0.42 to 1.02 and is still
            // about 97% done at progress 1. Out-of-range rings are skipped.
            float wave = (progress - (i * 0.14f)) / 0.6f;
            if (0.0f <= wave && wave <= 1.0f) {
                float front = easeOut(wave) * reach;
                // Rings fade as they expand while their width argument thins from scope.y(5) to
                // scope.y(1.5).
                l1.e_2.z0(scope, j1.v_2.c((1.0f - wave) * 0.75f * intensity, glow), front, center, new l1.i_2(scope.y(5.0f - (wave * 3.5f)), 0.0f, 0, 0, null, 30), 0, 104);
                i++;
            } else {
                i++;
            }
        }
        // The centre dot holds full strength until progress 0.5, then falls as (1 − progress)·2.
        // For example, it is at half strength at 0.75.
        l1.e_2.z0(scope, j1.v_2.c(0.9f * intensity * (progress < 0.5f ? 1.0f : (1.0f - progress) * 2.0f), j1.v_2.d), scope.y(7), center, null, 0, 120);
    }

    /**
     * Drifting ribbons: three sine sheets sweep across the surface in staggered
     * bands, each edged with a thin light line.
     */
    static final void waves(l1.e_2 scope, float progress, float intensity) {
        float w = i1.f_2.e(scope.c());
        float h = i1.f_2.b(scope.c());
        // Each band is a (start, colour, alpha) triple. Its position in the list also sets its
        // trailing gap, amplitude, wavelength, phase and line width.
        Iterator it = C5.n_2.A(new B5.q_2[]{new B5.q_2(Float.valueOf(0.0f), new j1.v_2(W_2.e(4279538872L)), Float.valueOf(0.34f)), new B5.q_2(Float.valueOf(0.08f), new j1.v_2(W_2.e(4283417576L)), Float.valueOf(0.28f)), new B5.q_2(Float.valueOf(0.16f), new j1.v_2(W_2.e(4289260799L)), Float.valueOf(0.24f))}).iterator();
        int band = 0;
        while (it.hasNext()) {
            int i = band + 1;
            B5.q_2 spec = (B5.q_2) it.next();
            float start = ((Number) spec.s).floatValue();
            long color = ((j1.v_2) spec.X).a;
            float alpha = ((Number) spec.Y).floatValue();
            // Each band eases over 0.84 of progress from its start, so the last band, starting at
            // 0.16, finishes exactly at progress 1.
            float curve = easeInOut(S0.f_2.t((progress - start) / 0.84000003f, 0.0f, 1.0f));
            // The front edge sweeps from −0.5·w to 1.6·w, so it begins and ends beyond the visible
            // width.
            float x0 = curve * 2.1f * w + (-0.5f * w);
            // The back edge trails the front by (0.55 − 0.1·band)·w, which makes later bands
            // narrower.
            float lead = x0 - ((0.55f - (band * 0.1f)) * w);
            float amp = HomeHelpers.mapAndScale(band, 0.3f, 1, scope.y(22));
            float length = h / (2.4f + band);
            float phase = (band * 1.0f) + (6.0f * progress);
            j1.h_2 sea = W_2.k();
            int yi = 0;
            while (true) {
                // 41 points from y 0 to h in h/40 steps. The break after index 40 makes sure the
                // last point lands exactly at h.
                float y = yi * h / 40;
                float px = ((float) Math.sin((y / length) * 2 * ((float) Math.PI) + phase)) * amp + x0;
                // the first point starts the path, the rest extend it
                if (yi == 0) {
                    sea.h(px, y);
                } else {
                    sea.g(px, y);
                }
                if (yi == 40) {
                    break;
                }
                yi++;
            }
            // The back edge is traced from the bottom up with 0.6 of the amplitude and a 1.3 phase
            // shift, so the shape closes on itself instead of crossing.
            for (int yi2 = 40; -1 < yi2; yi2--) {
                float y = (yi2 * h) / 40;
                sea.g((0.6f * amp * ((float) Math.sin((((y / length) * 2 * ((float) Math.PI)) + phase) + 1.3f))) + lead, y);
            }
            sea.d();
            j1.q_2 companion = j1.r_2.Companion;
            List colors = C5.n_2.A(new j1.v_2[]{new j1.v_2(j1.v_2.c(0.0f, color)), new j1.v_2(j1.v_2.c(alpha * intensity, color))});
            // The colour ramp spans from lead to x0, rising from factor 0 to alpha·intensity
            // toward the front edge.
            l1.e_2.L(scope, sea, j1.q_2.a(companion, colors, lead, x0, 8), 0.0f, null, 60);
            j1.h_2 line = W_2.k();
            // The front curve is rebuilt here as a separate path so it can be drawn as a line on
            // its own, without the back edge.
            int yi3 = 0;
            while (true) {
                float y = yi3 * h / 40;
                float px = ((float) Math.sin((y / length) * 2 * ((float) Math.PI) + phase)) * amp + x0;
                if (yi3 == 0) {
                    line.h(px, y);
                } else {
                    line.g(px, y);
                }
                if (yi3 == 40) {
                    break;
                }
                yi3++;
            }
            // Line width shrinks by 0.6 per band.
            l1.e_2.A0(scope, line, j1.v_2.c(0.55f * intensity, j1.v_2.d), 0.0f, new l1.i_2(scope.y(3) - (0.6f * band), 0.0f, 1, 0, null, 26), 52);
            band = i;
        }
    }
}
