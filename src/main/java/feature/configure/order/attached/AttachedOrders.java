/*
 * Works by reflection over every instance field that AttachedOrderData2 declares, so a field added
 * there is copied and compared with no change here. copy assigns each field's value from one
 * object to the other, a shallow copy. differs walks the same fields until one pair is not the
 * same. Both rebuild the field list on every call.
 */
package feature.configure.order.attached;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Objects;

import belvalio.AttachedOrderData2;

import trader.order.OffsetAmount;

/**
 * Copies and compares the attached order settings of two presets, field by field: the fields the
 * settings file keeps of them (values that are not changed in place, so copies may share them).
 */
public final class AttachedOrders {

    private AttachedOrders() {
    }

    public static void copy(AttachedOrderData2 from, AttachedOrderData2 to) {
        try {
            for (Field field : fields()) {
                // Values are assigned, not cloned, so afterwards both objects refer to the same
                // field values.
                field.set(to, field.get(from));
            }
        } catch (IllegalAccessException e) {
            // Reflection errors are rethrown unchecked, so callers need not declare or handle
            // them.
            throw new IllegalStateException(e);
        }
    }

    /** @return true when a setting of the two differs */
    public static boolean differs(AttachedOrderData2 a, AttachedOrderData2 b) {
        try {
            for (Field field : fields()) {
                if (!same(field.get(a), field.get(b))) {
                    return true;
                }
            }
            return false;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Equal values; offsets (which have no equals of their own) by amount and unit. */
    private static boolean same(Object x, Object y) {
        if (x instanceof OffsetAmount && y instanceof OffsetAmount) {
            OffsetAmount u = (OffsetAmount) x;
            OffsetAmount v = (OffsetAmount) y;
            // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==.
            // Units are compared by identity.
            return Double.compare(u.getValue(), v.getValue()) == 0 && u.getUnit() == v.getUnit();
        }
        return Objects.equals(x, y);
    }

    private static Field[] fields() {
        Field[] all = AttachedOrderData2.class.getDeclaredFields();
        java.util.List<Field> settings = new java.util.ArrayList<Field>();
        for (Field field : all) {
            // Skips static fields, so only per-object settings take part. getDeclaredFields covers
            // this class alone, so inherited fields are not included.
            if (!Modifier.isStatic(field.getModifiers())) {
                field.setAccessible(true);
                settings.add(field);
            }
        }
        return settings.toArray(new Field[0]);
    }
}
