/*
 * Reads user input through the system console when one is attached, and otherwise through a
 * Scanner over standard input.
 */
package com.welmeren.framework;

import java.util.Scanner;

public class Console implements AutoCloseable {
	private Scanner scanner = new Scanner(System.in);
	private java.io.Console console = System.console();
	
	public String readLine() {
		if (console == null) {
			return scanner.nextLine();
		} else {
			return console.readLine();
		}
	}
	
	/**
	 * Without a console, the password is read from the Scanner as an ordinary line.
	 */
	public String readPassword() {
		if (console == null) {
			return scanner.nextLine();
		} else {
			return new String( console.readPassword() );
		}
	}
	
	@Override
	public void close() throws Exception {
		scanner.close();
	}
}
