/*
 * Renders table pages into a CSV file and formats a single contract as a CSV line. writeCsvFile
 * opens the output and hands it to writeAllPages. writeAllPages writes one header from the first
 * page model, gathers every page's rows through collectRows into a shared list of string rows, and
 * only then prints them with writeRows. collectRows takes each cell's text from the component the
 * table's own renderer produces, so the file holds what the grid displays rather than raw model
 * values. writeRows then strips span markup, blanks placeholders, reformats numbers and quotes
 * fields. Each export records its target directory in the static lastDirectory, which
 * getLastDirectory reads back.
 */
package jtable.export;

import java.awt.Component;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.filechooser.FileFilter;
import javax.swing.table.TableCellRenderer;

import jclient.ClientApp;
import jclient.ClientApp2;
import jclient.Contract2;
import jclient.OrderDetails;
import jclient.PageTableModel;
import jclient.RowComponentUpdater;
import jclient.RowItem;
import jclient.record.KeepAlivePreference;

import jcolumn.Column;
import jcolumn.style.StyleDecoratedRenderer;

import jfix.FieldHolder;
import jfix.PutCallCodes;
import jfix.SecType;

import pelbetec.HotkeyAction;

import jtable.basic.GridTable;
import jtable.basic.PageView;

import veldaren.DialogHelper;
import veldaren.table.EditableRow;

import jutils.ArrayUtils;
import jutils.StringUtil;

import trader.common.Formatter;
import trader.common.data.table.RowFilter;
import trader.common.tag.LabelKeys;

/**
 * Csv-table content exporter.
 */
public class CsvTableExporter {

    /** Switch read by the export refresher and its ready notifier; false for the normal checks. */
    static boolean flipped;

    private static final String QUOTE = "\"";
    private static final String EMPTY = "";
    public static final FileFilter CSV_FILTER = new CsvFileFilter();
    /**
     * Serves both as the suffix CsvFileFilter tests file names against and as the description it
     * shows.
     */
    public static final String CSV_EXTENSION = ".csv";

    /**
     * Text forms of values that mean no data, compared case-insensitively by isSentinelValue; a
     * cell whose text is exactly one of these, for example -1.0, is exported as an empty field.
     */
    private static final String MAX_DOUBLE_TEXT = String.valueOf(Double.MAX_VALUE);
    private static final String MAX_LONG_TEXT = String.valueOf(Long.MAX_VALUE);
    private static final String MIN_DOUBLE_TEXT = String.valueOf(Double.MIN_VALUE);
    private static final String MINUS_ONE_TEXT = String.valueOf(-1.0);

    private static final Pattern EMPTY_PATTERN = Pattern.compile(EMPTY);

    // limit of width to use for rendering HTML cell
    private static final int CELL_WIDTH_LIMIT = 2000;

    // update local pointer to last user-selected directory (and use it next time)
    private static String lastDirectory;

    /**
     * Passed to DialogHelper.showTimedMessage together with the completion notice after a
     * successful export.
     */
    private static int DIALOG_DELAY = 1000;

    /**
     * Group 3 is the inner text of one span element and group 2 holds the tag's attributes; both
     * are matched non-greedily, so each element is taken separately.
     */
    private static final Pattern SPAN_PATTERN = Pattern.compile( "(\\<span(.*?)\\>)(.*?)(\\<\\/span\\>)" );
    /**
     * Decides in collectRows which rows reach the file at all.
     */
    public static final RowFilter ROW_FILTER = new ExportRowFilter();

    /**
     * Returns the parent directory of the most recent export path, or the application's default
     * directory when none is recorded or it is empty.
     */
    public static String getLastDirectory() {
        String lastDir = lastDirectory;
        if (ArrayUtils.isEmpty( lastDir )) {
            lastDir = getAppContext().getDefaultDirectory().getPath();
        }
        return lastDir;
    }

    /**
     * Retrieve application context instance
     */
    private static ClientApp getAppContext() {
        return ClientApp.getInstance();
    }

    /**
     * An IOException from writing is only logged, so the caller learns nothing of the failure; a
     * file that cannot be opened is reported to the user inside writeCsvFile instead.
     */
    public void exportPage( Component parent, Map<PageTableModel, PageView> pages, String filepath) {
        try {
            writeCsvFile( filepath, pages, parent );
        }
        catch( IOException er ) {
            ArrayUtils.logError( "Page's content export failed", er );
        }
    }

    protected void writeCsvFile( String filepath, Map<PageTableModel, PageView> pageModelToPages, Component parent ) throws IOException
    {
        // Dialogs are owned by the nearest ClientApp2 ancestor of parent, falling back to parent
        // itself.
        Component frame = HotkeyAction.findAncestor( ClientApp2.class, parent );
        if( frame == null )
            frame = parent;

        // With no pages the user sees an error, and no file is created or truncated.
        if( pageModelToPages == null || pageModelToPages.isEmpty() ) {
            ArrayUtils.showError( frame, LabelKeys.EXPORT_FAILED.withSuffix(
                    ":" + LabelKeys.NO_PAGES ) );
            return;
        }

        File file = new File( filepath );
        // Recorded before the file is opened, so even a failed export changes the directory that
        // getLastDirectory offers next time.
        lastDirectory = file.getParent();
        File outputFile = file;
        PrintWriter writer = null;
        String errCause = null;
        try {
            writer = new PrintWriter( new FileWriter( outputFile ) );
        }
        catch( FileNotFoundException e ) {
            // A FileNotFoundException becomes the user-visible error below; any other IOException
            // from FileWriter propagates to exportPage.
            errCause = e.getMessage();
        }
        if( ArrayUtils.isEmpty( errCause ) )
        {
            // Holds the rows of all pages, so every page is rendered before anything is written.
            List<List<String>> page2dArray = new ArrayList<List<String>>();

            writeAllPages( writer, pageModelToPages, page2dArray );

            // Closing flushes the buffered text to the file before success is announced.
            writer.close();

            // The timed notice needs a JFrame owner, so an owner that is not a frame is replaced
            // by the application's main frame.
            JFrame infoFrame = frame instanceof JFrame ? (JFrame) frame : ClientApp2.getMainFrame();
            DialogHelper.showTimedMessage( infoFrame, getAppContext().getAppTitle(),
                    LabelKeys.EXPORT_DONE.text(), DIALOG_DELAY);
        }
        else {
            ArrayUtils.showError( frame, LabelKeys.EXPORT_FAILED.withSuffix( ":" + errCause ) );
        }
    }

    /**
     * Prints the header text of each exportable column, each followed by a comma, so the line ends
     * with a trailing comma just like the data lines from writeRows; columns are looked up as they
     * are for row 0.
     */
    protected void writeHeader( PrintWriter writer, PageTableModel pageModel ) {
        int colCount = pageModel.getColumnCount();

        for( int c = 0; c < colCount; c++ ) {
            Column column = pageModel.getColumn( c, 0);
            if( isExportable( column ) )
                writer.print( column.getHeaderText() + "," );
        }

        writer.println();
    }

    /**
     * The header comes only from the first model in the key set's iteration order, so the pages
     * are expected to share one column layout; the map must be non-empty, which writeCsvFile
     * checks.
     */
    protected void writeAllPages( PrintWriter writer, Map<PageTableModel, PageView> pageModelToPages, List<List<String>> page2dArray ) {
        List<PageTableModel> mapList = new ArrayList<PageTableModel>(
                pageModelToPages.keySet() );
        PageTableModel pageModel = mapList.get( 0 );
        writeHeader( writer, pageModel );
        for( PageTableModel element : mapList ) {
            // The exporting flag stays set for the whole collection and is cleared in finally; a
            // page that throws is logged, keeps the rows gathered so far and does not stop the
            // following pages.
            element.setExporting( true );
            try {
                collectRows( element, page2dArray );
            }
            catch( Exception er ) {
                ArrayUtils.logError( "Page's content export failed", er );
            }
            finally {
                element.setExporting( false );
            }
        }

        writeRows( page2dArray, writer );
    }

    /**
     * Appends one list of cell texts per accepted row of pageModel to page2dArray, in row order.
     */
    protected void collectRows( PageTableModel pageModel, List<List<String>> page2dArray ) {
        int rowCount = pageModel.getRowCount(), colCount = pageModel.getColumnCount();
        GridTable table = pageModel.getTable();
        RowItem rowItem;
        for( int r = 0; r < rowCount; r++ ) {
            rowItem = pageModel.getRow( r );
            // editable first holds the filter result and is then reused to mean that the row is an
            // EditableRow.
            boolean editable = ROW_FILTER.accept( rowItem );
            if( editable ) {
                editable = rowItem instanceof EditableRow;
                List<String> row = new ArrayList<String>();
                // The row is added before it is filled, so an accepted row without exportable
                // columns still yields an empty line.
                page2dArray.add( row );
                for( int c = 0; c < colCount; c++ ) {
                    // Columns are looked up per row, so different rows may expose different
                    // columns at the same index.
                    Column column = pageModel.getColumn( c, r);
                    if( isExportable( column ) )
                    {
                        // The column is widened only while the renderer is prepared and is
                        // restored at once, so the visible table keeps its layout.
                        int originalWidth = column.getWidth();

                        // limits cell's width
                        column.setWidth( CELL_WIDTH_LIMIT );
                        TableCellRenderer renderer = table.getCellRenderer( r, c );
                        // A StyleDecoratedRenderer is also given an unlimited width, so it does
                        // not shorten the text to fit.
                        if( renderer instanceof StyleDecoratedRenderer )
                            ((StyleDecoratedRenderer) renderer).columnWidth( Integer.MAX_VALUE );

                        // ensures cell's updates
                        Component cellValue = table.prepareRenderer( renderer, r, c );

                        column.setWidth( originalWidth );

                        // Editable rows adjust the rendered component themselves for column c.
                        if( editable ) {
                            EditableRow editRow = (EditableRow) rowItem;
                            editRow.customizeRenderer( cellValue, c );
                        }

                        // retrieves cell's value
                        StringBuilder buf = new StringBuilder();
                        if( cellValue instanceof JLabel ) {
                            String textValue = ((JLabel) cellValue).getText();
                            // On empty or sentinel text, the exporting flag is briefly turned off
                            // while RowComponentUpdater refreshes the component from rowItem, then
                            // turned back on, and the text is read again.
                            if( ArrayUtils.isEmpty( textValue) || isSentinelValue( textValue )) {
                                pageModel.setExporting( false );
                                RowComponentUpdater.update( rowItem, cellValue );
                                pageModel.setExporting( true );
                                textValue = ((JLabel) cellValue).getText();
                            }
                            if (!ArrayUtils.isEmpty( textValue ))
                                buf.append(textValue);
                        }
                        else if( cellValue instanceof JPanel ) {
                            JPanel panel = (JPanel) cellValue;
                            if( panel.getComponentCount() > 0 ) {
                                Component[] components = panel.getComponents();
                                for( Component component : components ) {
                                    if( component instanceof JLabel ) {
                                        String textValue = ((JLabel) component).getText();
                                        if (!ArrayUtils.isEmpty( textValue ))
                                            buf.append( textValue );
                                    }
                                }
                            }
                        }

                        // A sentinel that survives the refresh, such as 9223372036854775807, is
                        // written as an empty field.
                        String returnValue = isSentinelValue( buf.toString() )
                                            ? EMPTY
                                            : buf.toString();

                        row.add( returnValue );

                        // an editable row exports only its first exportable column
                        if( editable )
                            break;
                    }
                }
            }
        }
    }

    /**
     * Checks whether the column is exported
     */
    protected boolean isExportable( Column column ) {
        // Null columns and the columns with id 359 or 48 are left out of both the header and the
        // rows.
        if( column == null )
            return false;
        return column.getId() != 359
                && column.getId() != 48;
    }

    /**
     * Prints one line per collected row; each field passes through span extraction, question-mark
     * blanking, number formatting and quoting, in that order, and is followed by a comma.
     */
    protected void writeRows( List<List<String>> page2dArray, PrintWriter writer ) {
        Iterator<List<String>> iter = page2dArray.iterator();
        Iterator<String> tableRow;
        while( iter.hasNext() ) {
            tableRow = iter.next().iterator();
            while( tableRow.hasNext() ) {
                String originStr = tableRow.next();
                if( !ArrayUtils.isEmpty( originStr ) &&
                        (originStr.contains( "<html>") || originStr.contains( "<span>" ) ) )
                {
                    String spanText;
                    try {
                        spanText = extractSpanText( originStr );
                    }
                    catch( Exception err ) {
                        spanText = null;
                        ArrayUtils.logError( " Page's content export. Can't parse from HTML", err);
                    }
                    // If extraction throws or finds no span text, the original markup is kept.
                    if( !ArrayUtils.isEmpty( spanText ) ) {
                        originStr = spanText;
                    }
                }

                if( !ArrayUtils.isEmpty( originStr ) ) {
                    // A lone question mark is written as an empty field.
                    if( ArrayUtils.isEqual( originStr, "?" ) ) {
                        originStr = EMPTY;
                    }
                }
                originStr = formatNumber( originStr );

                writer.print( quoteCsvField( originStr ) + "," );
            }

            writer.println();
        }
    }

    /**
     * Joins the non-empty inner texts of all span elements with single spaces; for <html><span
     * style='a'>12</span><span></span><span>USD</span> the result is 12 USD. Text outside spans is
     * dropped, and no match gives an empty string.
     */
    public static String extractSpanText( String text ) {
        Matcher matcher = SPAN_PATTERN.matcher( text );
        StringBuilder buf = new StringBuilder();
        while( matcher.find() ) {
            String s = matcher.groupCount() < 3 ? EMPTY : matcher.group( 3 );
            if( !ArrayUtils.isEmpty( s ) ) {
                if( buf.length() > 0 )
                    buf.append( " " );
                buf.append( s );
            }
        }
        return buf.toString();
    }

    /**
     * Values that Double.parseDouble accepts are rewritten through ArrayUtils.formatDouble;
     * anything that fails to parse, such as 12 USD, is returned unchanged.
     */
    public static String formatNumber( String value ) {
        Matcher matcher = EMPTY_PATTERN.matcher( value );
        if( matcher.find() ) {
            try {
                double number = Double.parseDouble( value );
                value = ArrayUtils.formatDouble( number );
            }
            catch( Exception er ) {}
        }
        return value;
    }

    /**
     * CSV fields containing commas are enclosed in "double quotes".
     */
    public static String quoteCsvField( String value ) {
        if( ArrayUtils.isEmpty( value ) )
            return value;

        boolean containComma = value.contains( "," );
        if( !containComma )
            return value;

        String[] quotedComma = new String[3];
        quotedComma[0] = CsvTableExporter.QUOTE;
        quotedComma[1] = value;
        quotedComma[2] = CsvTableExporter.QUOTE;
        return StringUtil.concat( quotedComma );
    }

    private static boolean isSentinelValue( String value ) {
        // Null counts as a sentinel; otherwise the text must equal one of the constant strings, so
        // -1.0 is a sentinel while -1 is not.
        if( value == null )
            return true;

        if( MAX_DOUBLE_TEXT.equalsIgnoreCase( value ) ||
                MAX_LONG_TEXT.equalsIgnoreCase( value ) ||
                MINUS_ONE_TEXT.equalsIgnoreCase( value ) ||
                MIN_DOUBLE_TEXT.equalsIgnoreCase( value ))
            return true;

        return false;
    }

    /**
     * Formats the <code>Contract</code> as CSV line.
     */
    public static String buildCsvLine( Contract2 contract ) {
        // Order fields come from the details cache read with KeepAlivePreference.CACHE_IS_OK.
        OrderDetails orderDetails = contract.getDetailsCache().forPreference( KeepAlivePreference.CACHE_IS_OK );

        // unique id for the <code>Contract</code>
        String cnrKey = contract.getKey();

        // description of the <code>Contract</code>
        SecType secType = contract.getSecType();
        // Only combo security types get a description; for all others the third field stays empty.
        String cnrDescr = secType.isCombo()
                ? secType.describeContract( (FieldHolder) contract )
                        : "";

        StringBuffer buf = new StringBuffer( cnrKey );
        buf.append( ',' );
        buf.append( contract.getSecType() );
        buf.append( ',' );
        buf.append( cnrDescr );
        buf.append( ',' );
        buf.append( Formatter.format( contract.getSecType(), contract.getExpiry() ) );
        buf.append( ',' );
        // Without a right, the fifth field stays empty.
        buf.append( contract.hasRight() ? PutCallCodes.fromFixCode( contract.getRight() ) : "" );
        buf.append( ',' );
        buf.append( contract.getStrike() );
        buf.append( ',' );
        buf.append( contract.getExchange() );
        buf.append( ',' );

        // order's parameters (stored in contract)
        if( orderDetails.hasQuantity() )
            buf.append( orderDetails.getQuantity() );
        buf.append( ',' );

        // A missing order value leaves its field empty, but the separating comma is always
        // written, so later fields keep their position.
        if( orderDetails.hasLimitPrice() )
            buf.append( orderDetails.getLimitPrice() );
        buf.append( ',' );

        if( orderDetails.hasAuxPrice() )
            buf.append( orderDetails.getAuxPrice() );
        buf.append( ',' );

        if( orderDetails.hasTif() )
            buf.append( orderDetails.getTif() );

        return buf.toString();
    }

}
