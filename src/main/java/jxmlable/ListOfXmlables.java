package jxmlable;

/**
 * A list that the XML settings store element by element; every element is of the element class.
 */
public interface ListOfXmlables<T>
{
	Class<T> getElementClass();
}
