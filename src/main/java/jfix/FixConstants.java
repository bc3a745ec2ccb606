/*
 * Names the XML data tags so that code reads them by constant rather than as bare numbers.
 */
package jfix;

/**
 * Tag numbers of the FIX standard the program reads by name.
 */
public final class FixConstants {
	/** XmlDataLen (212): the length of the XML that follows. */
	public static final int XML_DATA_LEN = 212;
	/** XmlData (213): XML carried in a message. */
	public static final int XML_DATA = 213;

	private FixConstants() {
	}
}
