/*
 * Lets a table column report the width it takes when printed.
 */
package toolkit.print;

/**
 * A table column that gives the width it takes when the table is printed.
 */
public interface PrintableColumn
{
	int getPrintWidth();
}
