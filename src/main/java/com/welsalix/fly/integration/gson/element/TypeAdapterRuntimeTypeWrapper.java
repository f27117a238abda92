/*
 * Wraps the element adapter of CollectionTypeAdapter, so that elements of a broader declared type
 * are written with their real class. Reading always goes to the declared adapter.
 */
package com.welsalix.fly.integration.gson.element;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

/**
 * Writes a value with the adapter of its runtime type when that is more specific than the
 * declared one, preferring an adapter registered for either type over a reflective one.
 */
public final class TypeAdapterRuntimeTypeWrapper<T> extends TypeAdapter<T> {
    private final Gson context;
    private final TypeAdapter<T> delegate;
    private final Type type;

    public TypeAdapterRuntimeTypeWrapper(Gson context, TypeAdapter<T> delegate, Type type) {
        this.context = context;
        this.delegate = delegate;
        this.type = type;
    }

    @Override
    public T read(JsonReader in) throws IOException {
        return delegate.read(in);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void write(JsonWriter out, T value) throws IOException {
        TypeAdapter<T> chosen = delegate;
        // Applies only to a non-null value whose declared type is a plain class or a type variable
        // and differs from its runtime class, for example a List<Animal> holding a Dog.
        if (value != null && (type == Object.class || type instanceof TypeVariable<?> || type instanceof Class<?>)
                && value.getClass() != type) {
            TypeAdapter<T> runtimeAdapter = (TypeAdapter<T>) context.getAdapter(TypeToken.get(value.getClass()));
            // A reflective runtime adapter is used only when the declared adapter is reflective
            // too, so a registered adapter for the declared type is not traded for plain
            // reflection.
            if (!(runtimeAdapter instanceof ReflectiveTypeAdapter) || delegate instanceof ReflectiveTypeAdapter) {
                chosen = runtimeAdapter;
            }
        }
        chosen.write(out, value);
    }
}
