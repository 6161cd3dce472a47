/*
 * Entry point that runs the profiler action directly, with null as its run argument.
 */
package com.welmeren.framework.logprofiler;

import com.welmeren.framework.logprofiler.plugin.actions.LogProfilerAction;

public class LogProfiler {
	public static void main(String[] args) {
		
		LogProfilerAction Action = new LogProfilerAction();
		Action.run(null);

	}
}
