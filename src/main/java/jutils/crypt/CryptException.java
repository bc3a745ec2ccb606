/*
 * The checked exception a Cipher throws when its text cannot be converted.
 */
package jutils.crypt;

/**
 * Text could not be encrypted or decrypted by a Cipher.
 */
public class CryptException extends Exception
{
	private static final long serialVersionUID = 1L;

	public CryptException( String message) {
		super( message);
	}
}
