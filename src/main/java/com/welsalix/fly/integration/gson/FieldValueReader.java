/*
 * Declares one callback that receives a field's type token, its name and the next JSON token, any
 * of which may be null.
 */
package com.welsalix.fly.integration.gson;

import com.google.gson.stream.JsonToken;

import org.jetbrains.annotations.Nullable;

import com.google.gson.reflect.TypeToken;

public interface FieldValueReader {

    void readField(@Nullable TypeToken<?> typeToken, @Nullable String fieldName, @Nullable JsonToken nextToken);
}
