/*
 * Stand-in for Realm's RealmQuery: the real Realm needs its native library, which can't run on the
 * JVM. Conditions are matched by reflection over the stored objects' fields.
 */
package io.realm;

import java.util.ArrayList;
import java.util.List;

/**
 * Query over the stored objects of one class. equalTo conditions are joined with AND; {@link #or()}
 * starts a new group, and an object matches if any group matches. No condition matches all.
 */
public class RealmQuery<E extends RealmModel> {
    private final List<E> mRows;
    /** Groups joined with OR; each holds field name / value pairs joined with AND. */
    private final List<List<Object[]>> mGroups = new ArrayList<>();

    RealmQuery(List<E> rows) {
        mRows = rows;
        mGroups.add(new ArrayList<Object[]>());
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return addCondition(fieldName, value);
    }

    /**
     * Integer values match any whole-number field (int or long), as in Realm.
     */
    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return addCondition(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return addCondition(fieldName, value);
    }

    public RealmQuery<E> or() {
        mGroups.add(new ArrayList<Object[]>());
        return this;
    }

    /**
     * @return the first managed match, or null
     */
    public E findFirst() {
        for (E row : mRows) {
            if (matches(row)) return row;
        }
        return null;
    }

    public RealmResults<E> findAll() {
        RealmResults<E> results = new RealmResults<>();
        for (E row : mRows) {
            if (matches(row)) results.add(row);
        }
        return results;
    }

    /**
     * @return the largest value of the field among the matches, boxed as the field's own type
     *     (e.g. Long for a long field), or null when nothing matches
     */
    public Number max(String fieldName) {
        Number max = null;
        for (E row : findAll()) {
            Number value = (Number) Realm.getFieldValue(row, fieldName);
            if (value != null && (max == null || value.doubleValue() > max.doubleValue())) max = value;
        }
        return max;
    }

    private RealmQuery<E> addCondition(String fieldName, Object value) {
        mGroups.get(mGroups.size() - 1).add(new Object[] {fieldName, value});
        return this;
    }

    private boolean matches(E row) {
        for (List<Object[]> group : mGroups) {
            boolean all = true;
            for (Object[] condition : group) {
                if (!same(Realm.getFieldValue(row, (String) condition[0]), condition[1])) {
                    all = false;
                    break;
                }
            }
            if (all) return true;
        }
        return false;
    }

    private static boolean same(Object stored, Object value) {
        if (stored instanceof Number && value instanceof Number) {
            return ((Number) stored).longValue() == ((Number) value).longValue();
        }
        return stored == null ? value == null : stored.equals(value);
    }
}
