/*
 * Splits a console log into one ProfilerLog per profiled thread and parses each one under a JFace
 * progress dialog. Activate runs ParserRunnable in a forked, cancelable ProgressMonitorDialog. The
 * runnable calls readFile, which writes each thread's calls section to a numbered side file and
 * loads it into a ProfilerLog. It then activates every log, writing failures to <log>_err and
 * removing them from Logs. A classic log yields one ProfilerLog per BEGIN APP/JOB PROFILER block,
 * while a log whose first line carries a comment banner yields a single WS log.
 */
package com.welmeren.framework.logprofiler.core;

import com.welmeren.framework.logprofiler.plugin.UILogProfilerInstance;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Iterator;

import org.antlr.runtime.ANTLRFileStream;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;

public class WelmerenConsoleLog {
	
	private String Fullfilename;
	private ArrayList<ProfilerLog> Logs;
	private String ErrorMessagem;
	/**
	 * When true, each side file is deleted right after it is loaded; it is false unless set by the
	 * two-argument constructor or the setter.
	 */
	private boolean DeletaParseados; 
	
	public String getFullfilename() {
		return Fullfilename;
	}


	public ArrayList<ProfilerLog> getLogs() {
		return Logs;
	}
	
	public WelmerenConsoleLog(String fn)
	{
		initClass (fn);
	}

	public WelmerenConsoleLog(String fn, boolean deletaParseados)
	{
		this.DeletaParseados = deletaParseados;
		initClass (fn);
	}
	
	/**
	 * Waits for the dialog's runnable to finish; exceptions from it are only printed. Returns true
	 * if any log survived, otherwise it sets the error text and returns false.
	 */
	public boolean Activate()
	{
		try {
		    IRunnableWithProgress op;
			op = new ParserRunnable(this);
			ProgressMonitorDialog pmd;
			pmd = new ProgressMonitorDialog(null);
	
			pmd.run(true /* fork */, true /* cancelable */, op);
			
		} catch (InvocationTargetException ex) {
			ex.printStackTrace();
		} catch (InterruptedException ex) {
			ex.printStackTrace();
		} 
		
		if (Logs.size() > 0 )
		{
			return true;
		}
		else
		{
			this.setErrorMessagem("Arquivo de log vazio");
		}
		
		return false;
		
	}
	
	/**
	 * Runs on the worker thread forked by the dialog and changes the outer object's Logs list
	 * directly.
	 */
	private static class ParserRunnable implements IRunnableWithProgress
	{
		private WelmerenConsoleLog consoleLog;
		private UILogProfilerInstance uilogpInstance;
		
		public ParserRunnable (WelmerenConsoleLog consoleLog)
		{
			this.consoleLog = consoleLog;
		}
		
		@Override
        public void run(IProgressMonitor monitor) 
			throws InvocationTargetException,
        		InterruptedException
		{
        	int nx;
        	boolean lRet;     	
    	    lRet = true;
    	    
			monitor.beginTask("Analyzing profiler", 1);
    		monitor.subTask("Reading file...");
            this.consoleLog.readFile();
    		monitor.worked(1);
				
			int workload = this.consoleLog.Logs.size();
    		monitor.beginTask("Parsing profiler ", workload);
        	Iterator<ProfilerLog> i = this.consoleLog.Logs.iterator();
            ProfilerLog log = null;
            ArrayList<ProfilerLog> toremove;
            toremove = new ArrayList<ProfilerLog>();
            nx = 0;
            while(i.hasNext())
            {
            	log = i.next();
	    		monitor.subTask("Analyzing profiler "  + (nx + 1) + " of " + workload + "...");
				lRet = log.Activate();
	    		monitor.worked(1);
                // Failed logs are removed after the loop, because removing from Logs while
                // iterating would break the iterator.
                if (!lRet)
                {
                	toremove.add(log);
                	this.consoleLog.setErrorMessagem("Some threads were not read because they contain errors, check the error file:" + this.consoleLog.Fullfilename + "_err");
                	// The first failure of a run truncates the error file and later ones append,
                	// since toremove already holds this log when its size is checked.
                	this.consoleLog.writeError(log, toremove.size() > 1);
                }
	    		// A cancel drops the logs not yet parsed along with the failed ones.
	    		if (monitor.isCanceled()) {
	    			while (i.hasNext()) {
	    				toremove.add(i.next());
	    			}
	    			break;
            	}
	    		nx++;
            }
            
            this.consoleLog.Logs.removeAll(toremove);
            
    		monitor.done();
		}
	}
	/**
	 * Counts lines in lineAtual so each ProfilerLog can report where its calls section began. In
	 * the classic branch each BEGIN block yields a header string and a numbered side file; in the
	 * WS branch the rest of the file becomes one log.
	 */
	private void readFile ()
	{
		
		BufferedReader bf = null;
		String line;
		FileWriter fw = null;
		int indexend;
		int indexbegin;
		int lineAtual=0;
		String cTemp;
		ProfilerLog PL;
		File file;
		String Prefilename;
		int x;
		boolean lWSLog=false;
		String regex;
		int nlogs;
		
		try {
			bf = new BufferedReader (new FileReader(this.Fullfilename));
			nlogs = 0;
			cTemp = new String();
			line = bf.readLine();

			
			// Verifica o cabee de console.log
			
			indexbegin	= line.indexOf ( "/* ========================================" );
			// In the WS format the do loop stops at once and the branch after it reads the rest of
			// the file.
			lWSLog = (indexbegin >= 0);
			
			do
			{
				lineAtual++;

				if ( lWSLog )
				{
					break;
				}

				
				indexbegin = line.indexOf("--- BEGIN APP PROFILER ");
				
				if ( indexbegin < 0 )
				{
					indexbegin = line.indexOf("--- BEGIN JOB PROFILER ");
				}

			
				if ( indexbegin >= 0)
				{
					
					
					indexend = -1;
					cTemp = "";
					
					// The condition reads the next line before testing indexend, so one line after
					// the memory-info marker is read and dropped; the two loops below do the same.
					while (((line = bf.readLine()) != null) && (indexend < 0) )
					{
						lineAtual++;
						indexend = line.indexOf ( "------------------------ ADITIONAL MEMORY INFO" );
						if ( indexend < 0 )
						{
							cTemp += line + "\n"; 
						}
					}
					
					lineAtual++;
					
					// nlogs numbers the side files; for example, the second thread goes to
					// <log>preProcess2.
					nlogs++;
					indexbegin = -1;
					PL = new ProfilerLog();
					PL.setCabecStream(cTemp);
					cTemp = "";
					
					
					Prefilename = this.Fullfilename + "preProcess" + String.valueOf(nlogs);
					file = new File (Prefilename);
					fw = new FileWriter (file);

					// Construcao da expressao regular
					
					// Data
					regex = "\\d{4}-\\d{2}-\\d{2}T";
					// Hora
					regex += "\\d{2}:\\d{2}:\\d{2}\\.\\d+";
					// Time Zone
					regex += "(\\-|\\+)\\d{2}:\\d{2} ";
					// Thread
					regex += "\\d+\\|";

					
					// Every match of regex is removed from a copied line: a date and time of the
					// form YYYY-MM-DDThh:mm:ss.f, a +hh:mm or -hh:mm zone, a space, a thread
					// number and a bar. Lines containing [INFO ] are then left out.
					while ((( line = bf.readLine()) != null) && (indexbegin < 0))
					{
						lineAtual++;
						
						indexbegin = line.indexOf("--- CALLS DETAILED INFO");
						
						
						if ( indexbegin >= 0)
						{
							indexend = -1;
							PL.setLineOriFile(lineAtual);

							while (((line = bf.readLine()) != null) && (indexend < 0) )
							{
								lineAtual++;
								indexend = line.indexOf ( "--- SOURCE DETAILED INFO ---" );
								if ( indexend < 0 )
								{
									line = line.replaceAll(regex, "");
									//Identifica linha de [INFO ]
									if ( line.indexOf("[INFO ]") < 0 )
									{
										fw.write(line + "\n");
									}
								}
								
							}
							lineAtual++;
						}
					}
					
					lineAtual++;
					
					indexbegin = -1;
					
					PL.setRealFileName(Prefilename);
					PL.setFileName(this.Fullfilename);
					// Closing first flushes every written line into the file that the stream is
					// about to read.
					fw.close();
					this.setFileValueOnProfilerLog(PL, Prefilename);
					// ANTLRFileStream has already read the content into memory, so deleting the
					// file does not affect parsing.
					if ( DeletaParseados )
						file.delete();
					Logs.add(PL);
				}

			}while ((line = bf.readLine()) != null);
			
			if ( lWSLog )
			{
				PL = new ProfilerLog();
				PL.setlWS(true);
				
				// The line after the banner is discarded before the header is taken.
				bf.readLine();
				//Vamos ler as 6 primeiras linhas
				lineAtual++;
				// A shorter file adds the text null for each missing line, because concatenation
				// renders a null readLine result that way.
				for ( x = 0 ; x < 6 ; x++ )
				{
					cTemp += bf.readLine() + "\n";
					lineAtual++;
				}
				
				PL.setCabecStream (cTemp);
				
				nlogs = 1;
				
				Prefilename = this.Fullfilename + "preProcess" + String.valueOf(nlogs);
				file = new File (Prefilename);
				fw = new FileWriter (file);
				
				PL.setLineOriFile(lineAtual);
				while ((line = bf.readLine()) != null) {
					lineAtual++;
					// Only lines carrying the closing banner are left out; every other line goes
					// to the side file unchanged.
					if ( line.indexOf( "======================================== */" ) < 0 )
					{
						fw.write(line + "\n");
					}
				}

				PL.setRealFileName(Prefilename);
				PL.setFileName(this.Fullfilename);
				fw.close();
				this.setFileValueOnProfilerLog(PL, Prefilename);
				if ( DeletaParseados ) file.delete();
				Logs.add(PL);

			}

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// The reader, and a writer left open by a failed read, are closed on every path.
			try {
				if (bf != null) bf.close();
				if (fw != null) fw.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Writes the error text of a dropped thread to <log>_err; the first one of a run starts the file.
	 */
	private void writeError (ProfilerLog log, boolean append)
	{
		try (FileWriter fw = new FileWriter(this.Fullfilename + "_err", append)) {
			fw.write("Thread at line " + log.getLineOffset() + " of the log:\n" + log.getErrorMsg() + "\n");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private void initClass (String fn)
	{
		this.Fullfilename = fn;
		this.Logs = new ArrayList<ProfilerLog>();
	}


	public void setErrorMessagem(String errorMessagem) {
		ErrorMessagem = errorMessagem;
	}


	public String getErrorMessagem() {
		return ErrorMessagem;
	}
	
	/**
	 * A load failure is only printed and leaves FileValue unset on that log.
	 */
	private void setFileValueOnProfilerLog (ProfilerLog PL, String Prefilename)
	{
		try {
			
			PL.setFileValue(new ANTLRFileStream(Prefilename));
		} catch (IOException e1) {
			e1.printStackTrace();
		}

	}


	public boolean getDeletaParseados() {
		return this.DeletaParseados;
	}


	public void setDeletaParseados(boolean deletaParseados) {
		DeletaParseados = deletaParseados;
	}

}
