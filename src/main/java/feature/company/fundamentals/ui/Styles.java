package feature.company.fundamentals.ui;

import java.awt.Color;

import javax.swing.UIManager;

import veldaren.plaf.UiTheme;
import jutils.Palette;
import obtator.jutils.ColorFormat;

/**
 * Attribute strings are padded with spaces so they can be appended to cell and table extras.
 */
public class Styles
{

   /**
    * default styling 
    */
   public static final Styles DEFAULT
      = new Styles( UiTheme.instance().getRowBackground(), UiTheme.instance().getAltRowBackground(), UIManager.getColor( "Label.foreground" ), null, Palette.HIGHLIGHT );

   private final String bgAttr;

   private final String altBgAttr;

   private final String headerBgAttr;

   private final String textAttr;

   private final String highlightBgAttr;

   private final String linkAttr;

   public String getLinkAttr() {
      return linkAttr;
   }

   public String getHeaderBgAttr() 
   {
      return headerBgAttr;
   }

   public String getTextAttr() 
   {
      return textAttr;
   }

   public String getBgAttr() {
      return bgAttr;
   }

   public String getAltBgAttr() 
   {
      return altBgAttr;
   }

   public String getHighlightBgAttr() {
      return highlightBgAttr;
   }


   public Styles( Color bgColor , Color alternateRowColor, Color textColor, 
                  Color headerColor, Color highlightColor ) 
   {
      textAttr = " color=" + ColorFormat.toHex( textColor ) + " ";
      // The link colour always comes from Palette.LINK, whatever colours are passed in.
      linkAttr = " color=" + ColorFormat.toHex( Palette.LINK ) + " ";
      bgAttr = " bgcolor=" + ColorFormat.toHex( bgColor ) + " ";
      altBgAttr = " bgcolor=" + ColorFormat.toHex( alternateRowColor ) + " ";
      highlightBgAttr = " bgcolor=" + ColorFormat.toHex( highlightColor ) + " ";
      headerBgAttr = " bgcolor=" + ColorFormat.toHex( headerColor ) + " ";
   }


   // guess: the statement cells take the row background, striped rows the alternate one, and
   // indented caption cells the text colour
   public String spacing()
   {
      return bgAttr;
   }

   public String padding()
   {
      return altBgAttr;
   }

   public String indentStyle()
   {
      return textAttr;
   }

   /** The background of the striped (odd) rows. */
   public String getAlternateStyle()
   {
      return altBgAttr;
   }

   /** The background of a section's title and column headers. */
   public String getSectionStyle()
   {
      return headerBgAttr;
   }

   /** The text colour of the row labels. */
   public String getLabelStyle()
   {
      return textAttr;
   }
}
