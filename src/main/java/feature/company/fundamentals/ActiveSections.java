/*
 * Holds the window's sections in an EnumSet of its own, and getSections hands out a fresh copy, so
 * later edits to a returned set leave it unchanged.
 */
package feature.company.fundamentals;

import java.util.EnumSet;
import java.util.Set;

import feature.company.fundamentals.types.SectionType;

/**
 * The fundamentals sections a window shows.
 */
public class ActiveSections {

	private final EnumSet<SectionType> sections;

	public ActiveSections(Set<SectionType> sections) {
		// noneOf followed by addAll also works for an empty input set, where
		// EnumSet.copyOf(Collection) would throw.
		this.sections = EnumSet.noneOf(SectionType.class);
		this.sections.addAll(sections);
	}

	public boolean contains(SectionType section) {
		return sections.contains(section);
	}

	public Set<SectionType> getSections() {
		return EnumSet.copyOf(sections);
	}
}
