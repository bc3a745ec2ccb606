/*
 * Gives SecDefProcessor default labelling and error handling, so a handler only has to implement
 * the processing step.
 */
package elrelin;

import jclient.SecDefProcessor;

import jutils.ArrayUtils;

/**
 * A security-definition request for a text (its label, or query): handles the answer (process),
 * or the reason none came (onError). A handler that asks for a text names it with getLabel
 * (getQuery is the same); one that names none is labelled by its class in the log.
 */
public interface SecDefHandler extends SecDefProcessor
{
	default String getLabel() {
		return getClass().getSimpleName();
	}

	/** The same as getLabel. */
	default String getQuery() {
		// Overriding getLabel also changes getQuery and the logged error text, since both go
		// through it.
		return getLabel();
	}

	/** Told why no answer came; logged unless the handler says otherwise. */
	default void onError( String reason) {
		ArrayUtils.logError( "Unable to get '" + getLabel() + "' secdefs, reason: " + reason);
	}
}
