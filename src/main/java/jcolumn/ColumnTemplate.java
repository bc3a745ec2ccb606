/*
 * Holds a column's header text and two int arrays of width parameters, and decides through
 * configure whether a Wintab setup runs on the column set. The base class answers false to both
 * Wintab questions and null for the style. So configure does nothing until a subclass makes
 * usesWintabStyle return true; configureWintab is the hook it then runs.
 */
package jcolumn;

import veldaren.wintab.WintabColorSchemaStyle;

/**
 * The description a column is made from: its header text and two sets of width parameters. A
 * template configures the column set it goes into; a Wintab-styled template does so through
 * configureWintab.
 */
abstract class ColumnTemplate
{
    private final String headerText;
    /**
     * The arrays are kept as given and the getters hand them out without a copy, so writing into a
     * returned array changes the template.
     */
    private final int[] widthParameters;
    private final int[] preferredWidths;

    ColumnTemplate(String headerText, int[] widthParameters, int[] preferredWidths)
    {
        this.headerText = headerText;
        this.widthParameters = widthParameters;
        this.preferredWidths = preferredWidths;
    }

    public String getHeaderText()
    {
        return headerText;
    }

    public int[] getWidthParameters()
    {
        return widthParameters;
    }

    public int[] getPreferredWidths()
    {
        return preferredWidths;
    }

    /** Whether the column is drawn in the Wintab style; not unless the template says. */
    public boolean usesWintabStyle()
    {
        return false;
    }

    /** Whether the column takes its colours from the Wintab colour schema; not unless the template says. */
    public boolean usesWintabColors()
    {
        return false;
    }

    /** The Wintab colour schema style of the column; null when it uses none. */
    public WintabColorSchemaStyle getWintabStyle()
    {
        return null;
    }

    /** Configures the column set the column goes into: Wintab-styled templates through configureWintab. */
    public void configure(Columns parent)
    {
        // Overriding configureWintab alone has no effect unless usesWintabStyle also returns true.
        if (usesWintabStyle())
        {
            configureWintab(parent);
        }
    }

    /** Configures the column set for a Wintab-styled column; a template that needs more overrides it. */
    public void configureWintab(Columns parent)
    {
    }
}
