/*
 * Runs one export of a project file into a VSCODE workspace, using the three paths given at
 * construction. ValidaPaths checks that the workspace directory and the project file exist. parse
 * then lexes and parses the project with the ANTLR grammar and, if the error listener recorded
 * nothing, walks the tree with VSSCodeExportListener, which copies the listed sources. Failures
 * are shown in message dialogs, and each method returns a boolean that the caller uses to decide
 * whether to go on.
 */
package com.welmeren.framework.advplproject;

import com.welmeren.framework.advplproject.grammar.AdvplProjectGrammarLexer;
import com.welmeren.framework.advplproject.grammar.AdvplProjectGrammarParser;
import com.welmeren.framework.advplproject.grammar.VSSCodeExportListener;

import java.io.File;
import java.io.IOException;

import javax.swing.JOptionPane;

import org.antlr.v4.runtime.ANTLRFileStream;
import org.antlr.v4.runtime.CommonTokenStream;
import org.antlr.v4.runtime.tree.ParseTree;
import org.antlr.v4.runtime.tree.ParseTreeWalker;

public class VSCODEExport {
	
	public String pathVSCODE;
	public String project;
	public String dirBase;
	public VSCODEExport(String path, String prj, String dirBase){
		this.pathVSCODE = path;
		this.project = prj;
		this.dirBase = dirBase;
	}
	/**
	 * The project file is checked only once the workspace directory exists, so at most one dialog
	 * is shown. dirBase is not checked.
	 */
	public boolean ValidaPaths(){
		File f = new File(pathVSCODE);
		boolean lret = f.exists();
		if (lret){
			f = new File(project);
			lret = f.exists();
			if (!lret)
				JOptionPane.showMessageDialog(null, "Arquivo de projeto não encontrado.");
		}
		else
			JOptionPane.showMessageDialog(null, "Diretorio VSCODE invalido.");
		return lret;
		
	}
	/**
	 * Returns true when the project was read and walked; a parse error or an unreadable file is
	 * shown and gives false.
	 */
	public boolean parse() {
		LoggerHelper.getInstance();
		try {
			ANTLRFileStream input = new ANTLRFileStream(project);

			AdvplProjectGrammarLexer lexer = new AdvplProjectGrammarLexer(input);

			CommonTokenStream token = new CommonTokenStream(lexer);

			AdvplProjectGrammarParser parser = new AdvplProjectGrammarParser(
					token);

			CustomErrorListener errorListner = new CustomErrorListener();

			parser.addErrorListener(errorListner);
			ParseTree tree = parser.compileUnit();
			if (!errorListner.HasErrors()) {
				ParseTreeWalker walker = new ParseTreeWalker();
				VSSCodeExportListener listener = new VSSCodeExportListener(pathVSCODE, dirBase);
				// The listener reads raw file text through this stream, so it must be set before
				// the walk.
				listener.setInput(input);

				walker.walk(listener, tree);
				return true;

			} else {

				JOptionPane.showMessageDialog(null, "Erro no Parse do Projeto");

			}
		} catch (IOException e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(null, "Erro ao ler o arquivo de projeto");
		}
		return false;
	}
	
}
