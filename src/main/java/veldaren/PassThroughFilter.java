/*
 * Input filter that accepts every typed character and returns null from filterText whatever text
 * it is given.
 */
package veldaren;

public class PassThroughFilter implements InputFilter {
    @Override
    public boolean acceptChar(final char keyChar) {
        return true;
    }

    @Override
    public String filterText(String text) {
        return null;
    }
}
