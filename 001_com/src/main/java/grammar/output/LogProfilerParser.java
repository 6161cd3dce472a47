package grammar.output;

import com.welmeren.framework.logprofiler.core.ProfilerLog;
import com.welmeren.framework.logprofiler.model.ProfilerLogNode;

import java.util.List;

import org.antlr.runtime.BaseRecognizer;
import org.antlr.runtime.BitSet;
import org.antlr.runtime.DFA;
import org.antlr.runtime.EarlyExitException;
import org.antlr.runtime.MismatchedSetException;
import org.antlr.runtime.NoViableAltException;
import org.antlr.runtime.Parser;
import org.antlr.runtime.ParserRuleReturnScope;
import org.antlr.runtime.RecognitionException;
import org.antlr.runtime.RecognizerSharedState;
import org.antlr.runtime.Token;
import org.antlr.runtime.TokenStream;

public class LogProfilerParser extends Parser {
    public static final String[] tokenNames = { "<invalid>", "<EOR>", "<DOWN>", "<UP>", "ANYCHAR", "CALL", "CLOSEC", "CODEBLOCK", "C_CHAR", "DATETIME", "DOT", "D_CHAR", "ENDBLOCK", "FLOAT", "FROM", "ID", "INT", "INTERNAL", "LN", "LPARAM", "MINOS", "MINUSMINUS", "M_CHAR", "OPENC", "PIPE", "PLUS", "RPARAM", "STRING", "STRINGSIMPLE", "TWODOT", "T_CHAR", "Thread", "WS", "'#DYNAMIC#'" };
    public static final int EOF = -1;
    public static final int T__33 = 33;
    public static final int ANYCHAR = 4;
    public static final int CALL = 5;
    public static final int CLOSEC = 6;
    public static final int CODEBLOCK = 7;
    public static final int C_CHAR = 8;
    public static final int DATETIME = 9;
    public static final int DOT = 10;
    public static final int D_CHAR = 11;
    public static final int ENDBLOCK = 12;
    public static final int FLOAT = 13;
    public static final int FROM = 14;
    public static final int ID = 15;
    public static final int INT = 16;
    public static final int INTERNAL = 17;
    public static final int LN = 18;
    public static final int LPARAM = 19;
    public static final int MINOS = 20;
    public static final int MINUSMINUS = 21;
    public static final int M_CHAR = 22;
    public static final int OPENC = 23;
    public static final int PIPE = 24;
    public static final int PLUS = 25;
    public static final int RPARAM = 26;
    public static final int STRING = 27;
    public static final int STRINGSIMPLE = 28;
    public static final int TWODOT = 29;
    public static final int T_CHAR = 30;
    public static final int Thread = 31;
    public static final int WS = 32;
    public ProfilerLog ProfilerLog;

    public Parser[] getDelegates()
    {
      return new Parser[0];
    }

    public LogProfilerParser(TokenStream input)
    {
      this(input, new RecognizerSharedState());
    }
    public LogProfilerParser(TokenStream input, RecognizerSharedState state) {
      super(input, state);
     
    }
    

    public String[] getTokenNames() { return tokenNames; }
    public String getGrammarFileName() { return "/home/user/workspace/LogProfilerPlugin/src/grammar/LogProfiler.g"; }


    public String ErroMsg = "";
    public int lineOffset=0;
    public ProfilerLog getProfilerLog()
    {
        return ProfilerLog;
    }
    
    public void setProfilerLog(ProfilerLog pl)
    {
        this.ProfilerLog = pl;
        this.lineOffset = ProfilerLog.getLineOffset();
    }
    public void displayRecognitionError(String[] tokenNames,
                                        RecognitionException e) {
        String msg = getErrorMessage(e, tokenNames);
        System.err.println("line:"+String.valueOf(lineOffset+e.line) + " -Error: " + msg);
    }

    public String getErrorMessage(RecognitionException e,
                                    String[] tokenNames)
    {
        List stack = getRuleInvocationStack(e, this.getClass().getName());
        String msg = null;
        if ( e instanceof NoViableAltException ) {
            NoViableAltException nvae = (NoViableAltException)e;
            msg = " no viable alt; token="+e.token+
                    " (decision="+nvae.decisionNumber+
                    " state "+nvae.stateNumber+")"+
                    " decision=<<"+nvae.grammarDecisionDescription+">>";
        }
        else {
            msg = super.getErrorMessage(e, tokenNames);
        }
        ErroMsg +=getErrorHeader(e) + " "+msg+"\n";
        return stack+" "+msg;
    }
    public String getTokenErrorDisplay(Token t) {
        return t.toString();
    }



    // $ANTLR start "stat"
    // stat : ( call | thread )+ EOF ;
    public final void stat() throws RecognitionException {
        ErroMsg="";
        try {
            // ( ( call | thread )+ EOF )
            // ( call | thread )+ EOF
            {
            // ( call | thread )+
            int cnt1=0;
            loop1:
            do {
                int alt1=3;
                int LA1_0 = input.LA(1);

                if ( (LA1_0==CALL) ) {
                    alt1=1;
                }
                else if ( (LA1_0==DATETIME||LA1_0==OPENC) ) {
                    alt1=2;
                }


                switch (alt1) {
            	case 1 :
            	    // call
            	    {
            	    pushFollow(FOLLOW_call_in_stat40);
            	    call();

            	    state._fsp--;


            	    }
            	    break;
            	case 2 :
            	    // thread
            	    {
            	    pushFollow(FOLLOW_thread_in_stat42);
            	    thread();

            	    state._fsp--;


            	    }
            	    break;

            	default :
            	    if ( cnt1 >= 1 ) break loop1;
                        EarlyExitException eee =
                            new EarlyExitException(1, input);
                        throw eee;
                }
                cnt1++;
            } while (true);

            match(input,EOF,FOLLOW_EOF_in_stat46); 

            }

        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        return ;
    }
    // $ANTLR end "stat"



    // $ANTLR start "call"
    // call : CALL ( identifier )? ( TWODOT identifier )? LPARAM source RPARAM C_CHAR numberCalls totalTime slower ( memory )? ( ( thread )? from )* ;
    public final void call() throws RecognitionException {
        String funcname = null;

        String mth = null;

        String so = null;

        String nbcall = null;

        String tottim = null;

        String sl = null;

        String mem = null;


         ProfilerLogNode CallNode = null; 
        try {
            // ( CALL ( identifier )? ( TWODOT identifier )? LPARAM source RPARAM C_CHAR numberCalls totalTime slower ( memory )? ( ( thread )? from )* )
            // CALL ( identifier )? ( TWODOT identifier )? LPARAM source RPARAM C_CHAR numberCalls totalTime slower ( memory )? ( ( thread )? from )*
            {
            match(input,CALL,FOLLOW_CALL_in_call66); 
            // ( identifier )?
            int alt2=2;
            int LA2_0 = input.LA(1);

            if ( (LA2_0==CALL||LA2_0==C_CHAR||(LA2_0>=FROM && LA2_0<=ID)||(LA2_0>=INTERNAL && LA2_0<=LN)) ) {
                alt2=1;
            }
            switch (alt2) {
                case 1 :
                    // identifier
                    {
                    pushFollow(FOLLOW_identifier_in_call70);
                    funcname=identifier();

                    state._fsp--;


                    }
                    break;

            }

            // ( TWODOT identifier )?
            int alt3=2;
            int LA3_0 = input.LA(1);

            if ( (LA3_0==TWODOT) ) {
                alt3=1;
            }
            switch (alt3) {
                case 1 :
                    // TWODOT identifier
                    {
                    match(input,TWODOT,FOLLOW_TWODOT_in_call74); 
                    pushFollow(FOLLOW_identifier_in_call78);
                    mth=identifier();

                    state._fsp--;


                    }
                    break;

            }

            match(input,LPARAM,FOLLOW_LPARAM_in_call82); 
            pushFollow(FOLLOW_source_in_call86);
            so=source();

            state._fsp--;

            match(input,RPARAM,FOLLOW_RPARAM_in_call88); 
            match(input,C_CHAR,FOLLOW_C_CHAR_in_call90); 
            pushFollow(FOLLOW_numberCalls_in_call95);
            nbcall=numberCalls();

            state._fsp--;

            pushFollow(FOLLOW_totalTime_in_call100);
            tottim=totalTime();

            state._fsp--;

            pushFollow(FOLLOW_slower_in_call104);
            sl=slower();

            state._fsp--;

            // ( memory )?
            int alt4=2;
            int LA4_0 = input.LA(1);

            if ( (LA4_0==D_CHAR) ) {
                alt4=1;
            }
            switch (alt4) {
                case 1 :
                    // memory
                    {
                    pushFollow(FOLLOW_memory_in_call108);
                    mem=memory();

                    state._fsp--;


                    }
                    break;

            }

            if (funcname == null )
               funcname="Unidentified Internal Call";
            if ( so!=null && nbcall!=null && tottim!=null && sl!=null ) {

              CallNode = ProfilerLog.AddCall(funcname+(mth!=null ? ":"+mth :""), so, nbcall, tottim, sl );
            }
            // ( ( thread )? from )*
            loop7:
            do {
                int alt7=2;
                switch ( input.LA(1) ) {
                case DATETIME:
                    {
                    int LA7_2 = input.LA(2);

                    if ( (LA7_2==INT) ) {
                        int LA7_5 = input.LA(3);

                        if ( (LA7_5==PIPE) ) {
                            int LA7_7 = input.LA(4);

                            if ( (LA7_7==OPENC) ) {
                                int LA7_3 = input.LA(5);

                                if ( (LA7_3==Thread) ) {
                                    int LA7_6 = input.LA(6);

                                    if ( (LA7_6==INT) ) {
                                        int LA7_8 = input.LA(7);

                                        if ( (LA7_8==CLOSEC) ) {
                                            int LA7_9 = input.LA(8);

                                            if ( (LA7_9==MINUSMINUS) ) {
                                                alt7=1;
                                            }


                                        }


                                    }


                                }


                            }


                        }


                    }


                    }
                    break;
                case MINUSMINUS:
                    {
                    alt7=1;
                    }
                    break;
                case OPENC:
                    {
                    int LA7_3 = input.LA(2);

                    if ( (LA7_3==Thread) ) {
                        int LA7_6 = input.LA(3);

                        if ( (LA7_6==INT) ) {
                            int LA7_8 = input.LA(4);

                            if ( (LA7_8==CLOSEC) ) {
                                int LA7_9 = input.LA(5);

                                if ( (LA7_9==MINUSMINUS) ) {
                                    alt7=1;
                                }


                            }


                        }


                    }


                    }
                    break;

                }

                switch (alt7) {
            	case 1 :
            	    // ( thread )? from
            	    {
            	    // ( thread )?
            	    int alt5=2;
            	    int LA5_0 = input.LA(1);

            	    if ( (LA5_0==DATETIME||LA5_0==OPENC) ) {
            	        alt5=1;
            	    }
            	    switch (alt5) {
            	        case 1 :
            	            // thread
            	            {
            	            pushFollow(FOLLOW_thread_in_call121);
            	            thread();

            	            state._fsp--;


            	            }
            	            break;

            	    }

            	    pushFollow(FOLLOW_from_in_call124);
            	    from(CallNode);

            	    state._fsp--;


            	    }
            	    break;

            	default :
            	    break loop7;
                }
            } while (true);


            }

        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        return ;
    }
    // $ANTLR end "call"



    // $ANTLR start "from"
    // from[ProfilerLogNode oCall] : MINUSMINUS FROM ( cblock )? ( funcOrMethod )? ( LPARAM source RPARAM )? ( ( LN lineNumber ) | ( LPARAM lineNumber RPARAM ) ) C_CHAR numberCalls totalTime slower ( memory )? ;
    public final void from(ProfilerLogNode oCall) throws RecognitionException {
        cblock_return cb = null;

        String funcname = null;

        String so = null;

        String ln = null;

        String NumbCall = null;

        String tottim = null;

        String sl = null;

        String mem = null;


        try {
            // ( MINUSMINUS FROM ( cblock )? ( funcOrMethod )? ( LPARAM source RPARAM )? ( ( LN lineNumber ) | ( LPARAM lineNumber RPARAM ) ) C_CHAR numberCalls totalTime slower ( memory )? )
            // MINUSMINUS FROM ( cblock )? ( funcOrMethod )? ( LPARAM source RPARAM )? ( ( LN lineNumber ) | ( LPARAM lineNumber RPARAM ) ) C_CHAR numberCalls totalTime slower ( memory )?
            {
            match(input,MINUSMINUS,FOLLOW_MINUSMINUS_in_from156); 
            match(input,FROM,FOLLOW_FROM_in_from158); 
            // ( cblock )?
            int alt8=2;
            int LA8_0 = input.LA(1);

            if ( (LA8_0==CODEBLOCK) ) {
                alt8=1;
            }
            switch (alt8) {
                case 1 :
                    // cblock
                    {
                    pushFollow(FOLLOW_cblock_in_from162);
                    cb=cblock();

                    state._fsp--;


                    }
                    break;

            }

            // ( funcOrMethod )?
            int alt9=2;
            int LA9_0 = input.LA(1);

            if ( (LA9_0==CALL||LA9_0==C_CHAR||(LA9_0>=FROM && LA9_0<=ID)||LA9_0==INTERNAL) ) {
                alt9=1;
            }
            else if ( (LA9_0==LN) ) {
                int LA9_2 = input.LA(2);

                if ( (LA9_2==DOT||(LA9_2>=LN && LA9_2<=LPARAM)||LA9_2==TWODOT) ) {
                    alt9=1;
                }
            }
            switch (alt9) {
                case 1 :
                    // funcOrMethod
                    {
                    pushFollow(FOLLOW_funcOrMethod_in_from167);
                    funcname=funcOrMethod();

                    state._fsp--;


                    }
                    break;

            }

            // ( LPARAM source RPARAM )?
            int alt10=2;
            int LA10_0 = input.LA(1);

            if ( (LA10_0==LPARAM) ) {
                int LA10_1 = input.LA(2);

                if ( (LA10_1==ID||LA10_1==INTERNAL||LA10_1==33) ) {
                    alt10=1;
                }
                else if ( (LA10_1==INT) ) {
                    int LA10_4 = input.LA(3);

                    if ( (LA10_4==DOT||(LA10_4>=ID && LA10_4<=INT)) ) {
                        alt10=1;
                    }
                }
            }
            switch (alt10) {
                case 1 :
                    // LPARAM source RPARAM
                    {
                    match(input,LPARAM,FOLLOW_LPARAM_in_from171); 
                    pushFollow(FOLLOW_source_in_from175);
                    so=source();

                    state._fsp--;

                    match(input,RPARAM,FOLLOW_RPARAM_in_from177); 

                    }
                    break;

            }

            // ( ( LN lineNumber ) | ( LPARAM lineNumber RPARAM ) )
            int alt11=2;
            int LA11_0 = input.LA(1);

            if ( (LA11_0==LN) ) {
                alt11=1;
            }
            else if ( (LA11_0==LPARAM) ) {
                alt11=2;
            }
            else {
                NoViableAltException nvae =
                    new NoViableAltException("", 10, 0, input);

                throw nvae;
            }
            switch (alt11) {
                case 1 :
                    // ( LN lineNumber )
                    {
                    // ( LN lineNumber )
                    // LN lineNumber
                    {
                    match(input,LN,FOLLOW_LN_in_from182); 
                    pushFollow(FOLLOW_lineNumber_in_from186);
                    ln=lineNumber();

                    state._fsp--;


                    }


                    }
                    break;
                case 2 :
                    // ( LPARAM lineNumber RPARAM )
                    {
                    // ( LPARAM lineNumber RPARAM )
                    // LPARAM lineNumber RPARAM
                    {
                    match(input,LPARAM,FOLLOW_LPARAM_in_from188); 
                    pushFollow(FOLLOW_lineNumber_in_from192);
                    ln=lineNumber();

                    state._fsp--;

                    match(input,RPARAM,FOLLOW_RPARAM_in_from194); 

                    }


                    }
                    break;

            }

            match(input,C_CHAR,FOLLOW_C_CHAR_in_from205); 
            pushFollow(FOLLOW_numberCalls_in_from210);
            NumbCall=numberCalls();

            state._fsp--;

            pushFollow(FOLLOW_totalTime_in_from215);
            tottim=totalTime();

            state._fsp--;

            pushFollow(FOLLOW_slower_in_from219);
            sl=slower();

            state._fsp--;

            // ( memory )?
            int alt12=2;
            int LA12_0 = input.LA(1);

            if ( (LA12_0==D_CHAR) ) {
                alt12=1;
            }
            switch (alt12) {
                case 1 :
                    // memory
                    {
                    pushFollow(FOLLOW_memory_in_from223);
                    mem=memory();

                    state._fsp--;


                    }
                    break;

            }

             
                String name;
                // a code block name is the block text after its 13-character prefix
                if ( cb!=null && cb.sc!=null && cb.sc.length() > 13)
                    name = cb.sc.substring(13);
                else if( funcname==null )
                    name="CodeBlock";
                else
                    name=funcname;
                   
                 //Create Node
                if(oCall!=null)
                {
                    oCall.addChild(new ProfilerLogNode(name,so,NumbCall,tottim,sl,ln));                
              
                   ProfilerLog.InsertStackCall(funcname,so,NumbCall,tottim,ln,oCall);            
                }   
                    

            }

        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        return ;
    }
    // $ANTLR end "from"

    public static class cblock_return extends ParserRuleReturnScope {
        public String sc;
    };


    // $ANTLR start "cblock"
    // cblock returns [String sc] : CODEBLOCK ( ( ( OPENC | PIPE | ANYCHAR | CLOSEC | ID | CALL | INT | FLOAT | INTERNAL | TWODOT | Thread | LPARAM | RPARAM | LN | T_CHAR | C_CHAR | M_CHAR | D_CHAR | STRING | STRINGSIMPLE | MINOS | PLUS | DOT )+ ENDBLOCK ) )? ;
    public final LogProfilerParser.cblock_return cblock() throws RecognitionException {
        LogProfilerParser.cblock_return retval = new LogProfilerParser.cblock_return();
        retval.start = input.LT(1);

        try {
            {
            match(input,CODEBLOCK,FOLLOW_CODEBLOCK_in_cblock239); 
            // ( ( ... )+ ENDBLOCK )?, decided by dfa13
            int alt13=2;
            alt13 = dfa13.predict(input);
            switch (alt13) {
                case 1 :
                    {
                    // ( OPENC | PIPE | ANYCHAR | CLOSEC | ID | CALL | INT | FLOAT | INTERNAL | TWODOT | Thread | LPARAM | RPARAM | LN | T_CHAR | C_CHAR | M_CHAR | D_CHAR | STRING | STRINGSIMPLE | MINOS | PLUS | DOT )+
                    int cnt12=0;
                    loop12:
                    do {
                        int alt12=2;
                        int LA12_0 = input.LA(1);

                        if ( ((LA12_0>=ANYCHAR && LA12_0<=CLOSEC)||LA12_0==C_CHAR||(LA12_0>=DOT && LA12_0<=D_CHAR)||LA12_0==FLOAT||(LA12_0>=ID && LA12_0<=MINOS)||(LA12_0>=M_CHAR && LA12_0<=Thread)) ) {
                            alt12=1;
                        }


                        switch (alt12) {
                    	case 1 :
                    	    {
                    	    if ( (input.LA(1)>=ANYCHAR && input.LA(1)<=CLOSEC)||input.LA(1)==C_CHAR||(input.LA(1)>=DOT && input.LA(1)<=D_CHAR)||input.LA(1)==FLOAT||(input.LA(1)>=ID && input.LA(1)<=MINOS)||(input.LA(1)>=M_CHAR && input.LA(1)<=Thread) ) {
                    	        input.consume();
                    	        state.errorRecovery=false;
                    	    }
                    	    else {
                    	        MismatchedSetException mse = new MismatchedSetException(null,input);
                    	        throw mse;
                    	    }


                    	    }
                    	    break;

                    	default :
                    	    if ( cnt12 >= 1 ) break loop12;
                                EarlyExitException eee =
                                    new EarlyExitException(12, input);
                                throw eee;
                        }
                        cnt12++;
                    } while (true);

                    match(input,ENDBLOCK,FOLLOW_ENDBLOCK_in_cblock390); 

                    }
                    break;

            }

            retval.sc = input.toString(retval.start,input.LT(-1));

            retval.stop = input.LT(-1);

            }

        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        return retval;
    }
    // $ANTLR end "cblock"



    // $ANTLR start "numberCalls"
    // numberCalls returns [String nc] : INT T_CHAR ;
    public final String numberCalls() throws RecognitionException {
        String nc = null;


        Token INT1=null;

        try {
            // ( INT T_CHAR )
            // INT T_CHAR
            {
            INT1=(Token)match(input,INT,FOLLOW_INT_in_numberCalls413); 
            match(input,T_CHAR,FOLLOW_T_CHAR_in_numberCalls415); 
             nc = (INT1!=null?INT1.getText():null);

            }

        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        return nc;
    }
    // $ANTLR end "numberCalls"



    // $ANTLR start "lineNumber"
    // lineNumber returns [String nl] : ( MINOS )? INT ;
    public final String lineNumber() throws RecognitionException {
        String nl = null;


        Token INT2=null;

        try {
            // ( ( MINOS )? INT )
            // ( MINOS )? INT
            {
            // ( MINOS )?
            int alt14=2;
            int LA14_0 = input.LA(1);

            if ( (LA14_0==MINOS) ) {
                alt14=1;
            }
            switch (alt14) {
                case 1 :
                    // MINOS
                    {
                    match(input,MINOS,FOLLOW_MINOS_in_lineNumber434); 

                    }
                    break;

            }

            INT2=(Token)match(input,INT,FOLLOW_INT_in_lineNumber437); 
             nl = (INT2!=null?INT2.getText():null);

            }

        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        return nl;
    }
    // $ANTLR end "lineNumber"



    // $ANTLR start "memory"
    // memory returns [String m] : D_CHAR ( FLOAT | INT ) ;
    public final String memory() throws RecognitionException {
        String m = null;


        Token FLOAT3=null;
        Token INT4=null;

        try {
            // ( D_CHAR ( FLOAT | INT ) )
            // D_CHAR ( FLOAT | INT )
            {
            match(input,D_CHAR,FOLLOW_D_CHAR_in_memory455); 
            // ( FLOAT | INT )
            int alt15=2;
            int LA15_0 = input.LA(1);

            if ( (LA15_0==FLOAT) ) {
                alt15=1;
            }
            else if ( (LA15_0==INT) ) {
                alt15=2;
            }
            else {
                NoViableAltException nvae =
                    new NoViableAltException("", 15, 0, input);

                throw nvae;
            }
            switch (alt15) {
                case 1 :
                    // FLOAT
                    {
                    FLOAT3=(Token)match(input,FLOAT,FOLLOW_FLOAT_in_memory458); 
                     m = (FLOAT3!=null?FLOAT3.getText():null);

                    }
                    break;
                case 2 :
                    // INT
                    {
                    INT4=(Token)match(input,INT,FOLLOW_INT_in_memory465); 
                     m = (INT4!=null?INT4.getText():null);

                    }
                    break;

            }


            }

        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        return m;
    }
    // $ANTLR end "memory"



    // $ANTLR start "totalTime"
    // totalTime returns [String tt] : FLOAT M_CHAR ;
    public final String totalTime() throws RecognitionException {
        String tt = null;


        Token FLOAT5=null;

        try {
            // ( FLOAT M_CHAR )
            // FLOAT M_CHAR
            {
            FLOAT5=(Token)match(input,FLOAT,FOLLOW_FLOAT_in_totalTime484); 
            match(input,M_CHAR,FOLLOW_M_CHAR_in_totalTime486); 
             tt = (FLOAT5!=null?FLOAT5.getText():null);

            }

        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        return tt;
    }
    // $ANTLR end "totalTime"



    // $ANTLR start "slower"
    // slower returns [String sl] : FLOAT ;
    public final String slower() throws RecognitionException {
        String sl = null;


        Token FLOAT6=null;

        try {
            // ( FLOAT )
            // FLOAT
            {
            FLOAT6=(Token)match(input,FLOAT,FOLLOW_FLOAT_in_slower502); 
             sl =(FLOAT6!=null?FLOAT6.getText():null);

            }

        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        return sl;
    }
    // $ANTLR end "slower"



    // $ANTLR start "funcOrMethod"
    // funcOrMethod returns [String func] : funcname= identifier ( DOT identifier )? ( TWODOT mth= identifier )? ;
    public final String funcOrMethod() throws RecognitionException {
        String func = null;


        String funcname = null;

        String mth = null;


        try {
            // (funcname= identifier ( DOT identifier )? ( TWODOT mth= identifier )? )
            // funcname= identifier ( DOT identifier )? ( TWODOT mth= identifier )?
            {
            pushFollow(FOLLOW_identifier_in_funcOrMethod523);
            funcname=identifier();

            state._fsp--;

            // ( DOT identifier )?
            int alt16=2;
            int LA16_0 = input.LA(1);

            if ( (LA16_0==DOT) ) {
                alt16=1;
            }
            switch (alt16) {
                case 1 :
                    // DOT identifier
                    {
                    match(input,DOT,FOLLOW_DOT_in_funcOrMethod526); 
                    pushFollow(FOLLOW_identifier_in_funcOrMethod528);
                    identifier();

                    state._fsp--;


                    }
                    break;

            }

            // ( TWODOT mth= identifier )?
            int alt17=2;
            int LA17_0 = input.LA(1);

            if ( (LA17_0==TWODOT) ) {
                alt17=1;
            }
            switch (alt17) {
                case 1 :
                    // TWODOT mth= identifier
                    {
                    match(input,TWODOT,FOLLOW_TWODOT_in_funcOrMethod533); 
                    pushFollow(FOLLOW_identifier_in_funcOrMethod537);
                    mth=identifier();

                    state._fsp--;


                    }
                    break;

            }

             func = funcname+(mth!=null ? ":"+mth : "");

            }

        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        return func;
    }
    // $ANTLR end "funcOrMethod"



    // $ANTLR start "source"
    // source returns [String sc] : ( INTERNAL ( ID )? | sourceName DOT ext= ID | '#DYNAMIC#' );
    public final String source() throws RecognitionException {
        String sc = null;


        Token ext=null;
        String name = null;


        try {
            // ( INTERNAL ( ID )? | sourceName DOT ext= ID | '#DYNAMIC#' )
            int alt19=3;
            switch ( input.LA(1) ) {
            case INTERNAL:
                {
                alt19=1;
                }
                break;
            case ID:
            case INT:
                {
                alt19=2;
                }
                break;
            case 33:
                {
                alt19=3;
                }
                break;
            default:
                NoViableAltException nvae =
                    new NoViableAltException("", 19, 0, input);

                throw nvae;
            }

            switch (alt19) {
                case 1 :
                    // INTERNAL ( ID )?
                    {
                    match(input,INTERNAL,FOLLOW_INTERNAL_in_source558); 
                    // ( ID )?
                    int alt18=2;
                    int LA18_0 = input.LA(1);

                    if ( (LA18_0==ID) ) {
                        alt18=1;
                    }
                    switch (alt18) {
                        case 1 :
                            // ID
                            {
                            match(input,ID,FOLLOW_ID_in_source561); 

                            }
                            break;

                    }

                     sc = "Internal Step";

                    }
                    break;
                case 2 :
                    // name= sourceName DOT ext= ID
                    {
                    pushFollow(FOLLOW_sourceName_in_source580);
                    name=sourceName();

                    state._fsp--;

                    match(input,DOT,FOLLOW_DOT_in_source582); 
                    ext=(Token)match(input,ID,FOLLOW_ID_in_source586); 
                     if(name!=null)
                            sc=name;
                         if(ext!=null)
                           {
                            sc+=".";
                            sc+=(ext!=null?ext.getText():null);
                            }

                    }
                    break;
                case 3 :
                    // '#DYNAMIC#'
                    {
                    match(input,33,FOLLOW_33_in_source599); 
                     sc = "#DYNAMIC#";

                    }
                    break;

            }
        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        return sc;
    }
    // $ANTLR end "source"



    // $ANTLR start "sourceName"
    // sourceName returns [String sc] : ( ID | INT )+ ;
    public final String sourceName() throws RecognitionException {
        String sc = new String();


        Token name=null;

        try {
            // ( ( ID | INT )+ )
            // ( ID | INT )+
            {
            // ( ID | INT )+
            int cnt20=0;
            loop20:
            do {
                int alt20=3;
                int LA20_0 = input.LA(1);

                if ( (LA20_0==ID) ) {
                    alt20=1;
                }
                else if ( (LA20_0==INT) ) {
                    alt20=2;
                }


                switch (alt20) {
            	case 1 :
            	    // ID
            	    {
            	    name=(Token)match(input,ID,FOLLOW_ID_in_sourceName621); 
            	     if( name!=null )
            	        sc+=(name!=null?name.getText():null); 

            	    }
            	    break;
            	case 2 :
            	    // INT
            	    {
            	    name=(Token)match(input,INT,FOLLOW_INT_in_sourceName631); 
            	     if( name!=null )
            	        sc+=(name!=null?name.getText():null); 

            	    }
            	    break;

            	default :
            	    if ( cnt20 >= 1 ) break loop20;
                        EarlyExitException eee =
                            new EarlyExitException(20, input);
                        throw eee;
                }
                cnt20++;
            } while (true);


            }

        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        return sc;
    }
    // $ANTLR end "sourceName"



    // $ANTLR start "thread"
    // thread : ( timestamp )? OPENC Thread INT CLOSEC ;
    public final void thread() throws RecognitionException {
        try {
            // ( ( timestamp )? OPENC Thread INT CLOSEC )
            // ( timestamp )? OPENC Thread INT CLOSEC
            {
            // ( timestamp )?
            int alt21=2;
            int LA21_0 = input.LA(1);

            if ( (LA21_0==DATETIME) ) {
                alt21=1;
            }
            switch (alt21) {
                case 1 :
                    // timestamp
                    {
                    pushFollow(FOLLOW_timestamp_in_thread647);
                    timestamp();

                    state._fsp--;


                    }
                    break;

            }

            match(input,OPENC,FOLLOW_OPENC_in_thread650); 
            match(input,Thread,FOLLOW_Thread_in_thread652); 
            match(input,INT,FOLLOW_INT_in_thread654); 
            match(input,CLOSEC,FOLLOW_CLOSEC_in_thread656); 

            }

        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        return ;
    }
    // $ANTLR end "thread"



    // $ANTLR start "identifier"
    // identifier returns [String ident] : ( ID | C_CHAR | LN | FROM | CALL | INTERNAL );
    public final String identifier() throws RecognitionException {
        String ident = null;


        Token ID7=null;

        try {
            // ( ID | C_CHAR | LN | FROM | CALL | INTERNAL )
            int alt22=6;
            switch ( input.LA(1) ) {
            case ID:
                {
                alt22=1;
                }
                break;
            case C_CHAR:
                {
                alt22=2;
                }
                break;
            case LN:
                {
                alt22=3;
                }
                break;
            case FROM:
                {
                alt22=4;
                }
                break;
            case CALL:
                {
                alt22=5;
                }
                break;
            case INTERNAL:
                {
                alt22=6;
                }
                break;
            default:
                NoViableAltException nvae =
                    new NoViableAltException("", 22, 0, input);

                throw nvae;
            }

            switch (alt22) {
                case 1 :
                    // ID
                    {
                    ID7=(Token)match(input,ID,FOLLOW_ID_in_identifier668); 
                     ident=(ID7!=null?ID7.getText():null);

                    }
                    break;
                case 2 :
                    // C_CHAR
                    {
                    match(input,C_CHAR,FOLLOW_C_CHAR_in_identifier674); 
                     ident="C";

                    }
                    break;
                case 3 :
                    // LN
                    {
                    match(input,LN,FOLLOW_LN_in_identifier677);
                     ident="LN";

                    }
                    break;
                case 4 :
                    // FROM
                    {
                    match(input,FROM,FOLLOW_FROM_in_identifier681);
                     ident="FROM";

                    }
                    break;
                case 5 :
                    // CALL
                    {
                    match(input,CALL,FOLLOW_CALL_in_identifier687); 
                     ident="CALL";

                    }
                    break;
                case 6 :
                    // INTERNAL
                    {
                    match(input,INTERNAL,FOLLOW_INTERNAL_in_identifier690); 
                     ident="INTERNAL";

                    }
                    break;

            }
        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        return ident;
    }
    // $ANTLR end "identifier"



    // $ANTLR start "timestamp"
    // timestamp : DATETIME INT PIPE ;
    public final void timestamp() throws RecognitionException {
        try {
            // ( DATETIME INT PIPE )
            // DATETIME INT PIPE
            {
            match(input,DATETIME,FOLLOW_DATETIME_in_timestamp703); 
            match(input,INT,FOLLOW_INT_in_timestamp705); 
            match(input,PIPE,FOLLOW_PIPE_in_timestamp707); 

            }

        }
        catch (RecognitionException re) {
            reportError(re);
            recover(input,re);
        }
        return ;
    }
    // $ANTLR end "timestamp"


    protected DFA13 dfa13 = new DFA13(this);
    static final String DFA13_eotS =
        "V\uffff";
    static final String DFA13_eofS =
        ")\uffff\u0001\u0005\u0003\uffff\u0002\u0005\u0014\uffff\u0001"+
        "\u0005\b\uffff\u0001\u0005\u0001\uffff\u0001\u0005\u0002\uffff\u0002"+
        "\u0005\u0002\uffff\u0001\u0005";
    static final String DFA13_minS =
        "\u0005\u0004\u0001\uffff\u0002\u0004\u0001\uffffM\u0004";
    static final String DFA13_maxS =
        "\u0005\u001f\u0001\uffff\u0001\u001f\u0001!\u0001\uffff,\u001f"+
        "\u0001! \u001f";
    static final String DFA13_acceptS =
        "\u0005\uffff\u0001\u0002\u0002\uffff\u0001\u0001M\uffff";
    static final String DFA13_specialS =
        "V\uffff}>";
    static final String[] DFA13_transitionS = {
            "\u0001\b\u0001\u0004\u0001\b\u0001\uffff\u0001\u0002\u0001\uffff\u0002\b\u0001\uffff\u0001\b\u0001\u0005\u0001\u0001\u0001\b\u0001\u0006\u0001\u0003\u0001\u0007\u0001\b\u0001\uffff\n\b",
            "\u0003\b\u0001\uffff\u0001\b\u0001\uffff\u0001\t\u0003\b\u0001\uffff\u0003\b\u0001\u000b\u0001\u0007\u0001\b\u0001\uffff\u0007\b\u0001\n\u0002\b",
            "\u0003\b\u0001\uffff\u0001\b\u0001\uffff\u0001\t\u0003\b\u0001\uffff\u0003\b\u0001\u000b\u0001\u0007\u0001\b\u0001\uffff\u0007\b\u0001\n\u0002\b",
            "\u0003\b\u0001\uffff\u0001\b\u0001\uffff\u0001\t\u0003\b\u0001\uffff\u0001\b\u0001\r\u0001\b\u0001\u000b\u0001\u0007\u0001\f\u0001\uffff\u0007\b\u0001\n\u0002\b",
            "\u0003\b\u0001\uffff\u0001\b\u0001\uffff\u0001\t\u0003\b\u0001\uffff\u0003\b\u0001\u000b\u0001\u0007\u0001\b\u0001\uffff\u0007\b\u0001\n\u0002\b",
            "",
            "\u0003\b\u0001\uffff\u0001\b\u0001\uffff\u0001\t\u0003\b\u0001\uffff\u0003\b\u0001\u000b\u0001\u0007\u0001\b\u0001\uffff\u0007\b\u0001\n\u0002\b",
            "\u0003\b\u0001\uffff\u0001\b\u0001\uffff\u0004\b\u0001\uffff\u0001\u000f\u0001\u0010\u0001\u000e\u0002\b\u0001\u0011\u0001\uffff\n\b\u0001\uffff\u0001\u0005",
            "",
            "\u0001\b\u0001\u0015\u0001\b\u0001\uffff\u0001\u0013\u0001\uffff\u0004\b\u0001\u0005\u0001\u0012\u0001\b\u0001\u0016\u0001\u0014\u0002\b\u0001\uffff\n\b",
            "\u0001\b\u0001\u001a\u0001\b\u0001\uffff\u0001\u0018\u0001\uffff\u0004\b\u0001\u0005\u0001\u0017\u0001\b\u0001\u001b\u0001\u0019\u0002\b\u0001\uffff\n\b",
            "\u0003\b\u0001\uffff\u0001\b\u0001\uffff\u0004\b\u0001\uffff\u0001\b\u0001\r\u0003\b\u0001\f\u0001\uffff\n\b",
            "\u0003\b\u0001\uffff\u0001\b\u0001\uffff\u0004\b\u0001\uffff\u0001\b\u0001\r\u0004\b\u0001\uffff\n\b",
            "\u0003\b\u0001\uffff\u0001\u001c\u0001\uffff\u0004\b\u0001\uffff\u0006\b\u0001\uffff\n\b",
            "\u0003\b\u0001\uffff\u0001\b\u0001\uffff\u0004\b\u0001\uffff\u0001\u001d\u0005\b\u0001\uffff\u0004\b\u0001\u001e\u0005\b",
            "\u0003\b\u0001\uffff\u0001\b\u0001\uffff\u0001\u001f\u0003\b\u0001\uffff\u0001\u000f\u0001 \u0004\b\u0001\uffff\n\b",
            "\u0003\b\u0001\uffff\u0001\b\u0001\uffff\u0001\u001f\u0003\b\u0001\uffff\u0001\u000f\u0001 \u0004\b\u0001\uffff\u0004\b\u0001!\u0005\b",
            "\u0003\b\u0001\uffff\u0001\b\u0001\uffff\u0004\b\u0001\uffff\u0001\b\u0001\"\u0004\b\u0001\uffff\n\b",
            "\u0003\b\u0001\uffff\u0001\b\u0001\uffff\u0004\b\u0001\uffff\u0003\b\u0001\u000b\u0001\u0007\u0001\b\u0001\uffff\u0007\b\u0001\n\u0002\b",
            "\u0003\b\u0001\uffff\u0001\b\u0001\uffff\u0004\b\u0001\uffff\u0003\b\u0001\u000b\u0001\u0007\u0001\b\u0001\uffff\u0007\b\u0001\n\u0002\b",
            "\u0003\b\u0001\uffff\u0001\b\u0001\uffff\u0004\b\u0001\uffff\u0003\b\u0001\u000b\u0001\u0007\u0001\b\u0001\uffff\u0007\b\u0001\n\u0002\b",
            "\u0003\b\u0001\uffff\u0001\b\u0001\uffff\u0004\b\u0001\uffff\u0003\b\u0001\u000b\u0001\u0007\u0001\b\u0001\uffff\u0007\b\u0001\n\u0002\b",
            "\u0003\b\u0001\uffff\u0001\b\u0001\uffff\u0004\b\u0001\uffff\u0003\b\u0001\u000b\u0001\u0007\u0001\b\u0001\uffff\u0007\b\u0001\n\u0002\b",
            "\u0003\b\u0001\uffff\u0001\b\u0001\uffff\u0004\b\u0001\uffff\u0003\b\u0001\u000b\u0001\u0007\u0001\b\u0001\uffff\n\b",
            "\u0003\b\u0001\uffff\u0001\b\u0001\uffff\u0004\b\u0001\uffff\u0003\b\u0001\u000b\u0001\u0007\u0001\b\u0001\uffff\n\b",
            "\u0003\b\u0001\uffff\u0001\b\u0001\uffff\u0004\b\u0001\uffff\u0003\b\u0001\u000b\u0001\u0007\u0001\b\u0001\uffff\n\b",
            "\u0003\b\u0001\uffff\u0001\b\u0001\uffff\u0004\b\u0001\uffff\u0003\b\u0001\u000b\u0001\u0007\u0001\b\u0001\uffff\n\b",
            "\u0003\b\u0001\uffff\u0001\b\u0001\uffff\u0004\b\u0001\uffff\u0003\b\u0001\u000b\u0001\u0007\u0001\b\u0001\uffff\n\b",
            "\u0003\b\u0001\uffff\u0001\b\u0001\uffff\u0004\b\u0001\uffff\u0001\b\u0001#\u0004\b\u0001\uffff\n\b",
            "\u0003\b\u0001\uffff\u0001\b\u0001\uffff\u0004\b\u0001\uffff\u0006\b\u0001\uffff\u0004\b\u0001\u001e\u0005\b",
            "\u0003\b\u0001\uffff\u0001\b\u0001\uffff\u0004\b\u0001\uffff\u0003\b\u0001\u000b\u0001$\u0001\b\u0001\uffff\n\b",
            "\u0003\b\u0001\uffff\u0001\b\u0001\uffff\u0004\b\u0001\uffff\u0001%\u0005\b\u0001\uffff\n\b",
            "\u0003\b\u0001\uffff\u0001\b\u0001\uffff\u0001\u001f\u0003\b\u0001\uffff\u0001\u000f\u0001 \u0004\b\u0001\uffff\n\b",
            "\u0003\b\u0001\uffff\u0001\u001c\u0001\uffff\u0004\b\u0001\uffff\u0006\b\u0001\uffff\n\b",
            "\u0003\b\u0001\uffff\u0001\b\u0001\uffff\u0004\b\u0001\uffff\u0006\b\u0001\uffff\u0004\b\u0001!\u0005\b",
            "\u0003\b\u0001\uffff\u0001\b\u0001\uffff\u0004\b\u0001\uffff\u0006\b\u0001\uffff\b\b\u0001&\u0001\b",
            "\u0003\b\u0001\uffff\u0001\b\u0001\uffff\u0004\b\u0001\uffff\u0001\b\u0001\"\u0003\b\u0001\u0011\u0001\uffff\n\b",
            "\u0003\b\u0001\uffff\u0001\b\u0001\uffff\u0004\b\u0001\uffff\u0006\b\u0001\uffff\u0004\b\u0001\u001e\u0005\b",
            "\u0003\b\u0001\uffff\u0001\b\u0001\uffff\u0003\b\u0001'\u0001\uffff\u0006\b\u0001\uffff\n\b",
            "\u0003\b\u0001\uffff\u0001\b\u0001\uffff\u0004\b\u0001\uffff\u0006\b\u0001\uffff\u0001(\t\b",
            "\u0003\b\u0001\uffff\u0001\b\u0001\uffff\u0003\b\u0001)\u0001\uffff\u0006\b\u0001\uffff\n\b",
            "\u0001\b\u0001+\u0001\b\u0001\uffff\u0001\b\u0001\u0005\u0001\b\u0001*\u0002\b\u0001\uffff\u0006\b\u0001\u0005\u0001\b\u0001,\b\b",
            "\u0003\b\u0001\uffff\u0001\b\u0001\uffff\u0003\b\u0001-\u0001\uffff\u0001\b\u0001.\u0004\b\u0001\uffff\n\b",
            "\u0001\b\u00012\u0001\b\u0001\uffff\u00010\u0001\uffff\u0004\b\u0001\u0005\u0001/\u0001\b\u00013\u00011\u00015\u0001\b\u0001\uffff\u0007\b\u00014\u0002\b",
            "\u0003\b\u0001\uffff\u0001\b\u0001\uffff\u0004\b\u0001\uffff\u0006\b\u0001\uffff\t\b\u00016",
            "\u0001\b\u0001+\u0001\b\u0001\uffff\u0001\b\u0001\u0005\u0004\b\u0001\uffff\u0006\b\u0001\u0005\u0001\b\u0001,\b\b",
            "\u0001\b\u0001+\u0001\b\u0001\uffff\u0001\b\u0001\u0005\u0004\b\u0001\uffff\u0006\b\u0001\u0005\u0001\b\u0001,\b\b",
            "\u0003\b\u0001\uffff\u0001\b\u0001\uffff\u0004\b\u0001\uffff\u0004\b\u00015\u0001\b\u0001\uffff\u0007\b\u00014\u0002\b",
            "\u0003\b\u0001\uffff\u0001\b\u0001\uffff\u0004\b\u0001\uffff\u0004\b\u00015\u0001\b\u0001\uffff\u0007\b\u00014\u0002\b",
            "\u0003\b\u0001\uffff\u0001\b\u0001\uffff\u0004\b\u0001\uffff\u0004\b\u00015\u0001\b\u0001\uffff\u0007\b\u00014\u0002\b",
            "\u0003\b\u0001\uffff\u0001\b\u0001\uffff\u0004\b\u0001\uffff\u0004\b\u00015\u0001\b\u0001\uffff\u0007\b\u00014\u0002\b",
            "\u0003\b\u0001\uffff\u0001\b\u0001\uffff\u0004\b\u0001\uffff\u0004\b\u00015\u0001\b\u0001\uffff\u0007\b\u00014\u0002\b",
            "\u0001\b\u0001:\u0001\b\u0001\uffff\u00018\u0001\uffff\u0004\b\u0001\u0005\u00017\u0001\b\u0001;\u00019\u0002\b\u0001\uffff\n\b",
            "\u0003\b\u0001\uffff\u0001\b\u0001\uffff\u0004\b\u0001\uffff\u0001=\u0001>\u0001<\u0003\b\u0001\uffff\n\b\u0001\uffff\u0001\u0005",
            "\u0003\b\u0001\uffff\u0001\b\u0001\uffff\u0004\b\u0001\uffff\u0001\b\u0001?\u0004\b\u0001\uffff\n\b",
            "\u0003\b\u0001\uffff\u0001\b\u0001\uffff\u0004\b\u0001\uffff\u0004\b\u00015\u0001\b\u0001\uffff\n\b",
            "\u0003\b\u0001\uffff\u0001\b\u0001\uffff\u0004\b\u0001\uffff\u0004\b\u00015\u0001\b\u0001\uffff\n\b",
            "\u0003\b\u0001\uffff\u0001\b\u0001\uffff\u0004\b\u0001\uffff\u0004\b\u00015\u0001\b\u0001\uffff\n\b",
            "\u0003\b\u0001\uffff\u0001\b\u0001\uffff\u0004\b\u0001\uffff\u0004\b\u00015\u0001\b\u0001\uffff\n\b",
            "\u0003\b\u0001\uffff\u0001\b\u0001\uffff\u0004\b\u0001\uffff\u0004\b\u00015\u0001\b\u0001\uffff\n\b",
            "\u0003\b\u0001\uffff\u0001\b\u0001\uffff\u0004\b\u0001\uffff\u0001@\u0005\b\u0001\uffff\u0004\b\u0001A\u0005\b",
            "\u0003\b\u0001\uffff\u0001\b\u0001\uffff\u0001B\u0003\b\u0001\uffff\u0001=\u0001>\u0004\b\u0001\uffff\n\b",
            "\u0003\b\u0001\uffff\u0001\b\u0001\uffff\u0001B\u0003\b\u0001\uffff\u0001=\u0001>\u0004\b\u0001\uffff\n\b",
            "\u0002\b\u0001C\u0001\uffff\u0001\b\u0001\uffff\u0004\b\u0001\uffff\u0006\b\u0001\uffff\n\b",
            "\u0003\b\u0001\uffff\u0001\b\u0001\uffff\u0004\b\u0001\uffff\u0006\b\u0001\uffff\u0004\b\u0001A\u0005\b",
            "\u0003\b\u0001\uffff\u0001D\u0001\uffff\u0004\b\u0001\uffff\u0006\b\u0001\uffff\n\b",
            "\u0003\b\u0001\uffff\u0001\b\u0001\uffff\u0004\b\u0001\uffff\u0001E\u0005\b\u0001\uffff\n\b",
            "\u0001\b\u0001+\u0001\b\u0001\uffff\u0001\b\u0001\u0005\u0004\b\u0001\uffff\u0006\b\u0001\u0005\u0001\b\u0001F\b\b",
            "\u0003\b\u0001\uffff\u0001\b\u0001\uffff\u0004\b\u0001\uffff\u0001\b\u0001G\u0004\b\u0001\uffff\n\b",
            "\u0003\b\u0001\uffff\u0001\b\u0001\uffff\u0004\b\u0001\uffff\u0006\b\u0001\uffff\u0004\b\u0001A\u0005\b",
            "\u0003\b\u0001\uffff\u0001\b\u0001\uffff\u0004\b\u0001\uffff\u0006\b\u0001\uffff\t\b\u0001H",
            "\u0003\b\u0001\uffff\u0001\b\u0001\uffff\u0004\b\u0001\uffff\u0006\b\u0001\uffff\b\b\u0001I\u0001\b",
            "\u0003\b\u0001\uffff\u0001\b\u0001\uffff\u0004\b\u0001\uffff\u0001\b\u0001J\u0004\b\u0001\uffff\n\b",
            "\u0003\b\u0001\uffff\u0001\b\u0001\uffff\u0003\b\u0001K\u0001\uffff\u0006\b\u0001\uffff\n\b",
            "\u0002\b\u0001L\u0001\uffff\u0001\b\u0001\uffff\u0004\b\u0001\uffff\u0006\b\u0001\uffff\n\b",
            "\u0003\b\u0001\uffff\u0001\b\u0001\uffff\u0004\b\u0001\uffff\u0006\b\u0001\uffff\u0001M\t\b",
            "\u0001\b\u0001+\u0001\b\u0001\uffff\u0001\b\u0001\u0005\u0004\b\u0001\uffff\u0006\b\u0001\uffff\u0001\b\u0001F\b\b",
            "\u0003\b\u0001\uffff\u0001\b\u0001\uffff\u0003\b\u0001N\u0001\uffff\u0006\b\u0001\uffff\n\b",
            "\u0001\b\u0001+\u0001\b\u0001\uffff\u0001\b\u0001\u0005\u0001\b\u0001O\u0002\b\u0001\uffff\u0006\b\u0001\u0005\u0001\b\u0001P\b\b",
            "\u0003\b\u0001\uffff\u0001\b\u0001\uffff\u0003\b\u0001Q\u0001\uffff\u0001\b\u0001R\u0004\b\u0001\uffff\n\b",
            "\u0003\b\u0001\uffff\u0001\b\u0001\uffff\u0004\b\u0001\uffff\u0006\b\u0001\uffff\t\b\u0001S",
            "\u0001\b\u0001+\u0001\b\u0001\uffff\u0001\b\u0001\u0005\u0004\b\u0001\uffff\u0006\b\u0001\u0005\u0001\b\u0001P\b\b",
            "\u0001\b\u0001+\u0001\b\u0001\uffff\u0001\b\u0001\u0005\u0004\b\u0001\uffff\u0006\b\u0001\u0005\u0001\b\u0001P\b\b",
            "\u0003\b\u0001\uffff\u0001\b\u0001\uffff\u0004\b\u0001\uffff\u0001\b\u0001T\u0004\b\u0001\uffff\n\b",
            "\u0002\b\u0001U\u0001\uffff\u0001\b\u0001\uffff\u0004\b\u0001\uffff\u0006\b\u0001\uffff\n\b",
            "\u0001\b\u0001+\u0001\b\u0001\uffff\u0001\b\u0001\u0005\u0004\b\u0001\uffff\u0006\b\u0001\u0005\u0001\b\u0001F\b\b"
    };

    static final short[] DFA13_eot = DFA.unpackEncodedString(DFA13_eotS);
    static final short[] DFA13_eof = DFA.unpackEncodedString(DFA13_eofS);
    static final char[] DFA13_min = DFA.unpackEncodedStringToUnsignedChars(DFA13_minS);
    static final char[] DFA13_max = DFA.unpackEncodedStringToUnsignedChars(DFA13_maxS);
    static final short[] DFA13_accept = DFA.unpackEncodedString(DFA13_acceptS);
    static final short[] DFA13_special = DFA.unpackEncodedString(DFA13_specialS);
    static final short[][] DFA13_transition;

    static {
        int numStates = DFA13_transitionS.length;
        DFA13_transition = new short[numStates][];
        for (int i=0; i<numStates; i++) {
            DFA13_transition[i] = DFA.unpackEncodedString(DFA13_transitionS[i]);
        }
    }

    class DFA13 extends DFA {

        public DFA13(BaseRecognizer recognizer) {
            this.recognizer = recognizer;
            this.decisionNumber = 13;
            this.eot = DFA13_eot;
            this.eof = DFA13_eof;
            this.min = DFA13_min;
            this.max = DFA13_max;
            this.accept = DFA13_accept;
            this.special = DFA13_special;
            this.transition = DFA13_transition;
        }
        public String getDescription() {
            return "134:14: ( ( ( OPENC | PIPE | ANYCHAR | CLOSEC | ID | CALL | INT | FLOAT | INTERNAL | TWODOT | Thread | LPARAM | RPARAM | LN | T_CHAR | C_CHAR | M_CHAR | D_CHAR | STRING | STRINGSIMPLE | MINOS | PLUS | DOT )+ ENDBLOCK ) )?";
        }
    }
 

    public static final BitSet FOLLOW_call_in_stat40 = new BitSet(new long[]{0x0000000000800220L});
    public static final BitSet FOLLOW_thread_in_stat42 = new BitSet(new long[]{0x0000000000800220L});
    public static final BitSet FOLLOW_EOF_in_stat46 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_CALL_in_call66 = new BitSet(new long[]{0x00000000200EC120L});
    public static final BitSet FOLLOW_identifier_in_call70 = new BitSet(new long[]{0x0000000020080000L});
    public static final BitSet FOLLOW_TWODOT_in_call74 = new BitSet(new long[]{0x000000000006C120L});
    public static final BitSet FOLLOW_identifier_in_call78 = new BitSet(new long[]{0x0000000000080000L});
    public static final BitSet FOLLOW_LPARAM_in_call82 = new BitSet(new long[]{0x0000000200038000L});
    public static final BitSet FOLLOW_source_in_call86 = new BitSet(new long[]{0x0000000004000000L});
    public static final BitSet FOLLOW_RPARAM_in_call88 = new BitSet(new long[]{0x0000000000000100L});
    public static final BitSet FOLLOW_C_CHAR_in_call90 = new BitSet(new long[]{0x0000000000010000L});
    public static final BitSet FOLLOW_numberCalls_in_call95 = new BitSet(new long[]{0x0000000000002000L});
    public static final BitSet FOLLOW_totalTime_in_call100 = new BitSet(new long[]{0x0000000000002000L});
    public static final BitSet FOLLOW_slower_in_call104 = new BitSet(new long[]{0x0000000000A00A02L});
    public static final BitSet FOLLOW_memory_in_call108 = new BitSet(new long[]{0x0000000000A00202L});
    public static final BitSet FOLLOW_thread_in_call121 = new BitSet(new long[]{0x0000000000200000L});
    public static final BitSet FOLLOW_from_in_call124 = new BitSet(new long[]{0x0000000000A00202L});
    public static final BitSet FOLLOW_MINUSMINUS_in_from156 = new BitSet(new long[]{0x0000000000004000L});
    public static final BitSet FOLLOW_FROM_in_from158 = new BitSet(new long[]{0x00000000000EC1A0L});
    public static final BitSet FOLLOW_cblock_in_from162 = new BitSet(new long[]{0x00000000000EC120L});
    public static final BitSet FOLLOW_funcOrMethod_in_from167 = new BitSet(new long[]{0x00000000000C0000L});
    public static final BitSet FOLLOW_LPARAM_in_from171 = new BitSet(new long[]{0x0000000200038000L});
    public static final BitSet FOLLOW_source_in_from175 = new BitSet(new long[]{0x0000000004000000L});
    public static final BitSet FOLLOW_RPARAM_in_from177 = new BitSet(new long[]{0x00000000000C0000L});
    public static final BitSet FOLLOW_LN_in_from182 = new BitSet(new long[]{0x0000000000110000L});
    public static final BitSet FOLLOW_lineNumber_in_from186 = new BitSet(new long[]{0x0000000000000100L});
    public static final BitSet FOLLOW_LPARAM_in_from188 = new BitSet(new long[]{0x0000000000110000L});
    public static final BitSet FOLLOW_lineNumber_in_from192 = new BitSet(new long[]{0x0000000004000000L});
    public static final BitSet FOLLOW_RPARAM_in_from194 = new BitSet(new long[]{0x0000000000000100L});
    public static final BitSet FOLLOW_C_CHAR_in_from205 = new BitSet(new long[]{0x0000000000010000L});
    public static final BitSet FOLLOW_numberCalls_in_from210 = new BitSet(new long[]{0x0000000000002000L});
    public static final BitSet FOLLOW_totalTime_in_from215 = new BitSet(new long[]{0x0000000000002000L});
    public static final BitSet FOLLOW_slower_in_from219 = new BitSet(new long[]{0x0000000000000802L});
    public static final BitSet FOLLOW_memory_in_from223 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_CODEBLOCK_in_cblock239 = new BitSet(new long[]{0x00000000FFDFAD72L});
    public static final BitSet FOLLOW_ENDBLOCK_in_cblock390 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_INT_in_numberCalls413 = new BitSet(new long[]{0x0000000040000000L});
    public static final BitSet FOLLOW_T_CHAR_in_numberCalls415 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_MINOS_in_lineNumber434 = new BitSet(new long[]{0x0000000000010000L});
    public static final BitSet FOLLOW_INT_in_lineNumber437 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_D_CHAR_in_memory455 = new BitSet(new long[]{0x0000000000012000L});
    public static final BitSet FOLLOW_FLOAT_in_memory458 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_INT_in_memory465 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_FLOAT_in_totalTime484 = new BitSet(new long[]{0x0000000000400000L});
    public static final BitSet FOLLOW_M_CHAR_in_totalTime486 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_FLOAT_in_slower502 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_identifier_in_funcOrMethod523 = new BitSet(new long[]{0x0000000020000402L});
    public static final BitSet FOLLOW_DOT_in_funcOrMethod526 = new BitSet(new long[]{0x000000000006C120L});
    public static final BitSet FOLLOW_identifier_in_funcOrMethod528 = new BitSet(new long[]{0x0000000020000002L});
    public static final BitSet FOLLOW_TWODOT_in_funcOrMethod533 = new BitSet(new long[]{0x000000000006C120L});
    public static final BitSet FOLLOW_identifier_in_funcOrMethod537 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_INTERNAL_in_source558 = new BitSet(new long[]{0x0000000000008002L});
    public static final BitSet FOLLOW_ID_in_source561 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_sourceName_in_source580 = new BitSet(new long[]{0x0000000000000400L});
    public static final BitSet FOLLOW_DOT_in_source582 = new BitSet(new long[]{0x0000000000008000L});
    public static final BitSet FOLLOW_ID_in_source586 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_33_in_source599 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_ID_in_sourceName621 = new BitSet(new long[]{0x0000000000018002L});
    public static final BitSet FOLLOW_INT_in_sourceName631 = new BitSet(new long[]{0x0000000000018002L});
    public static final BitSet FOLLOW_timestamp_in_thread647 = new BitSet(new long[]{0x0000000000800000L});
    public static final BitSet FOLLOW_OPENC_in_thread650 = new BitSet(new long[]{0x0000000080000000L});
    public static final BitSet FOLLOW_Thread_in_thread652 = new BitSet(new long[]{0x0000000000010000L});
    public static final BitSet FOLLOW_INT_in_thread654 = new BitSet(new long[]{0x0000000000000040L});
    public static final BitSet FOLLOW_CLOSEC_in_thread656 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_ID_in_identifier668 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_C_CHAR_in_identifier674 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_LN_in_identifier677 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_FROM_in_identifier681 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_CALL_in_identifier687 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_INTERNAL_in_identifier690 = new BitSet(new long[]{0x0000000000000002L});
    public static final BitSet FOLLOW_DATETIME_in_timestamp703 = new BitSet(new long[]{0x0000000000010000L});
    public static final BitSet FOLLOW_INT_in_timestamp705 = new BitSet(new long[]{0x0000000001000000L});
    public static final BitSet FOLLOW_PIPE_in_timestamp707 = new BitSet(new long[]{0x0000000000000002L});

}
