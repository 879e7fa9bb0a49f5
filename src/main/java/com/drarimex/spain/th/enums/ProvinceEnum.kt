/*
 * Spanish provinces, each tied to an ES_-prefixed code, a display name, a two-digit prefix and its
 * region; companion helpers search them by code or name and build name lists, whole or filtered by
 * region. Every helper walks values() in declaration order, so lookups return the first match and
 * lists keep that order.
 */
package com.drarimex.spain.th.enums

import java.util.ArrayList

/**
 * code and provinceName are distinct across entries, so each lookup below matches at most one
 * entry.
 */
enum class ProvinceEnum(val code: String, val provinceName: String, val prefix: String, val regionEnum: RegionEnum) {
    /**
     * Declaration order is neither by code nor by prefix, e.g. Asturias "33" follows Almería "04";
     * it drives the order of every returned list.
     */
    VI("ES_VI", "Araba/Álava", "01", RegionEnum.PV), AB("ES_AB", "Albacete", "02", RegionEnum.CM), A("ES_A", "Alicante/Alacant", "03", RegionEnum.VC), AL("ES_AL", "Almería", "04", RegionEnum.AN), O("ES_O", "Asturias", "33", RegionEnum.AS), AV("ES_AV", "Ávila", "05", RegionEnum.CL), BA("ES_BA", "Badajoz", "06", RegionEnum.EX), PM("ES_PM", "Balears, Illes", "07", RegionEnum.IB), B("ES_B", "Barcelona", "08", RegionEnum.CT), BU("ES_BU", "Burgos", "09", RegionEnum.CL), CC("ES_CC", "Cáceres", "10", RegionEnum.EX), CA("ES_CA", "Cádiz", "11", RegionEnum.AN), S("ES_S", "Cantabria", "39", RegionEnum.CB), CS("ES_CS", "Castellón/Castelló", "12", RegionEnum.VC), CE("ES_CE", "Ceuta", "51", RegionEnum.CE), CR("ES_CR", "Ciudad Real", "13", RegionEnum.CM), CO("ES_CO", "Córdoba", "14", RegionEnum.AN), CU("ES_CU", "Cuenca", "16", RegionEnum.CM), GI("ES_GI", "Girona", "17", RegionEnum.CT), GR("ES_GR", "Granada", "18", RegionEnum.AN), GU("ES_GU", "Guadalajara", "19", RegionEnum.CM), SS("ES_SS", "Guipuzkoa", "20", RegionEnum.PV), H("ES_H", "Huelva", "21", RegionEnum.AN), HU("ES_HU", "Huesca", "22", RegionEnum.AR), J("ES_J", "Jaén", "23", RegionEnum.AN), C("ES_C", "A Coruña", "15", RegionEnum.GA), LO("ES_LO", "La Rioja", "26", RegionEnum.RI), GC("ES_GC", "Las Palmas", "35", RegionEnum.CN), LE("ES_LE", "León", "24", RegionEnum.CL), L("ES_L", "Lleida", "25", RegionEnum.CT), LU("ES_LU", "Lugo", "27", RegionEnum.GA), M("ES_M", "Madrid", "28", RegionEnum.MD), MA("ES_MA", "Málaga", "29", RegionEnum.AN), ML("ES_ML", "Melilla", "52", RegionEnum.ML), MU("ES_MU", "Murcia", "30", RegionEnum.MC), NA("ES_NA", "Navarra", "31", RegionEnum.NC), OR("ES_OR", "Ourense", "32", RegionEnum.GA), P("ES_P", "Palencia", "34", RegionEnum.CL), PO("ES_PO", "Pontevedra", "36", RegionEnum.GA), SA("ES_SA", "Salamanca", "37", RegionEnum.CL), TF("ES_TF", "Santa Cruz de Tenerife", "38", RegionEnum.CN), SG("ES_SG", "Segovia", "40", RegionEnum.CL), SE("ES_SE", "Sevilla", "41", RegionEnum.AN), SO("ES_SO", "Soria", "42", RegionEnum.CL), T("ES_T", "Tarragona", "43", RegionEnum.CT), TE("ES_TE", "Teruel", "44", RegionEnum.AR), TO("ES_TO", "Toledo", "45", RegionEnum.CM), V("ES_V", "Valencia/València", "46", RegionEnum.VC), VA("ES_VA", "Valladolid", "47", RegionEnum.CL), BI("ES_BI", "Bizkaia", "48", RegionEnum.PV), ZA("ES_ZA", "Zamora", "49", RegionEnum.CL), Z("ES_Z", "Zaragoza", "50", RegionEnum.AR);

    companion object {
        @JvmStatic
        fun getProvinceFromCode(code: String?): ProvinceEnum? {
            for (type: ProvinceEnum in values()) {
                // null is compared as an empty string, and every code is non-empty, so null or
                // unknown codes return null; "ES_M" returns M (Madrid).
                if (type.code == (code ?: "")) {
                    return type
                }
            }
            return null
        }

        @JvmStatic
        fun getProvinceFromName(name: String?): ProvinceEnum? {
            for (type: ProvinceEnum in values()) {
                // Exact, case- and accent-sensitive match on the display name: "Ávila" finds AV
                // but "Avila" returns null; null input returns null as above.
                if (type.provinceName == (name ?: "")) {
                    return type
                }
            }
            return null
        }

        @JvmStatic
        fun getProvinceNameList(): ArrayList<String> {
            val list: ArrayList<String> = ArrayList()
            // Holds all 52 province names, in declaration order.
            for (type: ProvinceEnum in values()) {
                list.add(type.provinceName)
            }
            return list
        }

        @JvmStatic
        fun getProvinceNameListByCCAA(ccaa: RegionEnum): ArrayList<String> {
            val list: ArrayList<String> = ArrayList()
            // Keeps only entries whose region equals ccaa, in declaration order; e.g.
            // RegionEnum.GA gives A Coruña, Lugo, Ourense, Pontevedra, and a region with no
            // provinces gives an empty list.
            for (type: ProvinceEnum in values()) {
                if (type.regionEnum == ccaa) {
                    list.add(type.provinceName)
                }
            }

            return list
        }
    }
}
