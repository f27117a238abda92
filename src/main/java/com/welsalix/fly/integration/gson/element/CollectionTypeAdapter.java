/*
 * Gives Gson a lenient adapter for collections. The factory finds the element type, wraps the
 * element adapter in TypeAdapterRuntimeTypeWrapper, and gets a constructor for the concrete
 * collection type. Each read builds a new collection and drops bad elements one at a time while
 * keeping the rest. Writing produces a plain JSON array. setFieldInfo affects only the log
 * messages, and the factory here does not call it.
 */
package com.welsalix.fly.integration.gson.element;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.$Gson$Types;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.Collections;

/**
 * Reads and writes collections as JSON arrays, as Gson's own adapter does, but a value that is
 * not an array reads as an empty collection and an element of the wrong kind is skipped.
 */
public final class CollectionTypeAdapter<E> extends TypeAdapter<Collection<E>> {
    private final TypeAdapter<E> elementTypeAdapter;
    private final ObjectConstructor<? extends Collection<E>> constructor;
    /**
     * Used only in warnings, and null until setFieldInfo runs.
     */
    private TypeToken<?> declaringType;
    private String fieldName;

    CollectionTypeAdapter(TypeAdapter<E> elementTypeAdapter, ObjectConstructor<? extends Collection<E>> constructor) {
        this.elementTypeAdapter = elementTypeAdapter;
        this.constructor = constructor;
    }

    /** The class and field this adapter reads for, named when a value is skipped. */
    public void setFieldInfo(TypeToken<?> declaringType, String fieldName) {
        this.declaringType = declaringType;
        this.fieldName = fieldName;
    }

    @Override
    public Collection<E> read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        if (token == JsonToken.NULL) {
            in.nextNull();
            // A JSON null gives a null collection, not an empty one.
            return null;
        }
        Collection<E> collection = constructor.construct();
        // For example, "tags": "a" or "tags": {} gives an empty collection. The whole value is
        // skipped, so the reader is left at the next member.
        if (token != JsonToken.BEGIN_ARRAY) {
            Log.w(ReflectiveTypeAdapter.TAG, "expected an array for " + fieldName + " of " + declaringType + " but was " + token);
            in.skipValue();
            return collection;
        }
        in.beginArray();
        while (in.hasNext()) {
            // A bad element costs only itself: [1, "x", 3] read into a List<Integer> gives [1, 3].
            try {
                collection.add(elementTypeAdapter.read(in));
            } catch (IllegalStateException | NumberFormatException | JsonParseException e) {
                Log.w(ReflectiveTypeAdapter.TAG, "skipped an element of " + fieldName + ": " + e.getMessage());
                // skipValue drops the failed element, so the loop goes on from the next one.
                in.skipValue();
            }
        }
        in.endArray();
        return collection;
    }

    @Override
    public void write(JsonWriter out, Collection<E> collection) throws IOException {
        if (collection == null) {
            out.nullValue();
            return;
        }
        out.beginArray();
        for (E element : collection) {
            elementTypeAdapter.write(out, element);
        }
        out.endArray();
    }

    public static final class Factory implements TypeAdapterFactory {
        /**
         * Built with no instance creators, with JDK Unsafe allowed as a fallback and with no
         * reflection filters. The same instance serves every type this factory sees.
         */
        private final ConstructorConstructor constructorConstructor =
                new ConstructorConstructor(Collections.emptyMap(), true, Collections.emptyList());

        @Override
        @SuppressWarnings({"unchecked", "rawtypes"})
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            Class<? super T> raw = type.getRawType();
            // Returning null for a non-collection lets Gson ask its next factory.
            if (!Collection.class.isAssignableFrom(raw)) {
                return null;
            }
            // A raw collection type gives Object as the element type, so its elements are read by
            // Gson's Object adapter.
            Type elementType = $Gson$Types.getCollectionElementType(type.getType(), raw);
            // The element adapter may itself be a ReflectiveTypeAdapter, so bad fields inside
            // elements are skipped as well.
            TypeAdapter<?> elementAdapter = gson.getAdapter(TypeToken.get(elementType));
            return (TypeAdapter<T>) new CollectionTypeAdapter(
                    new TypeAdapterRuntimeTypeWrapper(gson, elementAdapter, elementType), constructorConstructor.get(type));
        }
    }
}
