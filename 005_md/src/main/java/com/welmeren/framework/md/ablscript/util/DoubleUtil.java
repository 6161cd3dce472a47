/*
 * Formats Double values as decimal text with a point separator, and offers isDouble overloads
 * whose answer depends only on the argument's declared type.
 */
package com.welmeren.framework.md.ablscript.util;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Date;

public class DoubleUtil {
	public static String formatDecimal(Double valor) {
		
		// A null input yields "0.0" instead of reaching the formatter.
		if(valor == null) {
			return "0.0";
		}
		
		DecimalFormatSymbols symbol = DecimalFormatSymbols.getInstance();
		// Forcing '.' keeps the output independent of the default locale's decimal separator.
		symbol.setDecimalSeparator('.');
		DecimalFormat formatter = new DecimalFormat("0.0");
		formatter.setDecimalFormatSymbols(symbol);
		formatter.setMaximumFractionDigits(20);
		// At least two fraction digits are kept, so 3.0 formats as "3.00", and up to 20 are kept,
		// so 1.125 stays "1.125".
		formatter.setMinimumFractionDigits(2);
		
		return formatter.format(valor);
	}
	
	/**
	 * The overload is chosen at compile time, so only a double argument answers true.
	 */
	public static boolean isDouble(double valor) {
		return true;
	}
	
	public static boolean isDouble(String valor) {
		return false;
	}
	
	public static boolean isDouble(int valor) {
		return false;
	}
	
	public static boolean isDouble(boolean valor) {
		return false;
	}
		
	public static boolean isDouble(Date valor) {
		return false;
	}
}
