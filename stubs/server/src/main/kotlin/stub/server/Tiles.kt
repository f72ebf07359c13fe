// The map-tile stand-in (not OpenFreeMap, which can't be reached here): a TileJSON at /tiles/planet and vector tiles
// (Mapbox Vector Tile protobuf, OpenMapTiles layer names) at /tiles/{z}/{x}/{y}.pbf, made up from the tile address:
// a coast with the sea to its south, a street grid with every fourth street a main road, some parks, a town label
// and a sea label around 50.37 N 4.14 W. The app reads it when its setting ripple.tileUrl names /tiles/planet.
package stub.server

import java.io.ByteArrayOutputStream
import kotlin.math.PI
import kotlin.math.floor
import kotlin.math.ln
import kotlin.math.sin
import kotlin.math.tan

private const val EXT = 4096
private fun mx(lng: Double) = (lng + 180) / 360
private fun my(lat: Double) = (1 - ln(tan(Math.toRadians(lat)) + 1 / kotlin.math.cos(Math.toRadians(lat))) / PI) / 2
private val COAST = my(50.362)
private fun coast(wx: Double) = COAST + 0.00002 * sin(wx * 2 * PI * 8000)

/** A protobuf writer, just enough for MVT. */
private class ProtobufWriter {
    val out = ByteArrayOutputStream()
    fun varint(v: Long) { var x = v; while (x and 0x7fL.inv() != 0L) { out.write(((x and 0x7f) or 0x80).toInt()); x = x ushr 7 }; out.write(x.toInt()) }
    fun tag(field: Int, wire: Int) = varint((field shl 3 or wire).toLong())
    fun bytes(field: Int, b: ByteArray) { tag(field, 2); varint(b.size.toLong()); out.write(b) }
    fun str(field: Int, s: String) = bytes(field, s.toByteArray())
    fun packed(field: Int, v: List<Int>) = bytes(field, ProtobufWriter().apply { v.forEach { varint(it.toLong() and 0xffffffffL) } }.out.toByteArray())
}

/** One layer: features of (type, rings in extent units, properties). */
private class Layer(val name: String) {
    val feats = ArrayList<Triple<Int, List<List<Pair<Int, Int>>>, Map<String, String>>>()
    fun bytes(): ByteArray {
        val keys = ArrayList<String>(); val vals = ArrayList<String>()
        val w = ProtobufWriter(); w.tag(15, 0); w.varint(2); w.str(1, name)
        for ((type, rings, props) in feats) {
            val tags = props.flatMap { (k, v) ->
                listOf(keys.indexOf(k).takeIf { it >= 0 } ?: keys.size.also { keys += k }, vals.indexOf(v).takeIf { it >= 0 } ?: vals.size.also { vals += v })
            }
            val g = ArrayList<Int>(); var cx = 0; var cy = 0
            fun zz(n: Int) = (n shl 1) xor (n shr 31)
            for (r in rings) {
                r.forEachIndexed { i, (x, y) ->
                    if (i == 0) g += 1 or (1 shl 3) else if (i == 1) g += 2 or ((r.size - 1) shl 3)
                    g += zz(x - cx); g += zz(y - cy); cx = x; cy = y
                }
                if (type == 3) g += 7 or (1 shl 3)
            }
            w.bytes(2, ProtobufWriter().apply { packed(2, tags); tag(3, 0); varint(type.toLong()); packed(4, g) }.out.toByteArray())
        }
        keys.forEach { w.str(3, it) }
        vals.forEach { w.bytes(4, ProtobufWriter().apply { str(1, it) }.out.toByteArray()) }
        w.tag(5, 0); w.varint(EXT.toLong())
        return w.out.toByteArray()
    }
}

/** The made-up tile z/x/y. */
fun tile(z: Int, x: Int, y: Int): ByteArray {
    val n = (1 shl z).toDouble()
    fun px(wx: Double) = ((wx * n - x) * EXT).toInt()
    fun py(wy: Double) = ((wy * n - y) * EXT).toInt()
    val water = Layer("water"); val roads = Layer("transportation"); val park = Layer("park")
    val place = Layer("place"); val waterName = Layer("water_name")
    // The sea: from the coast line down to the tile's bottom edge.
    val top = (0..32).map { i -> val tx = -64 + i * (EXT + 128) / 32; tx to py(coast((x + tx.toDouble() / EXT) / n)).coerceIn(-64, EXT + 64) }
    if (top.any { it.second < EXT + 64 }) water.feats += Triple(3, listOf(top + listOf(EXT + 64 to EXT + 64, -64 to EXT + 64)), emptyMap())
    // Streets every 1/65536 of the world (about 400 m here) from z12, main roads (every fourth) from z9; parks in some blocks.
    val step = 1.0 / 65536
    if (z >= 9) {
        val every = if (z >= 12) 1 else 4
        val i0 = floor(x / n / step).toLong() - 1; val i1 = floor((x + 1) / n / step).toLong() + 1
        val j0 = floor(y / n / step).toLong() - 1; val j1 = floor((y + 1) / n / step).toLong() + 1
        for (i in i0..i1) if (i % every == 0L) {
            val wx = i * step; val bottom = coast(wx)
            roads.feats += Triple(2, listOf(listOf(px(wx) to py(j0 * step), px(wx) to minOf(py(bottom), py(j1 * step)))),
                mapOf("class" to if (i % 4 == 0L) "primary" else "minor"))
        }
        for (j in j0..j1) if (j % every == 0L && j * step < COAST - 0.00002) {
            val wy = j * step
            roads.feats += Triple(2, listOf(listOf(px(i0 * step) to py(wy), px(i1 * step) to py(wy))), mapOf("class" to if (j % 4 == 0L) "primary" else "minor"))
        }
        if (z >= 12) for (i in i0..i1) for (j in j0..j1) if ((i * 31 + j * 17).mod(11L) == 0L && (j + 1) * step < coast(i * step) - 0.00003) {
            val a = px(i * step) + 40; val b = py(j * step) + 40; val c = px((i + 1) * step) - 40; val d = py((j + 1) * step) - 40
            park.feats += Triple(3, listOf(listOf(a to b, c to b, c to d, a to d)), emptyMap())
        }
    }
    place.feats += Triple(1, listOf(listOf(px(mx(-4.142)) to py(my(50.377)))), mapOf("class" to "town", "name" to "Harbourside"))
    waterName.feats += Triple(1, listOf(listOf(px(mx(-4.142)) to py(my(50.352)))), mapOf("class" to "bay", "name" to "Tide Sound"))
    val w = ProtobufWriter()
    listOf(water, park, roads, place, waterName).forEach { w.bytes(3, it.bytes()) }
    return w.out.toByteArray()
}

fun tileRoutes(s: StubServer) = s.router.run {
    get("/tiles/planet") { c ->
        jo("tilejson" to "3.0.0", "tiles" to listOf(c.srv.url + "/tiles/{z}/{x}/{y}.pbf"), "minzoom" to 0, "maxzoom" to 14,
            "attribution" to "stand-in tiles")
    }
    get("/tiles/{z}/{x}/{y}") { c ->
        val z = c.p("z").toInt(); val x = c.p("x").toInt(); val y = c.p("y").removeSuffix(".pbf").toInt()
        if (z !in 0..14 || x !in 0 until (1 shl z) || y !in 0 until (1 shl z)) throw ApiError(404, "No such tile")
        Reply(bytes = tile(z, x, y), type = "application/x-protobuf")
    }
}
