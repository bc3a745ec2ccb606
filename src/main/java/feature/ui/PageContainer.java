/*
 * Declares how a page takes in a section from each of its entries.
 */
package feature.ui;

/**
 * A page made of sections; each entry of the page adds its section.
 */
public interface PageContainer {
    void addSection(SectionPanel section);
}
