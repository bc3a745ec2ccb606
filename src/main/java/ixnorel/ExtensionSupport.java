package ixnorel;

/**
 * The extensions a chart host offers its charts (solleza.ChartHost.getExtensionSupport()); no
 * caller in the tree asks it anything yet.
 */
public interface ExtensionSupport
{
}
