/*
 * A section panel for one item of a fundamentals panel's detail section. Each rendering also
 * revalidates the owning panel's container, so the new HTML height is laid out.
 */
package feature.company.fundamentals.ui;

import feature.company.fundamentals.logic.FundamentalsModel;
import feature.company.fundamentals.types.SectionItem;

/**
 * A part of the detail section of a fundamentals panel; a new rendering lays out its panel again.
 */
class ItemPanel extends SectionPanel {

	private final FundamentalsPanel2 owner;

	ItemPanel(FundamentalsPanel2 owner, FundamentalsModel model, SectionItem item) {
		super(null, model, item);
		this.owner = owner;
	}

	@Override
	void render() {
		super.render();
		// The SectionPanel constructor already calls render before owner is assigned. On that
		// first call owner is null, and the container is left alone.
		if (owner != null) {
			FundamentalsPanel2.getContainer(owner).revalidate();
		}
	}
}
