/*
 * Marks up the spread formula in the editor's document. It gathers known stocks, tokenizes the
 * whole text, and for each symbol token sets marker attributes on its delimiter characters. A
 * resolved stock gets its suffixes decorated; an unresolved one is coloured red. A parse error
 * tints its span pink, and only when the editor shows errors.
 */
package feature.customspread;

import java.awt.Color;
import java.util.Iterator;
import java.util.List;

import javax.swing.text.BadLocationException;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

import feature.customspread.TokenParser.TokenType;

import jclient.Contract2;

import jcolumn.style.DecorationStyle;
import jcolumn.style.Style;

/**
 * Highlights stock symbols and parser errors in the spread formula.
 */
class StockHighlighter implements TokenListener {
	/**
	 * List of stocks still available to match; each match removes one entry, so each stock entry
	 * colours at most one symbol occurrence.
	 */
	private List<Stock> stocks;
	final SpreadControl editor;

	private StockHighlighter(SpreadControl editor) {
		this.editor = editor;
	}

	/**
	 * Finds the next stock with a valid contract by its symbol
	 * and removes it from the pending list.
	 * Returns null if none matches.
	 */
	Stock findStock(String symbol) {
		Iterator<Stock> i = stocks.iterator();
		while (i.hasNext()) {
			Stock stock = i.next();
			if(stock.getSymbol().equalsIgnoreCase(symbol)) {
				// Entries with an invalid contract are skipped but stay in the list.
				if(!Contract2.isInvalid(stock.getContract())) {
					i.remove();
					return stock;
				}
			}
		}
		return null;
	}

	void highlightAll() {
		// The model's stocks come before the cache's, so a model entry wins when both share a
		// symbol.
		stocks= SpreadControl.spreadModelOf(editor).getStocks();
		stocks.addAll(SpreadControl.stockCacheOf(editor).listStocks());
		try{
			// The range is exactly the document's current length. A parser exception stops
			// tokenizing, so tokens after the error keep their earlier attributes.
			FormulaParser.tokenize(SpreadControl.documentOf(editor).getText(0, SpreadControl.documentOf(editor).getLength()),this);
		}
		catch (BadLocationException impossible) {}
		catch(ParserException e) { 
			if(SpreadControl.isShowingErrors(editor)){ 
				markError(e); 
			}
		}
	}
	
	void markError(ParserException e) {
		MutableAttributeSet set = new SimpleAttributeSet();
		StyleConstants.setBackground(set, Color.PINK);
		// The span length is end minus start: an error from 4 to 9 colours 5 characters.
		SpreadControl.documentOf(editor).setCharacterAttributes(e.getStart(), e.getEnd() - e.getStart(), set, true);
	}
	
	private MutableAttributeSet applyDecoration(MutableAttributeSet original, DecorationStyle decorationStyle) {
		MutableAttributeSet result= (MutableAttributeSet) original.copyAttributes();
		// Every decoration starts as blue text. Bold adds weight, while LowerCase and ReverseBlue
		// shrink the font by two points (12 becomes 10); ReverseBlue also darkens the blue.
		StyleConstants.setForeground(result, Color.BLUE);
		switch (decorationStyle) {
		case Bold: StyleConstants.setBold(result, true); break;
		case LowerCase: StyleConstants.setFontSize(result, StyleConstants.getFontSize(result)-2); break;
		case ReverseBlue:
			StyleConstants.setFontSize(result, StyleConstants.getFontSize(result)-2);
			StyleConstants.setForeground(result, Color.BLUE.darker());
			break;
		}
		return result;
	}

	@Override
	public void onToken(String token, TokenType type, int start, int end) {

		if (type == TokenType.Symbol) {
			MutableAttributeSet attributes= new SimpleAttributeSet();
			// The span's first and last characters are delimiters and are dropped: for text
			// "[IBM]" with start 0 and end 5, the symbol is "IBM".
			String symbol= token.substring(start + 1, end - 1).toUpperCase();
			Stock stock= findStock(symbol);
			// The opening delimiter records whether the symbol resolved, replacing any earlier
			// attributes there.
			attributes.addAttribute("ATTRIBUTE_STOCK", stock!=null);
			SpreadControl.documentOf(editor).setCharacterAttributes(start, 1, attributes, true);
			if(stock == null){ 
				if(SpreadControl.isShowingErrors(editor)){ 
					attributes= (MutableAttributeSet) attributes.copyAttributes();
					StyleConstants.setForeground(attributes, Color.RED);
					SpreadControl.documentOf(editor).setCharacterAttributes(start + 1, symbol.length(), attributes, true);
				}
			}
			else{ 
					Style[] styles= TokenRenderer.getStyles(stock.getContract());
					int prevPos= 0;
					for (int i= 0; i < styles.length; i++) {
						Style s= styles[i];
						String suffix= s.getSuffix().toUpperCase();
						// The search resumes after the previous match, so suffixes are matched
						// left to right. For symbol ABCD, suffix CD is found at 2 and decorated at
						// start+3; a missing suffix is skipped.
						int pos= symbol.indexOf(suffix, prevPos);
						if (pos >= 0) {
							prevPos= pos + suffix.length();
							SpreadControl.documentOf(editor).setCharacterAttributes(start + pos + 1, suffix.length(), applyDecoration(attributes,s.getDecorationStyle()), true);
						}
					}
			}
			attributes= (MutableAttributeSet) attributes.copyAttributes();	
			// The closing delimiter gets its own end marker, on a copy so the start marker set
			// stays unchanged.
			attributes.addAttribute("ATTRIBUTE_STOCK_END", stock!=null);
			SpreadControl.documentOf(editor).setCharacterAttributes(end - 1, 1, attributes, true);
		}
		else if (type != TokenType.NoOp) {
			// Other tokens are reset to plain attributes to clear earlier highlighting; NoOp
			// tokens are left alone.
			SpreadControl.documentOf(editor).setCharacterAttributes(start, end -start, SimpleAttributeSet.EMPTY, true);
		}
	}
}
