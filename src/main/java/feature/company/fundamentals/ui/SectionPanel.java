/*
 * Renders one fundamentals section into a read-only, transparent HTML pane. The section type is
 * stored in a SectionInfo under SectionType.KEY and picks the output. The overview takes the
 * model's summary text. Financials go through FundamentalsHtmlBuilder and all other sections
 * through FundamentalsConsensusTable, both used as a ConsensusSectionRenderer. At construction the
 * panel registers a model listener that posts render to the event thread, and an activated link
 * opens the renderer's note in a message dialog.
 */
package feature.company.fundamentals.ui;

import java.awt.BorderLayout;

import javax.swing.JEditorPane;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.event.HyperlinkEvent;

import feature.company.fundamentals.logic.FundamentalsModel;
import feature.company.fundamentals.logic.SectionInfo;
import feature.company.fundamentals.logic.UpdateListener;
import feature.company.fundamentals.logic.ViewContext;
import feature.company.fundamentals.types.FundamentalsType;
import feature.company.fundamentals.types.SectionItem;
import feature.company.fundamentals.types.SectionType;

/**
 * Shows one section of a contract's fundamentals as HTML, rendered again whenever the model
 * changes: the overview shows the summary report, the financials and consensus sections their
 * tables. A link in the table (the note icon) shows that note. Call dispose to stop following
 * the model.
 */
public class SectionPanel extends JPanel {

	private final FundamentalsModel model;
	private final SectionInfo info = new SectionInfo();
	private final JEditorPane view = new JEditorPane("text/html", "");
	/**
	 * Kept in a field so that dispose removes the same instance that was added; a new lambda would
	 * not match it.
	 */
	private final UpdateListener listener = () -> SwingUtilities.invokeLater(this::render);

	public SectionPanel(ViewContext context, FundamentalsModel model, SectionType section) {
		super(new BorderLayout());
		this.model = model;
		info.put(SectionType.KEY, section);
		view.setEditable(false);
		view.setOpaque(false);
		// Only ACTIVATED events, clicks, open a note; entering or leaving a link does nothing. The
		// link's description, its href text, is passed on as the note address.
		view.addHyperlinkListener(e -> {
			if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
				showNote(e.getDescription());
			}
		});
		add(view, BorderLayout.CENTER);
		// The listener is added before the first render, so a model change between the two is not
		// missed.
		model.addListener(listener);
		// Called from the constructor, so a subclass override of render runs before the subclass's
		// own fields are set.
		render();
	}

	public SectionPanel(ViewContext context, FundamentalsModel model, SectionItem item) {
		// item.getSection gives the section; the item itself is not kept.
		this(context, model, item.getSection());
	}

	private SectionType section() {
		return (SectionType) info.get(SectionType.KEY);
	}

	private ConsensusSectionRenderer renderer() {
		// A new renderer on every call, so no renderer state carries over between renders and
		// notes.
		return section() == SectionType.FINANCIALS ? new FundamentalsHtmlBuilder() : new FundamentalsConsensusTable();
	}

	void render() {
		if (section() == SectionType.OVERVIEW) {
			String text = model.getText(FundamentalsType.SUMMARY);
			view.setText(text == null ? "" : text);
		} else {
			HtmlBuilder builder = new HtmlBuilder();
			// Financials look for data under FINANCIALS and other sections under
			// DataKeys.CONSENSUS. Without data the renderer is skipped, and the untouched
			// builder's text replaces the pane's contents.
			if (model.getData().get(section() == SectionType.FINANCIALS ? SectionType.FINANCIALS
				: feature.company.fundamentals.types.DataKeys.CONSENSUS) != null) {
				renderer().renderSection(builder, model, info, null);
			}
			view.setText(builder.toString());
		}
		// revalidate lets the containing layout take up the new preferred height of the HTML.
		revalidate();
	}

	private void showNote(String action) {
		HtmlBuilder builder = new HtmlBuilder();
		renderer().renderEstimateNote(builder, model, info, action);
		JOptionPane.showMessageDialog(this, new JEditorPane("text/html", builder.toString()));
	}

	public void dispose() {
		model.removeListener(listener);
	}
}
