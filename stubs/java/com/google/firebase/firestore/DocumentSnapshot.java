// Stand-in for the Cloud Firestore client: a copy of one document's data at read time.
package com.google.firebase.firestore;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.LinkedHashMap;
import java.util.Map;

public class DocumentSnapshot {
    private final String id;
    private final Map<String, Object> data;

    /** {@code data} is copied; null means the document does not exist. */
    DocumentSnapshot(String id, Map<String, Object> data) {
        this.id = id;
        this.data = data == null ? null : new LinkedHashMap<>(data);
    }

    public String getId() {
        return id;
    }

    public boolean exists() {
        return data != null;
    }

    private Object value(String field) {
        return data == null ? null : data.get(field);
    }

    public Long getLong(String field) {
        Object value = value(field);
        // A value of another type gives null here, unlike Firestore, which throws a
        // RuntimeException; getBoolean and getString below do the same.
        return value instanceof Number ? ((Number) value).longValue() : null;
    }

    public Boolean getBoolean(String field) {
        Object value = value(field);
        return value instanceof Boolean ? (Boolean) value : null;
    }

    public String getString(String field) {
        Object value = value(field);
        return value instanceof String ? (String) value : null;
    }

    /**
     * A new {@code type} instance with each public setter setX called for a present field "x";
     * null when the document does not exist.
     */
    public <T> T toObject(Class<T> type) {
        if (data == null) {
            return null;
        }
        try {
            T object = type.getDeclaredConstructor().newInstance();
            // Only public setters are filled here, whereas Firestore's mapper also sets public
            // fields.
            for (Method method : type.getMethods()) {
                String name = method.getName();
                if (!name.startsWith("set") || name.length() <= 3
                        || method.getParameterCount() != 1
                        || Modifier.isStatic(method.getModifiers())) {
                    continue;
                }
                String field = Character.toLowerCase(name.charAt(3)) + name.substring(4);
                if (data.containsKey(field)) {
                    method.invoke(object, convert(data.get(field), method.getParameterTypes()[0]));
                }
            }
            return object;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Could not deserialize object of class " + type.getName(), e);
        }
    }

    private static Object convert(Object value, Class<?> type) {
        if (value instanceof Number) {
            Number number = (Number) value;
            if (type == int.class || type == Integer.class) {
                // A long out of int range is silently truncated here, unlike Firestore, which
                // throws.
                return number.intValue();
            }
            if (type == long.class || type == Long.class) {
                return number.longValue();
            }
        }
        if (value == null && type.isPrimitive()) {
            throw new IllegalArgumentException("Null value for a " + type.getName() + " field");
        }
        if (value == null || type.isInstance(value) || (type == boolean.class && value instanceof Boolean)) {
            return value;
        }
        throw new IllegalArgumentException("Cannot convert " + value.getClass().getName()
                + " to " + type.getName());
    }
}
