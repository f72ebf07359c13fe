/*
 * Builds the platform render effect for frosted glass: a blur, a saturation boost on top of it,
 * and, when possible, a runtime-shader lens that bends content near a rounded rectangle's edge.
 * chain is the only entry point. Each call compiles LENS again and passes it the panel size,
 * padding, corner radius and band width as uniforms.
 */
package com.dranevia.social.ui.u4

import android.annotation.SuppressLint
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.RenderEffect
import android.graphics.RuntimeShader
import android.graphics.Shader
import android.os.Build
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.asComposeRenderEffect
import androidx.compose.ui.graphics.RenderEffect as ComposeRenderEffect

internal object GlassEffects {

    /**
     * Optical chain: frost blur → saturation → lens along the panel's rounded edge.
     * Returns null below Android 12 or when there is no blur; the lens needs Android 13.
     */
    @SuppressLint("NewApi")
    fun chain(
        blurPx: Float,
        lensSize: Size?,
        lensPadPx: Float,
        lensRadiusPx: Float,
        lensBandPx: Float,
    ): ComposeRenderEffect? {
        val api = Build.VERSION.SDK_INT
        // Blur effects exist only from Android 12. A zero blur skips the whole chain, so neither
        // saturation nor the lens is applied then.
        if (api < Build.VERSION_CODES.S || blurPx <= 0f) return null

        val blur = RenderEffect.createBlurEffect(blurPx, blurPx, Shader.TileMode.CLAMP)
        // A value of 1.35 raises colour saturation by 35 percent, where 1 would leave it
        // unchanged.
        val sat = ColorMatrix().apply { setSaturation(1.35f) }
        var chain = RenderEffect.createColorFilterEffect(
            ColorMatrixColorFilter(sat), blur,
        )

        if (lensSize != null && api >= Build.VERSION_CODES.TIRAMISU) {
            // Any failure while compiling or configuring the shader is dropped, and the
            // blur-and-saturation chain is returned unchanged.
            runCatching {
                val shader = RuntimeShader(LENS)
                shader.setFloatUniform(
                    "size", lensSize.width, lensSize.height,
                )
                shader.setFloatUniform("pad", lensPadPx, lensPadPx)
                shader.setFloatUniform("radius", lensRadiusPx)
                shader.setFloatUniform("band", lensBandPx)
                val rs = RenderEffect.createRuntimeShaderEffect(shader, "content")
                // The inner chain runs first, so the lens samples content that is already blurred
                // and saturated.
                chain = RenderEffect.createChainEffect(rs, chain)
            }
        }
        return chain.asComposeRenderEffect()
    }

    /**
     * The shader takes the signed distance to a rounded rectangle offset by pad, with the radius
     * clamped to half the shorter side. Within band of the edge it moves the sample point inward
     * along the distance gradient and lightens it slightly. For example, right on the edge k is 1,
     * so the shift is 0.6 band and the lift is 0.06. At a full band inside, k is 0 and content
     * passes through unchanged.
     */
    private const val LENS = """
        uniform shader content;
        uniform float2 size;
        uniform float2 pad;
        uniform float radius;
        uniform float band;
        float sdf(float2 q) {
            float2 c = size * 0.5;
            float r = min(radius, min(c.x, c.y));
            float2 d = abs(q - c) - (c - float2(r));
            return length(max(d, 0.0)) + min(max(d.x, d.y), 0.0) - r;
        }
        half4 main(float2 p) {
            float2 q = p - pad;
            float sd = sdf(q);
            float k = 1.0 - clamp(-sd / band, 0.0, 1.0);
            k = k * k;
            if (k < 0.002) { return content.eval(p); }
            float e = 1.0;
            float2 n = float2(sdf(q + float2(e, 0.0)) - sdf(q - float2(e, 0.0)), sdf(q + float2(0.0, e)) - sdf(q - float2(0.0, e)));
            n = n / max(length(n), 0.0001);
            half4 col = content.eval(p - n * k * band * 0.6);
            col.rgb = col.rgb + half3(k * 0.06);
            return col;
        }
    """

}
