package veldaren.wintab;

import java.util.List;

public interface WintabContextFactory {

      /**
       * Builds one context per key; createContexts may return several.
       */
      WintabContext createContext(WintabKey key);

      List<WintabContext> createContexts(WintabKey key);
}
