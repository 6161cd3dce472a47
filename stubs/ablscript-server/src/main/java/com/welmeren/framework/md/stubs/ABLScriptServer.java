package com.welmeren.framework.md.stubs;

import com.caucho.hessian.server.HessianSkeleton;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.welmeren.framework.md.ablscript.editor.Script;
import com.welmeren.framework.md.ablscript.engine.ABLException;
import com.welmeren.framework.md.ablscript.engine.ABLParser;
import com.welmeren.framework.md.ablscript.service.ABLScriptService;
import com.welmeren.framework.md.ablscript.service.ABLTO;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * Stand-in for the ABLScriptService server of the script system, which ABLScriptApplet reaches by
 * Hessian at its code base up to "applets", plus "ABLScriptService". It serves the interface on
 * 127.0.0.1 at the port of its argument, keeps saved scripts in memory, checks scripts with the
 * engine's parser and reads forms, databases, tables and columns from ablscript-server.properties.
 */
public class ABLScriptServer implements ABLScriptService {

	private final Properties data = new Properties();

	private final Map<Long, Script> scripts = new HashMap<Long, Script>();

	private long lastId;

	public ABLScriptServer() throws IOException {
		InputStream in = ABLScriptServer.class.getResourceAsStream("/ablscript-server.properties");
		try {
			data.load(in);
		} finally {
			in.close();
		}
	}

	public static void main(String[] args) throws Exception {
		HttpServer server = start(Integer.parseInt(args[0]));
		System.out.println("ABLScriptService em http://127.0.0.1:" + server.getAddress().getPort() + "/ABLScriptService");
	}

	/**
	 * Serves the service at /ABLScriptService; port 0 takes a free port.
	 */
	public static HttpServer start(int port) throws IOException {
		final HessianSkeleton skeleton = new HessianSkeleton(new ABLScriptServer(), ABLScriptService.class);
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/ABLScriptService", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				exchange.getResponseHeaders().set("Content-Type", "x-application/hessian");
				exchange.sendResponseHeaders(200, 0);
				OutputStream out = exchange.getResponseBody();
				try {
					skeleton.invoke(exchange.getRequestBody(), out);
				} catch (Exception e) {
					throw new IOException(e);
				} finally {
					out.close();
				}
			}
		});
		server.start();
		return server;
	}

	public Date getServerDate() {
		return new Date();
	}

	public String getDateFormat() {
		return "dd/MM/yyyy";
	}

	public String compileScript(String script, long waitToFinish) {
		try {
			ABLParser.parse(script);
			return "Script compilado com sucesso.";
		} catch (ABLException e) {
			return e.getMessage();
		}
	}

	/**
	 * Keeps the script under its event id, a new one for a new script; a script that does not
	 * compile is refused, and an empty one is deleted with its before and after code.
	 */
	public synchronized String saveABLScript(Script script) {
		String code = script.getCode() == null ? "" : script.getCode();
		if (!code.equals("")) {
			String compiled = compileScript(code, 0);
			if (compiled.startsWith("Error")) {
				return "Error:" + compiled;
			}
		}
		long eventId = script.getEventId() > 0 ? script.getEventId() : ++lastId;
		long beforeId = 0;
		long afterId = 0;
		if (code.equals("")) {
			scripts.remove(Long.valueOf(eventId));
		} else {
			script.setEventId(eventId);
			scripts.put(Long.valueOf(eventId), script);
			if (script.getCodeBefore() != null && !script.getCodeBefore().equals("")) {
				beforeId = script.getCodeBeforeId() > 0 ? script.getCodeBeforeId() : ++lastId;
			}
			if (script.getCodeAfter() != null && !script.getCodeAfter().equals("")) {
				afterId = script.getCodeAfterId() > 0 ? script.getCodeAfterId() : ++lastId;
			}
			script.setCodeBeforeId(beforeId);
			script.setCodeAfterId(afterId);
		}
		return "{\"eventId\":" + eventId + ",\"codeBeforeId\":" + beforeId + ",\"codeAfterId\":" + afterId + "}";
	}

	public synchronized ArrayList<ABLTO> getBeforeAfterScript(Script script) {
		Script saved = scripts.get(Long.valueOf(script.getEventId()));
		ArrayList<ABLTO> result = new ArrayList<ABLTO>();
		result.add(new ABLTO("before", ABLTO.OUTPUT, 0, saved == null || saved.getCodeBefore() == null ? "" : saved.getCodeBefore()));
		result.add(new ABLTO("after", ABLTO.OUTPUT, 0, saved == null || saved.getCodeAfter() == null ? "" : saved.getCodeAfter()));
		return result;
	}

	public ArrayList<String> getFormWidgets(Long idForm) {
		return list("form." + idForm);
	}

	public ArrayList<String> getDatabaseList() {
		return list("databases");
	}

	public ArrayList<String> getTablesByDatabase(String databaseName) {
		return list("tables." + databaseName);
	}

	public ArrayList<String> getTableColumns(int tableId) {
		return list("columns." + tableId);
	}

	public String ping() {
		return "pong";
	}

	public String getTranslation(String code) {
		throw new UnsupportedOperationException("getTranslation");
	}

	public ArrayList<ABLTO> runProgress(List<ABLTO> parameters) {
		throw new UnsupportedOperationException("runProgress");
	}

	public String ecmRequestService(String service, String operation, List<Object> params) {
		throw new UnsupportedOperationException("ecmRequestService");
	}

	/** a comma-separated entry of the data file; empty when there is none */
	private ArrayList<String> list(String key) {
		String value = data.getProperty(key, "");
		return value.isEmpty() ? new ArrayList<String>() : new ArrayList<String>(Arrays.asList(value.split(",")));
	}
}
