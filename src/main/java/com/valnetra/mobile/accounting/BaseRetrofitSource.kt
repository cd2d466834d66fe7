/*
 * Base of the Retrofit data sources: holds the config's Retrofit instance, and
 * wrapRetrofitExceptions runs a call and turns its failures into the app's exceptions: an HTTP
 * error into BackendException with the HTTP code and the error code read from the reply's JSON
 * body, an I/O failure into ConnectionException, and a reply Moshi cannot read (the error body
 * included) into ParseBackendResponseException.
 */
package com.valnetra.mobile.accounting

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonEncodingException
import java.io.IOException
import retrofit2.HttpException
import retrofit2.Retrofit

open class BaseRetrofitSource(config: RetrofitConfig) {

    protected val retrofit: Retrofit = config.retrofit

    private val errorAdapter = config.moshi.adapter(BackendErrorEntity::class.java)

    protected suspend fun <T> wrapRetrofitExceptions(block: suspend () -> T): T {
        try {
            return block()
        } catch (e: JsonDataException) {
            throw ParseBackendResponseException(e)
        } catch (e: JsonEncodingException) {
            // Caught before IOException, which it extends: malformed JSON is no connection fault.
            throw ParseBackendResponseException(e)
        } catch (e: HttpException) {
            throw backendException(e)
        } catch (e: IOException) {
            throw ConnectionException(e)
        }
    }

    private fun backendException(e: HttpException): AppException {
        val body = try {
            e.response()?.errorBody()?.string()?.let { errorAdapter.fromJson(it) }
        } catch (ex: IOException) {
            return ParseBackendResponseException(ex)
        } catch (ex: JsonDataException) {
            return ParseBackendResponseException(ex)
        } ?: return ParseBackendResponseException(e)
        return BackendException(e.code(), body.errorCode, body.message ?: e.message())
    }
}
