/*
 * Every token supplies the renderer that draws it in the formula.
 */
package feature.customspread;

/** One element of a spread formula: a stock, a number, an operator, a parenthesis or blank text. */
public interface Token {

    TokenRenderer renderer();
}
