package com.welmeren.framework.logprofiler.model;

import java.util.ArrayList;

/**
 * One call of a profiled thread: who was called, from which source, how often, for how long,
 * and the calls under it. Two nodes are equal when their names are, which is how
 * ProfilerLog.InsertStackCall finds a caller again.
 */
public class ProfilerLogNode {

	private String name;
	private String source;
	private String numbCall;
	private String totalTime;
	private String slower;
	private String line;
	private ArrayList<ProfilerLogNode> children = new ArrayList<ProfilerLogNode>();

	public ProfilerLogNode(String name, String source, String numbCall, String totalTime, String slower) {
		this(name, source, numbCall, totalTime, slower, "");
	}

	public ProfilerLogNode(String name, String source, String numbCall, String totalTime, String slower,
			String line) {
		this.name = name;
		this.source = source;
		this.numbCall = numbCall;
		this.totalTime = totalTime;
		this.slower = slower;
		this.line = line;
	}

	public void addChild(ProfilerLogNode child) {
		children.add(child);
	}

	public ArrayList<ProfilerLogNode> getChildren() {
		return children;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSource() {
		return source;
	}

	public String getNumbCall() {
		return numbCall;
	}

	public String getTotalTime() {
		return totalTime;
	}

	public String getSlower() {
		return slower;
	}

	public String getLine() {
		return line;
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof ProfilerLogNode && String.valueOf(name).equals(String.valueOf(((ProfilerLogNode) other).name));
	}

	@Override
	public int hashCode() {
		return String.valueOf(name).hashCode();
	}

	@Override
	public String toString() {
		return name;
	}
}
