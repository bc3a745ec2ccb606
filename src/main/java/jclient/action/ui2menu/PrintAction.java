/*
 * Menu action that prints the content pane of the window taken from its ActionSource. A PrinterJob
 * named after the window title gets a ContentPrintable wrapping that pane, and it prints only
 * after the user accepts the print dialog. ContentPrintable draws one page and shrinks the pane to
 * the printable area without ever enlarging it.
 */
package jclient.action.ui2menu;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

import jclient.action.ActionSource;

import trader.action.Action2;
import trader.common.tag.ActionGroup;
import trader.tab.TabModel;

import obtator.jutils.AppLogger;

/**
 * The print item of the main menu: prints the content of the window the menu acts on on one
 * page, scaled down to fit, after the user confirms the print dialog.
 */
class PrintAction extends Action2 {
    final ActionSource<? extends TabModel> tab;

    PrintAction(ActionGroup group, ActionSource<? extends TabModel> tab) {
        super(group);
        this.tab = tab;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        TabModel window = tab.get();
        // With no window there is no job and no dialog.
        if (window == null) {
            return;
        }
        Component content = window.getContentPane();
        PrinterJob job = PrinterJob.getPrinterJob();
        // The window title names the job and also appears in the log message if printing fails.
        job.setJobName(window.getTitle());
        job.setPrintable(new ContentPrintable(content));
        // A cancelled dialog ends the action without printing.
        if (!job.printDialog()) {
            return;
        }
        try {
            job.print();
        } catch (PrinterException e) {
            // Print errors are logged but not shown to the user.
            AppLogger.error("Cannot print " + window.getTitle(), e);
        }
    }

    /** Paints the component on the first page, scaled to the printable area. */
    static final class ContentPrintable implements Printable {
        private final Component content;

        ContentPrintable(Component content) {
            this.content = content;
        }

        @Override
        public int print(Graphics graphics, PageFormat format, int page) {
            // Only page index 0 exists; a pane with zero width or height yields no page, so
            // nothing is scaled from a zero size.
            if (page > 0 || content.getWidth() == 0 || content.getHeight() == 0) {
                return NO_SUCH_PAGE;
            }
            Graphics2D g = (Graphics2D) graphics;
            // Moving the origin to the imageable area keeps the drawing off the page margins.
            g.translate(format.getImageableX(), format.getImageableY());
            // The smaller ratio, capped at 1, fits both sides and keeps the shape; a 1000 by 500
            // pane on a 500 by 700 area gives min(0.5, 1.4) = 0.5, and a pane smaller than the
            // area prints at 1.0.
            double scale = Math.min(1.0, Math.min(format.getImageableWidth() / content.getWidth(),
                    format.getImageableHeight() / content.getHeight()));
            g.scale(scale, scale);
            // printAll paints the pane and its children into the translated, scaled graphics.
            content.printAll(g);
            return PAGE_EXISTS;
        }
    }
}
