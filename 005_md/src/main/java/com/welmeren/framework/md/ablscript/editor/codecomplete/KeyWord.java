/*
 * Holds one keyword and its HTML help, filled by KeyWordParser.
 */
package com.welmeren.framework.md.ablscript.editor.codecomplete;

public class KeyWord {

	public String keyWord;
	
	public String help;
	
}
