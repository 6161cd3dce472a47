package com.welmeren.framework.md.ablscript.service;

import com.welmeren.framework.md.ablscript.engine.temptable.TempTable;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Objeto genérico para repasse de informações entre o progress (Runtime) e a classe de serviço no cliente ECP
 * Trata cada tipo de dado da forma mais genérica possível
 */
public class ABLTO implements Serializable {
	/**
	 * Must stay fixed so that instances serialized on one side of the runtime/client link still
	 * deserialize on the other. Changing it makes objects already written unreadable.
	 */
	private static final long serialVersionUID = -8245221854530326756L;
	
	/**
	 * All seven codes share the single type field: 0 to 2 are parameter directions and 3 to 6 mark
	 * kinds of call. An instance made with the no-arg constructor has type 0, which reads as
	 * INPUT.
	 */
	public final static int INPUT = 0;
	public final static int OUTPUT = 1;
	public final static int INPUT_OUTPUT = 2;
	public final static int PROGRESS_PROGRAM = 3;
	public final static int PROGRESS_PROCEDURE = 4;
	public final static int ABL_PROCEDURE = 5;
	public final static int COMMAND = 6;
	/**
	 * No constructor sets alias, so it stays null until it is assigned directly.
	 */
	public String alias;
	public String name;
	public int type;
	public int dataType; // tipo conforme WELMEREN Designer
	public Object value;
	public boolean isProcParameter;

	/**
	 * Leaves every field at its default: type 0 (INPUT), dataType 0, value null and
	 * isProcParameter false.
	 */
	public ABLTO() {
		super();
	}
	/**
	 * Construtor padrão de objeto com parâmetro de acordo com nome e tipo
	 * @param name Nome (ou nome valor na forma nome=valor)
	 * @param type Tipo do parâmetro
	 * @param dataType Tipo de dado
	 * @param value Valor a ser armazenado
	 */
	public ABLTO(String name, int type, int dataType, Object value) {
		super();
		this.name = name;
		this.type = type;
		this.dataType = dataType;
		this.value = value;
		this.isProcParameter = false;
	}

	/**
	 * ABLTO que também indica se o parâmetro será ou não usado por um procedure
	 * @param name
	 * @param type
	 * @param dataType
	 * @param value
	 * @param procedureParam
	 */
	public ABLTO(String name, int type, int dataType, Object value, boolean procedureParam) {
		super();
		this.name = name;
		this.type = type;
		this.dataType = dataType;
		this.value = value;
		this.isProcParameter = procedureParam;
	}

	/**
	 * Obtém o valor convertido para String
	 * @return String
	 */
	public String getStringValue() {
		// The value is cast, not converted, so a value that is not a String throws
		// ClassCastException. Null gives an empty string.
		return value != null ? (String)value : "";
	}

	/**
	 * Obtém o valor convertido para inteiro
	 * @return int
	 */
	public int getIntValue() {
		// Long and Double are narrowed with intValue, so 2.9 gives 2 and 4294967297L wraps to 1.
		// Any other non-null value must be an Integer or the cast throws. Null gives 0.
		return value != null ? (value instanceof Long ? ((Long)value).intValue() : 
									(value instanceof Double ? ((Double) value).intValue() : (Integer)value)) : 0;
	}

	/**
	 * Obtém o valor convertido para double
	 * @return double
	 */
	public double getDoubleValue() {
		// Accepts Long, Integer, BigDecimal and Double; any other type throws ClassCastException.
		// Null gives 0.0.
		return value != null ? (value instanceof Long ? ((Long)value).doubleValue() : 
							 (value instanceof Integer ? ((Integer)value).doubleValue() : 
								(value instanceof BigDecimal ? ((BigDecimal)value).doubleValue() : (Double)value))) : 0.0D;
	}

	/**
	 * Obtém o valor convertido para booleano
	 * @return boolean
	 */
	public boolean getBooleanValue() {
		// Null reads as false; a value that is not a Boolean throws ClassCastException.
		return value != null ? (Boolean)value : false;
	}

	/**
	 * Obtém o valor convertido para data
	 * @return Date
	 */
	public Date getDateValue() {
		// A GregorianCalendar is unwrapped to its instant, and anything else must already be a
		// Date. Null stays null, unlike the numeric getters, which fall back to zero.
		return value != null ? (value instanceof GregorianCalendar ? ((GregorianCalendar)value).getTime() : (Date)value) : null;
	}
	
	/**
	 * Obtém o valor convertido para tablea temporária
	 * @return TempTable
	 */
	public TempTable getTempTableValue() {
		return value != null ? (TempTable)value : null;
	}
	
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("name=");
		builder.append(this.name);
		builder.append(" type=");
		builder.append(String.valueOf(this.type));
		builder.append(" dataType=");
		builder.append(String.valueOf(this.dataType));
		builder.append(" procedureParam=");
		builder.append(String.valueOf(this.isProcParameter));
		builder.append(" value=");
		// A null value leaves the text ending in "value=" with nothing after it.
		if (this.value != null) {
			builder.append(this.value.toString());	
		}
		return builder.toString();
	}
	
}
