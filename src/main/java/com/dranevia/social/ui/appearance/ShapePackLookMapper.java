/*
 * Binds a ShapePack into a one-argument callback over U3Look. After the argument is cast, index 0
 * passes both values to withAvatarShape and any other index to withIconShape, returning that
 * helper's result.
 */
package com.dranevia.social.ui.appearance;

import kotlin.jvm.functions.Function1;

public final class ShapePackLookMapper implements Function1 {
    public final int index;
    public final ShapePack pack;

    public ShapePackLookMapper(ShapePack shapePack, int index) {
        this.index = index;
        this.pack = shapePack;
    }

    @Override
    public final Object invoke(Object obj) {
        int index = this.index;
        ShapePack shapePack = this.pack;
        U3Look u3Look = (U3Look) obj;
        switch (index) {
            case 0:
                return U3HubKt$U3ShapePage$1$2.withAvatarShape(shapePack, u3Look);
            default:
                return U3HubKt$U3ShapePage$1$3.withIconShape(shapePack, u3Look);
        }
    }
}
