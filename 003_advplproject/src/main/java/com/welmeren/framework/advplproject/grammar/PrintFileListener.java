/*
 * Builds one AdvplResource per file entry of a parsed project and adds it to one of two
 * caller-owned sets, chosen by version. enterFile starts a resource tagged with the project name.
 * exitFileID fills in its path, name and version from the raw text, exitPairvalue stores the pair
 * values found inside the file, and exitFile places it in a set. setInput and setProjectName must
 * be called before the walk.
 */
package com.welmeren.framework.advplproject.grammar;

import com.welmeren.framework.advplproject.AdvplResource;
import com.welmeren.framework.advplproject.LoggerHelper;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashSet;

import org.antlr.v4.runtime.ANTLRFileStream;
import org.antlr.v4.runtime.misc.Interval;
import org.antlr.v4.runtime.misc.NotNull;

public class PrintFileListener extends AdvplProjectGrammarBaseListener {
	
	private HashSet<AdvplResource> versao11, versao12;
	private String projectName;
	private AdvplResource resource;
	private boolean inFile;
	private ANTLRFileStream input;

	public void setInput(ANTLRFileStream input) {
		this.input = input;
	}

	public PrintFileListener(HashSet<AdvplResource> versao11, HashSet<AdvplResource> versao12) {
		this.versao11 = versao11;
		this.versao12 = versao12;
	}
	
	@Override
	public void enterFile(@NotNull AdvplProjectGrammarParser.FileContext ctx) {
		inFile = true;
		resource = new AdvplResource();
		resource.setProjectName(this.projectName);
	}
	
	@Override
	public void exitFile(@NotNull AdvplProjectGrammarParser.FileContext ctx) {
		inFile = false;
		if (resource != null){
			// A version 12 resource goes into versao12. A version 11 resource goes into versao11
			// only if neither set already holds an equal one. Anything else is printed and
			// dropped.
			if(resource.isP12()){
				if (!versao12.contains(resource))
					versao12.add(resource);
			}else if(resource.isP11()){
				if (!versao12.contains(resource) && !versao11.contains(resource))
					versao11.add(resource);
			}else{
				System.out.println("Versao errada!!!!");
				System.out.println(resource);
			}
		}
			
	}

	@Override
	public void exitFileID(@NotNull AdvplProjectGrammarParser.FileIDContext context) {
		int startIndex = context.start.getStartIndex();
		int stopIndex = context.stop.getStopIndex();
		Interval interval = new Interval(startIndex, stopIndex);

		// Takes the raw text between the first and last token's character offsets, so whitespace
		// and hidden-channel characters inside the path are kept.
		String fullNamePath = input.getText(interval);

		try {
			Path path = Paths.get(fullNamePath);
			int index = (path.getNameCount() - 1);
			resource.setFullNamePath(fullNamePath);
			// For dirA/sub/file.prw, the last name gives FILE.PRW and the first name gives the
			// version dirA.
			resource.setUpperName(path.subpath(index, index+1).toString().toUpperCase());
			String version = path.subpath(0, 1).toString();
			resource.setVersion(version);
		} 
		catch (Exception exp) {
			LoggerHelper log = LoggerHelper.getInstance();
			log.log(new StringBuilder("[Erro]Erro no parser do Projeto:")
				.append(projectName)
				.append("Erro :")
				.append(context.getText())
				.toString());
			// A null resource makes exitPairvalue ignore the file's pairs and makes exitFile skip
			// it.
			resource = null;
		}
	}

	@Override
	public void exitPairvalue(@NotNull AdvplProjectGrammarParser.PairvalueContext ctx) {
		if (inFile){
			if (resource != null){
				resource.setPairValue(ctx.getText());
			}
		}
	}
	public void setProjectName(String fullPath) {
		this.projectName = fullPath;
	}
}
