/*
 * Single-method callback that draws a backdrop into the l1.e_2 scope it is given.
 */
package com.dranevia.social.ui.liquid;

public interface LiquidBackdrop {

    void drawBackdrop(l1.e_2 scope);
}
