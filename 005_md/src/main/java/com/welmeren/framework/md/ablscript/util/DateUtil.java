package com.welmeren.framework.md.ablscript.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.logging.Logger;

public final class DateUtil {

	private static final Logger logger = Logger.getLogger("ABLScript"); 
    
	private DateUtil() {
		super();
	}
	
	/**
	 * Transforma string em date
	 * @param value
	 */
    public static Date toDate(String value){
        Date returnDate = null;
        // Strings shorter than 8 return null without a parse. The lengths handled are 8, 10, 24
        // and over 30. For any other length dateFormat stays null, the parse throws, and the catch
        // returns null.
        if(value != null && value.length() >= 8){
            SimpleDateFormat dateFormat = null;
            try{
                // SimpleDateFormat is lenient by default, so day 32 rolls into the next month
                // instead of failing. With dd/MM/yy, a two-digit year is placed within 80 years
                // before and 20 years after the current time.
                if(value.length() == 8)
                    dateFormat = new SimpleDateFormat("dd/MM/yy");
                else if(value.length() == 10)
                    dateFormat = new SimpleDateFormat("dd/MM/yyyy");
                else if(value.length() == 24)
                    dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss:SSSS");
                else if (value.length() > 30) {
                    Locale locale = Locale.US;
                    // Keeps characters 7 to 12 plus everything from index 31. Together they must
                    // read as an English "Mon dd" followed by " yyyy" to fit the US-locale
                    // pattern.
                    value = value.substring(7,13) + value.substring(31);
                    
                    dateFormat = new SimpleDateFormat("MMM dd yyyy",locale);
                }
                // parse reads only a leading match and ignores any text after it, so trailing
                // characters after a valid prefix do not cause a failure.
                returnDate = dateFormat.parse(value);
   
            }catch(Exception e){
                // Every failure, including an unsupported length, is only printed; the caller just
                // gets null.
                e.printStackTrace();
            }
        }
        return returnDate;
        
       
    }
	
	/**
	 * Transforma string em datetime
	 * @param value
	 */
	public static Date toDatetime(String value){
        Date returnDate = null;
        if(value != null && value.length() >= 8){
            // Lengths 8 and 10 have no time part and go to toDate. Every other length of 8 or more
            // uses the 24-character datetime pattern, so the over-30 form that toDate handles is
            // not recognised here.
            if(value.length() != 8 && value.length() != 10){
                SimpleDateFormat dateFormat = null;
                try{
                       // SSSS reads its digits as milliseconds, so "0123" is 123 ms.
                       dateFormat  =  new SimpleDateFormat("dd/MM/yyyy HH:mm:ss:SSSS");
                       returnDate = dateFormat.parse(value);
                       
                }catch(Exception e){
                    e.printStackTrace();
                }
            }else {
                returnDate = toDate(value);
            }
        }
        
        return returnDate;
        
       
    }
	/**
	 * Transforma uma data em string
	 * @param dt
	 */
	public static String datetimeToString(Date dt){
		// A new formatter on each call, because SimpleDateFormat keeps mutable state and must not
		// be shared between threads. The output uses the default time zone, and 5 ms prints as
		// "0005".
		SimpleDateFormat sdf =  new SimpleDateFormat("dd/MM/yyyy HH:mm:ss:SSSS");
		return sdf.format(dt);
	}
	
	/**
	 * Transforma uma data em string
	 * @param dt
	 */
	public static String dateToString(Date dt){
		SimpleDateFormat sdf =  new SimpleDateFormat("dd/MM/yyyy");
		return sdf.format(dt);
		
	}
	
	/**
	 * Recebe um número e caso ele seja menor que 10, retorna precedido de 0
	 * @param x
	 */
	public static String format(int x){
		// Pads only values below 10: 7 gives "07", while 10 and 123 are unchanged.
		if(x < 10)
			return "0" + String.valueOf(x);

		return String.valueOf(x);
	}
	
	/**
	 * Transforma o formato de string para o padrão do java
	 * @param format string com o formato passado
	 * @param defaultFormat string do formato default do caminho (ambiente)
	 */
	public static String convertToJavaPattern(String format,String defaultFormat) {
		
		// In the incoming format, hh and MM mean hour and minute and SS means seconds. They are
		// rewritten before the date pattern is put in front, because that pattern uses MM for
		// month and would otherwise be turned into minutes.
		int pos = 0;
		String hFormat = "";

		// Ajusta o formato de hora para o padrão java
		format = format.replace("hh", "HH").replace("MM", "mm");
		// SS becomes seconds only when it sits between colons or comes after a colon at the very
		// end; SS anywhere else is left as it is.
		format = format.replace(":SS:", ":ss:");
		if (format.endsWith(":SS"))
			format = format.replace(":SS", ":ss");

		// Verifica se o formato de data é de 4 dígitos ou 2 e prepara para alterar o formato para o padrão java		
		if (format.startsWith("99/99/9999")) {
		   // This case is checked before 99/99/99, because that shorter mask is a prefix of this
		   // one.
		   pos = 10;// tamanho que conterá o formato da data
		   // Only a default starting with "dd" gives day-first; any other default gives
		   // month-first.
		   if (defaultFormat.startsWith("dd")) {
		      hFormat = "dd/MM/yyyy";
		   } else {
		      hFormat = "MM/dd/yyyy";
		   }
		} else {
		   if (format.startsWith("99/99/99")) {
		      pos = 8;// tamanho que conterá o formato da data
		   
		      if (defaultFormat.startsWith("dd")) {
		         hFormat = "dd/MM/yy";
		      } else {
		         hFormat = "MM/dd/yy";
		      }
		   }
		}
		
		// Trata o formato do campo da data para o padrão java (hFormat)
	   if (format.length() > pos && format.startsWith("99/99")) {
	      // For example, "99/99/9999 hh:MM:SS" with a default starting "dd" becomes "dd/MM/yyyy
	      // HH:mm:ss". A format with neither mask keeps pos 0 and comes back with only the time
	      // changes.
	      format = hFormat + format.substring(pos);
	   } else if (pos > 0) {
	      format = hFormat;
	   }
		
		return format;
	}
	
	
}
