/*
 * Builds a panel that splits a fundamentals description, shown in a scroll pane on top, from a
 * content area below. The content area has a header row, an SSO link button and, when the
 * selection supports news and an active subscribed source exists, an embedded news browser. The
 * constructor wires the components and registers look and font settings listeners, which
 * unregisterListeners removes again. updateState scans the up/downgrade-capable sources to decide
 * both whether the browser is added and which source ids the link opens. layoutContent rebuilds
 * the centre and sizes the split from the description's preferred height, and package-level static
 * accessors expose fields to helper classes such as SsoLinkAction.
 */
package feature.company.fundamentals.ui;

import feature.description.DescriptionPanel;
import feature.font.FontType;
import feature.rss.newswire.NewsItem;
import feature.rss.newswire.SourceCapability;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import jclient.ClientApp;
import jclient.SettingsListener;

import belvalio.IContentProvider;

import veldaren.SettingsSplitPane;

import trader.common.FontUtils;
import trader.common.tag.LabelKeys;

/**
 * Panel showing the fundamentals description above an optional news area.
 */
public class FundamentalsPanel extends JPanel
{

   /**
    * Passed with tablePanel to FundamentalsView.createScrollPane; its preferred size sets the
    * scroll pane's minimum size and the divider position in layoutContent.
    */
   private final DescriptionPanel description;

   private final JPanel tablePanel = new JPanel();

   private final JScrollPane scrollPane;

   private final FundamentalsView owner;

   private final JPanel centerPanel = new JPanel( new BorderLayout() );
   private final JPanel contentPanel = new JPanel( new BorderLayout() );
   private final JPanel northPanel = new JPanel();
   /**
    * Built by FundamentalsView.createRefreshTask from the scroll pane and tablePanel, and handed
    * out through getRefreshTask.
    */
   private final Runnable refresh;
   /**
    * Posted to the Swing event thread by scheduleLayout.
    */
   private final Runnable layoutContent = new LayoutRunner( this );

   private final IContentProvider contentProvider = new PanelContentProvider( this );

   private final PropertyChangeListener settingsListener = new SettingsChangeHandler( this );

   /**
    * The top side holds the description's scroll pane and the bottom side holds contentPanel,
    * which has the header row to the north and the news centre.
    */
   private final SettingsSplitPane splitPane;

   private final JButton linkButton;

   /**
    * Source ids the SSO link opens. Every updateState call rebuilds this set, so it reflects only
    * the latest scan.
    */
   private final Set<String> selectedIds = new HashSet<String>();

   private final SettingsListener fontListener = new FontChangeHandler( this );

   protected DescriptionPanel getDescription() {
      return description;
   }

   protected Runnable getRefreshTask() {
      return refresh;
   }

   private static ClientApp getSettings() {
      return ClientApp.instance();
   }

   /**
    * constructor.
    * @param owner
    */

   public FundamentalsPanel( FundamentalsView owner )
   {
      this.owner = owner;
      description = new DescriptionPanel( owner.getDescriptionModel(), new Insets( 10, 0, 0, 0 ) );
      scrollPane = FundamentalsView.createScrollPane( tablePanel, description );

      refresh = FundamentalsView.createRefreshTask( scrollPane, tablePanel );

      setLayout( new BorderLayout() );

      splitPane = new SettingsSplitPane( owner.getContext(),
            0, scrollPane, contentPanel, 0 );
      splitPane.setBackground( FundamentalsView.backgroundColor() );
      add( splitPane );

      northPanel.setLayout( new BoxLayout( northPanel, BoxLayout.X_AXIS ) );
      northPanel.add( LabelKeys.FUNDAMENTALS_HEADER.createLabel() );
      linkButton = new SsoLinkAction( this, LabelKeys.SSO_LINK.getText() ).createButton();
      FontUtils.styleLink( linkButton );
      northPanel.add( FontUtils.createGap() );
      northPanel.add( Box.createHorizontalGlue() );
      northPanel.add( FontUtils.createGap() );
      northPanel.add( linkButton );

      contentPanel.add( northPanel, BorderLayout.NORTH );
      contentPanel.add( centerPanel );

      northPanel.setBackground( FundamentalsView.backgroundColor() );
      centerPanel.setBackground( FundamentalsView.backgroundColor() );
      contentPanel.setBackground( FundamentalsView.backgroundColor() );

      // Registered here and removed in unregisterListeners; without that call the look settings
      // keep a reference to this panel.
      getSettings().getLookSettings().addListener( settingsListener);

      // Must run after linkButton is assigned, because updateState sets the button's visibility
      // and hides it when no ids qualify.
      updateState();

      getSettings().getFontSettings().addListener( FontType.FUNDAMENTALS, fontListener );
   }

   /**
    * Returns a new list of the up/downgrade-capable sources that are active and that the account
    * is entitled to for that capability; it is empty when none qualify.
    */
   public Collection<NewsItem> getNewsItems() 
   {
      List<NewsItem> items = new ArrayList<NewsItem>();

      for( NewsItem item : getSettings().getNewsManager().getSources().withCapability( SourceCapability.UP_DOWNGRADE ) ) 
      {
         if( !item.isActive() ) 
         {
            continue;
         }

         boolean show = ( getSettings().getAccount().getNewsEntitlements().isEntitled( item, SourceCapability.UP_DOWNGRADE ) );
         if( show ) 
         {
            items.add( item );
         }
      }
      return items;

   }

   /**
    * Collects the ids behind the SSO link and tells whether an active subscribed source exists.
    */
   private boolean updateState() 
   {
      boolean aep = false;
      // Clearing first keeps ids from earlier scans out of the link request.
      selectedIds.clear();

      for( NewsItem item : getSettings().getNewsManager().getSources().withCapability( SourceCapability.UP_DOWNGRADE ) ) 
      {
         // For example, with SSO enabled, one subscribed active source and one subscribed inactive
         // source: the method returns true and the set holds the inactive source's ids, so the
         // button shows.
         if( !item.isSubscribed() ) 
            continue;

         if( item.isActive() ) 
         {
            aep = true;
         }
         else {
            if( getSettings().getServerConfig().getSsoConfig().isEnabled() ) 
            {
               selectedIds.addAll( item.getSourceIds() );
            }
         }
      }

      linkButton.setVisible( !selectedIds.isEmpty() );

      return aep;
   }

   protected void scheduleLayout() 
   {
      // Callers need not be on the event thread; layoutContent runs later on it.
      SwingUtilities.invokeLater( layoutContent );
   }

   /**
    * Adjust layout in the user interface
    */
   private void layoutContent() 
   {
      centerPanel.removeAll();
      boolean aep = updateState();

      // For example, a description preferred height of 180 gives the scroll pane a minimum of that
      // size and puts the divider at 180.
      Dimension ps = description.getPreferredSize();
      scrollPane.setMinimumSize( new Dimension( ps ) );

      splitPane.setLastDividerLocation( 0 );
      splitPane.setDividerLocation( ps.height );

      // The news branch needs both news support and a browser factory. Otherwise the centre stays
      // empty after the removeAll above, and this method does no revalidate or repaint.
      if( owner.getContext().getSelection().hasNewsSupport() && owner.getContext().getSelection().getNewsBrowserFactory() != null ) 
      {

         centerPanel.removeAll();


         Set<String> ids = new HashSet<String>();

         // The embedded browser is added only when updateState found an active subscribed source,
         // and it covers just the selection's own id.
         if( aep )
         {
            ids.add( owner.getContext().getSelection().getId() );

            feature.rss.browser.NewsBrowser browser = owner.getContext().getSelection().getNewsBrowserFactory().createBrowser(
                  contentProvider, ids, feature.rss.browser.BrowserStyle.EMBEDDED );

            centerPanel.add( (Component) browser, BorderLayout.CENTER );
         }

         contentPanel.revalidate();

         contentPanel.repaint();
      }

      // Runs on every layout, whether or not a browser was added.
      owner.contentChanged();
   }

   public void scrapeSettings() 
   {
      splitPane.scrapeSettings();
   }

   public void unregisterListeners()
   {
      /* unregister listeners */
      getSettings().getLookSettings().removeListener( settingsListener );

      getSettings().getFontSettings().removeListener( FontType.FUNDAMENTALS, fontListener );
   }

   /**
    * Static package-level accessors let helper classes in this package reach the panel's private
    * members.
    */
   static void runLayout( FundamentalsPanel panel )
   {
      panel.layoutContent();
   }

   static FundamentalsView ownerOf( FundamentalsPanel panel )
   {
      return panel.owner;
   }

   static DescriptionPanel descriptionOf( FundamentalsPanel panel )
   {
      return panel.description;
   }

   static Set<String> selectedIdsOf( FundamentalsPanel panel )
   {
      return panel.selectedIds;
   }

}
