/*
 * A yes-or-no check with no argument, which TripleComboSet calls on each upper-level change.
 */
package scanner.filter;

/**
 * Asked by a TripleComboSet, when a higher level changes, whether the lower levels keep their choice.
 */
// guess: the role of the predicate is read from RejectingFilter ("rejects every item") only
public interface FilterPredicate {

    boolean accepts();
}
