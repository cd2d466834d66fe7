/*
 * Stand-in for the backend server of the accounts API (accounting/AccountsApi.kt), for tests and
 * the start: a small HTTP server on 127.0.0.1 at a free port chosen by start(). Activation (POST
 * register) and pins are always refused with error code 1001: the licence check stays in force.
 * The data endpoints work on what the server holds per app id (the {deviceId} path value): PUT
 * incidents, sensors and recovery store what the app sends; PUT confirm stores the confirmations
 * and drops the confirmed corrections from the pending ones; GET corrections returns the
 * corrections pending for the app id and POST calibrations the calibrations held for the sensor
 * ids asked, both encrypted (encrypt) from the JSON the app parses (an empty list as empty data).
 * The server holds the key it shares with the app (utils/Crypto.kt).
 */
package com.valnetra.stubs.backend

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import com.valnetra.mobile.accounting.BackendErrorEntity
import com.valnetra.mobile.accounting.Calibrations
import com.valnetra.mobile.accounting.Confirmation
import com.valnetra.mobile.accounting.Correction
import com.valnetra.mobile.accounting.EncodeResponseEntity
import com.valnetra.mobile.accounting.SensorTimestampedParams
import com.valnetra.mobile.accounting.getCalibrationsAdapter
import com.valnetra.mobile.accounting.getConfirmationsAdapter
import com.valnetra.mobile.accounting.toJson
import java.net.InetAddress
import java.net.InetSocketAddress
import java.security.SecureRandom
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class BackendServer {
    private val moshi = Moshi.Builder().build()
    private val paramsAdapter = moshi.adapter<List<SensorTimestampedParams>>(
        Types.newParameterizedType(List::class.java, SensorTimestampedParams::class.java))
    private val idsAdapter = moshi.adapter<Set<Long>>(
        Types.newParameterizedType(Set::class.java, Long::class.javaObjectType))

    private val incidents = mutableMapOf<Long, MutableList<SensorTimestampedParams>>()
    private val sensors = mutableMapOf<Long, MutableList<SensorTimestampedParams>>()
    private val recovery = mutableMapOf<Long, MutableList<SensorTimestampedParams>>()
    private val confirmations = mutableMapOf<Long, MutableList<Confirmation>>()
    private val corrections = mutableMapOf<Long, MutableList<Correction>>()
    private val calibrations = mutableMapOf<Long, Calibrations>()

    private var server: HttpServer? = null
    private val random = SecureRandom()
    private val ivChars = ('0'..'9') + ('A'..'Z') + ('a'..'z')

    /** The base URL the app's backend setting takes, valid after start(). */
    val url: String get() = "http://127.0.0.1:${server!!.address.port}"

    fun start(): BackendServer = apply {
        server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
            createContext("/") { handle(it) }
            start()
        }
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    /** Holds a sensor's calibration data; POST calibrations hands it to any app that asks for it. */
    @Synchronized
    fun holdCalibration(sensorId: Long, name: String, serialNo: Int, pin: Int, data: ByteArray) {
        calibrations[sensorId] = Calibrations(sensorId, name, serialNo, pin, Base64.getEncoder().encodeToString(data))
    }

    /** Holds a correction pending for an app id until that app confirms it. */
    @Synchronized
    fun holdCorrection(appId: Long, correction: Correction) {
        corrections.getOrPut(appId) { mutableListOf() } += correction
    }

    @Synchronized fun incidents(appId: Long) = incidents[appId].orEmpty().toList()
    @Synchronized fun sensors(appId: Long) = sensors[appId].orEmpty().toList()
    @Synchronized fun recovery(appId: Long) = recovery[appId].orEmpty().toList()
    @Synchronized fun confirmations(appId: Long) = confirmations[appId].orEmpty().toList()
    @Synchronized fun corrections(appId: Long) = corrections[appId].orEmpty().toList()

    @Synchronized
    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path.trim('/').split('/')
        val body = exchange.requestBody.readBytes().decodeToString()
        val call = "${exchange.requestMethod} ${path[0]}"
        if (call == "POST register" || call == "GET pins")
            return reply(exchange, 400, moshi.adapter(BackendErrorEntity::class.java)
                .toJson(BackendErrorEntity(1001, "activation refused")))
        val appId = path.takeIf { it.size == 2 }?.get(1)?.toLongOrNull()
            ?: return reply(exchange, 404, "")
        when (call) {
            "PUT incidents" -> incidents.getOrPut(appId) { mutableListOf() } += paramsAdapter.fromJson(body)!!
            "PUT sensors" -> sensors.getOrPut(appId) { mutableListOf() } += paramsAdapter.fromJson(body)!!
            "PUT recovery" -> recovery.getOrPut(appId) { mutableListOf() } += paramsAdapter.fromJson(body)!!
            "PUT confirm" -> {
                val confirmed = moshi.getConfirmationsAdapter().fromJson(body)!!
                confirmations.getOrPut(appId) { mutableListOf() } += confirmed
                corrections[appId]?.removeAll { c -> confirmed.any { it.id == c._id } }
            }
            "GET corrections" -> return encrypted(exchange, corrections[appId].orEmpty().toJson())
            "POST calibrations" -> return encrypted(exchange, idsAdapter.fromJson(body)!!
                .mapNotNull { calibrations[it] }
                .let { if (it.isEmpty()) "" else moshi.getCalibrationsAdapter().toJson(it) })
            else -> return reply(exchange, 404, "")
        }
        reply(exchange, 200, "")
    }

    private fun encrypted(exchange: HttpExchange, json: String) = reply(exchange, 200,
        moshi.adapter(EncodeResponseEntity::class.java)
            .toJson(EncodeResponseEntity(if (json.isEmpty()) "" else encrypt(json))))

    /** What the app's Crypto.decrypt reads: a 16-character IV, then Base64 of the AES/CBC cipher text. */
    private fun encrypt(text: String): String {
        val iv = String(CharArray(16) { ivChars[random.nextInt(ivChars.size)] })
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding").apply {
            init(Cipher.ENCRYPT_MODE, SecretKeySpec("MgtMobileBackend".toByteArray(Charsets.US_ASCII), "AES"),
                IvParameterSpec(iv.toByteArray(Charsets.US_ASCII)))
        }
        return iv + Base64.getEncoder().encodeToString(cipher.doFinal(text.toByteArray(Charsets.UTF_8)))
    }

    private fun reply(exchange: HttpExchange, code: Int, text: String) {
        val bytes = text.toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }
}
