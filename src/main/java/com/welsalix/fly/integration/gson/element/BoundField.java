/*
 * The abstract link between one JSON member name and a field, used by ReflectiveTypeAdapter. The
 * adapter reads each member through read, and writes through writeField and then write.
 */
package com.welsalix.fly.integration.gson.element;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * One JSON name of a class field, with how it is read into and written from an instance.
 */
public abstract class BoundField {
    /**
     * This is package visible because the adapter writes it as the JSON member name.
     */
    final String name;
    private final boolean serialized;
    /**
     * When false, the adapter skips the JSON value for this name.
     */
    final boolean deserialized;

    protected BoundField(String name, boolean serialized, boolean deserialized) {
        this.name = name;
        this.serialized = serialized;
        this.deserialized = deserialized;
    }

    public boolean isSerialized() {
        return serialized;
    }

    public abstract void read(JsonReader reader, Object object) throws IOException, IllegalAccessException;

    public abstract void write(JsonWriter writer, Object object) throws IOException, IllegalAccessException;

    /**
     * Called before write; the adapter writes the name and the value only when this returns true.
     */
    public abstract boolean writeField(Object object) throws IOException, IllegalAccessException;
}
