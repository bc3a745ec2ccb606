/*
 * Callback interface that receives the ActiveSections a window now shows, called once for each
 * change.
 */
package feature.company.fundamentals;

/**
 * Told when the sections a fundamentals window shows change.
 */
public interface SectionsListener {

	void onSectionsChanged(ActiveSections sections);
}
