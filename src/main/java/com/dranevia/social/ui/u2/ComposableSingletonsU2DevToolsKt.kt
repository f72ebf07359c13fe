/*
 * Holds each dev-tools composable as a single shared instance under a numbered lambda_ field. Each
 * field refers to a top-level value declared in its own file, so every read returns that same
 * object.
 */
package com.dranevia.social.ui.u2

object ComposableSingletonsU2DevToolsKt {
    internal val lambda_1 = ComposableSingletonsU2DevToolsKt1

    /**
     * lambda_2 draws the refresh icon.
     */
    internal val lambda_2 = ComposableSingletonsU2DevToolsKt8

    /**
     * lambda_3 renders the crash list, or its empty state when the list is empty.
     */
    internal val lambda_3 = ComposableSingletonsU2DevToolsKt9

    internal val lambda_4 = ComposableSingletonsU2DevToolsKt10

    internal val lambda_5 = ComposableSingletonsU2DevToolsKt11

    internal val lambda_6 = ComposableSingletonsU2DevToolsKt12

    internal val lambda_7 = ComposableSingletonsU2DevToolsKt13

    internal val lambda_8 = ComposableSingletonsU2DevToolsKt14

    internal val lambda_9 = ComposableSingletonsU2DevToolsKt15

    internal val lambda_10 = ComposableSingletonsU2DevToolsKt2

    internal val lambda_11 = ComposableSingletonsU2DevToolsKt3

    internal val lambda_12 = ComposableSingletonsU2DevToolsKt4

    internal val lambda_13 = ComposableSingletonsU2DevToolsKt5

    internal val lambda_14 = ComposableSingletonsU2DevToolsKt6

    /**
     * lambda_15 shows the "Choose a screenshot" label.
     */
    internal val lambda_15 = ComposableSingletonsU2DevToolsKt7
}
