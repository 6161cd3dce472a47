/*
 * Builds an SWT window for a parsed console log and keeps it hidden until open is called. The
 * constructor creates every widget at once: a wrapped label with the log's error message when
 * there is one, then a tab folder with one tab per ProfilerLog. Each tab is a vertical sash with
 * the read-only header text above a tree. The tree holds two groups, "Calls" from getCalls and
 * "Callers" from getStackCall, and row turns each node into the six column texts. open then shows
 * the shell and runs the event loop until the shell is disposed.
 */
package com.welmeren.framework.logprofiler.plugin;

import com.welmeren.framework.logprofiler.core.ProfilerLog;
import com.welmeren.framework.logprofiler.core.WelmerenConsoleLog;
import com.welmeren.framework.logprofiler.model.ProfilerLogNode;

import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeColumn;
import org.eclipse.swt.widgets.TreeItem;

/**
 * The window with the result of a log: a tab for each profiled thread with its header, its
 * calls (each with the lines it was called from) and its callers (each with what it called).
 */
public class UILogProfilerInstance {

	/**
	 * The order must match the array built in row, because TreeItem.setText(String[]) puts value i
	 * in column i.
	 */
	private static final String[] COLUMNS = { "Name", "Source", "Calls", "Total time", "Slowest", "Line" };

	private Shell shell;

	public UILogProfilerInstance(WelmerenConsoleLog consoleLog) {
		shell = new Shell(Display.getDefault());
		shell.setText("Log Profiler - " + consoleLog.getFullfilename());
		shell.setLayout(new GridLayout());
		shell.setSize(1000, 700);

		// When this label is created it comes before the tab folder among the shell's children, so
		// the folder is then no longer child 0.
		if (consoleLog.getErrorMessagem() != null) {
			Label dropped = new Label(shell, SWT.WRAP);
			dropped.setText(consoleLog.getErrorMessagem());
			dropped.setLayoutData(new GridData(SWT.FILL, SWT.TOP, true, false));
		}

		TabFolder threads = new TabFolder(shell, SWT.NONE);
		threads.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		// This 1-based counter is the tab title when a log has no header or no Thread label, e.g.
		// a second log without a header becomes "Thread 2".
		int index = 1;
		for (ProfilerLog log : consoleLog.getLogs()) {
			TabItem tab = new TabItem(threads, SWT.NONE);
			String thread = log.getCabecalho() != null ? log.getCabecalho().thread : null;
			tab.setText("Thread " + (thread != null ? thread : String.valueOf(index)));
			tab.setControl(createThread(threads, log));
			index++;
		}
	}

	private SashForm createThread(TabFolder parent, ProfilerLog log) {
		SashForm sash = new SashForm(parent, SWT.VERTICAL);
		Text header = new Text(sash, SWT.MULTI | SWT.READ_ONLY | SWT.V_SCROLL);
		// A null header means it did not parse, so the log's error message is shown instead;
		// String.valueOf turns a null message into the text "null".
		header.setText(log.getCabecalho() != null ? log.getCabecalho().toString() : String.valueOf(log.getErrorMsg()));

		Tree tree = new Tree(sash, SWT.BORDER | SWT.FULL_SELECTION);
		tree.setHeaderVisible(true);
		for (String title : COLUMNS) {
			TreeColumn column = new TreeColumn(tree, SWT.LEFT);
			column.setText(title);
			column.setWidth(title.equals("Name") ? 300 : 120);
		}
		addGroup(tree, "Calls", log.getCalls());
		addGroup(tree, "Callers", log.getStackCall());
		// Weights 1:4 give the header a fifth of the tab's height and the tree the rest.
		sash.setWeights(new int[] { 1, 4 });
		return sash;
	}

	private void addGroup(Tree tree, String title, List<ProfilerLogNode> nodes) {
		TreeItem group = new TreeItem(tree, SWT.NONE);
		// The count covers top-level nodes only, e.g. two callers give "Callers (2)".
		group.setText(title + " (" + nodes.size() + ")");
		for (ProfilerLogNode node : nodes) {
			TreeItem item = new TreeItem(group, SWT.NONE);
			item.setText(row(node));
			// Only one level under each node is added; grandchildren are not shown.
			for (ProfilerLogNode child : node.getChildren()) {
				new TreeItem(item, SWT.NONE).setText(row(child));
			}
		}
		group.setExpanded(true);
	}

	private static String[] row(ProfilerLogNode node) {
		String[] values = { node.getName(), node.getSource(), node.getNumbCall(), node.getTotalTime(), node.getSlower(),
				node.getLine() };
		// SWT rejects null item texts, so any missing field becomes an empty string.
		for (int i = 0; i < values.length; i++) {
			if (values[i] == null) {
				values[i] = "";
			}
		}
		return values;
	}

	/**
	 * Shows the window and returns when it is closed.
	 */
	public void open() {
		shell.open();
		Display display = shell.getDisplay();
		// The standard SWT loop blocks the caller until the shell is disposed, which closing it
		// does; it sleeps whenever no event is waiting.
		while (!shell.isDisposed()) {
			if (!display.readAndDispatch()) {
				display.sleep();
			}
		}
	}
}
