/*
 * Copies the calls section of a profiler log into a side file named after the input with
 * "preProcess" appended. Activate scans in three stages: it waits for the BEGIN APP PROFILER
 * marker, then the CALLS DETAILED INFO marker, then copies each line beginning with "[INFO" until
 * the SOURCE DETAILED INFO line. getPreProcessFileName stays null until Activate has opened the
 * input.
 */
package com.welmeren.framework.logprofiler.core;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class ProfilerPreProcessFile {
	private String Fullfilename;
	private String Prefilename;

	
	public ProfilerPreProcessFile(String filename){
		Fullfilename = filename;
	}
	

	public boolean Activate()
	{
		boolean lRet = false;
		BufferedReader bf;
		String line;
		FileWriter fw;
		int lineCount;
		int indexstart;
		int indexend;
		int indexbegin;
		boolean lend;
		
		try {
			bf = new BufferedReader (new FileReader(this.Fullfilename));

			lineCount = 0;
			
			indexstart = indexend = indexbegin = -1;
			lend = false;
			Prefilename = this.Fullfilename + "preProcess";
			File file = new File (this.Prefilename);
			fw = new FileWriter (file);
			
			while (((line = bf.readLine()) != null) && (!lend) )
			{
				if ( indexbegin < 0 )
				{
					indexbegin = line.indexOf("--- BEGIN APP PROFILER ");
				}
				else if ( indexstart < 0 )
				{
					indexstart = line.indexOf ( "--- CALLS DETAILED INFO" );
				}
				else
				{
					indexend = line.indexOf ( "--- SOURCE DETAILED INFO ---" );
					// None of the three marker lines is ever copied.
					if ( ( indexstart >= 0) && ( indexend >= 0 ) ){
						lend = true;
					} else if (  indexstart >= 0 && line.indexOf("[INFO") == 0 ){
						fw.write( line + "\n");
					}
				}
				lineCount++;
			}

			fw.close();
			bf.close();
			// True only when both the calls and source markers were seen; otherwise a partly
			// written side file remains and I/O errors are only printed.
			lRet = ( indexstart >= 0) && ( indexend >= 0 );
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return lRet;
	}
	
	public String getPreProcessFileName(){
		return this.Prefilename;
	}

}
