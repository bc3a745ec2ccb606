/*
 * Stores one conid as a description window's saved state; the no-argument constructor leaves it at
 * 0 until setConid is called.
 */
package feature.description;

import belvalio.AbstractContent;

/**
 * Saved state of a description window: the contract it showed; one of the kinds of content the
 * settings file may hold (ListOfContents lists them).
 */
public class DescriptionWindowContent extends AbstractContent {

	private int conid;

	/** For the settings reader. */
	public DescriptionWindowContent() {
	}

	public DescriptionWindowContent(int conid) {
		this.conid = conid;
	}

	public int getConid() {
		return conid;
	}

	public void setConid(int conid) {
		this.conid = conid;
	}
}
