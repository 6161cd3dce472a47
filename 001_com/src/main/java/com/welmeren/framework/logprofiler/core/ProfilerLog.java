/*
 * Holds one profiled thread read from a console log and parses it with ANTLR-generated grammars. A
 * reader first fills CabecStream (the header text), FileValue (the calls section), lWS and the
 * line offset. Activate then parses the header through CabecActivate, which switches to the WS
 * grammar when lWS is set, and parses the body with LogProfilerParser, to which it hands this
 * object. AddCall appends flat call records to Calls, and InsertStackCall groups calls under one
 * parent node per source and function in StackCall. Parse failures come back as false results with
 * text in ErrorMsg.
 */
package com.welmeren.framework.logprofiler.core;

import com.welmeren.framework.logprofiler.model.ProfilerLogNode;

import grammar.output.LogProfilerCabecLexer;
import grammar.output.LogProfilerCabecParser;
import grammar.output.LogProfilerCabecWSLexer;
import grammar.output.LogProfilerCabecWSParser;
import grammar.output.LogProfilerLexer;
import grammar.output.LogProfilerParser;

import java.util.ArrayList;
import java.util.Hashtable;

import org.antlr.runtime.ANTLRFileStream;
import org.antlr.runtime.ANTLRStringStream;
import org.antlr.runtime.CommonTokenStream;
import org.antlr.runtime.RecognitionException;

public class ProfilerLog {

	private String FileName;
	private String ID;
	
	private ArrayList<ProfilerLogNode> Calls;
	/**
	 * One parent node per "source(function)" key, each holding the call nodes added beneath it.
	 */
	private ArrayList<ProfilerLogNode> StackCall;
	public  Hashtable<String, ArrayList<ProfilerLogNode>> HashStackCall;
	
	private String RealFileName;
	/**
	 * Single probe node reused by every InsertStackCall lookup, so its name always holds the last
	 * key searched.
	 */
	private final ProfilerLogNode oSearch;
	private String CabecStream;
	
	private ProfilerLogCabec Cabecalho;
	private String ErrorMsg;
	private boolean lWS;
	private ANTLRFileStream FileValue;
	/**
	 * Line count in the original log where this thread's calls section was found; it appears in
	 * error reports.
	 */
	private int lineOffset;

	/**
	 * Parses CabecStream with the WS header grammar and stores the result in Cabecalho on success.
	 * On a thrown RecognitionException ErrorMsg is the exception message; on counted syntax errors
	 * it is the parser's ErroMsg. Cabecalho is left unchanged on failure.
	 */
	public boolean CabecActivateWS() {
		
		ANTLRStringStream cabec = new ANTLRStringStream(this.CabecStream);
		LogProfilerCabecWSLexer lexer = new LogProfilerCabecWSLexer(cabec);
		CommonTokenStream tokens = new CommonTokenStream(lexer);
		LogProfilerCabecWSParser parser = new LogProfilerCabecWSParser (tokens);

		boolean lRet = true;
		
		try
		{
			parser.start();
		}
		catch (RecognitionException e) {
			e.printStackTrace();
			this.setErrorMsg(e.getMessage());
			lRet = false;
		}
		if (lRet){
			// ANTLR parsers can recover from errors without throwing, so the error count is
			// checked as well.
			lRet = parser.getNumberOfSyntaxErrors() == 0;
			if (lRet)
			{
				this.setCabecalho(parser.getProfilerLogCabec());
			}
			else
			{
				this.setErrorMsg(parser.ErroMsg);
			}
		}
		return lRet;
		
	}
	
	
	/**
	 * Delegates to CabecActivateWS when lWS is set. Otherwise every failure, thrown or counted,
	 * ends with ErrorMsg set to a fixed prefix plus the parser's ErroMsg, replacing the exception
	 * message recorded in the catch.
	 */
	public boolean CabecActivate() {
		
		if ( this.lWS )
		{
			return this.CabecActivateWS();
		}
		
		ANTLRStringStream cabec = new ANTLRStringStream(this.CabecStream);
		LogProfilerCabecLexer lexer = new LogProfilerCabecLexer(cabec);
		CommonTokenStream tokens = new CommonTokenStream(lexer);
		LogProfilerCabecParser parser = new LogProfilerCabecParser (tokens);

		boolean lRet = true;
		
		try
		{
			parser.start();
		}
		catch (RecognitionException e) {
			e.printStackTrace();
			this.setErrorMsg(e.getMessage());
			lRet = false;
		}
		if (lRet){
			lRet = parser.getNumberOfSyntaxErrors() == 0;
		}
		if (lRet)
		{
			this.setCabecalho(parser.getProfilerLogCabec());
		}
		else
		{
			this.setErrorMsg("Erro no cabe\u00ef\u00bf\u00bdalho: " + parser.ErroMsg);
		}
		return lRet;
		
	}

	/**
	 * Only the body parse decides the return value: true when stat() neither throws nor counts
	 * syntax errors. A header failure leaves Cabecalho unset, and a later body failure replaces
	 * its ErrorMsg.
	 */
	public boolean Activate(){
		
		boolean lRet = true;
		
		this.CabecActivate();
		
		if (lRet) {
			LogProfilerLexer lexer = new LogProfilerLexer(this.FileValue);
	
			CommonTokenStream tokens = new CommonTokenStream(lexer);
			
			LogProfilerParser parser = new LogProfilerParser (tokens);
	
			parser.setProfilerLog(this);
			try {
				
		        parser.stat();
		        lRet = parser.getNumberOfSyntaxErrors() == 0;
		        
			} catch (RecognitionException e) {
				e.printStackTrace();
				this.setErrorMsg(e.getMessage());
				lRet = false;
			}
			if (!lRet)
			{
				// The parser's ErroMsg replaces any message set in the catch above.
				this.setErrorMsg(parser.ErroMsg);
			}
		}
		return lRet;
	
	}

	
	public void setLineOriFile (int lineOriFile)
	{
		this.lineOffset = lineOriFile;
	}
	
	public ProfilerLog() {
		
		setCalls(new ArrayList<ProfilerLogNode>());
		this.HashStackCall = new Hashtable<String, ArrayList<ProfilerLogNode>>();
		this.StackCall = new ArrayList<ProfilerLogNode>();
		this.oSearch = new ProfilerLogNode("", "", "", "", "");
		this.lWS = false;
	}
	
	/**
	 * Appends in arrival order and returns the new node, which InsertStackCall takes as oCall.
	 */
	public ProfilerLogNode AddCall(String funcname, String Source, String NumbCall,String TotalTime,String Slower){
		ProfilerLogNode CallNode;
		
		CallNode = new ProfilerLogNode(funcname, Source, NumbCall,TotalTime,Slower);
		
		Calls.add(CallNode);

		return CallNode;
		
	}
	
	
	/**
	 * The parent key is source(funcname); for example, source lib.prw and funcname %init give
	 * lib.prw(static initialization). A missing parent is appended with TotalTime "0". A new child
	 * copying oCall's name and source, with this call's count, time and line, is then added, so
	 * repeated calls add repeated children.
	 */
	public void InsertStackCall (String funcname,String source,String NumbCall,String TotalTime, String line,ProfilerLogNode oCall)
	{
		ProfilerLogNode oFunction;
		
		// A non-null funcname must not be empty, since charAt(0) is read; a null one yields
		// source(null).
		if ( funcname != null && ( funcname.charAt(0) == '%' ) ){
			// STATIC INITIALIZATION
			funcname = "static initialization";
		}
		
		funcname = source +"(" + funcname + ")";
		
		this.oSearch.setName (funcname);
		
		// Whether an existing parent is found depends on ProfilerLogNode.equals, which indexOf
		// applies to the probe.
		int npos = this.StackCall.indexOf (this.oSearch);
		
		if (npos < 0)
		{
			oFunction = new ProfilerLogNode (funcname,"","","0","");
			
			this.StackCall.add (oFunction);
		}
		else
		{
			oFunction = this.StackCall.get(npos);
		}
		
		//Aqui devemos inserir todos os filhos
		ProfilerLogNode oNode = new ProfilerLogNode (oCall.getName (),oCall.getSource(),NumbCall,TotalTime,"", line);
		
		oFunction.addChild(oNode);
		
	}


	public void setFileName(String fileName) {
		FileName = fileName;
	}
	
	/**
	 * Single quotes are doubled so the literal stays intact; for example, a'b.log becomes
	 * ('a''b.log'), and an unset name becomes the text null.
	 */
	public String GetSqlInsert(){
		String cQuery		= "INSERT [LOGPROFILER].[dbo].[LOG_CABEC]";
		cQuery				+= "(LOG_FILENAME) VALUES";
		cQuery				+= "\t\t('"+String.valueOf(FileName).replace("'", "''")+"')";
		
		return cQuery;
	}


	public void setID(String string) {
		ID = string;
		
	}




	public ArrayList<ProfilerLogNode> getCalls() {
		return Calls;
	}


	public void setCalls(ArrayList<ProfilerLogNode> calls) {
		Calls = calls;
	}


	public String getID() {
		return ID;
	}


	public String getRealFileName() {
		return RealFileName;
	}


	public void setRealFileName(String realFileName) {
		RealFileName = realFileName;
	}


	public ArrayList<ProfilerLogNode> getStackCall() {
		return StackCall;
	}


	public void setStackCall(ArrayList<ProfilerLogNode> stackCall) {
		StackCall = stackCall;
	}


	public String getCabecStream() {
		return CabecStream;
	}


	public void setCabecStream(String cabecStream) {
		CabecStream = cabecStream;
	}


	public ProfilerLogCabec getCabecalho() {
		return Cabecalho;
	}


	public void setCabecalho(ProfilerLogCabec cabecalho) {
		Cabecalho = cabecalho;
	}


	public String getErrorMsg() {
		return ErrorMsg;
	}


	public void setErrorMsg(String errorMsg) {
		ErrorMsg = errorMsg;
	}


	public boolean islWS() {
		return lWS;
	}


	public void setlWS(boolean lWS) {
		this.lWS = lWS;
	}


	public ANTLRFileStream getFileValue() {
		return FileValue;
	}


	public void setFileValue(ANTLRFileStream fileValue) {
		FileValue = fileValue;
	}


	public int getLineOffset() {
		return lineOffset;
	}


	public void setLineOffset(int lineOffset) {
		this.lineOffset = lineOffset;
	}

}
