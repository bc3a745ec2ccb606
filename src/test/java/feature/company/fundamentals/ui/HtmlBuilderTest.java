/*
 * Checks the text HtmlBuilder produces. A table built through begin and end calls comes out
 * wrapped in one html element. Text that already carries its own html wrapper is left as it is,
 * with no second wrapper.
 */
package feature.company.fundamentals.ui;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class HtmlBuilderTest {

    /**
     * Company fundamentals pages: the page is wrapped in html once; a value in brackets is drawn in the
     * link colour, other values in a plain cell.
     */
    @Test
    public void cellsAndPageWrapper() {
        HtmlBuilder html = new HtmlBuilder();
        html.beginTable(null);
        html.beginRow();
        html.writeStyledCell("align=right", "(12.5)");
        html.writeStyledCell("align=right", "7");
        html.endRow();
        html.endTable();
        // The first cell's attributes gain the styles' link attribute because its value is in
        // brackets, while "7" keeps only align=right.
        assertEquals("<html><table><tr><td align=right" + html.getStyles().getLinkAttr() + ">(12.5)</td>"
                + "<td align=right>7</td></tr></table></html>", html.toString());

        HtmlBuilder own = new HtmlBuilder();
        own.appendText("<html><b>x</b></html>");
        assertEquals("<html><b>x</b></html>", own.toString());
    }
}
