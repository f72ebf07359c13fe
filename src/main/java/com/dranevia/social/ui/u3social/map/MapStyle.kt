/*
 * The basemap palettes VectorTileRenderer paints with: one colour (ARGB) per kind of area, line
 * and label, in a light and a dark set; MapTiles picks one from the app's dark setting.
 */
package com.dranevia.social.ui.u3social.map

class MapStyle(
    val background: Int, val wood: Int, val grass: Int, val farm: Int, val wetland: Int, val sand: Int, val ice: Int,
    val residential: Int, val industrial: Int, val commercial: Int, val institutional: Int, val pitch: Int, val park: Int,
    val water: Int, val waterLine: Int, val building: Int, val buildingEdge: Int,
    val casing: Int, val majorCasing: Int, val motorway: Int, val trunk: Int, val primary: Int, val secondary: Int,
    val minor: Int, val path: Int, val rail: Int, val boundary: Int,
    val label: Int, val labelMinor: Int, val labelHalo: Int, val waterLabel: Int,
) {
    companion object {
        val LIGHT = MapStyle(
            background = 0xFFF2EFE9.toInt(), wood = 0xFFC8DDB4.toInt(), grass = 0xFFD8E8C3.toInt(), farm = 0xFFEEF0D5.toInt(),
            wetland = 0xFFD3E5D8.toInt(), sand = 0xFFF5E9C6.toInt(), ice = 0xFFF4F8FB.toInt(),
            residential = 0xFFE9E4DC.toInt(), industrial = 0xFFE6DDE3.toInt(), commercial = 0xFFF0E2DC.toInt(),
            institutional = 0xFFEDE4D4.toInt(), pitch = 0xFFCFE6C6.toInt(), park = 0xFFCDE5B9.toInt(),
            water = 0xFFA9D3F0.toInt(), waterLine = 0xFF98C7EA.toInt(), building = 0xFFDED8CF.toInt(), buildingEdge = 0xFFCBC3B8.toInt(),
            casing = 0xFFD6D0C6.toInt(), majorCasing = 0xFFC9A46C.toInt(), motorway = 0xFFF6C77A.toInt(), trunk = 0xFFF9D68E.toInt(),
            primary = 0xFFFCE4A6.toInt(), secondary = 0xFFFFFFFF.toInt(), minor = 0xFFFFFFFF.toInt(), path = 0xFFB8A993.toInt(),
            rail = 0xFFA8A39B.toInt(), boundary = 0xFF9E8AA8.toInt(),
            label = 0xFF3A3A3A.toInt(), labelMinor = 0xFF6B6B6B.toInt(), labelHalo = 0xE6FFFFFF.toInt(), waterLabel = 0xFF4A7FA8.toInt(),
        )
        val DARK = MapStyle(
            background = 0xFF1E2226.toInt(), wood = 0xFF233127.toInt(), grass = 0xFF25322A.toInt(), farm = 0xFF262A24.toInt(),
            wetland = 0xFF213030.toInt(), sand = 0xFF302D25.toInt(), ice = 0xFF2B3036.toInt(),
            residential = 0xFF24282C.toInt(), industrial = 0xFF2A272C.toInt(), commercial = 0xFF2C2826.toInt(),
            institutional = 0xFF2A2925.toInt(), pitch = 0xFF23322A.toInt(), park = 0xFF22352A.toInt(),
            water = 0xFF17324A.toInt(), waterLine = 0xFF1D3D58.toInt(), building = 0xFF2E3237.toInt(), buildingEdge = 0xFF3A3F45.toInt(),
            casing = 0xFF15181B.toInt(), majorCasing = 0xFF141414.toInt(), motorway = 0xFF8A6A3A.toInt(), trunk = 0xFF7A6340.toInt(),
            primary = 0xFF5E5646.toInt(), secondary = 0xFF4A4D52.toInt(), minor = 0xFF3D4146.toInt(), path = 0xFF5A554C.toInt(),
            rail = 0xFF55585C.toInt(), boundary = 0xFF8A7A96.toInt(),
            label = 0xFFE2E2E2.toInt(), labelMinor = 0xFFA8A8A8.toInt(), labelHalo = 0xCC111417.toInt(), waterLabel = 0xFF7FB2DA.toInt(),
        )
    }
}
