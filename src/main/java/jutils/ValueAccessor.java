package jutils;

/**
 * Abstraction that unifies access to text or numeric value of generic type
 *
 */
public interface ValueAccessor {
    /**
     * Type codes for string, integer and double content, as described for getTypeName.
     */
    String TYPE_STRING = "STR";
    String TYPE_INT = "INT";
    String TYPE_DOUBLE = "DBL";

    /**
     * Return a string code indicating the type of the content such as String,
     * integer or double.
     */
    String getTypeName();

    /**
     * Return a string showing the format of values
     */
    String getFormat();

    /**
     * Configure the kind of values handled by this accessor
     */
    void setKind(String kind);

    /**
     * Configure how values are shown
     */
    void setFormat(String format);

    /**
     * Set the default value to apply
     */
    void setDefault(String defaultString);

    void setEditable(boolean editable);

    /**
     * @return a string representation of the underlying data
     */
    String getText();

    int getLength();

    /**
     * @return the value represented as a double
     */
    double asDouble();

    /**
     * Test if a given value could be applied to the field underlying this accessor.
     *
     * @param input
     *            to test
     * @return true if it is possible for this data to be stored, false if not
     */
    boolean isAllowed(String input);

    boolean isEditable();

    boolean isRequired();
}
