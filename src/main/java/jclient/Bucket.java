/*
 * An immutable value keyed by a digit count. equals and hashCode use the count alone, so two
 * Buckets of 5 digits are equal and hash alike in maps. A count of zero and a null Bucket both
 * count as none in isNone.
 */
package jclient;

/**
 * The size class of a whole number: how many digits it has (its order of magnitude). A column's
 * most common bucket tells how wide its values usually are. NONE stands for no value.
 */
public final class Bucket {

    public static final Bucket NONE = new Bucket(0);

    private final int m_digits;

    Bucket(int digits) {
        m_digits = digits;
    }

    public static boolean isNone(Bucket bucket) {
        return bucket == null || bucket.m_digits == 0;
    }

    public int getDigits() {
        return m_digits;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Bucket && ((Bucket) o).m_digits == m_digits;
    }

    @Override
    public int hashCode() {
        return m_digits;
    }

    @Override
    public String toString() {
        return "Bucket(" + m_digits + " digits)";
    }
}
