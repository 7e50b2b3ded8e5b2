package com.zenneto.helper.parser

import com.zenneto.data.api.ApiObject
import com.zenneto.data.config.geo.GeoResult
import com.zenneto.helper.parser.Parser.parseObject
import com.zenneto.helper.parser.Parser.parseObjects

object ParserGeo {

    fun List<ApiObject>.parseGeo(geoType: String): ArrayList<GeoResult> {
        return parseObjects { it.parseGeo(geoType) }
    }

    /**
     * A result is kept only when its type equals geoType; a null geoType keeps only results whose
     * type is also null.
     */
    fun ApiObject.parseGeo(geoType: String?): GeoResult? {
        return parseObject("geo") {
            // Only keep results matching the requested geo type
            GeoResult.fromJson(it).takeIf { geo -> geoType == geo.type }
        }
    }

    /**
     * Plain form of the list parser, for callers that name the object.
     */
    @JvmName("parseGeoOf")
    fun parseGeo(list: List<ApiObject>, geoType: String): ArrayList<GeoResult> = list.parseGeo(geoType)
}
