/*
 * Builds one shared Gson on first use, with the tolerant collection and reflective adapter
 * factories registered. The reflective factory turns down collections, so the two cover separate
 * types and their order does not matter. registerTolerantAdapters lets other GsonBuilders get the
 * same tolerance.
 */
package com.welsalix.fly.integration.gson

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.welsalix.fly.integration.gson.element.CollectionTypeAdapter
import com.welsalix.fly.integration.gson.element.ReflectiveTypeAdapter

/**
 * The app's Gson: a JSON value of the wrong kind is skipped instead of failing the parse.
 */
object GsonFactory {
    /**
     * Kotlin's lazy is synchronized by default, so concurrent first calls still build a single
     * instance.
     */
    private val instance: Gson by lazy { registerTolerantAdapters(GsonBuilder()).create() }

    @JvmStatic
    fun getGson(): Gson = instance

    @JvmStatic
    fun toJson(any: Any): String = instance.toJson(any)

    /** As [toJson]; null for null. */
    @JvmStatic
    fun toJsonOrNull(any: Any?): String? = any?.let { toJson(it) }

    /** Registers the fault-tolerant adapters on [builder]. */
    @JvmStatic
    fun registerTolerantAdapters(builder: GsonBuilder): GsonBuilder = builder
        .registerTypeAdapterFactory(CollectionTypeAdapter.Factory())
        .registerTypeAdapterFactory(ReflectiveTypeAdapter.Factory())
}
