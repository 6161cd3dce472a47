import com.welmeren.framework.Console;

/**
 * Reads a line and a password through Console and prints them back.
 * Run from the project root after the build:
 *   printf 'maria\nsegredo\n' | java -cp 002_framework/target/classes 002_framework/Example.java
 */
public class Example {

	public static void main(String[] args) throws Exception {
		try (Console console = new Console()) {
			System.out.println("Usuario:");
			String usuario = console.readLine();
			System.out.println("Senha:");
			String senha = console.readPassword();
			System.out.println("Lido: " + usuario + " / " + senha);
		}
	}
}
