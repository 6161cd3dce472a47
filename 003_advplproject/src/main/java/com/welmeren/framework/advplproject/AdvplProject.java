package com.welmeren.framework.advplproject;

import com.welmeren.framework.advplproject.grammar.AdvplProjectGrammarLexer;
import com.welmeren.framework.advplproject.grammar.AdvplProjectGrammarParser;
import com.welmeren.framework.advplproject.grammar.PrintFileListener;

import java.io.File;
import java.io.IOException;
import java.util.HashSet;

import org.antlr.v4.runtime.ANTLRFileStream;
import org.antlr.v4.runtime.CommonTokenStream;
import org.antlr.v4.runtime.tree.ParseTree;
import org.antlr.v4.runtime.tree.ParseTreeWalker;

public class AdvplProject {
	private String fullPath;

	private PrintFileListener l;
	/**
	 * Application passes the same two sets to every instance, so one pair of sets is shared across
	 * all parsed project files.
	 */
	public AdvplProject(HashSet<AdvplResource> versao11,HashSet<AdvplResource> versao12) {
		l = new PrintFileListener(versao11,versao12);
	}


	/**
	 * Lexes, parses and walks the file at fullPath, so setFullPath must be called first.
	 * LoggerHelper must already be set up, as processa does. A missing or unreadable file is
	 * logged, and its resources are left out.
	 */
	public boolean parse() {
		
		LoggerHelper log = LoggerHelper.getInstance();
		try {
			File f = new File(fullPath);
			if( f.exists() ) {
				
				ANTLRFileStream input = new ANTLRFileStream(fullPath);
				AdvplProjectGrammarLexer lexer = new AdvplProjectGrammarLexer(input);
				CommonTokenStream token = new CommonTokenStream(lexer);

				AdvplProjectGrammarParser parser = new AdvplProjectGrammarParser(token);
				ParseTree tree = parser.compileUnit();

				ParseTreeWalker walker = new ParseTreeWalker();
				
				l.setInput(input);
				walker.walk(l, tree);
				
			} else {
				log.log("[Erro]Arquivo de projeto não encontrado:"+fullPath);
			}
		} catch (IOException e) {
			e.printStackTrace();
			log.log("[Erro]Erro ao ler o arquivo de projeto:"+fullPath);
		}


		return false;
	}

	public String getFullPath() {
		return fullPath;
	}

	/**
	 * The path is also handed on as the project name.
	 */
	public void setFullPath(String fullPath) {
		this.fullPath = fullPath;
		l.setProjectName(fullPath);
	}

	

}
