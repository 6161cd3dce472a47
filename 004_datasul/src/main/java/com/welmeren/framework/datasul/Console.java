/*
 * Reads lines and passwords from standard input, through the system console when one is present,
 * otherwise through a Scanner on System.in; the Scanner is always created, and it is the only
 * thing close releases.
 */
package com.welmeren.framework.datasul;

import java.util.Scanner;

public class Console implements AutoCloseable {

	private Scanner scanner;
	
	private java.io.Console console;
	
	public Console() {
		scanner = new Scanner(System.in);
		console = System.console();
	}

	public String readLine() {
		if(console == null) {
			return scanner.nextLine();
		}
		return console.readLine();
	}

	public String readPassword() {
		if(console == null) {
			return scanner.nextLine();
		}
		return new String(console.readPassword());
	}


	@Override
	public void close() throws Exception {
		scanner.close();		
	}

}
