/*
 * Converts API objects into GeoResult values, and the list overload passes the same geoType to the
 * single-object overload for every entry.
 */
package com.zenneto.data.parser

import com.zenneto.data.model.api.ApiObject
import com.zenneto.data.model.geo.GeoResult

object ParserGeo {
    /**
     * List of Geo.
     */
    fun parseGeo(list: List<ApiObject>?, geoType: String): ArrayList<GeoResult> {
        return Parser.parseObjects(list) { parseGeo(it,geoType) }
    }

    /**
     * Parse the geo.
     */
    fun parseGeo(`object`: ApiObject?, geoType: String?): GeoResult {
        return Parser.parseObject(`object`, "geo") { GeoResult.fromJson(it,geoType) }
    }
}
