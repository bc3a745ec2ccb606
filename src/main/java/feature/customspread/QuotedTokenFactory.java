/*
 * Builds a token of type T from one quoted symbol's text.
 */
package feature.customspread;

/** Makes the token for a quoted symbol of a formula. */
public interface QuotedTokenFactory<T extends Token> {

    T createToken(String symbol);
}
