/*
 * Six fixed GlassSpec recipes, one per kind of surface, each built once at class load and returned
 * as the same instance by its getter.
 */
package com.dranevia.social.ui.liquid;

/**
 * The glass recipes for each kind of surface, kept as data in one place.
 */
public final class LiquidGlassSpecs {
    public static final int $stable = 0;

    public static final LiquidGlassSpecs INSTANCE = new LiquidGlassSpecs();

    private static final GlassSpec Dock = new GlassSpec(0.2F, 20, 0.6F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 248, null);

    /**
     * Pill and Button are the only recipes with a non-zero fourth argument.
     */
    private static final GlassSpec Pill = new GlassSpec(0.26F, 16, 0.45F, 0.3F, 0.0F, 0.0F, 0.0F, 0.0F, 240, null);

    private static final GlassSpec Tile = new GlassSpec(0.24F, 26, 0.5F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 248, null);

    /**
     * Sheet alone has non-zero fifth and seventh arguments, a much larger first argument, and a
     * ninth argument of 168 against 240 or 248 elsewhere.
     */
    private static final GlassSpec Sheet = new GlassSpec(0.78F, 34, 0.3F, 0.0F, 0.1F, 0.0F, 0.1F, 0.0F, 168, null);

    private static final GlassSpec Folder = new GlassSpec(0.3F, 30, 0.45F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 248, null);

    private static final GlassSpec Button = new GlassSpec(0.3F, 18, 0.5F, 0.35F, 0.0F, 0.0F, 0.0F, 0.0F, 240, null);

    private LiquidGlassSpecs() {
    }

    public final GlassSpec getButton() {
        return Button;
    }

    public final GlassSpec getDock() {
        return Dock;
    }

    public final GlassSpec getFolder() {
        return Folder;
    }

    public final GlassSpec getPill() {
        return Pill;
    }

    public final GlassSpec getSheet() {
        return Sheet;
    }

    public final GlassSpec getTile() {
        return Tile;
    }
}
