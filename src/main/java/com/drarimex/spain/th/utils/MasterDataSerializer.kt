/*
 * Turns the app's reference data into lists and lookups for forms: airlines, cities, vaccines,
 * COVID test types and results, equivalent countries and risk levels. The master JSON comes from
 * the Realm record when one exists, otherwise from the bundled master.json asset, and
 * getMasterData parses it with Gson on every call, so nothing is cached and each lookup re-reads
 * storage. Cities come from Realm rows first and fall back to the cities.json asset. The other
 * helpers work on lists the caller already holds and scan them linearly, taking the first match.
 * Most of them return an empty string or null when nothing matches.
 */
package com.drarimex.spain.th.utils

import android.content.Context
import com.drarimex.spain.th.db.form.FormDBHelper
import com.drarimex.spain.th.enums.ProvinceEnum
import com.drarimex.spain.th.enums.RegionEnum
import com.drarimex.spain.th.models.Airline
import com.drarimex.spain.th.models.City
import com.drarimex.spain.th.models.MasterData
import com.drarimex.spain.th.models.RiskLevel
import com.google.gson.Gson
import io.realm.Realm
import java.io.IOException
import java.io.InputStream
import java.nio.charset.Charset
import java.util.Locale
import kotlin.jvm.JvmStatic
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class MasterDataSerializer {

    companion object {
        /* Tratarlo como companion object; serializa el master.json (o el guardado en base de datos)
        y lo pasa al objeto MasterData */
        @JvmStatic
        fun loadJSONFromAsset(context: Context, fileName: String?): String? {
            // Only assigned inside the try, and every path that skips the assignment returns null,
            // so the final return never reads it uninitialised.
            lateinit var json: String
            try {
                // A null fileName fails here with a NullPointerException from !!, which the
                // IOException handler does not catch.
                val input: InputStream = context.assets.open(fileName!!)
                // The buffer is sized from available() and filled by one read call, then decoded
                // as UTF-8 text.
                val size: Int = input.available()
                val buffer = ByteArray(size)
                input.read(buffer)
                input.close()
                json = String(buffer, Charset.forName("UTF-8"))

            } catch (ex: IOException) {
                ex.printStackTrace()
                // A missing or unreadable asset gives null, which callers pass on to Gson or
                // JSONArray.
                return null
            }
            return json
        }

        @JvmStatic
        fun getMasterData(context: Context?): MasterData? {
            val gson = Gson()
            var masterDataJson: String? = null
            // The Realm instance is closed in the finally block, but the JSON text has already
            // been copied into a plain String, so it stays usable after the close.
            val realm = Realm.getDefaultInstance()
            try {
                val masterDataDB = FormDBHelper.getMasterDataDB(realm)
                // A saved master-data record in the database takes priority, and the bundled
                // master.json is only the fallback when none exists yet.
                if (masterDataDB == null) {
                    masterDataJson = loadJSONFromAsset(context!!, "master.json")
                } else {
                    masterDataJson = masterDataDB.masterData
                }
            } finally {
                realm.close()
            }
            // Parsing happens after the Realm is closed, and a null JSON string makes Gson return
            // null, which the callers' !! then turns into an exception.
            return gson.fromJson(masterDataJson, MasterData::class.java)
        }


        // Airlines
        @JvmStatic
        fun deserializeAirlinesList(jsonArray: JSONArray): ArrayList<Airline> {
            val airlineArrayList = ArrayList<Airline>()
            for (i in 0 until jsonArray.length()) {
                // An element that is not a JSON object throws JSONException and is skipped, so the
                // result can be shorter than the array.
                try {
                    airlineArrayList.add(deserializeAirline(jsonArray.getJSONObject(i)))
                } catch (e: JSONException) {
                    // Nothing to do
                }
            }
            return airlineArrayList
        }

        @JvmStatic
        private fun deserializeAirline(response: JSONObject): Airline {
            // A new Gson instance is made for each element, which round-trips the org.json object
            // through its string form.
            val gson = Gson()
            return gson.fromJson(response.toString(), Airline::class.java)
        }

        @JvmStatic
        fun getAirLineList(context: Context?): java.util.ArrayList<Airline> {
            val masterData = getMasterData(context)
            // Reloads and reparses the master data; a null result fails at !!.
            return masterData!!.airlines as java.util.ArrayList<Airline>
        }

        @JvmStatic
        fun getAirlinesNamesList(airlines: ArrayList<Airline>) : ArrayList<String> {
            val arrayListNames = ArrayList<String>()
            for (airline in airlines) {
                arrayListNames.add(airline.name)
            }
            // The sort ignores case, so ["delta", "Air"] becomes ["Air", "delta"].
            arrayListNames.sortWith{ s1, s2 -> s1.compareTo(s2, ignoreCase = true)}
            return  arrayListNames
        }

        @JvmStatic
        fun getAirlineICAOorIATACodeFromFilghtNumber(airlines: ArrayList<Airline>, flightNumber: String): String {
            var result = ""
            // ICAO is tried first on three uppercased characters, then IATA on two. For "ibe123",
            // "IBE" is returned if an airline has that ICAO code; for "IB3456", "IB3" matches no
            // ICAO, so "IB" is tried against IATA. The matched prefix is returned, not the
            // airline, and anything shorter than two characters gives "".
            if (flightNumber.length >= 3) {
                val airlineCode = flightNumber.substring(0, 3).toUpperCase(Locale.getDefault())
                for (airLine in airlines) {
                    val icaoCode = airLine.icao
                    if (airlineCode == icaoCode) {
                        result = airlineCode
                        break
                    }
                }
            }
            // The IATA pass runs only when the ICAO pass found nothing.
            if (result.isEmpty() && flightNumber.length >=2) {
                val airlineCode = flightNumber.substring(0, 2).toUpperCase(Locale.getDefault())
                for (airLine in airlines) {
                    val iataCode = airLine.iata
                    if (airlineCode == iataCode) {
                        result = airlineCode
                        break
                    }
                }
            }

            return result
        }

        @JvmStatic
        fun getAirlineIATACodeFromName(airlines: ArrayList<Airline>, airlineName: String?): String {
            var result = ""
            for (airLine in airlines) {
                // The comparison is exact and case-sensitive, so a null or differently cased name
                // finds nothing and gives "".
                if (airlineName == airLine.name) {
                    result = airLine.iata
                    break
                }
            }
            return result
        }

        @JvmStatic
        fun getAirlineNameFromICAOorIATACode(airlines: java.util.ArrayList<Airline>, flightNumber: String): String {
            var result = ""
            // Same prefix rule as getAirlineICAOorIATACodeFromFilghtNumber, but this returns the
            // airline's name, with an ICAO hit returning at once and skipping the IATA pass.
            if (flightNumber.length >= 3) {
                val airlineCode = flightNumber.substring(0, 3).toUpperCase(Locale.getDefault())
                for (airLine in airlines) {
                    val icaoCode = airLine.icao
                    if (airlineCode == icaoCode) {
                        return airLine.name
                    }
                }
            }
            if (flightNumber.length >=2) {
                val airlineCode = flightNumber.substring(0, 2).toUpperCase(Locale.getDefault())
                for (airLine in airlines) {
                    val iataCode = airLine.iata
                    if (airlineCode == iataCode) {
                        result = airLine.name
                        break
                    }
                }
            }

            return result
        }

        // Cities

        @JvmStatic
        fun deserializeCitiesList(jsonArray: JSONArray): ArrayList<City> {
            val arrayList = ArrayList<City>()
            for (i in 0 until jsonArray.length()) {
                try {
                    arrayList.add(deserializeCity(jsonArray.getJSONObject(i)))
                } catch (e: JSONException) {
                    // Nothing to do
                }
            }
            return arrayList
        }

        @JvmStatic
        private fun deserializeCity(response: JSONObject): City {
            val gson = Gson()
            return gson.fromJson(response.toString(), City::class.java)
        }

        @JvmStatic
        fun getCitiesList(context: Context?, regionEnum: RegionEnum?, provinceEnum: ProvinceEnum?): java.util.ArrayList<City> {
            // Realm rows filtered by region and province are used when there are any. Otherwise
            // the whole cities.json asset is parsed, and this method does not filter it by region
            // or province.
            var resultList = ArrayList<City>()
            // The cities are copied out of the Realm, so they stay readable once it is closed.
            val citiesArrayList = Realm.getDefaultInstance().use { realm ->
                realm.copyFromRealm(FormDBHelper.getCitiesListFromRegionAndProvince(realm, regionEnum, provinceEnum))
            }
            if (citiesArrayList.isNotEmpty()) {
                resultList = ArrayList(citiesArrayList)
            } else {
                try {
                    val json = loadJSONFromAsset(context!!, "cities.json")
                    val reader = JSONArray(json)
                    resultList = deserializeCitiesList(reader)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
            return resultList
        }

        @JvmStatic
        fun getFilterCitiesList(cities: ArrayList<City>, regionEnum: RegionEnum?, provinceEnum: ProvinceEnum?) : ArrayList<City> {
            // When no filter applies, the caller's own list instance is returned, not a copy.
            var citiesArrayList = cities
            var updatedCitiesArrayList = ArrayList<City>()
            var regionCode = ""
            if (regionEnum != null)
                regionCode = regionEnum.code
            var provinceCode = ""
            if (provinceEnum != null)
                provinceCode = provinceEnum.code

            // Filters that leave no city are ignored
            if (regionEnum != null) {
                for (city in citiesArrayList) {
                    if (regionCode == city.regionCode) {
                        updatedCitiesArrayList.add(city)
                    }
                }
                // The region filter is kept only if at least one city matched. For example, if 5
                // cities match the region but none match the province, the 5 region cities are
                // returned.
                if (updatedCitiesArrayList.size >= 1) {
                    citiesArrayList = updatedCitiesArrayList
                }
            }
            if (provinceEnum != null) {
                updatedCitiesArrayList = ArrayList()
                // The province filter runs on the already region-filtered list when the region
                // filter took effect.
                for (city in citiesArrayList) {
                    city.provinceCode; ProvinceEnum.O.code; city.provinceCode == ProvinceEnum.O.code
                    if (provinceCode == city.provinceCode)
                        updatedCitiesArrayList.add(city)
                }
                if (updatedCitiesArrayList.size >= 1) {
                    citiesArrayList = updatedCitiesArrayList
                }
            }
            return citiesArrayList
        }

        @JvmStatic
        fun getCitiesNamesList(cities: ArrayList<City>) : ArrayList<String> {
            val arrayListNames = ArrayList<String>()
            for (city in cities) {
                arrayListNames.add(city.name)
            }
            // Sorted ignoring case, so the order may differ from the input list's order.
            arrayListNames.sortWith{ s1, s2 -> s1.compareTo(s2, ignoreCase = true)}
            return  arrayListNames
        }

        @JvmStatic
        fun getCityCodeFromName(cities: ArrayList<City>, name: String): String {
            var result = ""
            for (city in cities) {
                // Exact case-sensitive match on the first city with that name; no match gives "".
                if (name == city.name) {
                    result = city.code
                    break
                }
            }
            return result
        }

        @JvmStatic
        fun getCityProvinceCodeFromName(cities: ArrayList<City>, cityName: String?): String {
            var result = ""
            for (city in cities) {
                // A null name matches no city, so the result is "".
                if (cityName != null && cityName == city.name) {
                    result = city.provinceCode
                    break
                }
            }
            return result
        }

        @JvmStatic
        fun getCityZipCodeFromName(cities: ArrayList<City>, cityName: String?): String {
            var result = ""
            for (city in cities) {
                // Same first-match rule as getCityProvinceCodeFromName, returning the zip code
                // instead.
                if (cityName != null && cityName == city.name) {
                    result = city.zipCode
                    break
                }
            }
            return result
        }

        @JvmStatic
        fun getCityNameFromCode(cities: ArrayList<City>, code: String): String {
            var result = ""
            for (city in cities) {
                // Reverse of getCityCodeFromName, matching the code exactly and returning "" when
                // absent.
                if (code == city.code) {
                    result = city.name
                    break
                }
            }
            return result
        }

        // COVID Vaccine

        @JvmStatic
        fun getVaccineData(context: Context?): java.util.ArrayList<String>?  {
            var masterData = getMasterData(context)
            val vaccineTypes = masterData!!.vaccines
            var vaccineNamesArrayList = ArrayList<String>()

            // Names keep the order they have in the master data and are not sorted.
            for(type in vaccineTypes) {
                vaccineNamesArrayList.add(type.name)
            }
            return vaccineNamesArrayList
        }


        @JvmStatic
        fun getVaccineCodeByName(context: Context?, name: String) : String? {
            var masterData = getMasterData(context)
            val vaccineTypes = masterData!!.vaccines
            for (type in vaccineTypes) {
                if (type.name == name) {
                    // Returns the vaccine's numeric id as text, not its code field.
                    return type.id.toString()
                }
            }
            return null
        }

        @JvmStatic
        fun getVaccineNameById(context: Context?, vaccineId: Int) : String? {
            var masterData = getMasterData(context)
            val vaccineTypes = masterData!!.vaccines
            for (type in vaccineTypes) {
                if (type.id == vaccineId) {
                    return type.name
                }
            }
            return null
        }

        @JvmStatic
        fun getVaccineNameByCode(context: Context?, code: String) : String? {
            var masterData = getMasterData(context)
            val vaccineTypes = masterData!!.vaccines
            for (type in vaccineTypes) {
                val typeCode = type.code
                // Hyphens are stripped from both sides before comparing, so "AB-12" matches a
                // stored "AB12", while other separators and case must still match exactly.
                val normalizedCode = typeCode.replace("-", "")
                val normalizedVaccineCode = code.replace("-", "")
                if (normalizedCode == normalizedVaccineCode) {
                    return type.name
                }
            }
            return null
        }


        // COVID Diagnostic test type
        @JvmStatic
        fun getDiagnosticTestTypeData(context: Context?): java.util.ArrayList<String>?  {
            var masterData = getMasterData(context)
            val diagnosticTestTypes = masterData!!.typeCovidTestDiagnosticTest
            val diagnosticTestTypesArrayList = ArrayList<String>()

            // Names keep their master-data order and are not sorted.
            for(type in diagnosticTestTypes) {
                diagnosticTestTypesArrayList.add(type.name)
            }
            return diagnosticTestTypesArrayList
        }

        @JvmStatic
        fun getDiagnosticTestTypeCodeByName(context: Context?, name: String) : String? {
            var masterData = getMasterData(context)
            val diagnosticTestTypes = masterData!!.typeCovidTestDiagnosticTest
            for (type in diagnosticTestTypes) {
                if (type.name == name) {
                    // Returns the numeric id as text, as getVaccineCodeByName does.
                    return type.id.toString()
                }
            }
            return null
        }

        @JvmStatic
        fun getDiagnosticTestTypeNameById(context: Context?, diagnosticTestTypeId: Int) : String? {
            var masterData = getMasterData(context)
            val diagnosticTestTypes = masterData!!.typeCovidTestDiagnosticTest
            for (type in diagnosticTestTypes) {
                if (type.id == diagnosticTestTypeId) {
                    return type.name
                }
            }
            return null
        }

        @JvmStatic
        fun getDiagnosticTestTypeNameByCode(context: Context?, code: String) : String? {
            var masterData = getMasterData(context)
            val diagnosticTestTypes = masterData!!.typeCovidTestDiagnosticTest
            for (type in diagnosticTestTypes) {
                val typeCode = type.code
                // Hyphens are removed from both codes before the exact comparison, as in
                // getVaccineNameByCode.
                val normalizedCode = typeCode.replace("-", "")
                val normalizedVaccineCode = code.replace("-", "")
                if (normalizedCode == normalizedVaccineCode) {
                    return type.name
                }
            }
            return null
        }


        // COVID Recover test type
        @JvmStatic
        fun getRecoverTestTypeData(context: Context?): java.util.ArrayList<String>?  {
            var masterData = getMasterData(context)
            val reverTestTypes = masterData!!.typeCovidTestRecovery
            val reverTestTypesArrayList = ArrayList<String>()

            // Returns names from the recovery test list in master-data order.
            for(type in reverTestTypes) {
                reverTestTypesArrayList.add(type.name)
            }
            return reverTestTypesArrayList
        }

        @JvmStatic
        fun getRecoverTestTypeCodeByName(context: Context?, name: String) : String? {
            var masterData = getMasterData(context)
            val reverTestTypes = masterData!!.typeCovidTestRecovery
            for (type in reverTestTypes) {
                if (type.name == name) {
                    // Returns the id as text, not the code field.
                    return type.id.toString()
                }
            }
            return null
        }

        @JvmStatic
        fun getRecoverTestTypeNameById(context: Context?, reverTestTypeId: Int) : String? {
            var masterData = getMasterData(context)
            val reverTestTypes = masterData!!.typeCovidTestRecovery
            for (type in reverTestTypes) {
                if (type.id == reverTestTypeId) {
                    return type.name
                }
            }
            return null
        }

        @JvmStatic
        fun getRecoverTestTypeNameByCode(context: Context?, code: String) : String? {
            var masterData = getMasterData(context)
            val reverTestTypes = masterData!!.typeCovidTestRecovery
            for (type in reverTestTypes) {
                val typeCode = type.code
                // The comparison ignores hyphens and is otherwise exact.
                val normalizedCode = typeCode.replace("-", "")
                val normalizedVaccineCode = code.replace("-", "")
                if (normalizedCode == normalizedVaccineCode) {
                    return type.name
                }
            }
            return null
        }


        // COVID Test Results
        @JvmStatic
        fun getRecoverTestResults(context: Context?): java.util.ArrayList<String>?  {
            var masterData = getMasterData(context)
            val typeCovidTestResults = masterData!!.typeCovidTestResults
            val typeCovidTestResultsArrayList = ArrayList<String>()

            // These names come from the test results list, not from the recovery test types.
            for(type in typeCovidTestResults) {
                typeCovidTestResultsArrayList.add(type.name)
            }
            return typeCovidTestResultsArrayList
        }

        @JvmStatic
        fun getTypeCovidTestByName(context: Context?, name: String) : String? {
            var masterData = getMasterData(context)
            val typeCovidTestResults = masterData!!.typeCovidTestResults
            for (type in typeCovidTestResults) {
                if (type.name == name) {
                    // Returns the result's typeCovidTest value;
                    // getRecoverTestTypeNameByTypeCovidTest does the reverse lookup.
                    return type.typeCovidTest
                }
            }
            return null
        }

        @JvmStatic
        fun getRecoverTestTypeNameByTypeCovidTest(
            context: Context?,
            typeCovidTest: String
        ) : String? {
            var masterData = getMasterData(context)
            val typeCovidTestResults = masterData!!.typeCovidTestResults
            for (type in typeCovidTestResults) {
                // The first result whose typeCovidTest equals the argument gives its name; no
                // match gives null.
                if (type.typeCovidTest == typeCovidTest) {
                    return type.name
                }
            }
            return null
        }


        @JvmStatic
        fun getEQCountriesList(context: Context?): String {
            val masterData = getMasterData(context)
            val countries = masterData!!.eqCountries
            val countriesNames = ArrayList<String>()

            for(type in countries) {
                val countryName = type.name
                countriesNames.add(countryName)
            }

            // The natural String order is case-sensitive, so uppercase initials sort before
            // lowercase ones.
            countriesNames.sort()
            var bulletCountriesList = ""
            for (countryName in countriesNames) {
                // Each name becomes a middle-dot bullet followed by a blank line, so ["Peru",
                // "Chile"] becomes "· Chile\n\n· Peru\n\n", and an empty list gives "".
                bulletCountriesList += "\u00b7 $countryName\n\n"
            }

            return bulletCountriesList
        }


        @JvmStatic
        fun getRiskLevel(context: Context?, riskLevel: String): RiskLevel? {
            val masterData = getMasterData(context)
            val riskLevels = masterData!!.riskLevels
            for(level in riskLevels) {
                // The first level whose riskLevel text matches exactly is returned, and null when
                // none matches.
                if (level.riskLevel == riskLevel) {
                    return level
                }
            }
            return null
        }

    }



}
