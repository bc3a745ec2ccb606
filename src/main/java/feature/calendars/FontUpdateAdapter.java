/*
 * Forwards font changes from the wintab view to the view of the CalendarTab this adapter was built
 * with.
 */
package feature.calendars;

import java.awt.Font;

import veldaren.wintab.WintabEmptyView;

class FontUpdateAdapter extends WintabEmptyView {
    final CalendarTab outer;

    FontUpdateAdapter(final CalendarTab tab) {
      this.outer = tab;
    }

    @Override
    public void applyFont(final Font font) {
      CalendarTab.getView(outer).setFont(font);
    }
  }
