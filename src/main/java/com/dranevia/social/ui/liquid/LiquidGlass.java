/*
 * Decides which glass rendering tier the UI gets and keeps a light angle in a Q0 state cell.
 * getTier asks getSupported, which needs the enabled flag, SDK 33 or later and a successful shader
 * compile read from shaderCompiles$delegate. The compile check builds LiquidShader's shared
 * RuntimeShader and logs any failure. The AGSL source measures a signed distance to a rounded
 * rectangle and shifts samples inward near the edge, splitting the colour channels. It then
 * adjusts saturation, brightness and tint, and adds a rim that is brightest where the edge faces
 * the light vector.
 */
package com.dranevia.social.ui.liquid;

import A4.A_2;

import C5.h_2;
import C5.m_2;
import C5.n_2;

import D5.B_2;
import D5.H_2;

import I.i_2;

import Q0.X_2;
import Q0.f0_2;

import android.os.Build;
import android.util.Log;

/**
 * Process-wide switch and light source for the liquid glass look.
 */
public final class LiquidGlass {

    /**
     * getTier returns Liquid only when getSupported holds, otherwise Blur from SDK 31 and Flat
     * below that.
     */
    public enum Tier {
        Liquid,
        Blur,
        Flat;

        /**
         * Built from values() once at class init; getEntries returns this same object.
         */
        private static final J5.a_2 $ENTRIES = i_2.d(values());

        public static J5.a_2 getEntries() {
            return $ENTRIES;
        }
    }

    public static final LiquidGlass INSTANCE = new LiquidGlass();

    /**
     * Volatile so that a setEnabled write on one thread is seen by later getSupported calls on
     * other threads; starts true.
     */
    private static volatile boolean enabled = true;

    /**
     * Starts as NaN, so getLightAngle returns NaN until setLightAngle has been called.
     */
    private static final X_2 lightAngle$delegate = Q0.d_2.N(Float.NaN);

    private static final h_2 shaderCompiles$delegate = B_2.E(new A_2(16));

    public static final int $stable;
    static {
        $stable = 8;
    }

    // The liquid glass AGSL: refracts the backdrop through a rounded-rect lens and adds a specular rim.
    public static final String AGSL =
            "\n"
            + "uniform shader content;\n"
            + "uniform float2 size;      // glass size in layer px\n"
            + "uniform float2 origin;    // glass top-left inside the (padded) layer\n"
            + "uniform float4 radii;     // corner radii: top-left, top-right, bottom-right, bottom-left\n"
            + "uniform float bevel;      // width of the curved rim zone, px\n"
            + "uniform float refractPx;    // displacement at the very edge, px (sampled inward = magnifying lens)\n"
            + "uniform float disperse;   // chromatic split, fraction of the displacement\n"
            + "uniform float saturation; // 1 = unchanged\n"
            + "uniform float lift;       // brightness added (negative darkens)\n"
            + "uniform float4 tint;      // rgb + amount\n"
            + "uniform float4 rimTint;   // rgb + strength of the specular rim\n"
            + "uniform float2 light;     // unit vector pointing towards the light\n"
            + "uniform float rimWidth;   // px\n"
            + "\n"
            + "float sdRR(float2 p, float2 b, float4 r) {\n"
            + "    float rr = p.x < 0.0 ? (p.y < 0.0 ? r.x : r.w) : (p.y < 0.0 ? r.y : r.z);\n"
            + "    float2 q = abs(p) - b + rr;\n"
            + "    return min(max(q.x, q.y), 0.0) + length(max(q, 0.0)) - rr;\n"
            + "}\n"
            + "\n"
            + "half4 main(float2 fc) {\n"
            + "    float2 hs = size * 0.5;\n"
            + "    float2 p = fc - origin - hs;\n"
            + "    float d = sdRR(p, hs, radii);\n"
            + "    if (d > 1.0) return half4(0.0);\n"
            + "    float cover = clamp(0.5 - d, 0.0, 1.0);\n"
            + "    float2 n = float2(\n"
            + "        sdRR(p + float2(0.75, 0.0), hs, radii) - sdRR(p - float2(0.75, 0.0), hs, radii),\n"
            + "        sdRR(p + float2(0.0, 0.75), hs, radii) - sdRR(p - float2(0.0, 0.75), hs, radii));\n"
            + "    float nl = length(n);\n"
            + "    n = nl > 0.0001 ? n / nl : float2(0.0, 0.0);\n"
            + "    float inside = max(-d, 0.0);\n"
            + "    // a convex rim with a squircle (superellipse, n = 3) cross-section: flat in the middle, the slope (and so the\n"
            + "    // bending) climbs steeply towards the edge, like Apple's glass\n"
            + "    float t = clamp(1.0 - inside / bevel, 0.0, 1.0);\n"
            + "    float bend = 1.0 - pow(max(1.0 - t * t * t, 0.0), 0.3333);\n"
            + "    float2 disp = -n * refractPx * bend;\n"
            + "    float4 c;\n"
            + "    if (bend > 0.002) {\n"
            + "        float4 cg = float4(content.eval(fc + disp));\n"
            + "        float4 cr = float4(content.eval(fc + disp * (1.0 - disperse)));\n"
            + "        float4 cb = float4(content.eval(fc + disp * (1.0 + disperse)));\n"
            + "        c = float4(cr.r, cg.g, cb.b, cg.a);\n"
            + "    } else {\n"
            + "        c = float4(content.eval(fc));\n"
            + "    }\n"
            + "    float l = dot(c.rgb, float3(0.2126, 0.7152, 0.0722));\n"
            + "    c.rgb = clamp(mix(float3(l), c.rgb, saturation), 0.0, c.a);\n"
            + "    c.rgb = clamp(c.rgb + lift * c.a, 0.0, c.a);\n"
            + "    c = c * (1.0 - tint.a) + float4(tint.rgb * tint.a, tint.a);\n"
            + "    // specular rim: a thin bright line, strongest where the edge faces the light, a softer echo on the far side\n"
            + "    float facing = dot(n, light);\n"
            + "    float band = 1.0 - smoothstep(0.0, rimWidth, inside);\n"
            + "    float spec = band * (0.18 + 0.82 * pow(max(facing, 0.0), 1.5) + 0.55 * pow(max(-facing, 0.0), 2.0));\n"
            + "    float glow = t * t * t * 0.16 * (0.55 + 0.45 * facing);\n"
            + "    float s = clamp((spec + glow) * rimTint.a, 0.0, 1.0);\n"
            + "    c.rgb = c.rgb + rimTint.rgb * s;\n"
            + "    c.a = max(c.a, s);\n"
            + "    c.rgb = min(c.rgb, float3(c.a));\n"
            + "    return half4(c * cover);\n"
            + "}\n";

    /** Initializer of the lazy shader-compiles flag: tries to compile the shader and reports whether it worked. */
    public static boolean a() {
        // Calls the private check directly rather than through shaderCompiles$delegate, so each
        // call runs the check again; LiquidShader still reuses its cached shader.
        return checkShaderCompiles_delegate$lambda$0();
    }

    private final boolean getShaderCompiles() {
        return ((Boolean)shaderCompiles$delegate.getValue()).booleanValue();
    }

    public final boolean getEnabled() {
        return enabled;
    }

    /**
     * The state from Q0.d_2.N must be an f0_2, or this cast throws ClassCastException.
     */
    public final float getLightAngle() {
        return ((f0_2)lightAngle$delegate).k();
    }

    /**
     * The && chain short-circuits: while enabled is false or the SDK is below 33, the shader check
     * never runs, so no compile is attempted where RuntimeShader is absent.
     */
    public final boolean getSupported() {
        return enabled && Build.VERSION.SDK_INT >= 33 && getShaderCompiles();
    }

    /**
     * For example, SDK 32 with enabled true fails the SDK 33 test and gives Blur, SDK 34 with a
     * failed compile also gives Blur, and SDK 30 always gives Flat.
     */
    public final Tier getTier() {
        return getSupported() ? Tier.Liquid : Build.VERSION.SDK_INT >= 31 ? Tier.Blur : Tier.Flat;
    }

    /**
     * Takes effect on the next getSupported or getTier call and does not touch
     * shaderCompiles$delegate.
     */
    public final void setEnabled(boolean enabled) {
        LiquidGlass.enabled = enabled;
    }

    public final void setLightAngle(float f) {
        ((f0_2)lightAngle$delegate).l(f);
    }

    private LiquidGlass() {
    }

    // On a compile failure the UI falls back to blur.
    private static final boolean checkShaderCompiles_delegate$lambda$0() {
        // RuntimeShader exists only from API 33, so older devices skip the attempt and get false.
        if (Build.VERSION.SDK_INT >= 33) {
            Object shader;
            try {
                shader = LiquidShader.INSTANCE.shared();
            } catch (Throwable e) {
                // Any Throwable, Errors included, is turned into a value by H_2.f, so the code
                // below reads success and failure from one variable.
                shader = H_2.f(e);
            }
            Throwable error = n_2.a(shader);
            // Logged for diagnosis only; the m_2 check below decides the return value.
            if (error != null) {
                Log.w("LiquidGlass", "AGSL did not compile, using blur", error);
            }
            // True when shader is not an m_2 instance, false otherwise.
            if (!(shader instanceof m_2)) {
                return true;
            }
        }
        return false;
    }
}
