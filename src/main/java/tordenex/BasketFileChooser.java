package tordenex;

import java.io.File;

import javax.swing.JFileChooser;

/** Chooses a basket file to load: only a file that exists is taken. */
class BasketFileChooser extends JFileChooser {
  private final ExistingFileFilter existing = new ExistingFileFilter(this);

  BasketFileChooser(String directory) {
    super(directory);
  }

  @Override
  public void approveSelection() {
    File f = getSelectedFile();
    if (f != null && existing.accept(f)) super.approveSelection();
  }
}
