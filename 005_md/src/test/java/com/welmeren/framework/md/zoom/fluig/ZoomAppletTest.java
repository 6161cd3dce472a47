/*
 * Starts a ZoomApplet, resets one connection to its port, and checks that a value sent afterwards
 * by ABLScriptApplet.callZoomApplet still reaches the page's zoomCallBack.
 */
package com.welmeren.framework.md.zoom.fluig;

import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.welmeren.framework.md.ablscript.ABLScriptApplet;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.Socket;
import java.time.Duration;

import org.junit.jupiter.api.Test;

public class ZoomAppletTest {

	@Test
	public void initReturnsAndAValueArrivesAfterABrokenConnection() throws Exception {
		final ZoomApplet zoom = new ZoomApplet();
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		try {
			// init must return within 5 seconds, or the test fails.
			assertTimeoutPreemptively(Duration.ofSeconds(5), () -> zoom.init());
			// The JSObject stub prints "zoomCallBack: " and the value to standard output, so
			// capturing it shows the callback ran.
			System.setOut(new PrintStream(printed, true));
			// a connection reset before it sends anything
			Socket broken = new Socket(InetAddress.getLoopbackAddress(), Integer.parseInt(zoom.getPortNumber()));
			// A linger time of 0 makes close send a reset rather than a normal close.
			broken.setSoLinger(true, 0);
			broken.close();
			new ABLScriptApplet().callZoomApplet("42", zoom.getPortNumber());
			long end = System.currentTimeMillis() + 10000;
			while (!printed.toString().contains("zoomCallBack: 42") && System.currentTimeMillis() < end) {
				Thread.sleep(50);
			}
			assertTrue(printed.toString().contains("zoomCallBack: 42"), printed.toString());
		} finally {
			System.setOut(out);
			// Runs in finally, so the applet is destroyed even when an assertion fails.
			zoom.destroy();
		}
	}
}
