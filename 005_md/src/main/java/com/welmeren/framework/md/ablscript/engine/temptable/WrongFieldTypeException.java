/*
 * Checked exception raised when a stored field value does not match the requested type.
 */
package com.welmeren.framework.md.ablscript.engine.temptable;

public class WrongFieldTypeException extends Exception {

	public WrongFieldTypeException() {
		super("Wrong field type.");
	}
}
