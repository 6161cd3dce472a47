/*
 * Holds one source file entry taken from a project file: its path, upper-case name, version tag,
 * project name, path without version and a pair value. The version tag is upper-cased when set, so
 * isP11 and isP12 match it against "VER110" and "VER120" whatever case was given. build renders
 * the entry as a File ... End block, while buildToText gives only the path line that
 * Application.buildNewPrj writes.
 */
package com.welmeren.framework.advplproject;

/**
 * One source file entry. Two entries are equal when either their full paths or their upper names
 * match, so the hash comes from the upper name, which the same path always gives.
 */
public class AdvplResource {
	private String fullNamePath;
	private String upperName;
	private String version;
	private String projectName;
	private String pathWithoutVersao;

	public String getFullNamePath() {
		return fullNamePath;
	}

	public void setFullNamePath(String fullNamePath) {
		this.fullNamePath = fullNamePath;
	}

	public String getUpperName() {
		return upperName;
	}

	public void setUpperName(String upperName) {
		this.upperName = upperName;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		// A null version throws NullPointerException here; "ver120" is stored as "VER120", so
		// isP12 then returns true.
		this.version = version.toUpperCase();
	}

	@Override
	public int hashCode() {
		return upperName.hashCode();
	}

	@Override
	public boolean equals(Object other) {
		if (other == null)
			return false;
		if (other instanceof AdvplResource) {
			AdvplResource file = (AdvplResource) other;
			// The path test runs first, so two entries with the same path are equal even if their
			// upper names differ.
			if (fullNamePath.equals(file.fullNamePath))
				return true;
			if (upperName.equals(file.upperName))
				return true;
		}
		return false;
	}

	public boolean isP12() {
		if (version.equals("VER120")) {
			return true;
		} else {
			return false;
		}
	}

	private String pairValue;

	public String getPairValue() {
		return pairValue;
	}

	public void setPairValue(String pairValue) {
		this.pairValue = pairValue;
	}

	public boolean isP11() {
		if (version.equals("VER110")) {
			return true;
		} else {
			return false;
		}
	}

	public String getPathWithoutVersao() {
		return pathWithoutVersao;
	}

	public void setPathWithoutVersao(String pathWithoutVersao) {
		this.pathWithoutVersao = pathWithoutVersao;
	}

	@Override
	public String toString() {
		return "Arquivo [Nome=" + fullNamePath + ", Nome do Projeto="+projectName+"]";
	}

	/**
	 * pairValue is appended with no line break after it, so "End" lands on its own line only when
	 * pairValue ends with one.
	 */
	public String build() {
		StringBuffer buffer = new StringBuffer();

		buffer.append("\t\t\t");
		buffer.append("File ");
		buffer.append(fullNamePath);
		buffer.append("\r\n");
		buffer.append("\t\t\t\t");
		buffer.append(pairValue);
		buffer.append("\t\t\t");
		buffer.append("End");
		buffer.append("\r\n");

		return buffer.toString();

	}
	public String buildToText() {
		StringBuffer buffer = new StringBuffer();

		buffer.append(fullNamePath);
		buffer.append("\r\n");

		return buffer.toString();

	}
	public String getProjectName() {
		return projectName;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

}
