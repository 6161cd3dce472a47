import org.springframework.context.annotation.AnnotationConfigApplicationContext;

import com.welmeren.framework.datasul.AppConfig;
import com.welmeren.framework.datasul.Console;

/**
 * Starts a Spring context on AppConfig, reads a line through its Console bean and closes the
 * context, which closes the Console. Run from the project root after the build:
 *   printf 'ola\n' | java -cp "004_datasul/target/classes:$(cat 004_datasul/target/classpath.txt)" 004_datasul/Example.java
 */
public class Example {

	public static void main(String[] args) {
		try (AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext(AppConfig.class)) {
			Console console = context.getBean(Console.class);
			System.out.println("Digite uma linha:");
			System.out.println("Lido: " + console.readLine());
		}
	}
}
