/*
 * Declares the two decryption calls a cipher offers; both report failure with CryptException.
 */
package jutils.crypt;

/**
 * Turns text encrypted with a key back into plain text (XorCipher does it by xor-ing each
 * character with the key's characters in turn).
 */
public interface Cipher
{
	String decrypt( String encryptedText) throws CryptException;

	String xorWithKey( String encoded) throws CryptException;
}
