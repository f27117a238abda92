/*
 * Gson type token that carries the List<Int> type for deserializing drawn patterns.
 */
package com.tornebex.battery.live.ui.fragments

import com.google.gson.reflect.TypeToken

class PatternIndexListToken : TypeToken<List<Int>>() {
}
