/*
 * Renders a news entry as a table cell. An ordinary clickable entry becomes a row of labels in a
 * left-to-right panel: an optional date/time label, ticker labels, then headline segments.
 * Placeholders, messages and non-clickable entries become one plain label. Rendering first builds
 * the text through buildDisplayText and buildText, which set the per-call fields dateText, tickers
 * and usesSeparators; layoutRow then reads those fields and records textWidth and truncated.
 * getRowComponentType renders a row again and uses that recorded state to map a click position to
 * a RowComponent. The day and year boundaries are static, shared by all instances, and recomputed
 * at most once every five minutes.
 */
package feature.rss.newswire;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.event.MouseEvent;
import java.text.Format;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.table.TableCellRenderer;

import feature.mt.client.FontUtils;
import feature.mt.client.TextUtils;
import feature.rss.FeedSource;
import feature.rss.NewsEntry;
import feature.rss.RssUtil;
import feature.rss.TitleHolder;
import feature.rss.research.ResearchColumn;
import feature.rss.research.ResearchResult;

import jclient.ClientApp;
import jclient.Contract2;

import belvalio.NewsSettings;

import jtable.basic.IColumn;

import jutils.ArrayUtils;

import obtator.jutils.ColorUtils;

public class NewsContentRenderer<T extends NewsTableModel> extends JLabel implements TableCellRenderer{

  /**
   * Background for highlighted research-match segments; addTextLabel pairs it with
   * foregroundColor.
   */
  private static final Color highlightColor = new Color(0xFB9FFC);
  private static final Color foregroundColor = Color.black;
  /**
   * Markers that the research highlighter puts around matched text: layoutWithSeparators
   * highlights the text after tickerSeparator up to the next headlineSeparator, and both markers
   * are removed before any width is measured.
   */
  private static final String tickerSeparator = 	"/~/";
  private static final String headlineSeparator =  "|~|";
  protected static final String indent = "  ";

  private static final int padding = 4;
  /**
   * Right-hand padding of 4 pixels, shared through getEmptyBorder.
   */
  private static final Border emptyBorder = new EmptyBorder(0,0,0, padding);
  /**
   * Limit in characters, counted over all ticker label texts with one extra character for each
   * gap, not in pixels.
   */
  private static final int maxTickerWidth = 20;
  /**
   * Epoch-millisecond starts of today and of the current year in the default time zone. They are 0
   * until refreshDateBoundaries first runs, because nextCalendarRefresh starts at 0, which is
   * already in the past.
   */
  private static long startOfYear = 0;
  private static long startOfDay = 0;
  private static long nextCalendarRefresh = 0;
  /**
   * Scratch state for the cell being rendered, overwritten on every call to
   * getTableCellRendererComponent.
   */
  private String dateText;
  private Contract2[] tickers;
  private boolean usesSeparators;
  private final JPanel contentPanel = new JPanel();
  /**
   * Pixel width of the laid-out row, date and tickers included; getRowComponentType treats clicks
   * to the right of it as ellipsis clicks when truncated is set.
   */
  private int textWidth;
  private boolean truncated;

  /**
   * Contract of the ticker label hit by the last getRowComponentType call, or null when the click
   * missed every ticker.
   */
  private Contract2 selectedTicker;

  Contract2 getSelectedTicker(){
    return selectedTicker;
  }


  private static NewsSettings getNewsSettings() {
    return ClientApp.instance().getSettings().getNewsSettings();
  }

  /**
   * Compares against the cached boundary, so the result is only current after
   * refreshDateBoundaries has run; buildDisplayText calls it before formatting.
   */
  private static boolean isOnOrAfterToday(Date feedDate) {
    return feedDate.getTime() >= startOfDay;
  }

  private static boolean isOnOrAfterYearStart(Date feedDate) {
    return feedDate.getTime() >= startOfYear;
  }

  /**
   * The renderer itself is transparent and has no border. It is returned directly for plain and
   * research cells, and contentPanel is returned for laid-out rows.
   */
  public NewsContentRenderer() {
    setOpaque(false);
    setBorder(null);
    contentPanel.setLayout(new BoxLayout(contentPanel, BoxLayout.LINE_AXIS));
    contentPanel.setOpaque(false);
  }

  /**
   * Only clickable entries react; the RowFilter work is queued through ArrayUtils.invokeLater
   * rather than done inside the mouse handler.
   */
  void handleClick(final T model, final NewsEntry newsItem, final MouseEvent event) {
    if (newsItem.isClickable()){
      ArrayUtils.invokeLater(new RowFilter(this, event, model, newsItem, null));
    }
  }

  @Override
  public Component getTableCellRendererComponent(JTable table, Object value,
                                                 boolean isSelected, boolean hasFocus, int row, int column) {
    // The cast assumes the column holds NewsEntry values and the table model is a T.
    NewsEntry newsItem = (NewsEntry) value;
    @SuppressWarnings("unchecked")
    T model = (T) table.getModel();
    Font fontToUse = table.getFont();
    NewsSettings newsPref = getNewsSettings();

    // The hot background is used only when the hot-news setting is on and the entry is a
    // FeedSource that reports isHot; every other case keeps the table background.
    Color backgroundToUse  = (!newsPref.isHighlightHotNews() || !(newsItem instanceof FeedSource))
        ? table.getBackground()
        : ((FeedSource) newsItem).isHot()
            ? UIManager.getColor("NewsPanel.hotBackgroundColor")
            : table.getBackground();
    // Identity comparison: only the exact selected entry object gets the highlighted background.
    if (model.getSelectedEntry() == newsItem) {
      backgroundToUse  = ColorUtils.highlight(backgroundToUse);
    }
    setForeground(UIManager.getColor("NewsPanel.foreground"));
    setBackground(backgroundToUse);
    // Only ordinary clickable entries get the multi-label layout; all others fall through to the
    // single plain-text label below.
    if (!newsItem.isPlaceholder() && !newsItem.isMessage() && newsItem.isClickable()) {
      // The two styles stack, so a flagged unread entry is both emphasised and bold.
      if (newsItem.isFlagged()) { fontToUse = FontUtils.emphasize(fontToUse); }
      if (model.isUnread(newsItem)) { fontToUse = fontToUse.deriveFont(Font.BOLD); }
      setFont(fontToUse);
      // Reset before buildDisplayText because it sets dateText only for dated entries and tickers
      // only for FeedSource entries with tickers shown; without the reset, values from the
      // previously rendered row would carry over.
      dateText = "";
      usesSeparators = false;
      tickers = null;

      String formattedDateTime = TextUtils.normalize(buildDisplayText(model, newsItem));
      final IColumn researchColumn = model.getColumn(column, -1);
      // A research column shows one label with the markers removed and grows its preferred width
      // but never shrinks it: with a preferred width of 120 and text needing 150, it becomes 150,
      // and a later row needing 90 leaves it at 150.
      if (researchColumn instanceof ResearchColumn && newsItem.getDate() != null  ){
        // auto adjust the column width so that the text is displayed in full
        setText(formattedDateTime.replace(tickerSeparator, "").replace(headlineSeparator, ""));
        ((ResearchColumn) researchColumn).setPreferredWidth(Math.max(researchColumn.getPreferredWidth(), getPreferredSize().width));
        return this;
      }
      else{
        // This is the non-research text (headline plus tickers)
        layoutRow(model, table, row, column, formattedDateTime);
      }
      // The panel filled by layoutRow is the component the table paints.
      return contentPanel;
    }
    // Plain path: the text is converted with ArrayUtils.toPlainText, and whatever font changes
    // were made above are not applied.
    setText(ArrayUtils.toPlainText(newsItem.getText()));
    setFont(fontToUse);
    return this;
  }

  /**
   * Lays out the date label, then tickers, then the headline in whatever width the column has
   * left. Example: column 300 px, date label 60 px, tickers 80 px leaves 160 px for the headline.
   */
  private void layoutRow(final T model, JTable table, final int row, final int column,
                         String dateTime) {
    contentPanel.removeAll();
    contentPanel.setBackground(getBackground());
    int totalWidth=0;
    int count = dateText.length();
    if (count > 0){
      contentPanel.add(new DateTimeLabel(this, dateText));
    }
    // Preferred width of the panel holding only the date label, or of the empty panel when there
    // is no date.
    int minimumWidth = contentPanel.getPreferredSize().width;
    totalWidth = minimumWidth;

    int dateLabelWidth = minimumWidth;
    int availableWidth = 0;
    // With no tickers, totalWidth still equals the date width, so the headline gets the column
    // width minus the date label.
    if (tickers == null){
      availableWidth = table.getColumnModel().getColumn(column).getWidth() - dateLabelWidth;
    }
    else{
      int cnt = tickers.length;
      if (cnt > 0) {
        totalWidth = layoutTickers(totalWidth, model, row);
        String text = dateTime;
        // With exactly one ticker, a headline that starts with its symbol loses that prefix:
        // ticker "ABC" and text "ABC rises" become "-  rises". An empty tickers array skips this
        // and adds no "- ".
        if (tickers.length==1){
          String ticker = tickers[0].getSymbol();
          if (text.startsWith(ticker)){
            text = text.substring(ticker.length());
          }
        }
        dateTime = "- " + text;
      }
      availableWidth = table.getColumnModel().getColumn(column).getWidth() - totalWidth;
    }
    textWidth = 0;
    // add any extra labels that may be needed to display the headline text
    if (availableWidth <= 0){
      return;
    }
    else{
      if (usesSeparators){
        layoutWithSeparators(dateTime, availableWidth);
      }
      else{
        addEllipsizedText(dateTime, availableWidth);
      }
      // Offsets the headline width measured by the helpers by the date and ticker width, so
      // textWidth is in the same row coordinates as a click x.
      textWidth += totalWidth;
    }
  }

  /**
   * Adds one TickerLabel for each contract that RssUtil.filterContracts keeps, marks the hovered
   * one, and returns the updated row width in pixels.
   */
  private int layoutTickers(int inTotalWidth, final T model, final int row) {
    int totalWidth = inTotalWidth;
    Collection<Contract2> filtered = RssUtil.filterContracts(tickers);
    int tickerWidth = 0;
    boolean tickersCropped = false;
    int index=0;
    for (Contract2 item : filtered) {
      TickerLabel tickerLabel = new TickerLabel(this, item);
      int labelWidth;
      // once the tickers exceed maxTickerWidth characters, the rest is replaced by a single label
      if (tickerWidth + tickerLabel.getText().length() > maxTickerWidth){
        if (index < filtered.size() - 1){
          tickersCropped = true;
          tickerLabel = new TickerLabel(this);
        }
        labelWidth = tickerLabel.getPreferredSize().width;
      }
      else{
        labelWidth = tickerLabel.getPreferredSize().width;
      }
      // totalWidth starts at the date width, so the label's pixel span is in row coordinates and
      // can be compared directly with the model's hover x.
      if (row != -1 && row == model.getHoverRow()){
        tickerLabel.setHovered(totalWidth <= model.getHoverX() && totalWidth + labelWidth >= model.getHoverX());
      }
      totalWidth += labelWidth;
      contentPanel.add(tickerLabel);
      if (tickersCropped){
        break;
      }
      // One extra character per label accounts for the gap between tickers.
      tickerWidth += (tickerLabel.getText().length() + 1);
      index++;
    }
    return totalWidth;
  }

  /**
   * Adds the text as one label if it fits. Otherwise it keeps the longest prefix for which prefix
   * + next character + "..." fits, then appends "...". Example: width 50, 8 px per character,
   * "..." 12 px: after 4 characters, 32 + 8 + 12 = 52 > 50, so 4 characters plus "..." (44 px) are
   * shown.
   */
  private void addEllipsizedText(final String text, int width) {
    FontMetrics measure = getFontMetrics(getFont());
    StringBuilder allowed = new StringBuilder(text.length());
    // testString is " ..." and its first character is replaced by each candidate character in
    // turn.
    StringBuilder testString = new StringBuilder(5).append(' ').append("...");
    textWidth = measure.stringWidth(text);
    truncated = textWidth > width;
    if (!truncated) {
      addTextLabel(text, false);
      return;
    }
    // At the break, textWidth holds the width of the kept prefix without the dots, and that is
    // where ellipsis clicks begin.
    for (int i = 0; i < text.length(); i++) {
      char ch = text.charAt(i);
      textWidth = measure.stringWidth(allowed.toString());
      testString.setCharAt(0, ch);
      if (textWidth + measure.stringWidth(testString.toString()) > width) {
        break;
      }
      allowed.append(ch);
    }
    addTextLabel(allowed.append("...").toString(), false);
  }

  // Text between tickerSeparator and headlineSeparator is shown highlighted
  private void layoutWithSeparators(final String text, int width) {
    // Splits the text at the markers into labels, highlighting the segments after tickerSeparator,
    // and cuts the visible characters to fit when the marker-free text is too wide.
    FontMetrics measure = this.getFontMetrics(this.getFont());
    StringBuilder tickerHolder = new StringBuilder();
    StringBuilder segmentHolder = new StringBuilder(text.length());
    StringBuilder separatorPadding = new StringBuilder(5).append(' ').append("...");
    boolean addSeparator = false;

    // Truncation is decided on the marker-free text so that the markers never count toward the
    // width.
    String cleanText = text.replace(tickerSeparator, "").replace(headlineSeparator, "");

    truncated = measure.stringWidth(cleanText) > width;
	
    // The index advances manually because a marker consumes several characters at once, while
    // ordinary text consumes one.
    for (int i = 0; i < text.length();){
      if (text.regionMatches(i, tickerSeparator, 0, tickerSeparator.length())){
        addTextLabel(tickerHolder.toString(), addSeparator);
        tickerHolder.setLength(0);
        i += tickerSeparator.length();
        addSeparator = true;
        continue;
      }
      if (text.regionMatches(i, headlineSeparator, 0, headlineSeparator.length())){
        addTextLabel(tickerHolder.toString(), addSeparator);
        tickerHolder.setLength(0);
        i += headlineSeparator.length();
        addSeparator = false;
        continue;
      }
      int ch = text.charAt(i);
      // segmentHolder collects the visible characters of all segments together (it is not reset at
      // markers), so the fit test covers the whole line. Once the next character plus "..." would
      // overflow, the loop stops and the partial segment is flushed below.
      if (truncated){
        textWidth = measure.stringWidth(segmentHolder.toString());
        separatorPadding.setCharAt(0,(char)ch);
        if (textWidth + measure.stringWidth(separatorPadding.toString()) > width){
          break;
        }
        segmentHolder.append((char) ch);
      }
      tickerHolder.append((char)ch);
      i++;
    }
    addTextLabel(tickerHolder.toString(), addSeparator);
    if (truncated){
      // The dots are a separate, unhighlighted label even when the cut falls inside a highlighted
      // segment.
      addTextLabel("...", false);
    }
  }

  /**
   * Empty strings are skipped, so a marker at the start of the text, or two adjacent markers, adds
   * no empty label.
   */
  private void addTextLabel(final String s, boolean addSeparator) {
    if (s.length() == 0) {
      return;
    }
    TextSegmentLabel segment = new TextSegmentLabel(this, s);
    
    // Highlighted segments get fixed black text on highlightColor instead of the renderer's
    // colors.
    if (addSeparator){
      segment.setForeground(foregroundColor);
      segment.setBackground(highlightColor);
    }
    contentPanel.add(segment);
  }


  /**
   * Formats dateText only for dated entries; otherwise the value set by the caller stays, and both
   * callers reset it to "" first. The day and year boundaries are refreshed before formatting
   * because formatDateTime relies on them.
   */
  protected String buildDisplayText(final T model, final NewsEntry newsItem) {
    if (newsItem.getDate() != null) {
      refreshDateBoundaries();
      dateText = formatDateTime(newsItem, model.isSummary());
    }
    return buildText(model, newsItem, true);
  }

  /**
   * Returns the prefix collected by extractHeadlineText followed by the headline text. As side
   * effects, it sets tickers for FeedSource entries when the model shows tickers, and sets
   * usesSeparators and inserts the markers when a research result for the model's source has
   * non-empty search text.
   */
  protected String buildText(final T model, final NewsEntry newsItem,
                             final boolean shouldAddIndent) {
    if (newsItem instanceof FeedSource) {
      if (model.showsTickers()) {
        tickers = ((FeedSource) newsItem).getContracts();
      }
    }
    StringBuilder buffer = new StringBuilder(newsItem.getText().length());
    String textToDisplay = extractHeadlineText(newsItem, buffer, shouldAddIndent);
    // With no research result, or with empty search text, the text is returned without markers.
    ResearchResult researchResult = ResearchResult.find(model.getSource());
    if (researchResult != null){
      String ticker = researchResult.getSearchText();
      if (ArrayUtils.isNotEmpty(ticker)){
        usesSeparators = true;
        textToDisplay = researchResult.getHighlighter().highlight(textToDisplay, tickerSeparator,  headlineSeparator);
        return buffer.append(textToDisplay).toString();
      }
      else {
       return buffer.append(textToDisplay).toString();
      }
    }
    return buffer.append(textToDisplay).toString();
  }

  /**
   * Plain-text form of a row: date, then the tickers separated by commas, then " - ", then the
   * headline. Example: date "09:30" with tickers ABC and XYZ gives "09:30, ABC, XYZ - headline";
   * with no date it starts "ABC, XYZ - ".
   */
  public String getDisplayText(final T model, final NewsEntry newsItem) {
    dateText = "";
    tickers = null;
    String headlineText = buildDisplayText(model, newsItem);
    StringBuilder displayText = new StringBuilder().append(dateText);
    // A comma goes before every ticker once anything, date or earlier ticker, is already present.
    if (tickers != null) {
      for (final Contract2 contract : tickers) {
        if (displayText.length() > 0) {
          displayText.append(',').append(' ');
        }
        displayText.append(contract.getSymbol());
      }
      displayText.append(" - ");
    }
    return displayText.append(headlineText).toString();
  }

  /**
   * For TitleHolder entries, removes the headline (or the feed name when there is no headline)
   * plus a space from the start of the text. When shouldAddIndent is set, it adds that headline
   * and space to prependTo whether or not it was found in the text. Other entries return the
   * trimmed text unchanged.
   */
  private static String extractHeadlineText(final NewsEntry newsItem, StringBuilder prependTo, final boolean shouldAddIndent) {
    String text = newsItem.getText().trim();
    if (!(newsItem instanceof TitleHolder)) {
      return text;
    }
    NewsTitle title = ((TitleHolder)newsItem).getNewsTitle();

    String headline;
    if(!title.hasHeadline()){
      TitleHolder feedTitleHolder = (TitleHolder) newsItem;
      headline = feedTitleHolder.getFeed().getName();
    }
    else
    {
      headline = title.getHeadline();
    }

    if (ArrayUtils.isNotEmpty(headline)) {
      headline = headline + ' ';
      int index = text.indexOf(headline);
      // A headline found at index 1 is removed only after a leading '=' or '*', which is moved
      // into the prefix. Example: "*Wire Oil up" with headline "Wire" gives prefix "*Wire " and
      // text "Oil up".
      if (index==1){
        char ch = text.charAt(0);
        if (ch == '=' || ch=='*'){
          prependTo.append(ch);
          text = text.substring(headline.length() + 1).trim();
        }
      }
      else if (index == 0) {
        text = text.substring(headline.length()).trim();
      }
      if (shouldAddIndent) {
        prependTo.append(headline);
      }
    }
    return text;
  }

  /**
   * Picks one of three format tiers by the entry's age (today, earlier this year, older), each
   * with a separate summary variant.
   */
  private static String formatDateTime(final NewsEntry newsItem, final boolean isNewswireSummary) {
    Format dateTimeFormatter;
    if (isOnOrAfterYearStart(newsItem.getDate())) {
      if (isOnOrAfterToday(newsItem.getDate())) {
        dateTimeFormatter =( isNewswireSummary ? RssUtil.SUMMARY_TODAY_FORMAT : RssUtil.TODAY_FORMAT);
  
      }
      else{
        dateTimeFormatter =( isNewswireSummary ? RssUtil.SUMMARY_YEAR_FORMAT : RssUtil.YEAR_FORMAT);
      }  
    }
    else{
      dateTimeFormatter =( isNewswireSummary ? RssUtil.SUMMARY_FULL_FORMAT : RssUtil.FULL_FORMAT);
    }
    return dateTimeFormatter.format(newsItem.getDate());
  }

  /**
   * Recomputes local midnight and January 1 from the current time. Because the result is cached
   * for five minutes, the boundaries can stay up to five minutes behind after midnight or after
   * the new year.
   */
  private static void refreshDateBoundaries() {
    if (nextCalendarRefresh < System.currentTimeMillis()) {
      nextCalendarRefresh = System.currentTimeMillis() + 5 * 60000;// Every 5 minutes
      Calendar nextCalendar = new GregorianCalendar();
      nextCalendar.set(Calendar.MINUTE, 0);
      nextCalendar.set(Calendar.HOUR_OF_DAY, 0);
      nextCalendar.set(Calendar.SECOND, 0);
      nextCalendar.set(Calendar.MILLISECOND, 0);
      startOfDay = nextCalendar.getTimeInMillis();
      // Midnight is already set above, so changing only the month and day gives midnight of
      // January 1.
      nextCalendar.set(Calendar.MONTH, Calendar.JANUARY);
      nextCalendar.set(Calendar.DAY_OF_MONTH, 1);
      startOfYear = nextCalendar.getTimeInMillis();
    }
  }

  /**
   * Re-renders the entry at the clicked row into a renderer sized like the cell, then classifies
   * the click x: the ellipsis, the date label, a ticker label, or else the headline, which
   * includes gaps between labels.
   */
  RowComponent getRowComponentType(int xPoint, TitleHolder newsItem, JTable my_table, int iRow, int columnIndex) {
    // Cleared first so a ticker from an earlier click is never reported for a non-ticker click.
    selectedTicker=null;
    setBounds(0,0, my_table.getColumnModel().getColumn(columnIndex).getWidth(), my_table.getRowHeight());
    Component tableComp = getTableCellRendererComponent(my_table, newsItem, false, false, iRow, columnIndex);
    if(tableComp!=this){   
      // Ellipsis
      if(truncated && xPoint > textWidth){
        // Only the panel path can report the ellipsis this way, because textWidth and truncated
        // are set by layoutRow.
        return RowComponent.ELLIPSIS;
      }
      else{
        // Determine if the event was a date, time or headline click  
        contentPanel.setBounds(0, 0, my_table.getColumnModel().getColumn(columnIndex).getWidth(), my_table.getRowHeight());
        // The panel is sized and laid out explicitly because a renderer component has no real
        // parent to lay it out.
        contentPanel.doLayout();
        // y = 1 is just inside the row, so only the horizontal position decides which label is
        // hit.
        Component cur = contentPanel.getComponentAt(xPoint, 1); 
        if(cur instanceof DateTimeLabel){
          return RowComponent.DATETIME;
        }
        else if(cur instanceof TickerLabel){
          selectedTicker = ((TickerLabel)cur).getContract();
          return RowComponent.TICKERS;
        }
        else{
          return RowComponent.HEADLINE;
        }       
      }
    }   
    else{
      // The plain path returns the renderer itself, so the ellipsis test uses the label's own
      // truncation at x.
      JLabel tableCell = (JLabel) tableComp;
      return veldaren.plaf.LabelUtils.isTruncatedAt(tableCell, xPoint) ? RowComponent.ELLIPSIS : RowComponent.HEADLINE;
    }
  }
  
  static Border getEmptyBorder(){
    return emptyBorder;
  }

  /**
   * The part of a rendered news row a point falls on: the time, a ticker, the headline, or the
   * ellipsis of a cut headline.
   */
  public enum RowComponent {
  	DATETIME,
  	TICKERS,
  	HEADLINE,
  	ELLIPSIS
  }
}
