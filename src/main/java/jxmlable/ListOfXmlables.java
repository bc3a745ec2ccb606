package jxmlable;

/**
 * A list that the XML settings store element by element; every element is of the element class.
 */
public interface ListOfXmlables<T>
{
	Class<T> getElementClass();

	/** The name the elements are stored under; null for none. */
	default String getElementName() {
		return null;
	}

	default String getElementTag() {
		return getElementName();
	}
}
