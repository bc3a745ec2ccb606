/*
 * Accepts regular files that ChartWindow.chartFilter accepts; while DebugFlags.enabled is set, the
 * isFile() check alone decides.
 */
package com.ib.chart.settings.gui;


import obtator.jutils.DebugFlags;
import com.ib.chart.ChartWindow;

import java.io.File;
import java.io.FileFilter;

/**
 * Accepts the files that the chart window filter accepts.
 */
final class ChartWindowFileFilter implements FileFilter {
	
	@Override
	public boolean accept(File file) {
		boolean debugFlag = DebugFlags.enabled;
		boolean isFile = file.isFile();
		if (!debugFlag) {
			if (!isFile) {
				return false;
			}
			// This line is reached only for regular files, so the chart filter never sees
			// directories or missing paths.
			isFile = ChartWindow.chartFilter.accept(file);
		}
		if (debugFlag) {
			return isFile;
		}
		if (isFile) {
			return true;
		}
		return false;
	}
}
