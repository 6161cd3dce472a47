package com.welmeren.framework.logprofiler.plugin.actions;

import com.welmeren.framework.logprofiler.core.WelmerenConsoleLog;
import com.welmeren.framework.logprofiler.plugin.UILogProfilerInstance;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Shell;

/**
 * Asks for a profiler log, parses its threads and shows them.
 */
public class LogProfilerAction {

	/**
	 * Returns when the result window is closed, or at once when the file dialog is cancelled.
	 */
	public void run(IAction action) {
		Shell shell = new Shell(Display.getDefault());
		try {
			FileDialog dialog = new FileDialog(shell, SWT.OPEN);
			dialog.setText("Profiler log");
			String file = dialog.open();
			if (file == null) {
				return;
			}
			WelmerenConsoleLog consoleLog = new WelmerenConsoleLog(file, true);
			if (consoleLog.Activate()) {
				new UILogProfilerInstance(consoleLog).open();
			} else {
				MessageDialog.openError(shell, "Log Profiler", consoleLog.getErrorMessagem());
			}
		} finally {
			shell.dispose();
		}
	}
}
