/*
 * Builds and holds the app's shared services in one object: a numeric device id, account settings,
 * file and calibration repositories, and a Retrofit client for accounts. Most members are lazy, so
 * each is made on first read and then reused; reading calibrations first builds folders,
 * accountsSource, retrofit and moshi in turn. The backend address is read from preferences only
 * once, when retrofit is first built, so a later change is not picked up by this instance.
 */
package com.valnetra.mobile

import android.content.Context
import android.content.pm.ApplicationInfo
import android.provider.Settings
import androidx.preference.PreferenceManager
import com.valnetra.mobile.accounting.RetrofitAccountsSource
import com.valnetra.mobile.accounting.RetrofitConfig
import com.valnetra.mobile.accounting.SharedPreferencesAccountSettings
import com.valnetra.mobile.data.AssetsRepository
import com.valnetra.mobile.data.CalibrationsRepository
import com.valnetra.mobile.data.FirmwaresRepository
import com.valnetra.mobile.data.FoldersRepository
import com.valnetra.mobile.utils.toHexId
import com.squareup.moshi.Moshi
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import java.util.concurrent.TimeUnit

// Dependency Injection
class DI(private val appContext: Context) {

    /**
     * The device id string is parsed as base-16; text that is not hex or is longer than 64 bits
     * throws NumberFormatException while DI is being constructed.
     */
    private val appId: ULong =
        Settings.Secure.getString(appContext.contentResolver, Settings.Secure.ANDROID_ID)
            .toULong(16)

    val appIdHex get() = appId.toHexId()

    val settings = SharedPreferencesAccountSettings(appContext)

    val folders by lazy { FoldersRepository() }

    private val assets by lazy { AssetsRepository(appContext.assets) }

    val firmwares by lazy { FirmwaresRepository(folders, assets) }

    val moshi: Moshi by lazy { Moshi.Builder().build() }

    private val retrofit: Retrofit by lazy {
        fun interceptor(): HttpLoggingInterceptor {
            val interceptor = HttpLoggingInterceptor()

            // Request and response bodies are logged only in debuggable builds; other builds get
            // level NONE.
            val debuggable = (appContext.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
            interceptor.level = if (debuggable) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
            return interceptor
        }

        fun client(interceptor: HttpLoggingInterceptor): OkHttpClient {
            return OkHttpClient.Builder()
                .connectTimeout(1, TimeUnit.MINUTES)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .addInterceptor(interceptor)
                .build()
        }

        // getString returns the given default when the key is absent, so !! only fails if a null
        // was stored. Retrofit's baseUrl throws IllegalArgumentException for a URL whose path does
        // not end in "/".
        val baseUrl = PreferenceManager.getDefaultSharedPreferences(appContext).getString(PREFS_BACKEND_URL, "http://203.0.113.10:8080")!!

        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client(interceptor()))
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .build()
    }

    /**
     * toLong keeps the bits of the unsigned id, so ids above Long.MAX_VALUE become negative, e.g.
     * 0xFFFFFFFFFFFFFFFF turns into -1.
     */
    val accountsSource by lazy { RetrofitAccountsSource(RetrofitConfig(retrofit, moshi), appId.toLong()) }

    val calibrations by lazy { CalibrationsRepository(folders, accountsSource, settings) }
}
