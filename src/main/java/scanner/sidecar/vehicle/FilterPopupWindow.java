/*
 * Popup window tied to the selection panel's button that hosts a TripleComboPanel. It can be
 * parented by a dialog or a frame, and both constructors share initLayout. When it closes, the
 * button is relabelled from the industry value held in the template's advanced filter.
 */
package scanner.sidecar.vehicle;

import java.awt.BorderLayout;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

import qmor.additionalparams.AttachedPopup;

class FilterPopupWindow extends AttachedPopup {
    final IndustrySelectionPanel owner;

    FilterPopupWindow(IndustrySelectionPanel selectionPanel, JDialog dialog) {
        super(dialog, IndustrySelectionPanel.buttonOf(selectionPanel), 2, false);
        this.owner = selectionPanel;
        initLayout();
    }

    FilterPopupWindow(IndustrySelectionPanel selectionPanel, JFrame frame) {
        super(frame, IndustrySelectionPanel.buttonOf(selectionPanel), 2, false);
        this.owner = selectionPanel;
        initLayout();
    }

    private void initLayout() {
        JPanel panel = new JPanel(new BorderLayout());
        TripleComboPanel tripleComboPanel = new TripleComboPanel(owner);
        tripleComboPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        panel.add(tripleComboPanel, BorderLayout.CENTER);

        setContentPane(panel);

        // The popup is kept above other windows, and its window events go to a PopupWindowListener
        // bound to it.
        setAlwaysOnTop(true);
        addWindowListener(new PopupWindowListener(this));
    }

    /**
     * Reports a zero-size rectangle at the origin instead of the button's real bounds, and
     * relocate below does nothing.
     */
    @Override
    protected Rectangle getAnchorBounds() {
        return new Rectangle(0, 0, 0, 0);
    }

    @Override
    protected void relocate() {
    }

    /**
     * The base dispose runs first. The button text is then rebuilt from the INDUSTRY_KEY value, so
     * the button shows what the advanced filter holds when the popup closes.
     */
    @Override
    public void dispose() {
        super.dispose();
        IndustrySelectionPanel.buttonOf(owner).setText(owner.displayText(IndustrySelectionPanel.templateOf(owner).getAdvancedFilter().getValue(IndustrySelectionPanel.INDUSTRY_KEY)));
    }
}
