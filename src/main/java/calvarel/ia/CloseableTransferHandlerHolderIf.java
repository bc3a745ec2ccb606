package calvarel.ia;

import javax.swing.TransferHandler;

/** 
* Extension to a transfer handler holder
*
* custom transfer handlers may need to cleanup resources from time to time
**/
public interface CloseableTransferHandlerHolderIf {

  TransferHandler getTransferHandler();
  void close();

  /**
   * Null object: hands out no transfer handler and does nothing on close, so callers can use it in
   * place of a null holder.
   */
  CloseableTransferHandlerHolderIf NULL = new CloseableTransferHandlerHolderIf() {
    @Override
    public TransferHandler getTransferHandler() {
      return null;
    }

    @Override
    public void close() {
    }
  };
}
