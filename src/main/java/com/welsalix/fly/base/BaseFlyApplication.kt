/*
 * Before onCreate, instantiates the ConfigModule classes listed in the manifest and lets each add
 * lifecycle delegates. In onCreate every module adjusts one AppComponent builder, and the Gson,
 * OkHttp client, repository manager, HTTP helper and image-loader strategy are built from it.
 * Delegates then receive each application callback.
 */
package com.welsalix.fly.base

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import com.google.gson.Gson
import com.welsalix.fly.base.delegate.LifecycleDelegate
import com.welsalix.fly.di.module.AppComponent
import com.welsalix.fly.di.module.ProvideAppCacheFactory
import com.welsalix.fly.di.module.ProvideExecutorServiceFactory
import com.welsalix.fly.di.module.ProvideGsonFactory
import com.welsalix.fly.di.module.ProvideImageLoaderStrategyFactory
import com.welsalix.fly.di.module.ProvideIntegrationConfigFactory
import com.welsalix.fly.di.module.ProvideOkHttpBuilderFactory
import com.welsalix.fly.di.module.ProvideOkHttpClientFactory
import com.welsalix.fly.di.module.ProvideRetrofitBuilderFactory
import com.welsalix.fly.di.module.ProvideRetrofitFactory
import com.welsalix.fly.http.FlyHttp
import com.welsalix.fly.http.imageloader.ImageLoader
import com.welsalix.fly.integration.ConfigModule
import com.welsalix.fly.integration.RepositoryManager
import com.welsalix.fly.integration.RepositoryManagerFactory
import com.welsalix.navigation.FlyApplication
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * Loads the app's [ConfigModule]s named in the manifest (`<meta-data android:name="<class>"
 * android:value="ConfigModule"/>`), builds the framework graph from their settings, and forwards
 * the application lifecycle to the [LifecycleDelegate]s they add.
 */
abstract class BaseFlyApplication : FlyApplication() {
    /**
     * Filled in attachBaseContext and read again in onCreate, so the modules are parsed only once.
     */
    private var configModules: List<ConfigModule> = emptyList()
    private val lifecycles = mutableListOf<LifecycleDelegate>()

    /** The framework settings; [AppComponent.cacheFile] is the cache directory. */
    lateinit var appComponent: AppComponent
        private set
    /**
     * Each lateinit property is assigned in onCreate; reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var gson: Gson
        private set
    lateinit var okHttpClient: OkHttpClient
        private set
    lateinit var repositoryManager: RepositoryManager
        private set

    /** Built on first use: it needs a base URL only when a service is asked for. */
    val retrofit: Retrofit by lazy {
        // Reads appComponent, okHttpClient and gson, so the first access must come after onCreate
        // has set them.
        ProvideRetrofitFactory.provideRetrofit(
            this, appComponent.retrofitConfig(), ProvideRetrofitBuilderFactory.provideRetrofitBuilder(),
            okHttpClient, appComponent.httpUrl(), gson
        )
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        configModules = parseConfigModules(base)
        // Each module appends its delegates to the shared list, and the delegates then get
        // attachBaseContext in that order.
        configModules.forEach { it.injectAppLifecycles(base, lifecycles) }
        lifecycles.forEach { it.attachBaseContext(base) }
    }

    override fun onCreate() {
        super.onCreate()
        val builder = AppComponent.builder()
        // Every module applies its options to the same builder before the builder is built once.
        configModules.forEach { it.applyOptions(this, builder) }
        appComponent = builder.build(this)
        gson = ProvideGsonFactory.provideGson(this, appComponent.configModule())
        okHttpClient = ProvideOkHttpClientFactory.provideOkHttpClient(
            this, appComponent.clientBuilderConfig(), ProvideOkHttpBuilderFactory.provideOkHttpBuilder(),
            appComponent.interceptors(), appComponent.globalHttpHandler(),
            ProvideExecutorServiceFactory.provideExecutorService(appComponent)
        )
        // Retrofit, the cache and the integration config are passed as functions, so the lazy
        // retrofit is built only when the repository manager calls for it.
        repositoryManager = RepositoryManagerFactory.create(
            { retrofit },
            { ProvideAppCacheFactory.provideAppCache(appComponent, this) },
            { ProvideIntegrationConfigFactory.provideIntegrationConfig(appComponent) }
        ).get()
        FlyHttp.init(okHttpClient)
        ImageLoader.strategy = ProvideImageLoaderStrategyFactory.provideImageLoaderStrategy(appComponent)
        // Delegates run after the whole graph is built, so they can use every property above.
        lifecycles.forEach { it.onCreate(this) }
    }

    override fun onTerminate() {
        // Delegates are told before the framework's own onTerminate, the reverse of the other
        // callbacks.
        lifecycles.forEach { it.onTerminate(this) }
        super.onTerminate()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        lifecycles.forEach { it.onConfigurationChanged(newConfig) }
    }

    @Deprecated("Deprecated in Java")
    override fun onLowMemory() {
        super.onLowMemory()
        lifecycles.forEach { it.onLowMemory() }
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        lifecycles.forEach { it.onTrimMemory(level) }
    }

    private fun parseConfigModules(context: Context): List<ConfigModule> {
        val metaData = context.packageManager
            .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData
            ?: return emptyList()
        return metaData.keySet()
            .filter { metaData.get(it) == CONFIG_MODULE_VALUE }
            .map { Class.forName(it).getDeclaredConstructor().newInstance() as ConfigModule }
    }

    private companion object {
        const val CONFIG_MODULE_VALUE = "ConfigModule"
    }
}
