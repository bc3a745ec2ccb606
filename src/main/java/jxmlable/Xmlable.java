package jxmlable;

/**
 * Marks a class that is stored in the XML settings field by field.
 */
public interface Xmlable
{
}
