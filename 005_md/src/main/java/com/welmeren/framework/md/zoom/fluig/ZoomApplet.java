package com.welmeren.framework.md.zoom.fluig;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import javax.swing.JApplet;

import netscape.javascript.JSObject;

public class ZoomApplet extends JApplet {

	private int portNumber;
	private ServerSocket listener;
	private transient JSObject jsObject;

	public ZoomApplet() {
		this.portNumber = 9000;

		// Try up to 100 consecutive ports until one can be bound
		int i = 0;
		while (i < 100) {
			try {
				this.listener = new ServerSocket(this.portNumber, 50, InetAddress.getLoopbackAddress());
				break;
			} catch (IOException ex) {
				this.portNumber++;
				i++;
			}
		}

		System.out.println("ZoomApplet started successfully!");
		System.out.println("Listening on port " + String.valueOf(this.portNumber) + "...");
	}

	/**
	 * Accepts the values on a thread of its own, so that init returns as the browser expects. A
	 * failed connection is printed and the next one is accepted, until destroy closes the listener.
	 */
	@Override
	public void init() {
		jsObject = JSObject.getWindow(this);
		Thread acceptor = new Thread("ZoomApplet") {
			@Override
			public void run() {
				while (!listener.isClosed()) {
					try (Socket socket = listener.accept()) {
						BufferedReader br = new BufferedReader(new InputStreamReader(socket.getInputStream()));
						String data = br.readLine();
						socket.close();
						jsObject.call("zoomCallBack", data);
					} catch (Exception e) {
						System.out.println(e.getMessage());
					}
				}
			}
		};
		acceptor.setDaemon(true);
		acceptor.start();
	}

	@Override
	public void destroy() {
		try {
			listener.close();
		} catch (IOException e) {
			System.out.println(e.getMessage());
		}
	}

	public String getPortNumber() {
		return String.valueOf(this.portNumber);
	}
}
