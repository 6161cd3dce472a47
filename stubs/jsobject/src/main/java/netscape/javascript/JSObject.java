package netscape.javascript;

import java.applet.Applet;
import java.util.Arrays;

/**
 * Stand-in for the JSObject of the browser's Java plug-in, which carried an applet's calls to the
 * JavaScript of its page. Here the window of the page answers the functions that the applets of
 * 005_md call: updateScript answers the flexUID it was handed (its third argument), as the
 * page's IDE does; zoomCallBack prints the value it receives; any other function is printed and
 * answers null.
 */
public class JSObject {

	private final Applet applet;

	private JSObject(Applet applet) {
		this.applet = applet;
	}

	/**
	 * The window of the page that holds the applet.
	 */
	public static JSObject getWindow(Applet applet) {
		return new JSObject(applet);
	}

	/**
	 * Runs a function of the page.
	 */
	public Object call(String name, Object... args) {
		if ("updateScript".equals(name)) {
			return args.length > 2 ? args[2] : null;
		}
		if ("zoomCallBack".equals(name)) {
			System.out.println("zoomCallBack: " + args[0]);
			return null;
		}
		System.out.println(name + Arrays.toString(args) + " (" + applet.getClass().getSimpleName() + ")");
		return null;
	}
}
