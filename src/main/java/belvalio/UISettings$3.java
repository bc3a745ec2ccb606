package belvalio;

import javax.swing.JTable;

import jtable.basic.TableRepaintListener;

/**
 * Repaint listener that repaints whatever table it is given.
 */
class UISettings$3 implements TableRepaintListener {
    final UISettings uiSettings;

    UISettings$3(UISettings settings) {
        uiSettings = settings;
    }

    @Override
    public void repaint(JTable table) {
        table.repaint();
    }
}
