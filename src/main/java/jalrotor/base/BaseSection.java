/*
 * Gives every account window section a shared frame registry, a tool bar drawn on the frame's
 * border, a help button and CSV export of a table. Loading, saving, reset, refresh and font
 * handling are left to the subclass. The frame field is set by the subclass: saveSettings
 * registers it and destroy removes it, so both do nothing until a frame exists. createToolbar only
 * puts the tool bar on a frame that already exists, so the frame must be built first.
 */
package jalrotor.base;

import java.awt.Component;
import java.awt.Font;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JTable;

import belvalio.IContentProvider;
import jalrotor.PortfolioType;
import jalrotor.portfolio.SectionType;
import jclient.ClientApp;
import jtable.export.CsvTableExporter;
import jutils.ArrayUtils;
import trader.common.ChartContext;

/**
 * A section of the account window (portfolio, FX portfolio ...): its frame, registered with the
 * window's frame registry, its tool bar, help button and table export; a section's own kind says
 * how it loads and saves its settings, resets, refreshes and shows its fonts.
 */
public abstract class BaseSection<T extends SectionData> extends JPanel {
    /** The account window the sections are in: the registry of their frames. */
    public static final class Host {
        private final SectionFrame.Registry registry = new SectionFrame.Registry();

        public SectionFrame.Registry getFrameRegistry() { return registry; }
    }

    /**
     * Static: every section shares this one host and so one frame registry.
     */
    private static final Host HOST = new Host();

    protected final IContentProvider provider;
    protected final T data;
    protected final Host host = HOST;
    protected SectionFrame frame;
    private ChartContext toolbar;

    protected BaseSection(IContentProvider provider, T data) {
        this.provider = provider;
        this.data = data;
    }

    /** The section's title: the title, the portfolio type when not the account's own, and the section's title. */
    public static String buildTitle(String title, PortfolioType type, SectionType section) {
        StringBuilder sb = new StringBuilder(title);
        // Example: "Portfolio" with type AWAY and no section gives "Portfolio (AWAY)", while IB or
        // a null type adds nothing.
        if (type != null && type != PortfolioType.IB)
            sb.append(" (").append(type).append(')');
        if (section != null && !section.getTitle().isEmpty())
            sb.append(' ').append(section.getTitle());
        return sb.toString();
    }

    /** Tooltips show while no mouse button is held. */
    public static boolean isTooltipEvent(MouseEvent event) {
        return AccountTableSupport.isTooltipArea(event);
    }

    /** A button opening the help page. */
    protected Component createHelpButton(String helpPage) {
        JButton b = new JButton("?");
        b.setToolTipText(helpPage);
        // The help page text serves both as the tooltip and as the argument of showHelp.
        b.addActionListener(e -> ClientApp.getInstance().showHelp(helpPage));
        return b;
    }

    /** The section's tool bar with these buttons, drawn on its frame's border. */
    protected ChartContext createToolbar(Component[] buttons) {
        toolbar = ChartContext.create(buttons, false, false);
        // With no frame yet, the tool bar is only kept and returned; nothing here attaches it to
        // the frame later.
        if (frame != null)
            frame.setBorder(toolbar);
        return toolbar;
    }

    public T getData() { return data; }
    public SectionFrame getFrame() { return frame; }

    /** Saves the section's settings: its frame keeps its place in the window's frame registry. */
    public void saveSettings() {
        if (frame != null)
            host.getFrameRegistry().register(frame);
    }

    public abstract void loadSettings();
    public abstract void reset();
    public abstract void onModelsChanged();
    public abstract void setTableFont(Font font);
    public abstract void refreshData();
    public abstract void exportData();

    /** The section is closed: its frame leaves the window's registry. */
    public void destroy() {
        if (frame != null)
            host.getFrameRegistry().unregister(frame);
    }

    /**
     * Exports the table's shown rows to a CSV file the user picks (name: the suggested file name).
     * guess: width (the frame's width) only places the file chooser.
     */
    protected void exportTable(JTable table, int width, String name) {
        JFileChooser chooser = new JFileChooser(CsvTableExporter.getLastDirectory());
        chooser.setFileFilter(CsvTableExporter.CSV_FILTER);
        chooser.setSelectedFile(new File(name + CsvTableExporter.CSV_EXTENSION));
        chooser.setSize(Math.max(width, 400), chooser.getHeight());
        // Cancelling the chooser writes nothing.
        if (chooser.showSaveDialog(this) != JFileChooser.APPROVE_OPTION)
            return;
        // FileWriter uses the platform's default charset; try-with-resources closes the file even
        // when a write fails.
        try (PrintWriter out = new PrintWriter(new FileWriter(chooser.getSelectedFile()))) {
            StringBuilder line = new StringBuilder();
            // The header line holds the table's column names in view order, each quoted by
            // quoteCsvField.
            for (int c = 0; c < table.getColumnCount(); c++)
                line.append(c == 0 ? "" : ",").append(CsvTableExporter.quoteCsvField(table.getColumnName(c)));
            out.println(line);
            // Every row of the table's view is written, with null cells as empty fields.
            for (int r = 0; r < table.getRowCount(); r++) {
                line.setLength(0);
                for (int c = 0; c < table.getColumnCount(); c++) {
                    Object v = table.getValueAt(r, c);
                    line.append(c == 0 ? "" : ",").append(CsvTableExporter.quoteCsvField(v == null ? "" : v.toString()));
                }
                out.println(line);
            }
        } catch (IOException e) {
            // The error is logged and not passed on, so the caller learns nothing of it.
            ArrayUtils.logError("export of " + name + " failed: " + e);
        }
    }
}
