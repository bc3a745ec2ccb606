/*
 * Keeps one small frame that counts distinct contract-exchange pairs with market data attribution.
 * showLater and showPair only queue tasks on the Swing event thread. showOrUpdate, reached through
 * update, adds the pairs to a showing window, or builds and displays a new one once the client app
 * is ready. Pairs go into a set, so a repeated pair is counted once, and the label switches
 * between singular and plural text by set size. Static accessors let package code read or replace
 * the instance, reset the count and set a visibility flag that is kept apart from the frame's own
 * state.
 */
package rallero;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Point;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import jclient.ClientApp;
import jclient.ComponentFactory;
import jclient.page.PageFactory;

import jfix.ArConidExchangePair;
import jfix.ConidExchangePair;

import ji18n.Language;

import jutils.ArrayUtils;

import trader.common.IconResources;
import trader.common.tag.ActionGroup;

/**
 * Frame showing the number of items with market data attribution.
 */
public class MarketDataAttributionWindow extends JFrame {
    /**
     * Singular text, used only when the set holds exactly one pair. The plural label takes the
     * count as its only format argument.
     */
    private static final ActionGroup ITEM_ONE_LABEL = new ActionGroup( "Item_1");
    private static final ActionGroup ITEMS_N_LABEL = new ActionGroup( "Items_n");
    /**
     * Current window. isWindowShowing treats an instance that is hidden or disposed as absent.
     */
    private static MarketDataAttributionWindow instance;
    /**
     * Changed only through setVisibleFlag. It does not follow the frame's real visibility.
     */
    private static boolean visible = false;
    
    private final JPanel panel;
    private final JLabel countLabel;
    /**
     * Raw set of ConidExchangePair objects, so duplicates count once by their equals and hashCode.
     */
    private final Set recipients = new HashSet();
    private final JLabel titleLabel;
    
    private MarketDataAttributionWindow() {
	    super( Language.getText( "Market_data"));
	    countLabel = ComponentFactory.createLabel();
	    countLabel.setBackground( Color.LIGHT_GRAY);
	    countLabel.setForeground( new Color( 200, 0, 0));
	    panel = new JPanel( new BorderLayout());
	    panel.add( countLabel, BorderLayout.CENTER);
	    countLabel.setText( "100 Items"); // initial setting for size
	    panel.setBorder( BorderFactory.createEmptyBorder( 1, 1, 1, 1));
	    Container contentPane = getContentPane();
	    titleLabel = new JLabel( IconResources.getAttribution());
	    titleLabel.setBorder( BorderFactory.createEmptyBorder( 2, 2, 0, 2));
	    contentPane.add( titleLabel, BorderLayout.CENTER);
	    contentPane.add( panel, BorderLayout.SOUTH);
	    // pack sizes the frame to fit the placeholder text, and setResizable(false) below keeps
	    // that size when the real count replaces it.
	    pack();
	    setIconImage( PageFactory.getInstance().getIconImage());
	    setResizable( false);
	    setDefaultCloseOperation( JFrame.DISPOSE_ON_CLOSE);
	    addWindowListener( new CloseListener( this));
	    DragListener dragListener = new DragListener( this, null);
	    addMouseListener( dragListener);
	    addMouseMotionListener( dragListener);
	    titleLabel.addMouseListener( dragListener);
	    titleLabel.addMouseMotionListener( dragListener);
    }
    
    public void display() {
	    // Always placed at the screen's left edge, 20 pixels down, and then raised above other
	    // windows.
	    setLocation( new Point( 0, 20));
	    setVisible( true);
	    toFront();
    }
    
    private void removeListeners() {
	    DragListener dragListener = new DragListener( this, null);
	    removeMouseListener( dragListener);
	    removeMouseMotionListener( dragListener);
	    titleLabel.removeMouseListener( dragListener);
	    titleLabel.removeMouseMotionListener( dragListener);
    }
    
    private void resetCount() {
	    recipients.clear();
	    // Zero uses the plural label, as does every count other than one.
	    countLabel.setText( ITEMS_N_LABEL.format( new String[] { "0"}));
    }
    
    private void addPairs( ArConidExchangePair pairs) {
	    for (Iterator iterator = pairs.iterator(); iterator.hasNext(); ) {
		    ConidExchangePair proxy = (ConidExchangePair) iterator.next();
		    recipients.add( proxy);
	    }
	    // Example: adding pairs A and B, then A again, leaves size 2 and shows the plural label
	    // formatted with "2".
	    if (recipients.size() == 1) {
		    countLabel.setText( ITEM_ONE_LABEL.getText());
	    } else {
		    countLabel.setText( ITEMS_N_LABEL.format( new String[] {
		        recipients.size() + ""}));
	    }
	    repaint();
    }
    
    public static boolean isWindowShowing() {
	    // False when no window was ever built or the frame is hidden or disposed. In those cases
	    // showOrUpdate builds a new window.
	    return instance != null && instance.isVisible();
    }
    
    public static boolean isVisibleFlag() {
	    return visible;
    }
    
    public static void showLater( ArConidExchangePair pairs) {
        // run on the event dispatch thread
	    SwingUtilities.invokeLater( new ShowLaterTask( pairs));
    }
    
    public static void showPair( ConidExchangePair pair) {
	    ArConidExchangePair pairs = new ArConidExchangePair();
	    pairs.add( pair);
	    // The pair is wrapped in a one-element list so it follows the same queued path as
	    // showLater.
	    SwingUtilities.invokeLater( new ShowPairTask( pairs));
    }
    
    private static void showOrUpdate( ArConidExchangePair pairs) {
	    // Three cases: a showing window only gains the new pairs; otherwise a new window is built
	    // only when the app is ready; before that the call only logs.
	    if (isWindowShowing()) {
		    instance.addPairs( pairs);
	    } else if (ClientApp.getInstance().isReady()) {
		    instance = new MarketDataAttributionWindow();
		    instance.addPairs( pairs);
		    instance.display();
	    } else {
		    ArrayUtils.log( "JPN Data Attribution will be shown when MainWin is ready");
	    }
    }
    
	static boolean setVisibleFlag(boolean flag) {
		visible = flag;
		// Returns its argument so a caller can set and test the flag in one expression.
		return flag;
	}

	static void detach(MarketDataAttributionWindow window) {
		window.removeListeners();
	}

	static MarketDataAttributionWindow setInstance(MarketDataAttributionWindow window) {
		instance = window;
		return window;
	}
    
	static MarketDataAttributionWindow getInstance() {
		return instance;
	}

	static void resetCountOf(MarketDataAttributionWindow dataAtributionWindow) {
	    dataAtributionWindow.resetCount();
    }

	static void update(ArConidExchangePair recipients) {
	     showOrUpdate( recipients);
    }
}
