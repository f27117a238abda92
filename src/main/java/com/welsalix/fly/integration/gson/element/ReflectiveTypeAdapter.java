/*
 * Gives Gson a lenient adapter for the app's model classes. The factory accepts only concrete,
 * non-platform classes that the Excluder keeps. It then builds a map from member name to
 * BoundField by walking the class and its superclasses, with BoundFieldFactory making each
 * binding. Reading constructs one instance and lets each bound field read its own member, catching
 * parse errors member by member. Writing walks the same map in insertion order.
 */
package com.welsalix.fly.integration.gson.element;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.$Gson$Types;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.Excluder;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads and writes the app's classes field by field, as Gson's reflective adapter does, but a
 * value of the wrong JSON kind is skipped (the field keeps its default) instead of failing the
 * whole parse; an object given as another kind reads as null.
 */
public final class ReflectiveTypeAdapter<T> extends TypeAdapter<T> {
    /**
     * CollectionTypeAdapter uses this tag too, so both log under one tag.
     */
    static final String TAG = "GsonFactory";
    private final ObjectConstructor<T> constructor;
    /**
     * Keys include each field's alternate names, and insertion order sets the order of written
     * members.
     */
    private final Map<String, BoundField> boundFields;
    private TypeToken<?> declaringType;
    private String fieldName;

    ReflectiveTypeAdapter(ObjectConstructor<T> constructor, Map<String, BoundField> boundFields) {
        this.constructor = constructor;
        this.boundFields = boundFields;
    }

    /** The class and field this adapter reads for, named when a value is skipped. */
    public void setFieldInfo(TypeToken<?> declaringType, String fieldName) {
        this.declaringType = declaringType;
        this.fieldName = fieldName;
    }

    @Override
    public T read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        if (token == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        if (token != JsonToken.BEGIN_OBJECT) {
            Log.w(TAG, "expected an object for " + fieldName + " of " + declaringType + " but was " + token);
            in.skipValue();
            // For example, "user": "abc" or "user": [] for an object field gives null for that
            // field, not a half-filled object.
            return null;
        }
        // The instance is made before any member is read, so members missing from the JSON keep
        // the values the construction left.
        T instance = constructor.construct();
        in.beginObject();
        while (in.hasNext()) {
            String name = in.nextName();
            BoundField field = boundFields.get(name);
            // Unknown names, and fields excluded from deserialization, are skipped whole, so extra
            // members in the JSON never fail a parse.
            if (field == null || !field.deserialized) {
                in.skipValue();
                continue;
            }
            try {
                field.read(in, instance);
            } catch (IllegalStateException | NumberFormatException | JsonParseException e) {
                Log.w(TAG, "skipped " + name + " of " + instance.getClass().getName() + ": " + e.getMessage());
                in.skipValue();
            } catch (IllegalAccessException e) {
                // Every field had setAccessible(true) called on it when it was bound, so an access
                // failure here is not expected.
                throw new AssertionError(e);
            }
        }
        in.endObject();
        return instance;
    }

    @Override
    public void write(JsonWriter out, T value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        try {
            for (BoundField field : boundFields.values()) {
                // The name is written only when writeField agrees, so a skipped field leaves no
                // member name without a value.
                if (field.writeField(value)) {
                    out.name(field.name);
                    field.write(out, value);
                }
            }
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
        out.endObject();
    }

    /** Makes the adapter for classes that are not JDK, platform, library or value types. */
    public static final class Factory implements TypeAdapterFactory {
        /**
         * Classes whose names start with these prefixes are left to Gson's own adapters.
         */
        private static final String[] PLATFORM_PREFIXES = {"java.", "javax.", "android.", "androidx.", "kotlin.", "com.google.gson."};
        private final ConstructorConstructor constructorConstructor =
                new ConstructorConstructor(Collections.emptyMap(), true, Collections.emptyList());

        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            Class<? super T> raw = type.getRawType();
            // Returning null hands the type on to Gson's other factories.
            if (!isBeanType(raw) || gson.excluder().excludeClass(raw, true)) {
                return null;
            }
            return new ReflectiveTypeAdapter<>(constructorConstructor.get(type), getBoundFields(gson, type, raw));
        }

        private static boolean isBeanType(Class<?> raw) {
            // Types with their own JSON shape, and types that cannot be instantiated, go to other
            // adapters. These are arrays, enums, collections, maps, JSON trees, interfaces,
            // abstract classes and what BoundFieldFactory counts as value types.
            if (raw.isPrimitive() || raw.isArray() || raw.isEnum() || raw.isInterface()
                    || Modifier.isAbstract(raw.getModifiers()) || BoundFieldFactory.isValueType(raw)
                    || Collection.class.isAssignableFrom(raw) || Map.class.isAssignableFrom(raw)
                    || JsonElement.class.isAssignableFrom(raw)) {
                return false;
            }
            for (String prefix : PLATFORM_PREFIXES) {
                if (raw.getName().startsWith(prefix)) {
                    return false;
                }
            }
            return true;
        }

        private Map<String, BoundField> getBoundFields(Gson gson, TypeToken<?> type, Class<?> raw) {
            Map<String, BoundField> result = new LinkedHashMap<>();
            Excluder excluder = gson.excluder();
            // Walks up the class chain, for example Child, then Base, then stopping at Object, so
            // subclass fields are bound first.
            while (raw != null && raw != Object.class) {
                for (Field field : raw.getDeclaredFields()) {
                    // The Excluder is asked about each direction separately, and a field excluded
                    // in both directions is dropped.
                    boolean serialize = !excluder.excludeField(field, true);
                    boolean deserialize = !excluder.excludeField(field, false);
                    if (!serialize && !deserialize) {
                        continue;
                    }
                    // This lets later reads and writes reach private fields.
                    field.setAccessible(true);
                    // Resolves type variables against the concrete type. For example, T in Base<T>
                    // becomes String when the class read is Child extends Base<String>.
                    Type fieldType = $Gson$Types.resolve(type.getType(), raw, field.getGenericType());
                    List<String> names = BoundFieldFactory.getFieldNames(gson.fieldNamingStrategy(), field);
                    // putIfAbsent keeps the first binding of each name. Subclasses come first, so
                    // a subclass field wins over a superclass field with the same JSON name.
                    for (int i = 0; i < names.size(); i++) {
                        // Alternate names are read, never written.
                        result.putIfAbsent(names.get(i), BoundFieldFactory.createBoundField(gson, constructorConstructor,
                                field, names.get(i), TypeToken.get(fieldType), serialize && i == 0, deserialize));
                    }
                }
                // The next type is resolved through the generic superclass, so type arguments
                // carry up the chain.
                type = TypeToken.get($Gson$Types.resolve(type.getType(), raw, raw.getGenericSuperclass()));
                raw = type.getRawType();
            }
            return result;
        }
    }
}
