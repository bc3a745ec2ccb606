/*
 * Adds the book settings to a configuration dialog. createComponent makes a BookOptionsPanel over
 * the book config, and load and save hand that panel one SettingsGroup owned by this page. cancel
 * does nothing. The winType argument of the constructor is not kept.
 */
package lannovio;

import javax.swing.JComponent;

import jclient.ApplicationMode;

import belvalio.IContentProvider;

import talrenex.ExecTableColumnCollection;

import trader.action.ValidationException;
import trader.common.tag.LabelKeys;
import trader.configuration.data.ConfigPage;
import trader.configuration.data.SettingsGroup;

/** The options page of a book window's configuration: its BookOptionsPanel over the book config. */
class BookOptionsPage extends ConfigPage {
	private final BookConfig config;
	/**
	 * One group per page, made once and reused by every load and save of its panel.
	 */
	private final SettingsGroup holder = new SettingsGroup( LabelKeys.BOOK_TITLE);

	/** winType: the kind of window the book config belongs to (the deep book). */
	BookOptionsPage( ExecTableColumnCollection.WinType winType, BookConfig config) {
		super( LabelKeys.BOOK_TITLE, ApplicationMode.FINANCIAL_DATA);
		this.config = config;
	}

	@Override
	public JComponent createComponent( IContentProvider parent) {
		return new BookOptionsPanel( config);
	}

	@Override
	public void load( JComponent component) {
		( (BookOptionsPanel) component).load( holder);
	}

	@Override
	public void save( JComponent component) throws ValidationException {
		( (BookOptionsPanel) component).save( holder);
	}

	@Override
	public void cancel( JComponent component) {
	}
}
