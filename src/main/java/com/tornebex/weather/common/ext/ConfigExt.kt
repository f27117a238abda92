package com.tornebex.weather.common.ext

import com.tornebex.weather.common.config.Configurator

/** The Configurator value under [key], read on first access. */
fun lazyConfigValue(key: String): Lazy<String> = lazy { Configurator.getValue<String>(key) }
