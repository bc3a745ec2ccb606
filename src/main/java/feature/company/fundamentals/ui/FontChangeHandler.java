/*
 * Sets a new font on the panel's description and then asks the panel to schedule a layout, so that
 * the changed text size is measured.
 */
package feature.company.fundamentals.ui;

import java.awt.Font;

import jclient.SettingsListener;

/**
 * The fundamentals font changed: the description takes it and the panel is laid out again.
 */
class FontChangeHandler implements SettingsListener
{
   final FundamentalsPanel panel;

   FontChangeHandler( final FundamentalsPanel panel )
   {
      this.panel = panel;
   }

   @Override
   public void applyFont( final Font font )
   {
      // The font is set before the layout is scheduled, so the layout pass sees the description's
      // new size.
      FundamentalsPanel.descriptionOf( panel ).setFont( font );
      panel.scheduleLayout();
   }
}
