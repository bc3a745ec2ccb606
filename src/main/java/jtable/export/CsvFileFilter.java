/*
 * Lets a Swing file chooser show directories plus files whose lower-cased name ends in the CSV
 * extension, which is also the filter's description; null files are rejected.
 */
package jtable.export;

import java.io.File;

import javax.swing.filechooser.FileFilter;

class CsvFileFilter extends FileFilter {

    @Override
    public String getDescription() {
        return CsvTableExporter.CSV_EXTENSION;
    }

    @Override
    public boolean accept( final File f ) {
        return f == null
                ? false :
                    f.getName().toLowerCase().endsWith( CsvTableExporter.CSV_EXTENSION) || f.isDirectory();
    }
}
