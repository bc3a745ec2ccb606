/*
 * Carries the reason an XML settings document could not be read, with the underlying parser or I/O
 * error as cause where there is one.
 */
package jxmlable;

/**
 * An XML settings text could not be read into the object it was meant for.
 */
public class XmlParseException extends Exception
{
	private static final long serialVersionUID = 1L;

	public XmlParseException( String message) {
		super( message);
	}

	public XmlParseException( String message, Throwable cause) {
		super( message, cause);
	}
}
