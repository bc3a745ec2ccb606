/*
 * Decides, for a wintab context, whether it is accepted.
 */
package veldaren.wintab;

public interface WintabTabFilter {

	public boolean accepts( WintabContext context );
}
