/*
 * Maps configuration API objects to ConfigPage, ConfigField, ConfigGroup and ConfigConstant
 * models. Each single-item method pairs its object with a type key and a fromJson factory through
 * Parser.parseObject. The page and constant lists run their single-item methods through
 * Parser.parseObjects. SaveIncluded calls parseField, parseGroupSub and parseGroup to fill the
 * config Realm.
 */
package com.zenneto.data.parser

import com.zenneto.data.model.api.ApiObject
import com.zenneto.data.realmConfig.ConfigConstant
import com.zenneto.data.realmConfig.ConfigField
import com.zenneto.data.realmConfig.ConfigGroup
import com.zenneto.data.realmConfig.ConfigPage

object ParserConfig {
    /**
     * List of ConfigPage.
     */

    // Page list only
    fun parsePages(list: List<ApiObject>?): List<ConfigPage> {
        return Parser.parseObjects(list) { parsePage(it) }
    }

    // Page
    fun parsePage(apiObject: ApiObject?): ConfigPage {
        return Parser.parseObject(apiObject, "page") { ConfigPage.fromJson(it) }
    }

    // Field
    fun parseField(apiObject: ApiObject?): ConfigField {
        return Parser.parseObject(apiObject, "field") { ConfigField.fromJson(it) }
    }


    // Group sub
    fun parseGroupSub(apiObject: ApiObject?): ConfigGroup {
        // This shares ConfigGroup.fromJson with parseGroup, and only the "ids_group" key differs,
        // so both group kinds end up as the same model type.
        return Parser.parseObject(apiObject, "ids_group") { ConfigGroup.fromJson(it) }
    }

    // Group
    fun parseGroup(apiObject: ApiObject?): ConfigGroup {
        return Parser.parseObject(apiObject, "group") { ConfigGroup.fromJson(it) }
    }

    // Constants
    fun parseConstants(list: List<ApiObject>?): List<ConfigConstant> {
        return Parser.parseObjects(list) { parseConstant(it) }
    }

    fun parseConstant(apiObject: ApiObject?): ConfigConstant {
        return Parser.parseObject(apiObject, "constant") { ConfigConstant.fromJson(it) }
    }


}
