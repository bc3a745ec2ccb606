/*
 * A checked exception, so decoding callers such as BitReader.readBits must handle or declare it.
 */
package jccp;

/**
 * Thrown when binary market data cannot be decoded, e.g. a read runs past the end of the data.
 */
public class DecodeException extends Exception
{
	private static final long serialVersionUID = 1L;

	public DecodeException( String message) {
		super( message);
	}
}
