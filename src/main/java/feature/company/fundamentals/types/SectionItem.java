/*
 * Immutable holder of the SectionType one panel renders; SectionType.getItems builds these.
 */
package feature.company.fundamentals.types;

/**
 * One part of a fundamentals section, shown in its own panel: the section whose table it renders.
 */
public class SectionItem {

	private final SectionType section;

	public SectionItem(SectionType section) {
		this.section = section;
	}

	public SectionType getSection() {
		return section;
	}
}
