/*
 * A filter predicate that accepts nothing, tied to a triple combo panel and an industry selection
 * panel.
 */
package scanner.sidecar.vehicle;

import scanner.filter.FilterPredicate;

class RejectingFilter implements FilterPredicate
{
   final IndustrySelectionPanel owner;
   final TripleComboPanel parent;

   RejectingFilter(TripleComboPanel tripleComboPanel, IndustrySelectionPanel panel)
   {
      this.parent = tripleComboPanel;
      this.owner = panel;
   }

   @Override
   public boolean accepts()
   {
      // Constant false, so every item is rejected regardless of input.
      return false;
   }
}
