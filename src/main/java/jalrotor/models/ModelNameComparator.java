/*
 * Comparator that puts the core name ahead of all others and orders the rest by name, ignoring
 * case.
 */
package jalrotor.models;

import java.util.Comparator;

import jalrotor.def.AccountSpec;

/**
 * Orders model names: the core holdings first, then the models by name ignoring case.
 */
final class ModelNameComparator implements Comparator<String> {
    @Override
    public int compare(String a, String b) {
        boolean coreA = AccountSpec.CORE.equals(a);
        boolean coreB = AccountSpec.CORE.equals(b);
        // Two core names compare equal; otherwise whichever one is core comes first.
        if (coreA || coreB)
            return coreA == coreB ? 0 : coreA ? -1 : 1;
        // Null counts as empty and so sorts before other names. Names differing only in case
        // compare equal, which a sorted set treats as duplicates.
        return String.CASE_INSENSITIVE_ORDER.compare(a == null ? "" : a, b == null ? "" : b);
    }
}
