/*
 * Holds the Liquid UI seed and preset constants and an Activity extension that asks for the
 * highest refresh rate at the current resolution. On API 35 and later it then runs U.b_2.h and
 * U.b_2.i over the decor view and the content views.
 */
@file:JvmName("LiquidUiMaterialKt")

package com.dranevia.social.ui.liquid

import android.app.Activity
import android.os.Build
import android.view.ViewGroup

const val LIQUID_UI_SEED: Int = 0xFF3D7BFF.toInt()

const val LIQUID_UI_PRESET: String = "Liquid UI"

internal fun Activity.requestHighestRefreshRate() {
    runCatching {
        // runCatching is inline, so each bare return leaves the whole function, and a null display
        // or no matching mode also skips the second block.
        val display = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) this.display else {
            @Suppress("DEPRECATION")
            windowManager.defaultDisplay
        }) ?: return
        val current = display.mode
        val highest = display.supportedModes
            .filter {
                it.physicalWidth == current.physicalWidth &&
                    it.physicalHeight == current.physicalHeight
            }
            .maxByOrNull { it.refreshRate }
            ?: return
        val attributes = window.attributes
        if (attributes.preferredDisplayModeId != highest.modeId ||
            attributes.preferredRefreshRate != highest.refreshRate
        ) {
            attributes.preferredDisplayModeId = highest.modeId
            attributes.preferredRefreshRate = highest.refreshRate
            window.attributes = attributes
        }
    }
    runCatching {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            U.b_2.h(window.decorView)
            window.decorView.findViewById<ViewGroup>(android.R.id.content)?.let { content ->
                U.b_2.i(content)
                for (index in 0 until content.childCount) {
                    U.b_2.h(content.getChildAt(index))
                }
            }
        }
    }
}
