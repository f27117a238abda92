/*
 * Turns a reflected field into a BoundField that reads and writes it through one type adapter. The
 * adapter comes from the field's JsonAdapter annotation when that yields one, and from the Gson
 * instance otherwise. Adapters of this package's collection and reflective types are told which
 * class declares the field and its JSON name. getFieldNames gives the JSON names a field answers
 * to, and isValueType checks a class against a fixed list of types.
 */
package com.welsalix.fly.integration.gson.element;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.FieldNamingStrategy;
import com.google.gson.internal.Primitives;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.URI;
import java.net.URL;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Calendar;
import java.util.Collections;
import java.util.Currency;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicIntegerArray;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicLongArray;

import com.google.gson.reflect.TypeToken;

public class BoundFieldFactory {
    /**
     * Matched by exact class equality, so subclasses and primitive classes are not found:
     * isValueType(Integer.class) is true, while isValueType(int.class) is false.
     */
    private static final ArrayList<Class<?>> VALUE_TYPES = new ArrayList<>();

    static {
        VALUE_TYPES.add(String.class);
        VALUE_TYPES.add(Integer.class);
        VALUE_TYPES.add(Boolean.class);
        VALUE_TYPES.add(Byte.class);
        VALUE_TYPES.add(Short.class);
        VALUE_TYPES.add(Long.class);
        VALUE_TYPES.add(Double.class);
        VALUE_TYPES.add(Float.class);
        VALUE_TYPES.add(Number.class);
        VALUE_TYPES.add(AtomicInteger.class);
        VALUE_TYPES.add(AtomicBoolean.class);
        VALUE_TYPES.add(AtomicLong.class);
        VALUE_TYPES.add(AtomicLongArray.class);
        VALUE_TYPES.add(AtomicIntegerArray.class);
        VALUE_TYPES.add(Character.class);
        VALUE_TYPES.add(StringBuilder.class);
        VALUE_TYPES.add(StringBuffer.class);
        VALUE_TYPES.add(BigDecimal.class);
        VALUE_TYPES.add(BigInteger.class);
        VALUE_TYPES.add(URL.class);
        VALUE_TYPES.add(URI.class);
        VALUE_TYPES.add(UUID.class);
        VALUE_TYPES.add(Currency.class);
        VALUE_TYPES.add(Locale.class);
        VALUE_TYPES.add(InetAddress.class);
        VALUE_TYPES.add(BitSet.class);
        VALUE_TYPES.add(Date.class);
        VALUE_TYPES.add(GregorianCalendar.class);
        VALUE_TYPES.add(Calendar.class);
        VALUE_TYPES.add(Time.class);
        VALUE_TYPES.add(java.sql.Date.class);
        VALUE_TYPES.add(Timestamp.class);
        VALUE_TYPES.add(Class.class);
    }

    public static boolean isValueType(Class<?> propertyType) {
        return VALUE_TYPES.contains(propertyType);
    }

    public static BoundField createBoundField(final Gson context, final com.google.gson.internal.ConstructorConstructor constructor, final Field field,
                                              final String name, final TypeToken<?> fieldType, boolean serialize, boolean deserialize) {
        // True only for primitive classes such as int.class, not for their wrappers; read uses it
        // to decide whether null may be stored.
        final boolean isPrimitive = Primitives.isPrimitive(fieldType.getRawType());

        return new BoundField(name, serialize, deserialize) {
            // Resolved once, when the bound field is created, and reused by every read and write.
            public final TypeAdapter<?> typeAdapter = createTypeAdapter(context, constructor, field, fieldType, name);

            @Override
            public void read(JsonReader reader, Object object)
                    throws IOException, IllegalAccessException {
                Object fieldValue = typeAdapter.read(reader);
                // A JSON null is skipped for primitive fields, because setting null on them would
                // throw; an int field keeps its current value, for example 0. Wrapper and object
                // fields receive the null.
                if (fieldValue != null || !isPrimitive) {
                    field.set(object, fieldValue);
                }
            }

            @Override
            public void write(JsonWriter writer, Object object)
                    throws IOException, IllegalAccessException {
                Object fieldValue = field.get(object);
                // A new wrapper around the same adapter is built on every write, using the field's
                // declared type.
                new TypeAdapterRuntimeTypeWrapper(context, this.typeAdapter, fieldType.getType())
                        .write(writer, fieldValue);
            }

            @Override
            public boolean writeField(Object object) throws IllegalAccessException {
                // Writes only when serializing is enabled and the field does not hold a reference
                // to its own containing object; such a self-reference is skipped.
                return isSerialized() && field.get(object) != object;
            }
        };
    }

    public static TypeAdapter<?> createTypeAdapter(Gson context, com.google.gson.internal.ConstructorConstructor constructor, Field field, TypeToken<?> fieldType, String name) {
        JsonAdapter annotation = field.getAnnotation(JsonAdapter.class);
        TypeAdapter typeAdapter = null;
        // The annotation adapter wins, but if the annotated factory returns null for this type,
        // the code falls through to the Gson lookup.
        if (null != annotation && null != (typeAdapter = createFromJsonAdapter(constructor, context, fieldType, annotation))) {
            return typeAdapter;
        }

        typeAdapter = context.getAdapter(fieldType);
        // Both checks are independent; any other adapter is returned without change.
        if (typeAdapter instanceof CollectionTypeAdapter) {
            CollectionTypeAdapter adapter = (CollectionTypeAdapter) typeAdapter;
            adapter.setFieldInfo(TypeToken.get(field.getDeclaringClass()), name);
        }
        if (typeAdapter instanceof ReflectiveTypeAdapter) {
            ReflectiveTypeAdapter adapter = (ReflectiveTypeAdapter) typeAdapter;
            adapter.setFieldInfo(TypeToken.get(field.getDeclaringClass()), name);
        }
        return typeAdapter;
    }

    /**
     * @param field 字段实例
     */
    public static List<String> getFieldNames(FieldNamingStrategy fieldNamingPolicy, Field field) {
        // Without the annotation there is a single name from the naming policy. With it, the
        // primary value comes first and the alternates follow in declared order: value "id" with
        // alternates "uid" and "ID" gives [id, uid, ID]. Duplicates are kept.
        SerializedName annotation = field.getAnnotation(SerializedName.class);
        LinkedList<String> fieldNames = new LinkedList();
        if (null == annotation) {
            fieldNames.add(fieldNamingPolicy.translateName(field));
        } else {
            fieldNames.add(annotation.value());
            Collections.addAll(fieldNames, annotation.alternate());
        }
        return fieldNames;
    }

    public static TypeAdapter<?> createFromJsonAdapter(com.google.gson.internal.ConstructorConstructor constructor, Gson context, TypeToken<?> fieldType, JsonAdapter annotation) {
        TypeAdapter typeAdapter;
        Class<?> value = annotation.value();
        // TypeAdapter is checked first; either kind is instantiated through
        // ConstructorConstructor, and any other class is rejected with IllegalArgumentException.
        if (TypeAdapter.class.isAssignableFrom(value)) {
            Class<TypeAdapter<?>> typeAdapterClass = (Class<TypeAdapter<?>>) value;
            typeAdapter = constructor.get(TypeToken.get(typeAdapterClass)).construct();
        } else {
            if (!TypeAdapterFactory.class.isAssignableFrom(value)) {
                throw new IllegalArgumentException(
                        "@JsonAdapter value must be TypeAdapter or TypeAdapterFactory reference.");
            }
            Class<TypeAdapterFactory> typeAdapterFactoryClass = (Class<TypeAdapterFactory>) value;
            TypeAdapterFactory typeAdapterFactory = constructor.get(TypeToken.get(typeAdapterFactoryClass)).construct();
            // A factory may decline the type and return null, which is passed back so
            // createTypeAdapter can fall back.
            typeAdapter = typeAdapterFactory.create(context, fieldType);
        }
        // nullSafe handles null values and JSON nulls itself, so the wrapped adapter never sees
        // them.
        if (null != typeAdapter) {
            typeAdapter = typeAdapter.nullSafe();
        }
        return typeAdapter;
    }
}
