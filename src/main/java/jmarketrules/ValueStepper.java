package jmarketrules;

/**
 * Steps a value typed in a field up or down by whole increments of its market rule.
 */
public interface ValueStepper
{
	/**
	 * @param text  the value as typed
	 * @param steps how many increments to move, negative for down
	 * @return the stepped value as text, or null or "" when the text can't be stepped
	 */
	String step( String text, int steps);
}
