/*
 * Keeps twenty-six composable lambdas as fields of one object, each created once on first access
 * and then shared, so every read returns the same instance. Most draw a single element: a Chevron,
 * a sample, an Icon or a Text label. RowScope and ColumnScope receivers are accepted and ignored.
 * The lambdas share no state and need no call order. Only lambda_9 nests layout, stacking a plain
 * strip above MockTabBar inside one bordered frame.
 */
package com.dranevia.social.ui.u3

import C5.C_2
import C5.n_2
import android.support.v4.media.session.b_2
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import com.dranevia.social.ui.settings.Chevron
import glyphs.Glyphs
import snapicons.SnapIconRes

/** Singleton composable lambdas of U3Hub.kt. */
object `ComposableSingletons$U3HubKt` {
    internal val lambda_1: (Composer, Int) -> Any? = composableLambdaInstance(
        1896886002,
        /* tracked = */ false
    ) @Composable {
        // Same padding as lambda_19, which differs only by passing LivePreview a second argument.
        LivePreview(
            androidx.compose.ui.Modifier.padding(horizontal = 16.dp, vertical = 8.dp)
        )
    }
    internal val lambda_2: (Composer, Int) -> Any? = composableLambdaInstance(
        -1718792898,
        /* tracked = */ false
    ) @Composable {
        Text("Search every look setting")
    }

    internal val lambda_3: (Composer, Int) -> Any? = composableLambdaInstance(
        766270813,
        /* tracked = */ false
    ) @Composable {
        // A null contentDescription marks this icon as decorative, so accessibility services don't
        // announce it, unlike the clear icon in lambda_4, which is announced as Clear search.
        Icon(imageVector = Glyphs.searchIcon(), contentDescription = null)
    }

    internal val lambda_4: (Composer, Int) -> Any? = composableLambdaInstance(
        -1105532284,
        /* tracked = */ false
    ) @Composable {
        Icon(imageVector = C_2.j(), contentDescription = "Clear search")
    }

    internal val lambda_5: (Composer, Int) -> Any? = composableLambdaInstance(
        -531175712,
        /* tracked = */ false
    ) @Composable {
        Chevron()
    }

    internal val lambda_6: (Composer, Int) -> Any? = composableLambdaInstance(
        -922099399,
        /* tracked = */ false
    ) @Composable {
        // TypeSample is called with no arguments, here and again in lambda_21.
        TypeSample()
    }

    /**
     * The RowScope receiver is unused; only the label text is emitted.
     */
    internal val lambda_7: (RowScope, Composer, Int) -> Any? = composableLambdaInstance(
        -2122569785,
        /* tracked = */ false
    ) @Composable { _: RowScope ->
        Text("Reset typography")
    }

    internal val lambda_8: (Composer, Int) -> Any? = composableLambdaInstance(
        -940164130,
        /* tracked = */ false
    ) @Composable {
        ShapeSample()
    }

    // Framed preview: a top bar strip above the mock tab bar
    internal val lambda_9: (Composer, Int) -> Any? = composableLambdaInstance(
        1736058912,
        /* tracked = */ false
    ) @Composable {
        // Modifier order matters: padding comes first so the 16 dp gap sits outside the frame,
        // clip then keeps children inside the large shape, and border traces that same shape, so
        // the outline and the clipped edge line up.
        Column(
            Modifier
                .padding(16.dp)
                .clip(MaterialTheme.shapes.large)
                .border(1.dp, MaterialTheme.colorScheme.outlineVariant, MaterialTheme.shapes.large)
        ) {
            // The strip is square-cornered, full width and 56 dp tall; the outer clip rounds its
            // top corners where they meet the frame.
            Box(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .height(56.dp)
                    .background(MaterialTheme.colorScheme.background, RectangleShape)
            )
            // Only the first and last pairs match lambda_3 in the app singletons; the second and
            // third pairs here repeat one icon in both positions.
            MockTabBar(
                listOf(
                    b_2.p() to n_2.o(),
                    Glyphs.searchIcon() to Glyphs.searchIcon(),
                    C_2.s() to C_2.s(),
                    SnapIconRes.iconEnd() to C_2.p()
                )
            )
        }
    }

    /**
     * Ignores its ColumnScope receiver and delegates to U3App's TabOrderRow; lambda_11 does the
     * same for PhotoBackdropsRow.
     */
    internal val lambda_10: (ColumnScope, Composer, Int) -> Any? = composableLambdaInstance(
        865472619,
        /* tracked = */ false
    ) @Composable { _: ColumnScope ->
        U3App.TabOrderRow()
    }

    internal val lambda_11: (ColumnScope, Composer, Int) -> Any? = composableLambdaInstance(
        1928904587,
        /* tracked = */ false
    ) @Composable { _: ColumnScope ->
        U3App.PhotoBackdropsRow()
    }

    internal val lambda_12: (Composer, Int) -> Any? = composableLambdaInstance(
        -2060520991,
        /* tracked = */ false
    ) @Composable {
        // The same image is reused in lambda_18 with a different description, so screen readers
        // hear Add a colour here and Later there.
        Icon(
            imageVector = n_2.j(),
            contentDescription = "Add a colour"
        )
    }

    internal val lambda_13: (Composer, Int) -> Any? = composableLambdaInstance(
        -1028502120,
        /* tracked = */ false
    ) @Composable {
        // Shares its image with lambda_17; only the contentDescription, Remove the last colour
        // versus Earlier, tells the two apart.
        Icon(
            imageVector = b_2.t(),
            contentDescription = "Remove the last colour"
        )
    }

    internal val lambda_14: (RowScope, Composer, Int) -> Any? = composableLambdaInstance(
        14188339,
        /* tracked = */ false
    ) @Composable { _: RowScope ->
        Text("Clear all screen accents")
    }

    internal val lambda_15: (RowScope, Composer, Int) -> Any? = composableLambdaInstance(
        -1547067986,
        /* tracked = */ false
    ) @Composable { _: RowScope ->
        Text("Custom…")
    }

    /**
     * Same label as lambda_24, but a separate instance.
     */
    internal val lambda_16: (RowScope, Composer, Int) -> Any? = composableLambdaInstance(
        349911472,
        /* tracked = */ false
    ) @Composable { _: RowScope ->
        Text("Cancel")
    }

    internal val lambda_17: (Composer, Int) -> Any? = composableLambdaInstance(
        2042744373,
        /* tracked = */ false
    ) @Composable {
        Icon(
            imageVector = b_2.t(),
            contentDescription = "Earlier"
        )
    }

    internal val lambda_18: (Composer, Int) -> Any? = composableLambdaInstance(
        1308391596,
        /* tracked = */ false
    ) @Composable {
        Icon(
            imageVector = n_2.j(),
            contentDescription = "Later"
        )
    }

    internal val lambda_19: (Composer, Int) -> Any? = composableLambdaInstance(
        1118774897,
        /* tracked = */ false
    ) @Composable {
        LivePreview(
            androidx.compose.ui.Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            190
        )
    }

    internal val lambda_20: (Composer, Int) -> Any? = composableLambdaInstance(
        -1509508577,
        /* tracked = */ false
    ) @Composable {
        // One of four fields, with lambda_5, lambda_22 and lambda_26, that draw the same
        // argument-less Chevron as distinct instances.
        Chevron()
    }

    internal val lambda_21: (Composer, Int) -> Any? = composableLambdaInstance(
        -1373932201,
        /* tracked = */ false
    ) @Composable {
        TypeSample()
    }

    internal val lambda_22: (Composer, Int) -> Any? = composableLambdaInstance(
        -2103823225,
        /* tracked = */ false
    ) @Composable {
        Chevron()
    }

    /**
     * lambda_23 and lambda_24 take a RowScope receiver while lambda_25 takes none, so by type only
     * the first two can go where a RowScope content lambda is expected.
     */
    internal val lambda_23: (RowScope, Composer, Int) -> Any? = composableLambdaInstance(
        -148479634,
        /* tracked = */ false
    ) @Composable { _: RowScope ->
        Text("Use")
    }

    internal val lambda_24: (RowScope, Composer, Int) -> Any? = composableLambdaInstance(
        -1187064208,
        /* tracked = */ false
    ) @Composable { _: RowScope ->
        Text("Cancel")
    }

    internal val lambda_25: (Composer, Int) -> Any? = composableLambdaInstance(
        -601970827,
        /* tracked = */ false
    ) @Composable {
        Text("Pick a colour")
    }

    internal val lambda_26: (Composer, Int) -> Any? = composableLambdaInstance(
        -169029755,
        /* tracked = */ false
    ) @Composable {
        Chevron()
    }
}
