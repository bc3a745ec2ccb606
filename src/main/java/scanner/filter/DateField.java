package scanner.filter;

/**
 * A filter value that is a date (yyyyMMdd).
 */
public class DateField extends AbstractField {
}
