/*
 * Predicate over strings; ACCEPT_ALL is a shared filter that accepts every value.
 */
package jutils;

public interface StringFilter{
    public static StringFilter ACCEPT_ALL = new AcceptAllFilter();

    boolean accepts(String strValue);
}
