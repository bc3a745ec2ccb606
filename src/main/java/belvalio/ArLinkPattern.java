/*
 * An ArrayList of LinkPattern whose getElementClass tells the jxmlable list interface which class
 * its elements are.
 */
package belvalio;

import java.util.ArrayList;

import jxmlable.DontObfuscate;
import jxmlable.ListOfXmlables;

/**
 * The news link patterns kept in the news settings, as the news service sent them.
 */
public class ArLinkPattern extends ArrayList<LinkPattern> implements ListOfXmlables<LinkPattern>, DontObfuscate {
    private static final long serialVersionUID = 1L;

    @Override
    public Class<LinkPattern> getElementClass() {
        return LinkPattern.class;
    }
}
