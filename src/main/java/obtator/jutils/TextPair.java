/*
 * A mutable holder of two strings in public fields; the no-argument form leaves both null.
 */
package obtator.jutils;

/**
 * Two texts edited together.
 */
public class TextPair
{
	public String first;
	public String second;

	public TextPair() {
	}

	public TextPair( String first, String second) {
		this.first = first;
		this.second = second;
	}
}
