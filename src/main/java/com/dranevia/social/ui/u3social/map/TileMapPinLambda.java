/*
 * Captures a MapCamera, a MapPin, an x/y offset and a size. On invoke it passes them with the b_2
 * argument to MapViewKt$TileMap$1.pinOffset and returns its result.
 */
package com.dranevia.social.ui.u3social.map;

import kotlin.jvm.functions.Function1;

import V1.b_2;

public final class TileMapPinLambda implements Function1 {
    public final MapCamera camera;
    public final MapPin pin;
    public final float offsetX;
    public final float offsetY;
    public final float size;

    public TileMapPinLambda(MapCamera camera, MapPin pin, float offsetX, float offsetY, float size) {
        this.camera = camera;
        this.pin = pin;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.size = size;
    }

    @Override
    public final Object invoke(Object obj) {
        // Any argument other than a b_2 throws ClassCastException before pinOffset runs.
        b_2 it = (b_2) obj;
        float f = this.offsetX;
        float f2 = this.offsetY;
        return MapViewKt$TileMap$1.pinOffset(this.camera, this.pin, f, f2, this.size, it);
    }
}
