/*
 * Wraps one request to switch on an entry's features as a Swing action: the popup, the entry and
 * its feature tags are fixed when it is built, and running it hands all three to
 * FeatureComboPopup.enableFeaturesOf.
 */
package veldaren;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import feature.selector.FeatureTag;

/**
 * The action run when the user agrees to switch on the features an entry of a
 * {@link FeatureComboPopup} needs: they are switched on and the entry is picked.
 */
class EnableFeaturesAction extends AbstractAction {
    private static final long serialVersionUID = 1L;

    final FeatureComboPopup popup;
    final Object element;
    final FeatureTag[] tags;

    EnableFeaturesAction(FeatureComboPopup popup, Object element, FeatureTag[] tags) {
        this.popup = popup;
        this.element = element;
        this.tags = tags;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        FeatureComboPopup.enableFeaturesOf(popup, element, tags);
    }
}
