/*
 * Defines how one fundamentals section is written into an HtmlBuilder. The section panel picks an
 * implementation for each section. It calls renderSection to fill its HTML view, and
 * renderEstimateNote when a note link in that HTML is activated.
 */
package feature.company.fundamentals.ui;

import feature.company.fundamentals.logic.FundamentalsModel;
import feature.company.fundamentals.logic.SectionInfo;

import jclient.TopView;

/**
 * Writes one section of a contract's fundamentals as HTML, and the note of one of its entries.
 */
public interface ConsensusSectionRenderer {

	/**
	 * Appends the section's HTML to the builder. The section panel calls it only when the model
	 * holds data for the section, and it passes a null top view.
	 */
	void renderSection(HtmlBuilder htmlBuilder, FundamentalsModel model, SectionInfo sectionInfo, TopView topView);

	/** The note of the entry the address names (e.g. "CLA_2"). */
	void renderEstimateNote(HtmlBuilder htmlBuilder, FundamentalsModel model, SectionInfo sectionInfo, String address);
}
