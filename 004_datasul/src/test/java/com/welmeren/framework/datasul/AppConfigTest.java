/*
 * Starts a Spring context on AppConfig with standard input replaced, and reads a line and a
 * password through its Console bean. Closing the context must make the bean throw
 * IllegalStateException on the next read.
 */
package com.welmeren.framework.datasul;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import org.junit.jupiter.api.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

public class AppConfigTest {

	@Test
	public void contextHandsOutAConsoleAndClosesItAtShutdown() {
		InputStream in = System.in;
		System.setIn(new ByteArrayInputStream("linha\nsenha\n".getBytes()));
		try {
			AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext(AppConfig.class);
			Console console = context.getBean(Console.class);
			assertEquals("linha", console.readLine());
			assertEquals("senha", console.readPassword());
			context.close();
			// This exception shows that closing the context closed the Console bean.
			assertThrows(IllegalStateException.class, console::readLine);
		} finally {
			System.setIn(in);
		}
	}
}
