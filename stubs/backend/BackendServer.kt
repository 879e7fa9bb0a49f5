// Stand-in for the app's backend, which can't be had here: a small HTTP server on this machine
// that serves every path the app's ApiClient calls, from its own data files (stubs/backend/data)
// and what it is sent. One-time codes and validation mails are printed to its log in place of
// e-mail or SMS. Forms signed elsewhere or invalidated come from forms.json. Start it
// with `BackendServer.main` (port argument, default 8080) or `BackendServer().start()`, then point
// the app at it with the th.server system property.
package backend

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import dgca.verifier.app.decoder.base45.Base45Decoder
import dgca.verifier.app.decoder.base64ToX509Certificate
import dgca.verifier.app.decoder.cbor.DefaultCborService
import dgca.verifier.app.decoder.compression.DefaultCompressorService
import dgca.verifier.app.decoder.cose.DefaultCoseService
import dgca.verifier.app.decoder.cose.VerificationCryptoService
import dgca.verifier.app.decoder.model.VerificationResult
import dgca.verifier.app.decoder.toBase64
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetSocketAddress
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import java.util.Base64
import java.util.UUID
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import javax.imageio.ImageIO
import java.awt.image.BufferedImage

class BackendServer(private val port: Int = 0, private val dataDir: File = File(System.getProperty("th.backend.data", "stubs/backend/data"))) {

    private class Reply(val status: Int, val body: String, val headers: Map<String, String> = emptyMap())

    private val gson: Gson = GsonBuilder().serializeNulls().create()
    private lateinit var server: HttpServer
    private val app = data("app.json").asJsonObject
    private val users = LinkedHashMap<String, JsonObject>()
    private val codes = HashMap<String, String>()
    private val forms = ArrayList<JsonObject>()
    private val tokenSeconds = app.get("tokenSeconds")?.asLong ?: 3600L

    /** The one-time codes sent, newest last, by e-mail: what a user would read in their mail or SMS. */
    val sentCodes = LinkedHashMap<String, String>()

    /** The e-mails sent a validation mail, in order. */
    val sentValidationMails = ArrayList<String>()

    init {
        data("users.json").asJsonArray.forEach { users[it.asJsonObject.get("email").asString] = it.asJsonObject }
        // Held forms give their arrival as days from today, so they stay current.
        data("forms.json").asJsonArray.forEach { held ->
            forms += held.asJsonObject.deepCopy().apply {
                val arrival = LocalDate.now().plusDays(remove("arrivalInDays").asLong).atStartOfDay(java.time.ZoneOffset.UTC).toInstant()
                addProperty("arrivalDate", arrival.toString())
                addProperty("qr", qr("${get("uuid").asString}/${get("idCard").asString}"))
            }
        }
    }

    /** Starts listening on 127.0.0.1 and returns the address to give the app, e.g. http://127.0.0.1:8080. */
    fun start(): String {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        server.createContext("/") { exchange -> handle(exchange) }
        server.start()
        return "http://127.0.0.1:${server.address.port}"
    }

    fun stop() = server.stop(0)

    private fun data(name: String): JsonElement = JsonParser.parseString(File(dataDir, name).readText())

    private fun handle(exchange: HttpExchange) {
        val reply = try {
            val path = exchange.requestURI.rawPath.substringAfter("/forms/")
            val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
            route(exchange.requestMethod, path, body, exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer "))
        } catch (e: Exception) {
            e.printStackTrace()
            error(500, 206, e.toString())
        }
        reply.headers.forEach { (k, v) -> exchange.responseHeaders.add(k, v) }
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        val bytes = reply.body.toByteArray()
        exchange.sendResponseHeaders(reply.status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun route(method: String, path: String, body: String, token: String?): Reply {
        val json = if (body.isBlank()) JsonObject() else JsonParser.parseString(body).let { if (it.isJsonObject) it.asJsonObject else JsonObject() }
        val api = path.removePrefix("api/v1/")
        return when {
            path == "pkpass-generator/api/v1/ccd-pkpass" -> walletPass(json)
            api == "appVersion/validate/version/" -> version(json)
            api == "appVersion/backend-version" -> Reply(200, app.get("backendVersion").asString)
            api == "master-data/all" -> Reply(200, data("master.json").toString())
            api == "risk-zone" -> Reply(200, data("zones.json").asJsonObject.get("zones").toString())
            api == "risk-zone/evaluate" -> Reply(200, riskOf(json).toString())
            api == "rules-validator/countries/rules" -> Reply(200, data("checker/countries.json").toString())
            api == "rules-validator/value-sets" -> Reply(200, data("checker/valuesets.json").toString())
            api == "rules-validator/rules" -> Reply(200, data("checker/rules.json").toString())
            api == "trustcert" -> Reply(200, data("checker/trustcert.json").toString())
            api.startsWith("userRegister/validateEmail/") ->
                if (users.containsKey(api.substringAfterLast('/'))) loginError(409, "message", "This e-mail already has an account.") else Reply(200, "{}")
            api == "userRegister/sendConfirmationCode" -> sendCode(json)
            api == "userRegister/sendEmailValidateAccount" -> sendValidationMail(json)
            api == "userRegister/userCreate" -> register(json)
            api == "authentication/validateUser" -> login(json)
            api == "authentication/token" -> verifyCode(json)
            api == "cvd/validation/" -> Reply(200, validateCvd(json).toString())
            else -> signedIn(method, api, json, token)
        }
    }

    /** The calls that need a valid token; 403 without one. */
    private fun signedIn(method: String, api: String, json: JsonObject, token: String?): Reply {
        val email = token?.let { emailOf(it) }
        val formPath = api == "application-forms/mobilesign-cvd/" || api == "application-forms/mobilegroup/"
        if (email == null && !formPath) return error(403, 403, "Token expired")
        return when (api) {
            "authentication/user" -> if (method == "PUT") saveUser(email!!, json) else Reply(200, profile(users.getValue(email!!)).toString())
            "authentication/logout" -> Reply(200, "{}")
            "authentication/userUnsubscribe" -> { users.remove(email); Reply(200, "{}") }
            "authentication/forms-mobile" -> Reply(200, JsonArray().apply { forms.filter { text(it, "email") == email }.forEach { add(formSummary(it)) } }.toString())
            "application-forms/sign/recovery-app" -> forms.firstOrNull { it.get("uuid").asString == json.get("uuid")?.asString }
                ?.let { Reply(200, JsonObject().apply { addProperty("qrCodeB64", it.get("qr").asString) }.toString()) } ?: error(404, 208, "Form not found")
            "application-forms/mobilesign-cvd/", "application-forms/mobilegroup/" -> sign(json, email, api.endsWith("mobilegroup/"))
            else -> error(404, 201, "Unknown path $api")
        }
    }

    private fun error(status: Int, code: Int, message: String) =
        Reply(status, JsonObject().apply { addProperty("code", code); addProperty("message", message) }.toString())

    private fun loginError(status: Int, type: String, message: String, typeError: String? = null) = Reply(status, JsonObject().apply {
        addProperty("type", type); addProperty("message", message); addProperty("status", status.toString()); addProperty("typeError", typeError)
    }.toString())

    private fun version(json: JsonObject): Reply {
        val min = app.get("minVersion").asString.split(".").map { it.toInt() }
        val sent = listOf("version", "subversion", "release").map { json.get(it)?.asInt ?: 0 }
        val valid = sent.zip(min).firstOrNull { it.first != it.second }?.let { it.first > it.second } ?: true
        return Reply(200, app.getAsJsonObject("config").deepCopy().apply { addProperty("valid", valid) }.toString())
    }

    /**
     * The latest risk entry for the zone, else for the country, that applies on the arrival date.
     * An origin with no entry is no known risk zone and gets the default level.
     */
    private fun riskOf(json: JsonObject): JsonObject {
        val arrival = json.get("arrivalDate")?.takeIf { !it.isJsonNull }?.asString?.take(10)?.let { LocalDate.parse(it) } ?: LocalDate.now()
        val country = json.get("countryCode")?.takeIf { !it.isJsonNull }?.asString
        val zone = json.get("locationCode")?.takeIf { !it.isJsonNull }?.asString
        val levels = data("zones.json").asJsonObject.getAsJsonArray("riskLevels").map { it.asJsonObject }
            .filter { !LocalDate.parse(it.get("from").asString).isAfter(arrival) }
        fun latest(match: (JsonObject) -> Boolean) = levels.filter(match).maxByOrNull { it.get("from").asString }
        val entry = zone?.let { z -> latest { it.get("locationCode")?.asString == z } }
            ?: latest { it.get("countryCode").asString == country && it.get("locationCode") == null }
        val level = entry?.get("riskLevel")?.asString ?: app.get("defaultRiskLevel").asString
        return JsonObject().apply { addProperty("isRiskZone", entry != null); addProperty("riskLevel", level) }
    }

    private fun sendCode(json: JsonObject): Reply {
        val email = json.get("email")?.asString ?: return error(400, -1, "No e-mail")
        val code = (100000 + java.security.SecureRandom().nextInt(900000)).toString()
        codes[email] = code
        sentCodes[email] = code
        val channel = if (json.get("emailConfirmation")?.asBoolean != false) "e-mail" else "SMS"
        println("[backend] one-time code for $email by $channel: $code")
        return Reply(200, app.get("codeSeconds").asString)
    }

    private fun sendValidationMail(json: JsonObject): Reply {
        val email = json.get("email")?.asString
        val user = users[email] ?: return loginError(404, "message", "No account has this e-mail.")
        if (user.get("validated")?.asBoolean != false) return loginError(409, "message", "This account is already validated.")
        sentValidationMails += email!!
        println("[backend] validation mail for $email in ${json.get("language")?.asString}: open the link in this mail to validate the account")
        return Reply(200, "{}")
    }

    private fun codeMatches(json: JsonObject): Boolean {
        val email = json.get("email")?.asString
        return email != null && codes[email] != null && codes[email] == json.get("confirmationCode")?.asString
    }

    private fun register(json: JsonObject): Reply {
        if (!codeMatches(json)) return loginError(400, "message", "The code is not right.")
        val email = json.get("email").asString
        if (users.containsKey(email)) return loginError(409, "message", "This e-mail already has an account.")
        codes.remove(email)
        val user = json.deepCopy().apply { remove("confirmPassword"); remove("confirmationCode"); addProperty("validated", true) }
        users[email] = user
        return Reply(200, profile(user).toString())
    }

    private fun login(json: JsonObject): Reply {
        val user = users[json.get("email")?.asString] ?: return loginError(401, "message", "E-mail or password not right.")
        if (user.get("password").asString != json.get("password")?.asString) return loginError(401, "message", "E-mail or password not right.")
        if (user.get("validated")?.asBoolean == false) return loginError(401, "error", "The account is not validated yet.", "validatedUser")
        return Reply(200, "{}")
    }

    private fun verifyCode(json: JsonObject): Reply {
        if (!codeMatches(json)) return loginError(401, "message", "The code is not right.")
        val email = json.get("email").asString
        codes.remove(email)
        return Reply(200, "{}", mapOf("Authorization" to "Bearer " + token(email, users[email]?.get("superuser")?.asBoolean ?: false)))
    }

    /** A JWT-shaped token: header.payload.signature, the payload in standard Base64 as the app decodes it. */
    private fun token(email: String, superuser: Boolean): String {
        val now = System.currentTimeMillis() / 1000
        val payload = JsonObject().apply { addProperty("iat", now); addProperty("exp", now + tokenSeconds); addProperty("sub", email); addProperty("superuser", superuser) }
        val b64 = Base64.getEncoder()
        val head = b64.encodeToString("""{"alg":"none","typ":"JWT"}""".toByteArray())
        val body = b64.encodeToString(payload.toString().toByteArray())
        return "$head.$body.${UUID.nameUUIDFromBytes((head + body).toByteArray())}"
    }

    private fun emailOf(token: String): String? = try {
        val payload = JsonParser.parseString(String(Base64.getDecoder().decode(token.split('.')[1]))).asJsonObject
        val email = payload.get("sub").asString
        email.takeIf { payload.get("exp").asLong > System.currentTimeMillis() / 1000 && users.containsKey(it) }
    } catch (e: Exception) {
        null
    }

    /** The stored profile as the app reads it: the phone numbers also as bodies, without the secrets. */
    private fun profile(user: JsonObject) = user.deepCopy().apply {
        listOf("password", "validated", "superuser", "emailConfirmation", "language").forEach { remove(it) }
        if (has("phone")) add("phoneBody", get("phone"))
        if (has("phone2")) add("phone2Body", get("phone2"))
    }

    private fun saveUser(email: String, json: JsonObject): Reply {
        val user = users.getValue(email)
        json.entrySet().filter { it.key != "email" && it.key != "password" }.forEach { user.add(it.key, it.value) }
        return Reply(200, profile(user).toString())
    }

    /** Checks a form's certificate: the digital one decoded and its signature checked against the trust list, or the paper fields. */
    private fun validateCvd(form: JsonObject): JsonObject {
        val errors = certificateErrors(form, "cvdDigital", "")
        val aidt = form.get("cvdDigitalPdia")?.takeIf { !it.isJsonNull }?.let { certificateErrors(form, "cvdDigitalPdia", "Pdia") }
        return JsonObject().apply {
            addProperty("cvdValid", errors.isEmpty())
            add("cvdErrorList", gson.toJsonTree(errors))
            if (aidt != null) { addProperty("cvdValidPdia", aidt.isEmpty()); add("cvdPdiaErrorList", gson.toJsonTree(aidt)) }
        }
    }

    private fun text(form: JsonObject, key: String): String? = form.get(key)?.takeIf { !it.isJsonNull }?.asString?.takeIf { it.isNotBlank() }

    private fun certificateErrors(form: JsonObject, digitalKey: String, suffix: String): List<String> {
        val arrival = text(form, "arrivalDate")?.take(10)?.let { LocalDate.parse(it) } ?: LocalDate.now()
        val digital = text(form, digitalKey) ?: return paperErrors(form, suffix, arrival)
        val hcert = decode(digital) ?: return listOf("CVD_SIGNATURE_VALIDATION")
        val errors = ArrayList<String>()
        val nam = hcert.getAsJsonObject("nam")
        if (form.get("validateOnlyCCD")?.takeIf { !it.isJsonNull }?.asBoolean != true) {
            val name = text(form, "name"); val surname = text(form, "surname")
            if (name != null && !name.equals(nam.get("gn")?.asString, true)) errors += "CVD_NAME_ERROR"
            if (surname != null && !surname.equals(nam.get("fn")?.asString, true)) errors += "CVD_SURNAME_ERROR"
            val birth = text(form, "birthdate")?.take(10)
            if (birth != null && birth != hcert.get("dob").asString.take(10)) errors += "CVD_BIRTHDATE_ERROR"
        }
        val rules = app.getAsJsonObject("certificateRules")
        hcert.getAsJsonArray("v")?.firstOrNull()?.asJsonObject?.let { v ->
            if (!rules.getAsJsonArray("acceptedVaccines").any { it.asString == v.get("mp").asString }) errors += "VACCINE_NOT_ACCEPTED"
            if (v.get("dn").asInt < v.get("sd").asInt) errors += "VACCINATION_DOSE_ERROR"
            val days = ChronoUnit.DAYS.between(LocalDate.parse(v.get("dt").asString), arrival)
            if (days < rules.get("vaccinationMinDays").asLong) errors += "VACCINATION_COMPLETE_MIN_DAYS_AFTER_ERROR"
            if (days > rules.get("vaccinationMaxDays").asLong) errors += "VACCINATION_COMPLETE_EXPIRATION_ERROR"
        }
        hcert.getAsJsonArray("t")?.firstOrNull()?.asJsonObject?.let { t ->
            if (t.get("tr").asString != "260415000") errors += "TEST_RESULT_NEGATIVE_ERROR"
            val hours = ChronoUnit.HOURS.between(java.time.OffsetDateTime.parse(t.get("sc").asString).toLocalDate().atStartOfDay(), arrival.atStartOfDay())
            if (hours > rules.get("testMaxHours").asLong || hours < 0) errors += "TEST_DATE_ERROR"
        }
        hcert.getAsJsonArray("r")?.firstOrNull()?.asJsonObject?.let { r ->
            if (LocalDate.parse(r.get("du").asString).isBefore(arrival)) errors += "RECOVERY_DATES_MAX_ERROR"
            if (LocalDate.parse(r.get("df").asString).isAfter(arrival)) errors += "RECOVERY_DATES_MIN_ERROR"
        }
        return errors
    }

    private fun paperErrors(form: JsonObject, suffix: String, arrival: LocalDate): List<String> {
        if (text(form, "greenCertifiedType$suffix") == null) return listOf("CVD_NOT_FOUND")
        if (suffix.isEmpty() && text(form, "reasonCertified") == null) return listOf("CVD_CERTIFIED_REASON_NOT_REPORTED")
        val errors = ArrayList<String>()
        if (text(form, "cvdName$suffix") == null) errors += "CVD_NAME_ERROR"
        if (text(form, "cvdSurname$suffix") == null) errors += "CVD_SURNAME_ERROR"
        if (text(form, "cvdBirthdate$suffix") == null) errors += "CVD_BIRTHDATE_ERROR"
        text(form, "cvdTestDate$suffix")?.let { if (LocalDate.parse(it.take(10)).isAfter(arrival)) errors += "TEST_DATE_ERROR" }
        return errors
    }

    /** The HCERT JSON of an "HC1:" certificate whose signature a trust-list certificate verifies, else null. */
    private fun decode(qr: String): JsonObject? = try {
        val result = VerificationResult()
        val cose = DefaultCompressorService().decode(Base45Decoder().decode(qr.removePrefix("HC1:")), result)!!
        val coseData = DefaultCoseService().decode(cose, result)!!
        val kid = coseData.kid!!.toBase64()
        val signer = data("checker/trustcert.json").asJsonArray.map { it.asJsonObject }.first { it.get("kid").asString == kid }
        VerificationCryptoService().validate(cose, base64ToX509Certificate(signer.get("rawData").asString)!!, result)
        if (!result.coseVerified) null
        else JsonParser.parseString(DefaultCborService().decodeData(coseData.cbor, result)!!.hcertJson).asJsonObject
    } catch (e: Exception) {
        null
    }

    private fun sign(form: JsonObject, email: String?, group: Boolean): Reply {
        val required = listOf("name", "surname", "idCard", "arrivalDate", "flight")
        if (required.any { text(form, it) == null }) return error(400, 207, "Required values missing")
        if (form.get("legalAcceptance")?.asBoolean != true) return error(400, 207, "Legal acceptance missing")
        val arrival = java.time.Instant.parse(text(form, "arrivalDate")!!)
        if (arrival.plus(24, ChronoUnit.HOURS).isBefore(java.time.Instant.now())) return error(400, 211, "Signed more than 24 hours after arrival")
        val risk = riskOf(JsonObject().apply { addProperty("arrivalDate", text(form, "arrivalDate")); add("countryCode", form.get("countryOrigin")); add("locationCode", form.get("locationOrigin")) })
        val fast = risk.get("riskLevel").asString == "NO_RISK" || validateCvd(form).get("cvdValid").asBoolean
        val typeQR = if (text(form, "arrivalCountry") != null) "TRANSIT" else if (fast) "FAST_CONTROL" else "DOCUMENTAL_CONTROL"
        val members = listOf(form) + (form.getAsJsonArray("groupInfoForms")?.map { it.asJsonObject } ?: emptyList())
        val uuid = UUID.randomUUID().toString()
        val signed = members.map { m -> JsonObject().apply { addProperty("qr", qr("$uuid/${m.get("idCard")}")); addProperty("typeQR", typeQR) } }
        val qr = if (group) gson.toJson(signed) else signed[0].get("qr").asString
        forms += form.deepCopy().apply { addProperty("uuid", uuid); addProperty("qr", qr); addProperty("qrType", typeQR); addProperty("email", email ?: text(form, "email"))
            addProperty("valid", 1); addProperty("platform", 2); addProperty("checked", false); addProperty("type", "mobile") }
        return Reply(200, JsonObject().apply { addProperty("qr", qr); addProperty("typeQR", typeQR) }.toString())
    }

    private fun formSummary(form: JsonObject) = JsonObject().apply {
        listOf("uuid", "idCard", "name", "surname", "email", "flight", "seat", "qrType", "valid", "platform", "checked", "type").forEach { add(it, form.get(it)) }
        addProperty("groupForm", form.get("groupForm")?.takeIf { !it.isJsonNull }?.asBoolean ?: false)
        // Server dates go out in whole seconds, as the app reads them.
        addProperty("arrivalDate", java.time.Instant.parse(text(form, "arrivalDate")).truncatedTo(ChronoUnit.SECONDS).toString())
    }

    /** A QR code of the text as a Base64 PNG. */
    private fun qr(text: String): String {
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200)
        val image = BufferedImage(matrix.width, matrix.height, BufferedImage.TYPE_INT_RGB)
        for (x in 0 until matrix.width) for (y in 0 until matrix.height) image.setRGB(x, y, if (matrix[x, y]) 0 else 0xFFFFFF)
        val out = ByteArrayOutputStream()
        ImageIO.write(image, "png", out)
        return Base64.getEncoder().encodeToString(out.toByteArray())
    }

    /** A wallet pass (a zip holding pass.json) for the certificate, as Base64. */
    private fun walletPass(json: JsonObject): Reply {
        val hcert = decode(json.get("cvd")?.asString ?: "") ?: return error(400, 206, "Certificate not valid")
        val nam = hcert.getAsJsonObject("nam")
        val pass = JsonObject().apply {
            addProperty("formatVersion", 1); addProperty("description", if (json.get("locale")?.asString == "ES") "Certificado COVID digital de la UE" else "EU Digital COVID Certificate")
            addProperty("serialNumber", UUID.randomUUID().toString())
            add("generic", JsonObject().apply { addProperty("primaryFields", "${nam.get("gn")?.asString} ${nam.get("fn")?.asString}"); addProperty("dob", hcert.get("dob").asString) })
            add("barcode", JsonObject().apply { addProperty("format", "PKBarcodeFormatQR"); addProperty("message", json.get("cvd").asString) })
        }
        val out = ByteArrayOutputStream()
        ZipOutputStream(out).use { zip -> zip.putNextEntry(ZipEntry("pass.json")); zip.write(pass.toString().toByteArray()); zip.closeEntry() }
        return Reply(200, Base64.getEncoder().encodeToString(out.toByteArray()))
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            val url = BackendServer(args.firstOrNull()?.toInt() ?: 8080).start()
            println("[backend] serving on $url")
        }
    }
}
