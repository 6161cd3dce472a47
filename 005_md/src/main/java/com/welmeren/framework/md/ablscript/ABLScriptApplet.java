package com.welmeren.framework.md.ablscript;

import com.caucho.hessian.client.HessianProxyFactory;
import com.welmeren.framework.md.ablscript.editor.ABLScriptEditor;
import com.welmeren.framework.md.ablscript.editor.Script;
import com.welmeren.framework.md.ablscript.engine.ABLConsole;
import com.welmeren.framework.md.ablscript.engine.ABLScriptEngine;
import com.welmeren.framework.md.ablscript.engine.ScriptRunner;
import com.welmeren.framework.md.ablscript.engine.VariableNotFoundException;
import com.welmeren.framework.md.ablscript.service.ABLScriptService;
import com.welmeren.framework.md.ablscript.util.LimitedLinkedHashMap;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.net.Socket;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Map;
import java.util.Properties;
import java.util.logging.FileHandler;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

import javax.swing.JApplet;

import netscape.javascript.JSObject;

/**
 * Applet de comunicacao entre o servico de execucao de ABL e interface flex.
 */
public class ABLScriptApplet extends JApplet {

	private static final long serialVersionUID = 7303865096659635787L;

	private transient Map<String,Object> ablVars = Collections.synchronizedMap(new LimitedLinkedHashMap<String,Object>(1000));
	
	private transient Map<String,Object> formParams = Collections.synchronizedMap(new LimitedLinkedHashMap<String,Object>(300));

	private transient Hashtable<String, ScriptRunner> scriptCache =  new Hashtable<String, ScriptRunner>();

	public static final Logger logger = Logger.getLogger("ABLScript");
	
	private final transient ABLConsole console = new ABLConsole();

	private transient JSObject jsObject;

	private transient ABLScriptService service;

	private ABLScriptEditor editor;

	/**
	 * Inicializa os parametros do Applet.<br>
	 * Instancia o servico ABLScript via Hessian.<br>
	 */
	public void init() {
		initLogger();

		try {
			this.jsObject = JSObject.getWindow(this);

			String urlABLService = getCodeBase().toString();
			urlABLService = urlABLService.substring(0,urlABLService.indexOf("applets")) + "ABLScriptService";
			HessianProxyFactory factory = new HessianProxyFactory();

			service = (ABLScriptService) factory.create(ABLScriptService.class, urlABLService);

			if (service.ping().equals("pong")) {
				ABLScriptApplet.logger.log(Level.INFO,"ABLScriptApplet initialized successfully.","");
			}
		} catch (Exception e) {
			ABLScriptApplet.logger.log(Level.SEVERE,e.getMessage(),e);
		}
	}

	private void initLogger() {
		if (availLogger()) {
			try {
				String fileName = System.getProperty("user.home") + "/" + ".ablscript.log";
				FileHandler fhdlr = new FileHandler(fileName, true);
				SimpleFormatter formatter = new SimpleFormatter();
				fhdlr.setFormatter(formatter);
				logger.addHandler(fhdlr);
				logger.setLevel(Level.ALL);
			} catch (Exception e) {
				System.out.println("Erro na inicializacao do Logger!");
			}
		}

	}

	/**
	 * Define metodo de callback para flex. 
	 * @param command
	 * @param data
	 */
	public Object callFlex(String command, Object[] data) {
		return this.jsObject.call(command, data);
	}

	/**
	 * Retorna o servico ABLScript
	 */
	public ABLScriptService getService() {
		return service;
	}

	/**
	 * Retorna o console do abl
	 */
	public synchronized ABLConsole getConsole() {
		return this.console;
	}

	/**
	 * Retorna o repositorio de variaveis do abl
	 */
	public synchronized Map<String,Object> getAblVars() {
		return ablVars;
	}

	/**
	 * Retorna cache de scripts
	 */
	public synchronized Hashtable<String, ScriptRunner> getScriptCache() {
		return this.scriptCache;
	}

	/**
	 * Reinicia cache de scripts.
	 */
	public void resetScriptCache() {
		scriptCache = new Hashtable<String, ScriptRunner>(); 
	}

	/*
	 * Metodo de execucao
	 */
	public synchronized void execScript(String code, String formTimestamp, String formParamPrefix, String flexUid) {
		if ((code == null) || code.trim().equals("")) {
			return;
		}

		AccessController.doPrivileged(new PrivilegedAction() {
			public Object run() {
				ABLScriptEngine engine = new ABLScriptEngine(ABLScriptApplet.this, code, formTimestamp, formParamPrefix, flexUid);
				engine.start();
				return null;
			}
		});
		return;
	}


	/*
	 * Metodos de acesso a variaveis
	 */
	public synchronized void putVar(String pVarName, Object value, String formId) {
		String varName = prepareKey(pVarName, formId);
		ablVars.put(varName, value);
	}

	public synchronized Object getVar(String pVarName, String formId) throws VariableNotFoundException {
		String varName = prepareKey(pVarName, formId);

		return ablVars.get(varName);
	}

	/*
	 * Dados de sessao: variaveis "sh." sao separadas por form
	 */
	private String prepareKey(String pVarName, String formId) {
		String varName = pVarName;
		if (varName.startsWith("sh.") && (formId != null)) {
			varName = "sh." + formId + "." + varName.substring(3);
		}
		return varName;
	}



	/**
	 * Metodo de teste
	 */
	public String ping() {
		return "pong";
	}

	/**
	 * Abre o editor de script
	 */
	public String openEditor(String scriptHeader, String code) {
		if (editor == null) {
			this.editor = new ABLScriptEditor(false, this);
		}
		editor.setVisible(true);

		Script script = new Script(scriptHeader);
		script.setCode(code);
		
		return editor.openScript(script);
	}

	/**
	 * Atualiza o codigo do script no editor
	 */
	public void refreshScript(String eventId, String script) {
		if (editor != null) {
			editor.getControl().refreshScript(Long.parseLong(eventId), script);
		}
	}
	
	/**
	 * Avisa o editor que a tela foi encerrada na interface.
	 */
	public void formClosed(String formId) {
		if (editor != null) {
			editor.getControl().formClosed(Long.parseLong(formId));
		}
	}

	/**
	 * Adiciona parametro do form a lista
	 * @param paramId
	 * @param value
	 */
	public synchronized void putFormParam(String paramId, Object value) {
		formParams.put(paramId, value);
	}
	
	/**
	 * Retorna parametro pelo id
	 * @param paramId
	 */
	public synchronized Object getFormParam(String paramId) {
		return formParams.get(paramId);
	}
	
	/**
	 * Envia o valor ao applet de zoom pela porta local informada.
	 * 
	 * @param value
	 * @param port
	 * @throws Exception 
	 */
	public void callZoomApplet(final String value, final String port) throws Exception {
		AccessController.doPrivileged(new PrivilegedAction<String>() {
			@Override
			public String run() {
				try{
					Socket clientSocket = new Socket("localhost", Integer.parseInt(port));
					DataOutputStream outToServer = new DataOutputStream(clientSocket.getOutputStream());
					outToServer.writeBytes(value+"\n");
					outToServer.flush();
					clientSocket.close();
				}catch (Exception e) {
					e.printStackTrace();
				}
				return null;
			}
		});
	}

	/**
	 * Verifica se existe o arquivo de configuracao ablscriptapplet.cfg e se eh para ativar o Logger
	 */
	private boolean availLogger() {
		try {
			String outputDir = System.getProperty("user.home") + "/" + "ablscriptapplet.cfg";
			Properties p = new Properties();
			File file = new File(outputDir);
			if (!file.exists()) {
				return false;
			}
			try (FileInputStream in = new FileInputStream(file)) {
				p.load(in);
			}
			String debug = p.getProperty("debug");
			if ((debug == null) || !"true".equalsIgnoreCase(debug)) {
				return false;
			}
			return true;

		} catch (Exception e) {
			System.out.println("Erro na inicializacao do Logger!");
			return false;
		}
	}

}
