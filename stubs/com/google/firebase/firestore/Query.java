// Stand-in for Cloud Firestore (in-memory, in-process): filters, ordering and limit over the
// documents of one collection.
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class Query {

    public enum Direction { ASCENDING, DESCENDING }

    final FirebaseFirestore firestore;
    final String path;
    private final List<Predicate<Map<String, Object>>> filters;
    private final Comparator<QueryDocumentSnapshot> order;
    private final boolean lastDescending;
    private final long limit;

    Query(FirebaseFirestore firestore, String path, List<Predicate<Map<String, Object>>> filters,
          Comparator<QueryDocumentSnapshot> order, boolean lastDescending, long limit) {
        this.firestore = firestore;
        this.path = path;
        this.filters = filters;
        this.order = order;
        this.lastDescending = lastDescending;
        this.limit = limit;
    }

    public Query whereEqualTo(String field, Object value) {
        return filter(d -> d.containsKey(field) && compare(d.get(field), value) == 0);
    }

    public Query whereGreaterThan(String field, Object value) {
        return filter(d -> d.containsKey(field) && rank(d.get(field)) == rank(value) && compare(d.get(field), value) > 0);
    }

    public Query orderBy(String field) {
        return orderBy(field, Direction.ASCENDING);
    }

    /** Documents without the field are left out, as in the real service. */
    public Query orderBy(String field, Direction direction) {
        List<Predicate<Map<String, Object>>> more = new ArrayList<>(filters);
        more.add(d -> d.containsKey(field));
        Comparator<QueryDocumentSnapshot> byField = (a, b) -> compare(a.data.get(field), b.data.get(field));
        if (direction == Direction.DESCENDING) byField = byField.reversed();
        return new Query(firestore, path, more, order == null ? byField : order.thenComparing(byField),
                direction == Direction.DESCENDING, limit);
    }

    /**
     * No check that the limit is positive; the real method throws for zero or less, while here
     * zero gives an empty result.
     */
    public Query limit(long limit) {
        return new Query(firestore, path, filters, order, lastDescending, limit);
    }

    public ListenerRegistration addSnapshotListener(EventListener<QuerySnapshot> listener) {
        return firestore.listen(this, null, listener);
    }

    /** The current result; ties are broken by document id, in the direction of the last orderBy. */
    List<QueryDocumentSnapshot> run() {
        List<QueryDocumentSnapshot> result = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> e : firestore.documents(path).entrySet()) {
            if (filters.stream().allMatch(f -> f.test(e.getValue()))) result.add(new QueryDocumentSnapshot(e.getKey(), e.getValue()));
        }
        Comparator<QueryDocumentSnapshot> byId = Comparator.comparing(QueryDocumentSnapshot::getId);
        if (lastDescending) byId = byId.reversed();
        result.sort(order == null ? byId : order.thenComparing(byId));
        return result.size() > limit ? new ArrayList<>(result.subList(0, (int) limit)) : result;
    }

    private Query filter(Predicate<Map<String, Object>> filter) {
        List<Predicate<Map<String, Object>>> more = new ArrayList<>(filters);
        more.add(filter);
        return new Query(firestore, path, more, order, lastDescending, limit);
    }

    // Type order of the real service: null, booleans, numbers, strings, then everything else.
    private static int rank(Object value) {
        if (value == null) return 0;
        if (value instanceof Boolean) return 1;
        if (value instanceof Number) return 2;
        if (value instanceof String) return 3;
        return 4;
    }

    private static int compare(Object a, Object b) {
        int byRank = Integer.compare(rank(a), rank(b));
        if (byRank != 0 || a == null) return byRank;
        if (a instanceof Boolean) return Boolean.compare((Boolean) a, (Boolean) b);
        if (a instanceof Number) {
            Number x = (Number) a, y = (Number) b;
            boolean integral = !(x instanceof Double || x instanceof Float || y instanceof Double || y instanceof Float);
            // NaN sorts after every number here, by Double.compare, whereas the real service puts
            // NaN before all other numbers.
            return integral ? Long.compare(x.longValue(), y.longValue()) : Double.compare(x.doubleValue(), y.doubleValue());
        }
        if (a instanceof String) return ((String) a).compareTo((String) b);
        // Values of any other type, such as lists, maps or timestamps, are compared by their text
        // here, not by the service's order for those types.
        return a.equals(b) ? 0 : a.toString().compareTo(b.toString());
    }
}
