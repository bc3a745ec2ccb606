/*
 * Small static helpers for byte arrays and big integers, plus one shared SecureRandom.
 */
package obtator.teltelio;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.Random;

import obtator.jutils.AppLogger;
import obtator.jutils.DebugFlags;

public class ByteUtils {
    // Drops the zero bytes at the start when the array begins with one
    public static byte[] stripLeadingZeros(final byte[] array) {
        // Arrays shorter than two, or not starting with 0, come back as the same instance.
        // Example: {0,0,5,7} gives a new {5,7}, and {0,0} gives an empty array.
        if (array.length < 2 || array[0] != 0) {
            return array;
        }
        final int n = array.length;
        int i = 1;
        while (i < n && array[i] == 0) {
            ++i;
        }
        final byte[] array3 = new byte[n - i];
        System.arraycopy(array, i, array3, 0, n - i);
        return array3;
    }
    
    public static BigInteger parseBigInteger(final String s, final int n, final String s2) {
        // Returns null when the text does not parse in radix n; the warning uses s2 unless it is
        // empty.
        BigInteger integer = null;
        try {
            integer = new BigInteger(s, n);
        } catch (Exception e) {
            final String message = DebugFlags.isEmpty(s2) ? "Failed to decode BigInteger String:" + s : s2;
            AppLogger.warn(message);
        }
        return integer;
    }
    
    public static byte[] xorBytes(final byte[] array, final byte b) {
        // Always a new array of the same length; the input is left unchanged.
        final byte[] array2 = new byte[array.length];
        int n = 0;
        while (n < array.length) {
            array2[n] = (byte)(array[n] ^ b);
            ++n;
        }
        return array2;
    }
    
    /**
     * Public and mutable, shared by all callers.
     */
    public static Random random = new SecureRandom();
}
