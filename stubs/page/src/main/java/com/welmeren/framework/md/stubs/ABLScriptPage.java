package com.welmeren.framework.md.stubs;

import com.welmeren.framework.md.ablscript.ABLScriptApplet;
import com.welmeren.framework.md.zoom.fluig.ZoomApplet;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Window;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.List;

import org.json.simple.JSONArray;
import org.json.simple.JSONValue;

/**
 * Stand-in for the web page and the browser that held the applets of 005_md. It starts
 * ZoomApplet (its init on a thread of its own, as the browser does) and ABLScriptApplet, whose
 * code base is the server's URL given as argument plus "applets/", then reads the page's calls
 * from standard input, one a line, each a JSON array of a public method of ABLScriptApplet and its
 * arguments, for example ["putVar", "sh.total", 10, "100"], and prints each answer.
 * ["callZoomApplet", "value"] sends the value to the ZoomApplet's port. At the end of the input it
 * waits until its windows are closed.
 */
public class ABLScriptPage {

	private final ABLScriptApplet applet = new ABLScriptApplet();

	private final ZoomApplet zoom = new ZoomApplet();

	public ABLScriptPage(final String serverUrl) throws Exception {
		final URL codeBase = new URL(new URL(serverUrl), "applets/");
		Thread zoomThread = new Thread("ZoomApplet") {
			@Override
			public void run() {
				zoom.init();
			}
		};
		zoomThread.setDaemon(true);
		zoomThread.start();
		applet.setStub(new AppletStub() {
			public boolean isActive() {
				return true;
			}

			public URL getDocumentBase() {
				return codeBase;
			}

			public URL getCodeBase() {
				return codeBase;
			}

			public String getParameter(String name) {
				return null;
			}

			public AppletContext getAppletContext() {
				return null;
			}

			public void appletResize(int width, int height) {
			}
		});
		applet.init();
		applet.start();
	}

	public static void main(String[] args) throws Exception {
		ABLScriptPage page = new ABLScriptPage(args[0]);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		String line;
		while ((line = in.readLine()) != null) {
			if (line.trim().length() > 0) {
				System.out.println(page.call(line));
			}
		}
		System.out.println("Fim das chamadas; feche as janelas para sair.");
		// a script started last may still be about to show the console
		do {
			Thread.sleep(1000);
		} while (hasVisibleWindow());
		System.exit(0);
	}

	/**
	 * Runs one call of the page and gives its answer, or the error it raised.
	 */
	@SuppressWarnings("unchecked")
	public String call(String line) {
		try {
			List<Object> call = (JSONArray) JSONValue.parseWithException(line);
			String name = (String) call.get(0);
			Object[] args = call.subList(1, call.size()).toArray();
			if (name.equals("callZoomApplet")) {
				applet.callZoomApplet(String.valueOf(args[0]), zoom.getPortNumber());
				return name + ": ok";
			}
			for (Method method : ABLScriptApplet.class.getDeclaredMethods()) {
				if (method.getName().equals(name) && method.getParameterTypes().length == args.length
						&& java.lang.reflect.Modifier.isPublic(method.getModifiers())) {
					for (int i = 0; i < args.length; i++) {
						// JavaScript strings and numbers, as the plug-in hands them to Java
						if (method.getParameterTypes()[i] == String.class) {
							args[i] = args[i] == null ? null : String.valueOf(args[i]);
						} else if (args[i] instanceof Long && Math.abs((Long) args[i]) <= Integer.MAX_VALUE) {
							args[i] = Integer.valueOf(((Long) args[i]).intValue());
						}
					}
					Object answer = method.invoke(applet, args);
					return name + ": " + (method.getReturnType() == void.class ? "ok" : String.valueOf(answer));
				}
			}
			return name + ": no such call";
		} catch (InvocationTargetException e) {
			return "error: " + e.getCause();
		} catch (Exception e) {
			return "error: " + e;
		}
	}

	private static boolean hasVisibleWindow() {
		for (Window window : Window.getWindows()) {
			if (window.isVisible()) {
				return true;
			}
		}
		return false;
	}
}
