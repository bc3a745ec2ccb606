/*
 * Supplies the headers and the group that OatsPanel uses for its items and tooltip.
 */
package feature.oats.dialog;

import jutils.ArString;

import trader.common.tag.ActionGroup;

/** The columns an OATS dialog offers: their headers and the group that titles them. */
public interface DialogColumnSource {
  ArString getHeaders();

  ActionGroup getGroup();
}
