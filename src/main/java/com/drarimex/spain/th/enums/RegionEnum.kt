/*
 * Maps each Spanish region to an ES_XX code and a display name, with static lookups in both
 * directions and a list of all names in declaration order; @JvmStatic lets Java call them without
 * Companion.
 */
package com.drarimex.spain.th.enums

enum class RegionEnum(val code: String,
                      val regionName: String) {

    AN("ES_AN","Andalucía"),
    AR("ES_AR","Aragón"),
    AS("ES_AS","Asturias, Principado de"),
    IB("ES_IB","Balears, Illes"),
    CN("ES_CN","Canarias"),
    CB("ES_CB","Cantabria"),
    CM("ES_CM","Castilla_La Mancha"),
    CL("ES_CL","Castilla y León"),
    CT("ES_CT","Cataluña"),
    CE("ES_CE","Ceuta"),
    VC("ES_VC","Comunitat Valenciana"),
    EX("ES_EX","Extremadura"),
    GA("ES_GA","Galicia"),
    RI("ES_RI","La Rioja"),
    MD("ES_MD","Madrid, Comunidad de"),
    ML("ES_ML","Melilla"),
    MC("ES_MC","Murcia, Región de"),
    NC("ES_NC","Navarra, Comunidad Foral de"),
    PV("ES_PV","País Vasco");

    companion object {
        /**
         * Linear scan with an exact, case-sensitive match: "ES_MD" gives MD, while "es_md" gives
         * null. A null code is compared as "", which no entry has, so it also gives null.
         */
        @JvmStatic
        fun getRegionFromCode(code: String?): RegionEnum? {
            for (re in RegionEnum.values())
                if (re.code == (code ?: ""))
                    return re
            return null
        }

        /**
         * The name must match exactly, accents and punctuation included, so "Castilla_La Mancha"
         * needs its underscore to find CM.
         */
        @JvmStatic
        fun getRegionFromName(name: String?): RegionEnum? {
            for (re in RegionEnum.values())
                if (re.regionName == (name ?: ""))
                    return re
            return null
        }

        @JvmStatic
        fun getRegionNameList(): ArrayList<String> {
            // A new list of all 19 names is built on each call, so callers may change it without
            // affecting the enum.
            val list = ArrayList<String>()
            for (re in RegionEnum.values())
                list.add(re.regionName)
            return list
        }
    }
}
