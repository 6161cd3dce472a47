/*
 * Walks a parsed project and copies each listed source file into the VSCODE workspace under
 * workspace\project\folder\. The callbacks share state: enterProject sets the current project
 * name, enterFolder builds the destination folder from it, and exitFileID copies one file there. A
 * file's folder must therefore be entered before the file. Sources are read from the drive prefix
 * of the workspace path, plus dirBase, plus the file's text. Errors are printed and the walk goes
 * on.
 */
package com.welmeren.framework.advplproject.grammar;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.nio.file.Paths;

import org.antlr.v4.runtime.ANTLRFileStream;
import org.antlr.v4.runtime.misc.Interval;
import org.antlr.v4.runtime.misc.NotNull;

public class VSSCodeExportListener extends AdvplProjectGrammarBaseListener {
	
	private ANTLRFileStream input;
	private String pathVSCODE;
	private String volume;
	private String folderAtual;
	private String projectAtual;
	private String dirBase;

	
	
	public VSSCodeExportListener(String path, String dirBase) {
		this.pathVSCODE = path;
		// The first two characters become the source drive, for example C: for C:\ws. A path
		// shorter than two characters throws here.
		this.volume = path.substring(0, 2);
		this.dirBase = dirBase;
	}

	public void setInput(ANTLRFileStream input) {
		this.input = input;
	}


	@Override
	public void enterFile(@NotNull AdvplProjectGrammarParser.FileContext ctx) {
	}
	@Override
	public void enterProject(
			@NotNull AdvplProjectGrammarParser.ProjectContext ctx) {
		
		StringBuilder sb = new StringBuilder();
		
		// Joins the text of every ID token with no separator between them.
		for(int x = 0; x < ctx.ID().size(); x++)
			sb.append(ctx.ID(x).getText());

		
		this.projectAtual = sb.toString();
		
	}
	
	@Override
	public void enterFolder(@NotNull AdvplProjectGrammarParser.FolderContext context) {
		this.folderAtual = new StringBuilder(pathVSCODE)
		.append("\\")
		.append(this.projectAtual)
		.append("\\")
		.append(context.foldername().getText())
		.toString();
	}
	public String retName(String filePath){
		String retorno = filePath; 
		// Backslashes count as slashes when finding the last separator. a\b/c.prw gives c.prw, and
		// a name with no separator is returned whole.
		int idx = filePath.replace("\\", "/").lastIndexOf("/");
		if (idx >= 0)
			retorno = filePath.substring(idx + 1);
		return retorno;
	}
	@Override
	public void exitFileID(@NotNull AdvplProjectGrammarParser.FileIDContext context) {
		int startIndex = context.start.getStartIndex();
		int stopIndex = context.stop.getStopIndex();
		Interval interval = new Interval(startIndex, stopIndex);

		String fullNamePath = input.getText(interval);
		

		try {
			// rejects paths that are not valid
			Paths.get(fullNamePath);
			
			// No separator is inserted, so dirBase and the file text must supply their own.
			File origem = new File(new StringBuilder(volume).append(dirBase).append(fullNamePath).toString());
			if(origem.exists()){
				
				String destinoPath = new StringBuilder(this.folderAtual)
						.append("\\")
						.toString();
				
				File dirDestino = new File(destinoPath);

				if (!dirDestino.exists()) {
					dirDestino.mkdirs();
				}	
				File newPath = new File(fullNamePath);
				File destino = new File(new StringBuilder(destinoPath).append(newPath.getName()).toString());
				
				
				// An existing destination is never overwritten; that file is skipped.
				if(!destino.exists()){
					if(destino.createNewFile()){
						copyFile(origem, destino);
					}else{
						System.out.println("erro");
					}
					
				}
				
			}

		} 
		catch (Exception exp) {
			System.out.println("erro ao copiar " + fullNamePath + ": " + exp);
		}
		
	}

	public static void copyFile( File from, File to ) throws IOException {
		if( !to.exists() ) {
			to.createNewFile();

		}

	    FileChannel source = null;
	    FileChannel destination = null;

	    try {
	        source = new FileInputStream( from ).getChannel();
	        destination = new FileOutputStream( to ).getChannel();
	        // FileOutputStream has already truncated the target, and source.size() bytes are
	        // requested starting at offset 0.
	        destination.transferFrom( source , 0 , source.size() );
	    } finally {
	        if( source != null ) {
	            source.close();
	        }
	        if( destination != null ) {
	        	destination.close();
	        }
	    }
	}
}
