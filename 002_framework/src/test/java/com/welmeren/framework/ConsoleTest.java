/*
 * Checks that Console reads a line and then a password from redirected standard input, putting a
 * byte stream in place of System.in for the test.
 */
package com.welmeren.framework;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import org.junit.jupiter.api.Test;

public class ConsoleTest {

	@Test
	public void readsLineAndPasswordFromRedirectedInput() throws Exception {
		InputStream in = System.in;
		System.setIn(new ByteArrayInputStream("usuario\nsegredo\n".getBytes()));
		try (Console console = new Console()) {
			assertEquals("usuario", console.readLine());
			assertEquals("segredo", console.readPassword());
		} finally {
			// The original stream is put back even when an assertion fails, so later tests read
			// the real input.
			System.setIn(in);
		}
	}
}
