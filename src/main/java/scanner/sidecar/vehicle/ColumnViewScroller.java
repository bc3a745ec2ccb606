/*
 * A field selector popup that, when a field is picked by key, turns the key into a column. It
 * places that column in the template's field panel and then scrolls the anchor component into
 * view.
 */
package scanner.sidecar.vehicle;

import java.awt.Component;
import java.awt.Rectangle;

import javax.swing.JViewport;
import javax.swing.SwingUtilities;

import scanner.Column;
import scanner.DisplayType;
import scanner.sidecar.vehicle.fields.selector.ListSelectorModel;

// Subclass of FieldSelectorPopup - overrides findComponent to locate the
// target field component, then scrolls the viewport so the anchor component is visible.
    class ColumnViewScroller extends FieldSelectorPopup {
        final Component anchor;
        final TemplateFieldsPanel owner;

        ColumnViewScroller(TemplateFieldsPanel fieldsPanel, Component toComponent, ColumnHeaderModel headerModel, ListSelectorModel selectorModel, Component anchor) {
            super(toComponent, headerModel, selectorModel);
            this.owner = fieldsPanel;
            this.anchor = anchor;
        }

        @Override
        public Component findComponent(String key) {
            // The key must be a decimal integer; anything else makes Integer.valueOf throw
            // NumberFormatException.
            Column column = new Column(Integer.valueOf(key));
            Component fieldComponent;
            // Membership in the panel's model decides between showing the existing field and
            // adding a new one, so a column already present is not added a second time.
            if (TemplateFieldsPanel.fieldPanelOf(owner).getModel().contains(column)) {
                // Already part of the view: show it as a label
                column.setDisplayType(DisplayType.LABEL);
                fieldComponent = TemplateFieldsPanel.fieldPanelOf(owner).showField(column);
            }
            else {
                fieldComponent = TemplateFieldsPanel.fieldPanelOf(owner).addField(column);
            }
            Component component = fieldComponent;
            // Scrolling happens only when the anchor sits inside a JViewport. Its bounds are in
            // its parent's coordinates, so they are converted to the viewport's before
            // scrollRectToVisible.
            Component ancestorOfClass = SwingUtilities.getAncestorOfClass(JViewport.class, anchor);
            if (ancestorOfClass instanceof JViewport) {
                JViewport jview = (JViewport) ancestorOfClass;
                Rectangle rec = anchor.getBounds();
                rec = SwingUtilities.convertRectangle(anchor.getParent(), rec, jview);
                jview.scrollRectToVisible(rec);
            }
            return component;
        }
    }
