/*
 * One shared instance, created on the first getInstance call, writes messages to
 * log_ocorrencias.txt in the directory passed to setup. setup must come before log or close, and
 * each setup opens the file anew, truncating it.
 */
package com.welmeren.framework.advplproject;

import java.io.FileWriter;
import java.io.IOException;

public class LoggerHelper {

	private static LoggerHelper instance;

	private FileWriter logFileWriter;

	public synchronized static LoggerHelper getInstance() {
		if(instance == null) {
			instance = new LoggerHelper();
		}
		return instance;
	}

	public void setup(String logFileName) {
		try {
			logFileWriter = new FileWriter(logFileName+"\\log_ocorrencias.txt");
		} catch (IOException e) {
			System.out.println("Erro ao criar o log.");
		}
	}

	public void log(String msg) {
		String newLine = System.getProperty("line.separator");
		try {
			logFileWriter.write(msg+newLine);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void close() {
		try {
			// Closing flushes buffered messages to the file.
			logFileWriter.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}



}
