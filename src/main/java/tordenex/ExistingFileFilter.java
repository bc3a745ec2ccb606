/*
 * File filter that accepts a file only if it exists at the moment it is checked.
 */
package tordenex;

import java.io.File;
import java.io.FileFilter;

class ExistingFileFilter implements FileFilter {
  final BasketFileChooser owner;

  ExistingFileFilter(BasketFileChooser owner) {
    this.owner = owner;
  }

  @Override
  public boolean accept(File f) {
    return f.exists();
  }

}
