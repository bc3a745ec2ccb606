/*
 * Wraps a portfolio name and derives its file, NAME.port.xml in the portfolio directory,
 * recomputing the path on each getFile call.
 */
package app.risk;

import java.io.File;

/** The file of a what-if portfolio: NAME.port.xml in the portfolio directory; valid when the name is one and the file exists. */
class PortfolioFileName {
    private final String name;

    PortfolioFileName(String name) {
        this.name = name;
    }

    String getName() {
        return name;
    }

    File getFile() {
        return new File(ActivePortfolioHolder.portfolioDir(), name + "." + FileAcceptor.getExtension());
    }

    boolean isValid() {
        // Rejects null, blank and any name holding the platform's separator char before touching
        // the disk; isFile then requires an existing regular file.
        return name != null && !name.trim().isEmpty() && name.indexOf(File.separatorChar) < 0 && getFile().isFile();
    }
}
