/*
 * Combo box for choosing a what-if portfolio: a fixed new-portfolio entry comes first, followed by
 * the sorted union of portfolio files in the data directory's rnpfs folder and the names held by
 * PortfolioStore. The list is recomputed on every focus gain, but the model is replaced only when
 * that set of names changes. Static helpers scan the folder, activate a chosen portfolio from the
 * store or from disk, and prompt for an unused new name.
 */
package ia.gui;

import app.risk.ActivePortfolioHolder;
import app.risk.FileAcceptor;
import app.risk.PortfolioAnalysisController;
import app.risk.PortfolioStore;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.event.ActionListener;
import java.awt.geom.Rectangle2D;
import java.io.File;
import java.util.TreeSet;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JOptionPane;

import jclient.ClientApp;

import ji18n.Language;

import veldaren.BladeComboUI;
import veldaren.BaseComboBox;

import jutils.ArrayUtils;

import calvarel.ia.PortfolioIf;

import trader.common.tag.LabelKeys;

public class PortfolioComboBox extends BaseComboBox<String> {

    /**
     * Null until the first rebuild, which forces that rebuild to replace the starting model.
     */
    private TreeSet<String> cachedNames = null;

    private File portfolioDir = null;

    private ActionListener selectionListener = new PortfolioSelectionListener(this);

    private DefaultListCellRenderer renderer = new PortfolioCellRenderer();

    public PortfolioComboBox() {
        // The path is built by plain concatenation, so the data directory string must already end
        // with a separator.
        portfolioDir = new File(ClientApp.getInstance().getDataDir() + "rnpfs");
        // Until the first focus gain, only the new-portfolio entry is listed.
        setModel(new DefaultComboBoxModel<>(
                new String[] { LabelKeys.NEW_PORTFOLIO.getText() } ));
        setUI(new BladeComboUI());
        setRenderer(renderer);
        addFocusListener(new ComboFocusListener(this));
        addActionListener(selectionListener);
        // The width is the current-portfolio label plus three spaces, times 1.2, truncated; for
        // example, a 100-pixel string gives 120. The height stays as the UI computed it.
        Dimension dimension = getPreferredSize();
        Font font = renderer.getFont();
        FontMetrics fm = renderer.getFontMetrics(font);
        Rectangle2D rect =
                fm.getStringBounds(LabelKeys.CURRENT_PORTFOLIO.getText() + "   ", renderer.getGraphics());
        setPreferredSize(new Dimension((int)(rect.getWidth() * 1.2), dimension.height));
    }

    void rebuildModel() {
        TreeSet<String> fileNames = scanPortfolioNames(portfolioDir);

        // The TreeSet merges names that exist both on disk and in the store, and keeps them
        // sorted.
        fileNames.addAll(PortfolioStore.getInstance().getNames());

        // Comparing whole sets avoids replacing the model, and with it resetting the selection,
        // when nothing changed.
        if (cachedNames == null || !fileNames.equals(cachedNames)) {
            cachedNames = fileNames;
            // One extra slot holds the new-portfolio entry at index 0; for example, names {a, b}
            // give [new, a, b].
            String[] items = new String[cachedNames.size() + 1];
            int i = 0;
            items[i++] = LabelKeys.NEW_PORTFOLIO.getText();
            for (String file : cachedNames) {
                items[i++] = file;
            }
            setModel(new DefaultComboBoxModel<String>(items));
        }
    }

    public static TreeSet<String> scanPortfolioNames(File portfolioDir) {
        TreeSet<String> fileNames = new TreeSet<>();
        // A missing path, or one that is not a directory, yields an empty set rather than an
        // error.
        if (!portfolioDir.exists() || !portfolioDir.isDirectory()) {
            return fileNames;
        }
        String ext = "." + FileAcceptor.getExtension();
        for (File file : portfolioDir.listFiles()) {
            if (!file.isDirectory() && file.canRead()) {
                String fileName = file.getName();
                // Only readable regular files ending in the extension are kept, and the extension
                // is cut off; a file named "growth" plus the extension is listed as "growth". The
                // match is case-sensitive.
                if (fileName.endsWith(ext)) {
                    fileName = file.getName();
                    fileNames.add(fileName.substring(0, fileName.length() - ext.length()));
                }
            }
        }
        return fileNames;
    }

    public static boolean selectPortfolioFile(File portfolioDir, String selectedPortfolio) {
        // Returns false when there is no active holder, when the folder is missing, or when the
        // portfolio is neither loaded in the store nor on disk.
        ActivePortfolioHolder activeHolder = PortfolioAnalysisController.getInstance().getActiveHolder();
        if (activeHolder == null) {
            return false;
        }
        if (!portfolioDir.exists() || !portfolioDir.isDirectory()) {
            return false;
        }
        // The absolute file path is the key that findByPath is given.
        String luid = portfolioDir.getAbsolutePath() + File.separator
                + selectedPortfolio + "." + FileAcceptor.getExtension();
        PortfolioStore store = PortfolioStore.getInstance();
        // A portfolio already loaded is selected by name; otherwise the file is loaded through the
        // store and set on the holder.
        if (store.findByPath(luid) != null) {
            activeHolder.selectPortfolio(selectedPortfolio);
        } else {
            File file = new File(luid);
            if (file.exists()) {
                PortfolioIf pf = store.load(file);
                activeHolder.setPortfolio(pf);
            } else {
                ArrayUtils.log("IA: Missing selected what-if pf: " + luid);
                return false;
            }
        }
        return true;
    }

    public static String promptNewPortfolioName(Component parent) {
        String result = null;
        // Repeats until the user cancels or enters a name that is not taken in the store or as a
        // file; a taken name shows a warning and asks again.
        while (result == null) {
            result = JOptionPane.showInputDialog(parent, Language.text("RiskNav_enter_new_portfolio"),
                    LabelKeys.NEW_PORTFOLIO.getText(), JOptionPane.PLAIN_MESSAGE);
            if (result == null) {
                return null; // cancelled
            }

            if (PortfolioStore.getInstance().hasPortfolio(result) ||
                    PortfolioStore.getInstance().findByName(result) != null ||
                    new File(ClientApp.getInstance().getDataDir() + "rnpfs", result + ".port.xml").exists()) {
                JOptionPane.showMessageDialog(parent,
                        Language.format("RiskNav_portfolio_exists_selectnew", result),
                        Language.text("File_exists"), JOptionPane.WARNING_MESSAGE);
                result = null;
            }
        }
        return result;
    }
}
