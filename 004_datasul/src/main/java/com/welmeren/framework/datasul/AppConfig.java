/*
 * Registers one Console as a Spring bean, so the context creates it once and other beans can have
 * it injected.
 */
package com.welmeren.framework.datasul;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class AppConfig {

	@Bean
	public Console console() {
		return new Console();
	}
	
}
