package com.welmeren.framework.md.ablscript.engine;

/**
 * Runs a script on an engine.
 */
public interface ScriptRunner {

	/**
	 * Method that run the script.
	 * 
	 * @param engine {@link ABLScriptEngine}
	 * @param script Script to be executed
	 * @throws Exception Script exception
	 */
	public void run(ABLScriptEngine engine, String script) throws Exception;
}
