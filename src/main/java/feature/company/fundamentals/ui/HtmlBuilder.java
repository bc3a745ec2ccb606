package feature.company.fundamentals.ui;

import java.text.NumberFormat;
import java.util.Arrays;

import ji18n.Language;
import jutils.ArrayUtils;
import trader.common.tag.LabelKeys;

/**
 * Methods/constants for building html strings.
 */
public class HtmlBuilder
{

   /**
    * Every method appends to this one buffer in call order, so opening and closing calls must be
    * paired by the caller.
    */
   private final StringBuilder html = new StringBuilder();

   private final Styles styles;

   public Styles getStyles() 
   {
      return styles;
   }

   /**
    * constructor with default style
    */
   public HtmlBuilder() 
   {
      this( Styles.DEFAULT );
   }

   /**
    * constructor with specific styles
    * @param styles
    */
   public HtmlBuilder( Styles styles ) 
   {
      this.styles = styles;
   }

   public void append2( String s ) {
      html.append( s );
   }

   /**
    * Adds the html wrapper only when the caller has not written "<html>" itself.
    */
   public String toString() 
   {

      if( html.indexOf( "<html>" ) == -1 ) 
      {
         return "<html>" + html.toString() + "</html>";
      }
      else {
         return html.toString();
      }

   }

   public void beginTable() 
   {
      beginTable( "cellpadding=0" );
   }

   /**
    * A null extras gives a bare "<table>"; otherwise the attributes follow one space, e.g.
    * "border=1" gives "<table border=1>".
    */
   public void beginTable( String extras ) 
   {
      html.append( "<table" );
      if( extras != null ) 
      {
         html.append( " " );
         html.append( extras );
      }
      html.append( ">" );
   }

   public void endTable() 
   {
      html.append( "</table>" );
   }

   public void beginRow() 
   {
      html.append( "<tr>" );
   }

   public void endRow() 
   {
      html.append( "</tr>" );
   }

   public static final String nbsp = "&nbsp;";

   public static final String hr = "<hr>";

   public void endFont() {
      html.append( fontClose );
   }

   public static final String discType = "disc";

   public static final String circleType = "circle";

   /**
    * The three placeholders are filled in order: top margin, bottom margin, bullet type.
    */
   private static final String ulTemplate = "<ul style=\"margin-top: %spx; margin-bottom: %spx;\" type=\"%s\">";

   public void beginList( String type ) {
      beginList( 0, 0, type );
   }

   public void beginList( int mgnTop, int mgnBottom, String type ) {

      html.append( ArrayUtils.format( ulTemplate, new String[]{String.valueOf( mgnTop ), String.valueOf( mgnBottom ),
            type} ) );
   }

   public void endList() 
   {
      html.append( "</ul>" );
   }

   /**
    * Same as the full form with both margins at 0.
    */
   public void writeList( String[] items, int fontSize, int maxItems, String type ) {
      writeList( items, fontSize, maxItems, 0, 0, type );
   }

   private static final String dash = "-";

   /**
    * write a list in a font of a particular size. for long lists, the number of
    * items shown will be restricted by maxItems. the list items
    * will be sorted.
    * 
    * @param items - list items, sorted before display
    * @param fontSize - font size for list items
    * @param maxItems - maximum number of items shown
    * @param leftIndent - top margin of the list
    * @param padTop - bottom margin of the list
    * @param type - list bullet type
    */
   public void writeList( String[] items, int fontSize, int maxItems, int leftIndent, int padTop, String type ) 
   {

      int count = 0;
      if( items.length == 0 ) 
      {
         return;
      }

      if( items.length > 1 ) 
      {
         Arrays.sort( items );
      }

      // The font tag is opened before the list and closed after it, so the two nest.
      html.append( ArrayUtils.format( fontFormat, new String[]{String.valueOf( fontSize )} ) );
      beginList( leftIndent, padTop, type );

      for( String s : items ) 
      {
         listItem( s );
         count++;

         // The limit is checked after each item is written, so a maxItems of 0 or less still shows
         // the first item.
         if( count >= maxItems ) 
         {
            break;
         }
      }
      endList();
      endFont();
   }

   /**
    * A total of 1 uses the singular label and more than 1 the counted label after "..."; 0 or less
    * appends nothing.
    */
   public void appendEllipsis( int total ) 
   {
      if( total == 1 ) 
      {
         appendText( LabelKeys.ONE_MORE.format("...") );
      }
      else if( total > 1 ) 
      {
         appendText(  "..." + LabelKeys.N_MORE.format( new String[]{String.valueOf( total )} ) );
      }
   }

   /**
    * Horizontal rule spanning the given number of columns
    * 
    * @param cols
    */
   public void horizontalRule( int cols ) 
   {
      // cols should equal the table's column count for the rule to span the whole row.
      html.append( "<tr height=1><td height=1 colspan=" + cols + "><hr></td></tr>" );
   }

   /**
    * writes a header preceded by an indent of the same size as the header.
    */
   public void writeIndentedHeader( String extras, String gryHeader ) {
      // The indent cell takes the same extras as the header, so both cells share one style.
      indentHeader( extras );
      writeHeader( extras, gryHeader );
   }

   /**
    * Writes a header
    * 
    * @param extras extra attributes to apply to header.
    * @param text header contents.
    */
   public void writeHeader( String extras, String text ) 
   {
      beginHeader( extras );
      appendText( text );
      endHeader();
   }

   public void beginHeader() 
   {
      beginHeader( null );
   }

   public void beginHeader( String extras ) {
      html.append( "<th" );
      if( extras != null ) {
         html.append( " " );
         html.append( extras );
      }
      html.append( ">" );
   }

   public void endHeader() 
   {
      html.append( "</th>" );
   }

   /**
    * Uses the default locale, so the grouping separator follows it.
    */
   private final NumberFormat integerFormat = NumberFormat.getIntegerInstance();

   /**
    * appends text as is.
    * @param text
    */
   public void appendText( String text ) 
   {
      html.append( text );
   }

   public void bold( String text ) 
   {
      html.append( "<b>" ).append( text ).append( "</b>" );
   }

   public void listItem( String text ) {
      html.append( "<li>" ).append( text ).append( "</li>" );
   }

   /**
    * writes a table cell.
    * @param extras extra attributes to apply to the cell.
    * @param text cell contents.
    */
   public void writeCell( String extras, String text ) {
      beginCell( extras );
      appendText( text );
      endCell();
   }

   public void beginCell() {
      beginCell( null );
   }

   public void beginCell( String extras ) {
      html.append( "<td" );
      if( extras != null ) {
         html.append( " " );
         html.append( extras );
      }
      html.append( ">" );
   }

   public void endCell() {
      html.append( "</td>" );
   }

   public void writeEmptyCell( String extras ) {
      beginCell( extras );
      endCell();
   }

   public void indentHeader() 
   {
      indentHeader( null );
   }

   public void indentHeader( String extras ) 
   {
      beginHeader( extras );
      indent();
      endHeader();
   }

   public void indentCell() {
      indentCell( null );
   }

   public void indentCell( String extras ) 
   {
      beginCell( extras );
      indent();
      endCell();
   }

   public void indent() {
      html.append( "&nbsp;&nbsp;&nbsp;&nbsp;" );
   }

   public void writeDashCell( String extras ) 
   {
      writeCell( extras, dash );
   }

   private static final String fontFormat = "<font size=\"%s\">";

   private static final String fontClose = "</font>";

   /**
    * Text starting with "(" gets the link colour. Style attributes begin with a space, so they can
    * be appended to extras directly.
    */
   public void writeStyledCell( String extras, String text ) {

      if( text != null ) 
      {
         if( text.startsWith( "(" ) ) 
         {
            beginCell( extras + getStyles().getLinkAttr() );
         }
         else {
            beginCell( extras );
         }
      }
      else {
         beginCell( extras );
         appendText( text );
         endCell();
         return;
      }
      appendText( text );
      endCell();
   }

   public void writeImageCell( String src, String alt ) {
      writeImageCell( "", src, alt );
   }

   public void writeImageCell( String extras, String src, String alt ) {
      // valign=top always comes first; the two-argument form passes empty extras.
      writeCell( "valign=top " + extras, "<img src=" + src + " alt=" + alt + "></img>" );
   }

   public void writeLink( String href, String tooltip, String text ) {
      html.append( "<a href=" + href + " title=" + tooltip + ">" + text + "</a>" );
   }

   public void writeImageLink( String href, String extras, String src ) {
      html.append( "<a href=" + href + ">" + extras + "<img src=" + src + "></img></a>" );
   }

   /**
    * Every space is replaced, e.g. "a b c" gives "a&nbsp;b&nbsp;c".
    */
   public String nonBreaking( String s ) {
      return s.replaceAll( " ", nbsp );
   }

   public String lineBreak() 
   {
      return "<br>";
   }

   public String spacer() 
   {
      return nbsp + nbsp;
   }

   public String indentSpacer() 
   {
      return nbsp + nbsp + nbsp + nbsp;
   }

   /**
    * These fragments are padded with spaces so they can be joined, e.g. alignLeft() + noWrap().
    * colspan and cellpadding have only a leading space: colspan(3) gives " colspan=3".
    */
   public String tableSpacing() 
   {
      return " cellspacing=-5 ";
   }
   public String noWrap() 
   {
      return " nowrap ";
   }

   public String alignLeft() 
   {
      return " align=left ";
   }

   public String alignRight() 
   {
      return " align=right ";
   }

   public String alignLeftNoWrap() 
   {
      return " align=left nowrap ";
   }

   /** The attributes every column header cell starts with: the header background. */
   public String columnHeaderPrefix()
   {
      return getStyles().getHeaderBgAttr();
   }

   public String alignRightNoWrap() 
   {
      return " align=right nowrap ";
   }

   public String valignTop() 
   {
      return " valign=top ";
   }

   public String colspan( int cols ) 
   {
      return " colspan=" + cols;
   }

   public String cellpadding( int padding ) 
   {
      return " cellpadding=" + padding;
   }

   public String asterisk() 
   {
      return "*";
   }

   /**
    * looks up prefix + s (returns s if not found, an empty string if s has no text).
    * @param prefix
    * @param s
    * @return translated value.
    */
   public String translate( String prefix, String s ) 
   {
      String translated = "";
      if( ArrayUtils.hasText( s ) ) 
      {
         String sBundle = Language.lookup( prefix +  s );
         translated = ( sBundle == null ) ? s : sBundle;
      }
      return translated;
   }

   /**
    * formats numeric string with grouping eg 1,234,567.
    * non numbers are shown as is.
    * @param n
    * @return formatted string.
    */
   public String formatNumber( String n ) 
   {
      try {
         double d = Double.parseDouble( n );
         return integerFormat.format( (long) d );
      }
      catch( Exception e ) {}
      return n;
   }

   /**
    * adds key + "_counter" for lookup in Language
    */
   public String localize( String key ) 
   {
      String loc = Language.lookup( key + "_counter" );
      return loc != null ? loc : key;
   }

   /** Appends html as is. */
   public void append( String s ) 
   {
      html.append( s );
   }

   public void addCell( String extras, String text ) 
   {
      writeCell( extras, text );
   }

   /**
    * A column header of a value table: a spacer header, then the header itself, as every value
    * of a row takes a spacer cell (beginValueCell) and its value cell.
    */
   public void addColumnHeader( String extras, String text ) 
   {
      writeHeader( extras, spacer() );
      writeHeader( extras, text );
   }

   /** The attributes of the column headers of a value table. */
   public String columnHeaderStyle() 
   {
      return columnHeaderPrefix() + alignRightNoWrap();
   }

   /** The attributes of a table's title cell. */
   public String titleCellStyle() 
   {
      return alignLeftNoWrap();
   }

   /** Starts a table's title row; its header cell holds the title table. */
   public void beginTitle( String extras ) 
   {
      beginRow();
      beginHeader( alignLeft() + extras );
   }

   /** A title cell at the start of a new header row. */
   public void addTitleCell( String extras, String text ) 
   {
      beginRow();
      writeHeader( extras, "<b>" + text + "</b>" );
   }

   public void addHeading( String text ) 
   {
      html.append( "<b>" ).append( text ).append( "</b>" );
   }

   /** A cell with an icon linked to the action (the href names it). */
   public void addActionIcon( String extras, String icon, String action ) 
   {
      writeCell( extras, "<a href=" + action + "><img src=" + icon + "></img></a>" );
   }

   /** The spacer cell before a value of a row. */
   public void beginValueCell( String extras ) 
   {
      writeCell( extras, spacer() );
   }

   public void addValue( String extras, String text ) 
   {
      writeCell( extras + noWrap(), text );
   }

   /** A value cell of a value that exists nowhere (a dash). */
   public void addNoValue( String extras ) 
   {
      writeDashCell( extras );
   }

   /** A value cell of a value not given. */
   public void addEmptyValue( String extras ) 
   {
      writeEmptyCell( extras );
   }

   /** A row holding a rule across the columns. */
   public void addSeparatorRow( int cols ) 
   {
      horizontalRule( cols );
   }

}
