/*
 * Rasterises one decoded vector tile into a square ARGB bitmap, and when overzooming can enlarge
 * one sub-square of a lower-zoom tile. render computes one scale and offset from extent
 * coordinates to pixels, culls features by bounding box, and paints the layers back to front. It
 * reuses one fill Paint and one stroke Paint, resetting their colour, width, alpha and dash for
 * each group. Widths come from interp over zoom stops in 256 px units and are scaled by size/256.
 * Labels run last, and their shared list of occupied boxes lets earlier labels block later ones.
 */
package com.dranevia.social.ui.u3social.map

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.RectF
import android.graphics.Typeface

/**
 * Renders a decoded vector tile into a square bitmap: area fills, waterways and water, buildings,
 * roads (casing + fill), boundaries, then labels.
 */
object VectorTileRenderer {

    /**
     * zoom, tx and ty address the requested tile, while tile holds data at baseZoom; when zoom is
     * higher, the low bits of tx and ty pick which sub-square to enlarge. Example: zoom 16,
     * baseZoom 14, size 512 and extent 4096 give n = 4, and tx = 10 gives i = 2, scale =
     * 4·512/4096 = 0.5 and offX = −1024. Extent x 2048 then lands on pixel 0 and x 3072 on pixel
     * 512.
     */
    fun render(tile: MvtTile, zoom: Int, tx: Int, ty: Int, baseZoom: Int, size: Int, s: MapStyle): Bitmap {
        val bmp = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bmp)
        canvas.drawColor(s.background)
        val diff = zoom - baseZoom
        // number of sub-tiles per side when overzooming; never below one
        val n = 1 shl if (diff < 0) 0 else diff
        // mask keeps the low diff bits of the tile indices; when zoom is at or below baseZoom, n
        // is 1, mask is 0 and i and j are 0, so the whole tile is drawn unshifted.
        val mask = n - 1
        val i = tx and mask
        val j = ty and mask
        // All layers are taken to share the first layer's extent; a tile with no layers falls back
        // to 4096.
        val tileExtent = tile.layers.values.firstOrNull()?.extent ?: 4096
        val scale = n * size.toFloat() / tileExtent
        val offX = -i * size.toFloat()
        val offY = -j * size.toFloat()
        val u = size / 256f // pixel scale: all widths are given for 256 px tiles

        // visibility cull in extent coordinates, with a margin of 1/8 sub-tile
        val extentTileSize = tileExtent / n
        // Continuing the example, extentTileSize = 1024 and pad = 128, so features whose bounding
        // box touches x 1920..3200 are kept, and wide strokes from features lying just outside
        // still reach the edge.
        val pad = extentTileSize / 8
        val vx0 = i * extentTileSize - pad
        val vy0 = j * extentTileSize - pad
        val vx1 = (i + 1) * extentTileSize + pad
        val vy1 = (j + 1) * extentTileSize + pad

        // Only bounding boxes are compared, so a feature is drawn whole even when just a corner
        // reaches the sub-tile, and the bitmap bounds clip the rest.
        fun visible(f: MvtFeature) = f.maxX >= vx0 && f.minX <= vx1 && f.maxY >= vy0 && f.minY <= vy1

        val fill = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
        val stroke = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE; strokeCap = Paint.Cap.ROUND; strokeJoin = Paint.Join.ROUND
        }

        // 1) landuse / landcover / park fills
        for (ln in listOf("landcover", "landuse", "park")) {
            // Layers are painted in list order, so park fills sit over landuse, which sits over
            // landcover; a missing layer contributes nothing.
            for (f in tile[ln]?.features ?: emptyList()) {
                if (f.type == 3 && visible(f)) {
                    // A class with no mapped colour yields null and the feature is skipped by
                    // continue, leaving the background visible.
                    val color = when (ln) {
                        "landcover" -> when (f.cls) {
                            "forest", "wood" -> s.wood
                            "grass", "meadow", "scrub" -> s.grass
                            "farmland", "rock" -> s.farm
                            "wetland" -> s.wetland
                            "sand", "beach" -> s.sand
                            "ice", "glacier" -> s.ice
                            else -> null
                        }
                        "landuse" -> when (f.cls) {
                            "residential", "neighbourhood", "suburb" -> s.residential
                            "industrial", "railway", "quarry" -> s.industrial
                            "commercial", "retail" -> s.commercial
                            "school", "college", "university", "hospital", "kindergarten" -> s.institutional
                            "pitch", "track", "stadium", "zoo", "playground", "theme_park" -> s.pitch
                            "cemetery", "grave_yard" -> s.grass
                            else -> null
                        }
                        "park" -> s.park
                        else -> null
                    } ?: continue
                    // Setting the colour also resets alpha from that colour, so the lowered alpha
                    // below affects only the residential feature it is set for.
                    fill.color = color
                    // residential areas are drawn slightly translucent
                    if (ln == "landuse" && f.cls == "residential") fill.alpha = 200
                    canvas.drawPath(renderPath(scale, offX, offY, f, true), fill)
                }
            }
        }

        // 2) waterways + water
        stroke.color = s.waterLine
        stroke.pathEffect = null
        for (f in tile["waterway"]?.features ?: emptyList()) {
            if (f.type != 2 || !visible(f)) continue
            // Rivers and canals grow with zoom, and other waterways are hidden below z13. Example:
            // a river at z13 lies between stops 12→1.6 and 14→3.0, giving 1.6·(3.0/1.6)^0.5 ≈ 2.19
            // units.
            val w = when {
                f.cls == "river" -> interp(zoom.toDouble(), 8 to 0.6, 12 to 1.6, 14 to 3.0, 16 to 7.0, 18 to 16.0)
                f.cls == "canal" -> interp(zoom.toDouble(), 10 to 0.5, 14 to 2.0, 18 to 10.0)
                zoom < 13 -> 0.0
                else -> interp(zoom.toDouble(), 13 to 0.4, 16 to 1.4, 18 to 3.0)
            }
            if (w <= 0) continue
            stroke.strokeWidth = (w * u).toFloat()
            canvas.drawPath(renderPath(scale, offX, offY, f, false), stroke)
        }

        // Water polygons are painted after the waterway lines, so they cover the centreline of a
        // river that also has an area.
        fill.color = s.water
        // Forces the water fill opaque whatever alpha s.water carries.
        fill.alpha = 255
        for (f in tile["water"]?.features ?: emptyList()) {
            if (f.type != 3 || !visible(f)) continue
            canvas.drawPath(renderPath(scale, offX, offY, f, true), fill)
        }

        // 2b) buildings from z15, with a fine edge line from z16
        if (zoom >= 15) {
            // Building outlines get their own paint, so the shared stroke's round caps and current
            // colour stay untouched.
            val bWall = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                style = Paint.Style.STROKE; color = s.buildingEdge; strokeWidth = 0.6f * u
            }
            fill.color = s.building
            for (f in tile["building"]?.features ?: emptyList()) {
                if (f.type != 3 || !visible(f)) continue
                val p = renderPath(scale, offX, offY, f, true)
                canvas.drawPath(p, fill)
                // The same path is filled and then outlined, so the edge line sits exactly on the
                // polygon boundary.
                if (zoom >= 16) canvas.drawPath(p, bWall)
            }
        }

        // 3) transportation: collect the drawable roads, sorted tunnels → ground → bridges, then by rank
        val roads = (tile["transportation"]?.features ?: emptyList())
            .mapNotNull { f ->
                if (f.type != 2 || !visible(f)) return@mapNotNull null
                // Classes that roadOf does not know are dropped entirely.
                val r = roadOf(f.cls) ?: return@mapNotNull null
                val br = f.str("brunnel")
                // Rail in tunnels never shows, and yard, siding, spur and crossover tracks appear
                // only from z16; && binds tighter than || here.
                if (r == Road.RAIL && (br == "tunnel" || zoom < 16 && f.str("service") in listOf("yard", "siding", "spur", "crossover")))
                    return@mapNotNull null
                // Example: a MINOR street at z11 is dropped because its minimum is 12.
                if (zoom < roadMinZoom(r)) return@mapNotNull null
                Triple(f, r, br)
            }
            .sortedWith(compareBy(::brunnelOrder, ::roadRankKey))
        // Each path is built once and shared by the casing and fill passes, which relies on
        // paths[k] matching roads[k].
        val paths = roads.map { renderPath(scale, offX, offY, it.first, false) }
        val dash = 2.5f * u
        val tunnelDash = DashPathEffect(floatArrayOf(dash, 2f * u), 0f)
        // casings under all roads except paths and rail, from z12
        if (zoom >= 12) {
            // All casings are drawn in one pass before any fill, so where roads meet, each fill
            // covers the other's casing instead of a casing line cutting across the junction.
            roads.forEachIndexed { k, (_, r, brn) ->
                if (r != Road.PATH && r != Road.RAIL) {
                    val w = roadWidth(r, zoom.toDouble()) * u
                    stroke.pathEffect = if (brn == "tunnel") tunnelDash else null
                    // Rank 5 and above (primary, trunk, motorway) takes the major casing colour.
                    stroke.color = if (r.rank >= Road.PRIMARY.rank) s.majorCasing else s.casing
                    stroke.alpha = if (brn == "tunnel") 120 else 255
                    // The casing is the fill width plus 1.4 × max(1, 0.18·w), a rim of at least
                    // 0.7 units per side. Example with u = 1: a motorway at z14 has w = 5 and a
                    // casing of 6.4, and at z16 it has w = 12 and a casing of about 15.02.
                    stroke.strokeWidth = (Math.max(1.0, 0.18 * w) * 1.4 + w).toFloat()
                    canvas.drawPath(paths[k], stroke)
                }
            }
        }
        // fills; paths and rail are dashed
        roads.forEachIndexed { k, (_, r, brn) ->
            stroke.alpha = 255
            // Every property is set again per road because the shared stroke still carries the
            // last casing's dash and alpha.
            stroke.color = roadColor(r, s)
            stroke.strokeWidth = (u * roadWidth(r, zoom.toDouble())).toFloat()
            // Paths get equal 1.6-unit dashes and gaps, and rail gets 4 on and 2.5 off; a fresh
            // DashPathEffect is made for each such road.
            stroke.pathEffect = if (r == Road.PATH) {
                val seg = 1.6f * u
                DashPathEffect(floatArrayOf(seg, seg), 0f)
            } else if (r == Road.RAIL) DashPathEffect(floatArrayOf(4f * u, dash), 0f) else null
            if (brn == "tunnel") stroke.alpha = 150
            canvas.drawPath(paths[k], stroke)
        }

        // Clears dash and alpha so the boundaries start from a plain stroke.
        stroke.pathEffect = null
        stroke.alpha = 255

        // 4) boundaries: admin levels up to 4 only, maritime ones skipped; countries solid, states dashed
        for (f in tile["boundary"]?.features ?: emptyList()) {
            if (f.type != 2 || !visible(f)) continue
            // Maritime counts either as a positive number or as a boolean true.
            if ((f.num("maritime") ?: 0.0) > 0 || f.props["maritime"] == true) continue
            // A missing admin_level becomes 10 and is therefore filtered out by the next check.
            val lvl = f.num("admin_level")?.toInt() ?: 10
            if (lvl > 4) continue
            stroke.color = s.boundary
            val w = when {
                lvl <= 2 -> interp(zoom.toDouble(), 2 to 0.6, 8 to 1.3, 14 to 2.2)
                else -> interp(zoom.toDouble(), 4 to 0.4, 10 to 0.9, 14 to 1.4)
            }
            stroke.strokeWidth = (w * u).toFloat()
            stroke.pathEffect = if (lvl <= 2) null else DashPathEffect(floatArrayOf(4f * u, dash), 0f)
            // Boundaries are drawn partly transparent over the roads beneath them.
            stroke.alpha = 170
            canvas.drawPath(renderPath(scale, offX, offY, f, false), stroke)
        }
        stroke.pathEffect = null
        stroke.alpha = 255

        // 5) labels: places, water names, road names
        val labels = Labels(canvas, size, u, s)
        // Call order matters, because each call adds its boxes to labels.taken: places are placed
        // first, then water names, and road names get only the space left.
        labels.places(tile, zoom, scale, offX, offY)
        labels.waterNames(tile, zoom, scale, offX, offY)
        // Road names reuse the render's cull; places and water names are not culled and rely on
        // the edge test in free instead.
        labels.roadNames(tile, zoom, scale, offX, offY, ::visible)
        return bmp
    }

    /**
     * rank orders roads within each tunnel/ground/bridge level and splits minor from major casings
     * at PRIMARY.
     */
    enum class Road(val rank: Int) {
        PATH(0), RAIL(1), SERVICE(2), MINOR(3), SECONDARY(4), PRIMARY(5), TRUNK(6), MOTORWAY(7)
    }

    /**
     * Several source classes collapse onto one Road, e.g. tertiary is styled as SECONDARY and
     * track as SERVICE.
     */
    private fun roadOf(cls: String?): Road? = when (cls) {
        "motorway" -> Road.MOTORWAY
        "trunk" -> Road.TRUNK
        "primary" -> Road.PRIMARY
        "secondary", "tertiary" -> Road.SECONDARY
        "minor", "residential", "unclassified", "busway", "living_street", "raceway" -> Road.MINOR
        "track", "service" -> Road.SERVICE
        "path", "footway", "cycleway", "pedestrian", "steps", "bridleway" -> Road.PATH
        "rail", "transit" -> Road.RAIL
        else -> null
    }

    /**
     * Below these zooms a class is dropped before any width is computed; zooms before the first
     * roadWidth stop are clamped, so a motorway at z4 gets 0.6.
     */
    private fun roadMinZoom(r: Road) = when (r) {
        Road.MOTORWAY -> 4; Road.TRUNK -> 4; Road.PRIMARY -> 7; Road.SECONDARY -> 9
        Road.MINOR -> 12; Road.SERVICE -> 14; Road.RAIL -> 10; Road.PATH -> 14
    }

    /**
     * This is the primary sort key, with roadRankKey ordering roads within each level, so a
     * bridged minor street is drawn above a ground-level motorway.
     */
    private fun brunnelOrder(t: Triple<MvtFeature, Road, String?>): Int = when (t.third) {
        "tunnel" -> 0; "bridge" -> 2; else -> 1 // tunnels first, bridges last
    }
    private fun roadRankKey(t: Triple<MvtFeature, Road, String?>): Int = t.second.rank

    /** Stroke width per road class in 256 px units, interpolated over zoom. */
    private fun roadWidth(r: Road, z: Double): Double = when (r) {
        // Example: a motorway at z15 gets 5.0·(12/5)^0.5 ≈ 7.75 units.
        Road.MOTORWAY -> interp(z, 5 to 0.6, 8 to 1.0, 10 to 1.7, 12 to 2.8, 14 to 5.0, 16 to 12.0, 18 to 30.0)
        Road.TRUNK -> interp(z, 6 to 0.5, 8 to 0.9, 10 to 1.5, 12 to 2.5, 14 to 4.6, 16 to 11.0, 18 to 27.0)
        Road.PRIMARY -> interp(z, 8 to 0.5, 10 to 1.1, 12 to 2.1, 14 to 4.0, 16 to 9.5, 18 to 24.0)
        Road.SECONDARY -> interp(z, 10 to 0.5, 12 to 1.4, 14 to 3.0, 16 to 7.5, 18 to 18.0)
        Road.MINOR -> interp(z, 12 to 0.5, 14 to 1.8, 16 to 5.0, 18 to 13.0)
        Road.SERVICE -> interp(z, 14 to 0.8, 16 to 2.6, 18 to 7.0)
        Road.RAIL -> interp(z, 10 to 0.4, 14 to 0.9, 16 to 1.5, 18 to 2.5)
        Road.PATH -> interp(z, 14 to 0.6, 16 to 1.1, 18 to 2.2)
    }

    /**
     * MINOR and SERVICE share a colour and differ only in width.
     */
    private fun roadColor(r: Road, st: MapStyle) = when (r) {
        Road.MOTORWAY -> st.motorway; Road.TRUNK -> st.trunk; Road.PRIMARY -> st.primary
        Road.SECONDARY -> st.secondary; Road.MINOR, Road.SERVICE -> st.minor
        Road.PATH -> st.path; Road.RAIL -> st.rail
    }

    /** Closed polygon (fill) or open polyline (stroke), scaled to pixels. */
    private fun renderPath(scale: Float, offX: Float, offY: Float, f: MvtFeature, fillRule: Boolean): Path {
        // A feature may carry several rings, each a flat array x0, y0, x1, y1, … in extent units,
        // and every point maps as value·scale + offset.
        val p = Path()
        for (ring in f.rings) {
            // Fewer than four numbers means fewer than two points, which can form neither a line
            // nor an area.
            if (ring.size < 4) continue
            p.moveTo(ring[0] * scale + offX, ring[1] * scale + offY)
            var k = 2
            while (k < ring.size) { p.lineTo(ring[k] * scale + offX, ring[k + 1] * scale + offY); k += 2 }
            // Polylines stay open for stroking, since closing them would add a segment back to the
            // start.
            if (fillRule) p.close()
        }
        if (fillRule) p.fillType = Path.FillType.EVEN_ODD // holes punch through
        return p
    }

    /** Places labels without overlapping each other or the tile edge, and draws them with a halo. */
    class Labels(val c: Canvas, val px: Int, val u: Float, val s: MapStyle) {
        /**
         * taken holds the pixel box of every placed label of any kind; named maps a line label's
         * text to the midpoints where it was already drawn.
         */
        val taken = ArrayList<RectF>()
        val named = HashMap<String, MutableList<FloatArray>>()
        val edge = 3f * u // margin kept free of labels

        /**
         * The text is centred on x with y as its baseline, and the box adds 2 units sideways and 1
         * unit beyond the ascent and descent; when the box is not free, nothing is drawn and false
         * is returned.
         */
        fun point(label: String, x: Float, y: Float, p: Paint): Boolean {
            val w = p.measureText(label); val fm = p.fontMetrics
            val box = RectF(x - w / 2 - 2 * u, y + fm.ascent - 1 * u, x + w / 2 + 2 * u, y + fm.descent + 1 * u)
            if (!free(box)) return false
            taken += box
            // The halo is drawn first so the filled text sits on top of it.
            c.drawText(label, x - w / 2, y, halo(p)); c.drawText(label, x - w / 2, y, p)
            return true
        }

        fun along(f: MvtFeature, name: String, p: Paint, scale2: Float, offX: Float, offY: Float): Boolean {
            // Of a multi-part line, only the ring with the most coordinates is used.
            val ring = f.rings.maxByOrNull { it.size } ?: return false
            if (ring.size < 4) return false
            // walk the line left to right so the text is not upside down
            val reversed = ring[0] > ring[ring.size - 2]
            val path = Path()
            for (k in 0 until ring.size / 2) {
                val idx = (if (reversed) ring.size / 2 - 1 - k else k) * 2
                val x = ring[idx] * scale2 + offX; val y = ring[idx + 1] * scale2 + offY
                if (k == 0) path.moveTo(x, y) else path.lineTo(x, y)
            }
            val meas = PathMeasure(path, false)
            val len = meas.length
            val tw = p.measureText(name)
            // The line needs room for the text plus 16 units; the text is centred, starting at
            // (len − tw)/2 and ending at (len + tw)/2.
            if (len < tw + 16 * u) return false
            val start = (len - tw) / 2
            val p0 = FloatArray(2); val p1 = FloatArray(2); val tan = FloatArray(2)
            meas.getPosTan(start, p0, tan)
            val a0 = Math.atan2(tan[1].toDouble(), tan[0].toDouble())
            meas.getPosTan((tw + len) / 2, p1, tan)
            // Compares the tangent direction at the text's start and end and folds the difference
            // into 0..π. Example: angles 3.0 and −3.0 differ by 6.0, which folds to 2π − 6.0 ≈
            // 0.28 and passes the 0.9 radian limit.
            val da = Math.abs(a0 - Math.atan2(tan[1].toDouble(), tan[0].toDouble())).let { if (it > Math.PI) 2 * Math.PI - it else it }
            if (da > 0.9) return false // the line bends too much under the text
            // at most two placements per name, each at least 140 units from the earlier ones
            val midP = FloatArray(2)
            meas.getPosTan(len / 2, midP, tan)
            val carriers = named[name] ?: emptyList()
            // The 140-unit spacing is measured between the line midpoints, which are also the
            // centres of the texts.
            if (carriers.size >= 2 || carriers.any { Math.hypot((it[0] - midP[0]).toDouble(), (it[1] - midP[1]).toDouble()) < 140 * u }) return false
            val h = p.textSize
            // The box spans the text's start and end points, padded by 0.8 text heights vertically
            // and 2 units horizontally; the union with the midpoint covers a bulge in the middle
            // of a curved line.
            val box = RectF(minOf(p0[0], p1[0]) - 2 * u, minOf(p0[1], p1[1]) - 0.8f * h,
                maxOf(p0[0], p1[0]) + 2 * u, maxOf(p0[1], p1[1]) + 0.8f * h)
            box.union(midP[0] - 1, midP[1] - 0.8f * h); box.union(midP[0] + 1, midP[1] + 0.8f * h)
            if (!free(box)) return false
            taken += box
            named.getOrPut(name) { ArrayList() }.add(midP)
            // A vOffset of 0.35 text heights moves the baseline below the path, so the letters
            // straddle the line rather than sit on top of it.
            c.drawTextOnPath(name, path, start, h * 0.35f, halo(p))
            c.drawTextOnPath(name, path, start, h * 0.35f, p)
            return true
        }

        /**
         * A box is rejected if it comes within edge of any bitmap side or intersects any taken
         * box. Example: with px 256 and u 1, a box must lie inside 3..253 on both axes.
         */
        fun free(r: RectF): Boolean =
            !(r.left < edge) && !(r.top < edge) && !(r.right > px - edge) && !(r.bottom > px - edge) && taken.none { RectF.intersects(it, r) }

        /**
         * Copying p keeps the size, typeface and letter spacing, so the 2.6-unit outline matches
         * the glyphs it surrounds.
         */
        fun halo(p: Paint) = Paint(p).apply { style = Paint.Style.STROKE; strokeWidth = 2.6f * u; color = s.labelHalo; strokeJoin = Paint.Join.ROUND }

        /** Place names, ordered by place rank, then by the feature's own rank. */
        fun places(tile: MvtTile, zoom: Int, scale: Float, offX: Float, offY: Float) {
            // Only named point features take part.
            val places = (tile["place"]?.features ?: emptyList()).filter { it.type == 1 && it.name != null }
                .mapNotNull { f ->
                    val spec: Quad? = when (f.cls) {
                        "country" -> Quad(0, 13f, 0, 7)
                        "state", "province" -> Quad(1, 11f, 4, 9)
                        "city" -> Quad(2, if (zoom >= 10) 15f else 13f, 3, 18)
                        "town" -> Quad(3, 12.5f, 7, 18)
                        "village" -> Quad(4, 11f, 10, 18)
                        "suburb", "borough" -> Quad(5, 11f, 11, 16)
                        "island" -> Quad(6, 10.5f, 9, 18)
                        "hamlet" -> Quad(6, 10f, 12, 18)
                        "neighbourhood", "quarter" -> Quad(7, 10f, 13, 17)
                        else -> null
                    }
                    // The zoom range is inclusive, so a town shows from z7 through z18.
                    spec?.takeIf { zoom in it.c..it.d }?.let { Triple(f, it.a, it.b) }
                }
                .sortedWith(compareBy({ it.second }, { it.first.num("rank") ?: 99.0 }))
            // Sorting by spec rank, then by the feature's rank (99 when absent), lets lower ranks
            // claim space first; later labels that overlap are dropped.
            for ((f, rank, size) in places) {
                // The first coordinate of the first ring serves as the centre of the baseline.
                val px = f.rings[0][0] * scale + offX; val py = f.rings[0][1] * scale + offY
                // wide letter spacing for countries, states, suburbs and neighbourhoods; all but countries in upper case
                val caps = rank <= 1 || rank == 5 || rank == 7
                // Countries get wide spacing but keep their case, while states, suburbs and
                // neighbourhoods are upper-cased.
                val label = if (caps && rank != 0) f.name!!.uppercase() else f.name!!
                // Ranks 0..2 are bold, states are italic, and ranks 5 and above use the minor
                // label colour.
                val paint = text(size, if (rank >= 5) s.labelMinor else s.label, bold = rank <= 2, italic = rank == 1).apply {
                    if (caps) letterSpacing = 0.06f
                }
                point(label, px, py, paint)
            }
        }

        /** Road names along their lines from z12; smaller road classes only at higher zooms. */
        fun roadNames(tile: MvtTile, zoom: Int, scale: Float, offX: Float, offY: Float, visible: (MvtFeature) -> Boolean) {
            // Below z12 no road names are drawn at all.
            if (zoom < 12) return
            (tile["transportation_name"]?.features ?: emptyList())
                .filter { it.type == 2 && it.name != null && visible(it) }
                .filter { f -> when (f.cls) {
                    "motorway", "trunk", "primary" -> true
                    "secondary", "tertiary" -> zoom >= 13
                    "minor", "residential", "unclassified", "living_street" -> zoom >= 15
                    else -> zoom >= 16
                } }
                .sortedBy { when (it.cls) { "motorway" -> 0; "trunk" -> 1; "primary" -> 2; "secondary" -> 3; "tertiary" -> 4; else -> 5 } }
                .forEach { f ->
                    along(f, f.name!!, text(if (zoom >= 16) 11f else 10f, s.label), scale, offX, offY)
                }
        }

        /** Water body names at points or along lines; river and canal names from z13. */
        fun waterNames(tile: MvtTile, zoom: Int, scale: Float, offX: Float, offY: Float) {
            // Point names go through point and line names through along, and both compete for the
            // shared taken list.
            for (f in tile["water_name"]?.features ?: emptyList()) {
                val name = f.name ?: continue
                val paint = text(if (f.cls == "ocean") 13f else 11f, s.waterLabel, italic = true)
                if (f.type == 1) {
                    point(name, f.rings[0][0] * scale + offX, f.rings[0][1] * scale + offY, paint)
                    continue
                }
                if (f.type == 2) along(f, name, paint, scale, offX, offY)
            }
            // From z13, river and canal names also come from the waterway layer, after water_name
            // features; along's limit of two per name applies across both sources.
            if (zoom >= 13) for (w in tile["waterway"]?.features ?: emptyList()) {
                if (w.type != 2 || w.cls !in listOf("river", "canal")) continue
                val name = w.name ?: continue
                along(w, name, text(10.5f, s.waterLabel, italic = true), scale, offX, offY)
            }
        }

        /**
         * Sizes are given in 256 px units and scaled by u, like the stroke widths.
         */
        fun text(size: Float, color: Int, bold: Boolean = false, italic: Boolean = false) = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            textSize = size * u; this.color = color
            typeface = Typeface.create(Typeface.SANS_SERIF, when { bold && italic -> Typeface.BOLD_ITALIC; bold -> Typeface.BOLD; italic -> Typeface.ITALIC; else -> Typeface.NORMAL })
        }
    }

    /** Place label spec: a = rank (lower is drawn first), b = text size, c..d = zoom range. */
    data class Quad(val a: Int, val b: Float, val c: Int, val d: Int)

    /** Geometric interpolation between (zoom, value) stops, clamped at both ends. */
    private fun interp(z: Double, vararg pts: Pair<Int, Double>): Double {
        /**
         * Stops must ascend by zoom and hold positive values; outside the first and last stop, the
         * end value is returned.
         */
        if (z <= pts[0].first) return pts[0].second
        if (z >= pts[pts.size - 1].first) return pts[pts.size - 1].second
        for (k in 0 until pts.size - 1) {
            val (z0, w0) = pts[k]; val (z1, w1) = pts[k + 1]
            // Geometric interpolation grows the value by a constant factor per zoom step: stops
            // 0.5 at z10 and 2.0 at z14 give 1.0 at z12, where linear interpolation would give
            // 1.25.
            if (z in z0.toDouble()..z1.toDouble()) return w0 * Math.pow(w1 / w0, (z - z0) / (z1 - z0))
        }
        return pts[pts.size - 1].second
    }
}
