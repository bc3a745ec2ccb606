/*
 * Recognises portfolio files by the ending of their name, and cuts that ending off to get the
 * portfolio name.
 */
package app.risk;

import java.io.File;

/**
 * Accepts the portfolio files of the risk analysis: files named NAME.port.xml.
 */
public class FileAcceptor {
    private static final String EXTENSION = "port.xml";

    public static String getExtension() { return EXTENSION; }

    public boolean accept(File file) {
        String name = file.getName().toLowerCase();
        // Case is ignored; a bare ".port.xml" (9 chars) fails the length test, while "a.port.xml"
        // (10 chars) passes.
        return name.endsWith("." + EXTENSION) && name.length() > EXTENSION.length() + 1;
    }

    /** The portfolio's name of a portfolio file: its name without the extension. */
    public static String portfolioName(File file) {
        String name = file.getName();
        // Expects an accepted file: the last 9 chars are dropped whatever their case, and a name
        // shorter than 9 chars makes substring throw.
        return name.substring(0, name.length() - EXTENSION.length() - 1);
    }
}
