/*
 * Declares an empty public class with no members.
 */
package trader.permticket.embed;

public class EmptyPlaceholder {
}
