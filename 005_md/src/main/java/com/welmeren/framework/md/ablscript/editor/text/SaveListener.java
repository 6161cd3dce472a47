package com.welmeren.framework.md.ablscript.editor.text;

/**
 * Save listener, to detect when the script is saved in application.
 */
public interface SaveListener {

	/**
	 * Method responsible to save the script.
	 * 
	 * @param txt {@link JEditTextArea}
	 */
	public void saveScript(JEditTextArea txt);
}
