/*
 * Base for combo boxes whose entries may need features. Subclasses say which feature tags each
 * entry needs. The box installs a FeatureListModel that calls back into isAlreadyEnabled to decide
 * availability. isSelectable and isAlreadyEnabled are separate checks, so an entry may be pickable
 * yet still need features switched on.
 */
package veldaren;

import feature.selector.Feature;
import feature.selector.FeatureTag;

import jclient.ClientApp;

import veldaren.table.SelectableItem;

/**
 * A combo box whose entries may need features of the program; an entry whose features are off is
 * shown, and picking it asks to switch them on (FeatureComboPopup). Its model is a
 * FeatureListModel.
 */
public abstract class FeatureComboBox<T> extends BaseComboBox<T> {
    private static final long serialVersionUID = 1L;

    protected FeatureComboBox() {
        // The model keeps a reference to this box, so its isAvailable can ask isAlreadyEnabled.
        setModel(new FeatureListModel<T>(this));
    }

    /** The features the entry needs; an empty array when it needs none. */
    public abstract FeatureTag[] getFeatureTags(Object entry);

    /** Whether the entry can be picked: not a group header, nor a read-only entry. */
    public boolean isSelectable(Object entry) {
        if (entry instanceof GroupHeader) {
            return false;
        }
        return !(entry instanceof SelectableItem && ((SelectableItem) entry).isReadOnly());
    }

    /** Whether every feature the entry needs is on. */
    public boolean isAlreadyEnabled(Object entry) {
        // An entry with no tags passes, since the loop never runs; a tag the feature selector does
        // not know counts as off.
        for (FeatureTag tag : getFeatureTags(entry)) {
            Feature feature = ClientApp.getInstance().getFeatureSelector().getFeatures().findByTag(tag);
            if (feature == null || !feature.isEnabled()) {
                return false;
            }
        }
        return true;
    }
}
