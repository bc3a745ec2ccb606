/*
 * Base for threads that wait on a shared SocketData buffer and copy each chunk into a private 128
 * KB buffer. Each chunk is then passed to handleData unless acceptData claims it. The enabled
 * switch is kept in ServerConfig when that is managed, otherwise in a static field. The loop ends
 * on interrupt, when waiting ends without data, or once isEnabledCheck returns true.
 */
package obtator.jconnection;

import obtator.iserver.ServerConfig;
import obtator.jutils.AppLogger;
import obtator.jutils.ThreadNames;

public abstract class SocketReaderThread extends ThreadNames {
   private static final int bufferSize = 131072;
   private static boolean enabledFlag;
   private SocketData socketData;
   private final SocketData internalSocketData;

   public abstract void handleData();

   /**
    * Default claims nothing, so every chunk reaches handleData; overriding to return true skips it
    * for that chunk.
    */
   public boolean acceptData(SocketData data) {
      return false;
   }

   protected SocketData getInternalSocketData() {
      return this.internalSocketData;
   }

   public static boolean isEnabled() {
      boolean enabled = ServerConfig.getInstance().isManaged();
      if (!ConnectionManager.controlFlag) {
         if (enabled) {
            return ServerConfig.getInstance().getReaderFlag();
         }

         enabled = enabledFlag;
      }

      return enabled;
   }

   public static void setEnabled(boolean enabled) {
      boolean flag = ConnectionManager.controlFlag;
      boolean value = ServerConfig.getInstance().isManaged();
      if (!flag) {
         if (value) {
            ServerConfig.getInstance().setReaderFlag(enabled);
            return;
         }

         value = enabled;
      }

      enabledFlag = value;
   }

   public SocketReaderThread(String name, SocketData data) {
      super(name);
      // 131072 bytes, a private copy that handleData can read after the shared buffer is cleared.
      this.internalSocketData = new SocketData("Internal", 131072);
      if (!ConnectionManager.controlFlag) {
         if (data == null) {
            AppLogger.error("null socketdata in:" + name);
         }

         this.socketData = data;
      }
   }

   @Override
   public void run() {
      boolean flag = ConnectionManager.controlFlag;
      AppLogger.info("Starting");

      outer:
      while (!this.isInterrupted()) {
         boolean accepted = false;
         // With the control flag set, run returns at once and "Terminating" is not logged.
         if (flag) {
            return;
         }

         // Copying, accepting and clearing happen under one lock, so each chunk is consumed whole
         // before the buffer is emptied for the next.
         synchronized (this.socketData) {
            // Wait for data; stop once waiting ends without any.
            while (this.socketData.getLength() == 0) {
               if (!this.socketData.waitForData()) {
                  break outer;
               }
            }

            this.internalSocketData.setData(this.socketData.getBuffer(), this.socketData.getLength());
            accepted = this.acceptData(this.socketData);
            this.socketData.clear();
         }

         // Checked after the lock is released. A true result ends the thread before handleData, so
         // the chunk just copied is not handled.
         if (this.isEnabledCheck()) {
            break;
         }

         if (!accepted) {
            this.handleData();
         }
      }

      AppLogger.info("Terminating");
   }

   protected boolean isEnabledCheck() {
      return isEnabled();
   }
}
