/*
 * Decrypts text by XOR-ing each character with the key's characters in turn, restarting the key
 * when it runs out. decrypt delegates to xorWithKey, so running the result through it again with
 * the same key gives back the input.
 */
package jutils.crypt;

public class XorCipher implements Cipher{

  private final String key;

  public XorCipher(final String aKey){
    key = aKey;
  }

  @Override
  public String decrypt(final String aEncryptedText) throws CryptException{
    return xorWithKey(aEncryptedText);
  }

  @Override
  public String xorWithKey(final String aEncoded) throws CryptException{
    final StringBuffer result = new StringBuffer(aEncoded);
    int keyPos = 0;
    final int length = aEncoded.length();
    final int keyLength = key.length();
    int pos = 0;
    while (pos < length){
      // Wraps the key index: with a 3-character key, text positions 0..4 use key characters 0, 1,
      // 2, 0, 1.
      if (keyPos >= keyLength){
        keyPos = 0;
      }
      result.setCharAt(pos, (char) (aEncoded.charAt(pos) ^
          key.charAt(keyPos)));
      pos++;
      keyPos++;
    }
    return result.toString();
  }

}
