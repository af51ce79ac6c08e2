// Stand-in for Firebase Realtime Database (in-memory, in-process): an unchanging copy of a
// location's value.
package com.google.firebase.database;

public class DataSnapshot {

    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    /** A Map for an object, else Long, Double, Boolean or String; null when absent. */
    public Object getValue() {
        return value;
    }

    /** Fills the class's fields by key name; null when absent. */
    public <T> T getValue(Class<T> valueType) {
        if (value == null) return null;
        // Gson maps the value by field name, private fields included, so getters, setters and
        // @PropertyName are ignored. Firebase maps through public fields and bean properties.
        return FirebaseDatabase.GSON.fromJson(FirebaseDatabase.GSON.toJsonTree(value), valueType);
    }

    public DataSnapshot child(String path) {
        String childKey = key;
        Object node = value;
        for (String segment : FirebaseDatabase.segments(path)) {
            childKey = segment;
            node = FirebaseDatabase.childOf(node, segment);
        }
        return new DataSnapshot(childKey, node);
    }

    public boolean hasChild(String path) {
        return child(path).value != null;
    }

    @Override
    public String toString() {
        return "DataSnapshot { key = " + key + ", value = " + value + " }";
    }
}
