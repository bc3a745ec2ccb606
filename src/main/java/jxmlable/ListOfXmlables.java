/*
 * The defaults chain so that one override is enough: getItemClass returns getElementClass, and
 * getElementTag returns getElementName, which falls back to getItemElementName and by default
 * null. XmlGenerator uses getElementClass, with null meaning Object, as each item's declared
 * class, and getElementTag as each item's name attribute.
 */
package jxmlable;

/**
 * A list that the XML settings store element by element; every element is of the element class.
 * A list names that class with getElementClass (getItemClass is the same), and may name the
 * elements' tag with getElementName or getItemElementName.
 */
public interface ListOfXmlables<T>
{
	/** The class of the elements; null to read each element by its own class attribute. */
	Class<T> getElementClass();

	/** The same as getElementClass. */
	default Class<T> getItemClass() {
		return getElementClass();
	}

	/** The name the elements are stored under; null for none. */
	default String getElementName() {
		return getItemElementName();
	}

	default String getItemElementName() {
		return null;
	}

	default String getElementTag() {
		return getElementName();
	}

	/** The element the list offers as the default of its kind; none unless the list names one. */
	default Object getDefaultItem() {
		return null;
	}
}
