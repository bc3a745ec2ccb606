/*
 * With DebugFlags.debug off, a file listing keeps only regular files that the wrapped FileAcceptor
 * also accepts; the isFile test runs first, so the acceptor never sees directories.
 */
package app.risk;


import obtator.jutils.DebugFlags;
import java.io.File;
import java.io.FileFilter;

class AccountFileFilter implements FileFilter {
  final FileAcceptor filter;
  final ActivePortfolioHolder owner;
  
  AccountFileFilter
      (ActivePortfolioHolder portfoliomanager, FileAcceptor acceptor) {
    owner = portfoliomanager;
    filter = acceptor;
  }
  
  @Override
  public boolean accept(File file) {
    if (DebugFlags.debug
	|| (!DebugFlags.debug && file.isFile())
	   && (DebugFlags.debug || filter.accept(file)))
      return true;
    return false;
  }
}
