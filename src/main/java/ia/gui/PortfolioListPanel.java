/*
 * Builds a single-selection list over the names found in the portfolio folder, and wires key,
 * mouse and frame adapters that are given this panel. refresh, openSelected and deleteSelected all
 * work on the selected name, which they turn into a file under that same folder.
 */
package ia.gui;

import java.awt.BorderLayout;
import java.io.File;

import javax.swing.DefaultListModel;
import javax.swing.JInternalFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

import app.risk.FileAcceptor;

import jclient.ClientApp;

/**
 * Lists the saved what-if portfolios (the files of the portfolio folder, as PortfolioComboBox
 * finds them). ENTER or a double click opens the selected one, DELETE removes its file; the list
 * is read again each time the frame holding it is activated.
 */
@SuppressWarnings("serial")
public class PortfolioListPanel extends JPanel {

    private final File portfolioDir;
    private final DefaultListModel<String> model = new DefaultListModel<>();
    private final JList<String> list = new JList<>(model);

    public PortfolioListPanel(JInternalFrame frame) {
        super(new BorderLayout());
        // The folder path is made by plain string joining, so no separator is added between the
        // data folder and rnpfs.
        portfolioDir = new File(ClientApp.getInstance().getDataDir() + "rnpfs");
        list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        list.addKeyListener(new ComboKeyAdapter(this));
        list.addMouseListener(new DoubleClickAdapter(this));
        add(new JScrollPane(list), BorderLayout.CENTER);
        // With no frame there is no automatic reread; the list changes only when refresh is
        // called.
        if (frame != null) {
            frame.addInternalFrameListener(new FrameActivationListener(this));
        }
        // The list is filled once here so it is not empty before the first activation.
        refresh();
    }

    /** Reads the portfolio names from the folder again. */
    public void refresh() {
        // The selected name is read before clearing, since clearing the model also drops the
        // selection.
        String selected = list.getSelectedValue();
        model.clear();
        for (String name : PortfolioComboBox.scanPortfolioNames(portfolioDir)) {
            model.addElement(name);
        }
        if (selected != null) {
            // The selection is restored by name; if that name is gone, nothing stays selected.
            list.setSelectedValue(selected, true);
        }
    }

    /** Opens the selected portfolio in the active risk view. */
    public void openSelected() {
        String selected = list.getSelectedValue();
        if (selected != null) {
            PortfolioComboBox.selectPortfolioFile(portfolioDir, selected);
        }
    }

    /** Deletes the file of the selected portfolio and reads the list again. */
    public void deleteSelected() {
        String selected = list.getSelectedValue();
        if (selected == null) {
            return;
        }
        File file = new File(portfolioDir, selected + "." + FileAcceptor.getExtension());
        // A missing file is not an error; the list is simply read again.
        if (file.exists() && !file.delete()) {
            jutils.ArrayUtils.log("IA: cannot delete portfolio file " + file);
        }
        refresh();
    }
}
