package scanner.filter;

/**
 * A filter value that is a whole number.
 */
public class IntField extends AbstractNumberField {
}
