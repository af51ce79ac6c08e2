// Stand-in for Cloud Firestore (in-memory, in-process): a document's fields as they were when the
// snapshot was taken.
package com.google.firebase.firestore;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DocumentSnapshot {

    private static final Object UNFIT = new Object();

    private final String id;
    final Map<String, Object> data;

    DocumentSnapshot(String id, Map<String, Object> data) {
        this.id = id;
        this.data = data;
    }

    public boolean exists() {
        return data != null;
    }

    public String getId() {
        return id;
    }

    /** A new object whose public fields are set from the fields of the same name; null if missing. */
    public <T> T toObject(Class<T> valueType) {
        return data == null ? null : fill(data, valueType);
    }

    public Object get(String field) {
        return data == null ? null : data.get(field);
    }

    public boolean contains(String field) {
        return data != null && data.containsKey(field);
    }

    // Fields the data cannot fill keep their defaults; keys without a field are ignored.
    private static <T> T fill(Map<?, ?> map, Class<T> type) {
        try {
            Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            T object = constructor.newInstance();
            // Only public fields are filled here; the real mapper also sets properties through
            // setters.
            for (Field field : type.getFields()) {
                if (Modifier.isStatic(field.getModifiers()) || !map.containsKey(field.getName())) continue;
                Object value = convert(map.get(field.getName()), field.getGenericType());
                // A value of the wrong type leaves the field at its default here, where the real
                // mapper throws.
                if (value != UNFIT && (value != null || !field.getType().isPrimitive())) field.set(object, value);
            }
            return object;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Could not deserialize object of " + type, e);
        }
    }

    private static Object convert(Object value, Type type) {
        if (value == null) return null;
        if (type instanceof ParameterizedType && ((ParameterizedType) type).getRawType() == List.class) {
            if (!(value instanceof List)) return UNFIT;
            Type element = ((ParameterizedType) type).getActualTypeArguments()[0];
            List<Object> list = new ArrayList<>();
            for (Object o : (List<?>) value) {
                Object converted = convert(o, element);
                // List elements that do not convert are dropped silently here rather than failing
                // the whole conversion.
                if (converted != UNFIT) list.add(converted);
            }
            return list;
        }
        if (!(type instanceof Class)) return UNFIT;
        Class<?> c = (Class<?>) type;
        if (value instanceof Number) {
            Number n = (Number) value;
            if (c == int.class || c == Integer.class) return n.intValue();
            if (c == long.class || c == Long.class) return n.longValue();
            if (c == double.class || c == Double.class) return n.doubleValue();
            if (c == float.class || c == Float.class) return n.floatValue();
        }
        if (value instanceof Boolean && c == boolean.class) return value;
        if (c.isInstance(value)) return value;
        if (value instanceof Map && !c.isInterface() && !c.isPrimitive()) return fill((Map<?, ?>) value, c);
        return UNFIT;
    }
}
