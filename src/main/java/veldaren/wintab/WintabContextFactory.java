package veldaren.wintab;

import java.util.List;

public interface WintabContextFactory {

      /**
       * Builds a context for the tabs the filter accepts; createContexts may return several.
       */
      WintabContext createContext(WintabTabFilter filter);

      List<WintabContext> createContexts(WintabTabFilter filter);
}
