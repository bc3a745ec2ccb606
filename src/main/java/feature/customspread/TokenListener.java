/*
 * Callback for each token found, with its kind and its start and end positions in the input
 * string.
 */
package feature.customspread;

/** Told of each token FormulaParser finds: its type and its range in the input. */
interface TokenListener {

    void onToken(String input, TokenParser.TokenType type, int start, int end);
}
