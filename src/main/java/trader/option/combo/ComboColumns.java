/*
 * Defines the combo table's column layouts. The default layout gets fixed widths for three column
 * types, and the simple layout is locked against rearranging and editing.
 */
package trader.option.combo;

import jcolumn.Layout;
import jcolumn.LayoutDefinition;

final class ComboColumns extends LayoutDefinition
{
   ComboColumns( 
      String name, 
      int[] typeArr, 
      int[] widthArr ) 
   {
      super( name, typeArr, widthArr );
   }

   @Override
   public Layout createDefaultLayout() 
   {
      Layout dl = super.createDefaultLayout();
      
      // widths by column type
      dl.getColumns().findByType( 3180 ).setWidth( 70 );
      dl.getColumns().findByType( 3297 ).setWidth( 85 );
      dl.getColumns().findByType( 3220 ).setWidth( 79 );

      
      return dl;
   }


   @Override
   public Layout createSimpleLayout() 
   {
      Layout rl = super.createSimpleLayout();
      // The simple layout is fixed and read-only, so the user cannot change it.
      rl.setFixed( true );
      rl.setReadOnly( true );
      
      return rl;
   }

}
