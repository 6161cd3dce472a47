/*
 * Plain holder for a thread's header fields, filled by the header parsers. The constructor sets
 * five optional fields to empty strings, others stay null until set, and toString prints only a
 * subset.
 */
package com.welmeren.framework.logprofiler.core;

public class ProfilerLogCabec {
	public String program;
	public String user;
	public String computer;
	public String environment;
	public String rpodb;
	public String apo;
	public String begin;
	public String spent;
	public String build;
	public String thread;
	
	public String dbthread;
	public String remark;
	public String stack;
	public String memory;
	public String peak;
	
	public String localfiles;
	public ProfilerLogCabec()
	{
		this.dbthread = "";
		this.remark = "";
		this.stack = "";
		this.memory = "";
		this.peak = "";
	}
	
	public String toString ()
	{
		return 	"program=" + program +
				"\n user="+user +
				"\ncomputer=" + computer +
				"\nenvironment=" + environment +
				"\nbegin=" + begin +
				"\nthread=" + thread +
				"\nmemory=" + memory;
	}
}
