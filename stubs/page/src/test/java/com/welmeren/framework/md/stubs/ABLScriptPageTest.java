package com.welmeren.framework.md.stubs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpServer;
import com.welmeren.framework.md.ablscript.ABLScriptApplet;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;

import org.junit.jupiter.api.Test;

/**
 * The applets as the page calls them, with the server stand-in behind ABLScriptApplet.init.
 */
public class ABLScriptPageTest {

	@Test
	public void pageCallsReachTheAppletsAndTheServer() throws Exception {
		final List<String> logged = new ArrayList<String>();
		Handler handler = new Handler() {
			public void publish(LogRecord record) {
				logged.add(record.getMessage());
			}

			public void flush() {
			}

			public void close() {
			}
		};
		ABLScriptApplet.logger.addHandler(handler);
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		HttpServer server = ABLScriptServer.start(0);
		try {
			ABLScriptPage page = new ABLScriptPage("http://127.0.0.1:" + server.getAddress().getPort() + "/");
			assertTrue(logged.contains("ABLScriptApplet initialized successfully."), logged.toString());
			assertEquals("ping: pong", page.call("[\"ping\"]"));

			assertEquals("putVar: ok", page.call("[\"putVar\", \"sh.total\", 10, \"100\"]"));
			assertEquals("getVar: 10", page.call("[\"getVar\", \"sh.total\", \"100\"]"));
			assertEquals("getVar: null", page.call("[\"getVar\", \"sh.total\", \"200\"]"));

			assertEquals("putFormParam: ok", page.call("[\"putFormParam\", \"p_cliente\", \"Maria\"]"));
			assertEquals("getFormParam: Maria", page.call("[\"getFormParam\", \"p_cliente\"]"));

			// Output is captured because the JSObject stub prints the zoomCallBack value, where
			// the browser's real JSObject would call that JavaScript function of the page.
			System.setOut(new PrintStream(printed, true));
			assertEquals("callZoomApplet: ok", page.call("[\"callZoomApplet\", \"42\"]"));
			long end = System.currentTimeMillis() + 10000;
			while (!printed.toString().contains("zoomCallBack: 42") && System.currentTimeMillis() < end) {
				Thread.sleep(50);
			}
			assertTrue(printed.toString().contains("zoomCallBack: 42"), printed.toString());
		} finally {
			System.setOut(out);
			ABLScriptApplet.logger.removeHandler(handler);
			server.stop(0);
		}
	}
}
