/*
 * Holds one shared, immutable, raw-typed empty list that any row type can use; adding to it throws
 * UnsupportedOperationException.
 */
package jclient.record;

import java.util.Collections;
import java.util.List;

/**
 * Shared quote lists.
 */
public final class QuoteLists {

    /** The list of a row that has no quotes (read-only). */
    @SuppressWarnings("rawtypes")
    public static final List EMPTY = Collections.EMPTY_LIST;

    /**
     * The private constructor keeps the class from being instantiated.
     */
    private QuoteLists() {
    }
}
