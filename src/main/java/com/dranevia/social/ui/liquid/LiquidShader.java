/*
 * Lazily builds one RuntimeShader with a_2.b() and returns that same object on later shared()
 * calls.
 */
package com.dranevia.social.ui.liquid;

import android.graphics.RuntimeShader;

final class LiquidShader {
    private static RuntimeShader shader;

    public static final LiquidShader INSTANCE = new LiquidShader();

    // Built on first use, then cached.
    public final RuntimeShader shared() {
        RuntimeShader shader = LiquidShader.shader;
        // If a_2.b() throws, nothing is stored, and the next call tries again.
        if (shader == null) {
            shader = a_2.b();
            LiquidShader.shader = shader;
        }
        return shader;
    }

    private LiquidShader() {
    }
}
