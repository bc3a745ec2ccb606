/*
 * Subclasses supply one handler for range filters and one for simple filters.
 */
package scanner.filter;

/**
 * Does something for each kind of scanner filter.
 */
public abstract class FilterVisitor {

    public abstract void visitRange(RangeFilter range);

    public abstract void visitSimple(SimpleFilter simple);
}
