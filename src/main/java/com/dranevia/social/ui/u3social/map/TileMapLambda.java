/*
 * Bundles a MapCamera, two scales, zoom, visibility, a MapPos, alpha, a timestamp and a Y_2
 * captured at construction. On invoke it forwards all of them, plus the e_2 argument, to
 * MapViewKt$TileMap$1.drawTiles and returns its result.
 */
package com.dranevia.social.ui.u3social.map;

import kotlin.jvm.functions.Function1;

import Q0.Y_2;

import l1.e_2;

public final class TileMapLambda implements Function1 {
    public final MapCamera camera;
    public final float scaleX;
    public final float scaleY;
    public final float zoom;
    public final boolean visible;
    public final MapPos position;
    public final float alpha;
    public final long timestamp;
    public final Y_2 state;

    /**
     * Parameter order matches the order invoke passes values to drawTiles, with the e_2 argument
     * appended last. The navigation parameter is stored in the field state.
     */
    public TileMapLambda(MapCamera camera, float scaleX, float scaleY, float zoom, boolean visible, MapPos position, float alpha, long timestamp, Y_2 navigation) {
        this.camera = camera;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.zoom = zoom;
        this.visible = visible;
        this.position = position;
        this.alpha = alpha;
        this.timestamp = timestamp;
        this.state = navigation;
    }

    @Override
    public final Object invoke(Object obj) {
        // A non-e_2 argument throws ClassCastException before drawTiles runs.
        e_2 it = (e_2) obj;
        float f = this.alpha;
        long j = this.timestamp;
        return MapViewKt$TileMap$1.drawTiles(this.camera, this.scaleX, this.scaleY, this.zoom, this.visible, this.position, f, j, this.state, it);
    }
}
