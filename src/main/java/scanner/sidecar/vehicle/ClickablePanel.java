/*
 * Wraps one column panel in a transparent row with no layout gaps and a one-pixel empty border. It
 * also makes the panel's title label respond to mouse clicks and drags through a handler taken
 * from the owning column list.
 */
package scanner.sidecar.vehicle;

import java.awt.Cursor;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

class ClickablePanel extends JPanel {
    public ScannerColumnPanel getItem() {
        return item;
    }

    private final ScannerColumnPanel item;
    
    final ColumnListPanel owner;
    
    public ClickablePanel( ColumnListPanel _super, ScannerColumnPanel item ) {
        owner = _super;
        
        this.setLayout( new FlowLayout( FlowLayout.LEFT, 0, 0 ));
        this.setOpaque( false );
        
        this.item = item;
        this.add(this.item);
        this.setBorder( BorderFactory.createEmptyBorder( 1, 1, 1, 1 ));
        
        // ItemMouseHandler is an inner class of the list, so it is created through the list
        // instance; each wrapper gets its own handler for both mouse and motion events.
        ColumnListPanel.ItemMouseHandler handler = _super.new ItemMouseHandler();
        
        this.item.getTitleLabel().addMouseListener( handler );
        this.item.getTitleLabel().addMouseMotionListener( handler );
        this.item.getTitleLabel().setCursor( new Cursor( Cursor.HAND_CURSOR ));
    }
}
