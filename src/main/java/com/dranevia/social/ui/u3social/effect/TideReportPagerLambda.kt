/*
 * Renders one page of the tide report pager. It looks up the card for the page index and hosts
 * TidePage in a full-size Box. Only the page the pager currently shows records its drawing into
 * the shared GraphicsLayer, and that page is still drawn on screen. The layer therefore holds the
 * latest frame of the current page. TidePage's lap callback moves the pager through
 * tideReportScreenGo.
 */
package com.dranevia.social.ui.u3social.effect

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.graphics.layer.drawLayer
import kotlinx.coroutines.CoroutineScope

/** Content of one report page; the selected page also records its drawing into [layer]. */
@OptIn(ExperimentalFoundationApi::class)
private class TideReportPagerLambda(
    private val cards: List<TideCard>,
    private val pager: PagerState,
    private val layer: GraphicsLayer,
    private val data: TideReportData,
    private val reduce: Boolean,
    private val clock: State<Float>,
    private val scope: CoroutineScope,
) {
    @Composable
    operator fun invoke(pagerScope: PagerScope, page: Int) {
                        // Indexing throws IndexOutOfBoundsException unless page is below
                        // cards.size, so the pager's page count must not exceed the list; with 5
                        // cards, page 4 is the last valid index.
                        val card = cards[page]
                        // Only one page equals currentPage, so at most one page writes into the
                        // shared layer at a time.
                        val selected = page == pager.currentPage
                        val host =
                            Modifier
                                .fillMaxSize()
                                .let { modifier ->
                                    if (selected) {
                                        modifier.drawWithContent {
                                            layer.record { this@drawWithContent.drawContent() }
                                            // Recording alone puts nothing on screen, so the
                                            // selected page is visible only because the layer is
                                            // drawn back here.
                                            drawLayer(layer)
                                        }
                                    } else {
                                        modifier
                                    }
                                }
                        Box(host) {
                            // The lap callback passes direction as minus the card count, for
                            // example -5 with 5 cards.
                            TidePage(
                                card = card,
                                data = data,
                                active = selected,
                                reduce = reduce,
                                clock = clock,
                                // steps back by one full lap of cards
                                onLap = {
                                    tideReportScreenGo(
                                        pager,
                                        scope,
                                        reduce,
                                        direction = -cards.size,
                                    )
                                },
                            )
                        }
    }
}
