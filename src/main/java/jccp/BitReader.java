/*
 * Reads consecutive bit fields from a byte array, each call continuing where the last one stopped,
 * starting at bit 7 of byte 0. The position moves only on reads that succeed.
 */
package jccp;

/**
 * Reads unsigned fields of any width up to 32 bits from binary data, most significant bit first
 * (network order), from the first bit on.
 */
public class BitReader
{
	private final byte[] data;
	private final int bitCount;
	private int position;

	/**
	 * @param bitCount how many bits of the data may be read
	 */
	public BitReader( byte[] data, int bitCount) {
		this.data = data;
		this.bitCount = bitCount;
	}

	/**
	 * The next count bits as a number (count 32 gives the int of those bits).
	 * @throws DecodeException when fewer than count bits are left
	 */
	public int readBits( int count) throws DecodeException {
		if (count < 0 || count > 32) {
			throw new DecodeException( "cannot read " + count + " bits at once");
		}
		// Checked before any bit is taken, so a failed read leaves the position unchanged.
		if (position + count > bitCount) {
			throw new DecodeException( "read of " + count + " bits at bit " + position + " passes the end (" + bitCount + " bits)");
		}
		int value = 0;
		for (int i = 0; i < count; i++) {
			// position >> 3 picks the byte and 7 - (position & 7) the shift. At position 10 that
			// is byte 1 with shift 5, its third-highest bit.
			int bit = (data[position >> 3] >> (7 - (position & 7))) & 1;
			// Bits shift in from the right; reading 3 bits 1, 0, 1 gives 5. With count 32 the
			// first bit lands in the sign bit.
			value = (value << 1) | bit;
			position++;
		}
		return value;
	}
}
