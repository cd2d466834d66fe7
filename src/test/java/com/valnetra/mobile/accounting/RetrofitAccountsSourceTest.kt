/*
 * Checks how RetrofitAccountsSource turns backend replies into exceptions. Each test builds a real
 * Retrofit with Moshi whose OkHttp client hands every request to a lambda, which either forges a
 * Response or throws, so the base URL is never reached. An HTTP error body must surface as
 * BackendException carrying both the status and the body's errorCode. A thrown IOException must
 * surface as ConnectionException, and a 200 body that cannot be read as the expected reply as
 * ParseBackendResponseException.
 */
package com.valnetra.mobile.accounting

import com.squareup.moshi.Moshi
import java.io.IOException
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

// The backend's replies come from an OkHttp interceptor; the source is built as DI builds it.
@RunWith(RobolectricTestRunner::class)
class RetrofitAccountsSourceTest {
    /**
     * The interceptor returns reply's result without calling chain.proceed, so no request leaves
     * the client; the same Moshi instance feeds both the converter and RetrofitConfig.
     */
    private fun source(reply: (Interceptor.Chain) -> Response): RetrofitAccountsSource {
        val moshi = Moshi.Builder().build()
        val retrofit = Retrofit.Builder().baseUrl("http://127.0.0.1/")
            .client(OkHttpClient.Builder().addInterceptor { reply(it) }.build())
            .addConverterFactory(MoshiConverterFactory.create(moshi)).build()
        return RetrofitAccountsSource(RetrofitConfig(retrofit, moshi), 1L)
    }

    /**
     * OkHttp's Response.Builder needs a request, protocol, code and message before build, so the
     * chain's own request and an empty message are filled in.
     */
    private fun json(chain: Interceptor.Chain, code: Int, body: String) = Response.Builder()
        .request(chain.request()).protocol(Protocol.HTTP_1_1).code(code).message("")
        .body(body.toResponseBody("application/json".toMediaType())).build()

    /**
     * Runs the suspend call to completion on the test thread and returns the thrown T, so tests
     * can check its fields.
     */
    private inline fun <reified T : Throwable> failure(noinline call: suspend () -> Unit): T =
        assertThrows(T::class.java) { runBlocking { call() } }

    @Test
    fun httpErrorCarriesTheBackendsErrorCode() {
        val source = source { json(it, 400, """{"errorCode":1001,"message":"unknown code"}""") }
        val e = failure<BackendException> { source.register("AB12", "phone", "15", 35, "v1.0.0") }
        // The status comes from the HTTP reply and errorCode from the JSON body, so a 400 carrying
        // 1001 must give the pair 400 to 1001.
        assertEquals(400 to 1001, e.code to e.errorCode)
    }

    @Test
    fun ioFailureIsAConnectionFault() {
        failure<ConnectionException> { source { throw IOException("offline") }.pinsData() }
    }

    @Test
    fun unreadableRepliesAreParseFaults() {
        failure<ParseBackendResponseException> { source { json(it, 200, "<html>") }.pinsData() }
        // An HTML body fails as JSON at once, while {} is valid JSON lacking the expected content;
        // both must count as parse faults, not as backend or connection faults.
        failure<ParseBackendResponseException> { source { json(it, 200, "{}") }.pinsData() }
    }
}
