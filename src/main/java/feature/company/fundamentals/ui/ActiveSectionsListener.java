/*
 * Moves section-change notifications onto the Swing event thread by queueing a SectionsChangeTask
 * that carries this listener and the new sections.
 */
package feature.company.fundamentals.ui;

import feature.company.fundamentals.ActiveSections;
import feature.company.fundamentals.SectionsListener;

import javax.swing.SwingUtilities;

class ActiveSectionsListener implements SectionsListener {

    final SectionsView owner;

    ActiveSectionsListener(SectionsView view) {
        owner = view;
    }

    @Override
    public void onSectionsChanged(final ActiveSections sections) {
        SwingUtilities.invokeLater(new SectionsChangeTask(this, sections));
    }
}
