/*
 * Declares the operations that client code asks the central service to perform in the
 * client-server environment. These are: server date and date format, compiling and saving scripts,
 * form widget and translation lookups, running Progress code, database, table and column listings,
 * a ping, and a generic ECM request.
 */
package com.welmeren.framework.md.ablscript.service;

import com.welmeren.framework.md.ablscript.editor.Script;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * <p>Classe de serviço com funcionalidades que podem ser executadas de forma centralizada no ambiente cliente-servidor.</p> 
 */
public interface ABLScriptService {
	public abstract Date getServerDate();
	
	public abstract String getDateFormat();

	public abstract String compileScript(String script, long waitToFinish);

	public abstract String saveABLScript(Script script);
	
	public abstract ArrayList<ABLTO> getBeforeAfterScript(Script script);
	
	public abstract ArrayList<String> getFormWidgets(Long idForm);
	
	public abstract String getTranslation(String code);

	/**
	 * Parameters and results both travel as ABLTO objects, each carrying its own direction, data
	 * type and value.
	 */
	public abstract ArrayList<ABLTO> runProgress(List<ABLTO> parameters);

	public abstract ArrayList<String> getDatabaseList();
	
	public abstract ArrayList<String> getTablesByDatabase(final String databaseName);

	public abstract ArrayList<String> getTableColumns(int tableId);
	
	public abstract String ping();

	public abstract String ecmRequestService(String service, String operation, List<Object> params);
	
}
