/*
 * Holds an in-memory table of rows as a JSON array of JSON objects keyed by field name, described
 * by an ordered map of typed fields. A cursor moves over a list of row positions: loadAllRecords
 * or findRecords builds that list, next and setCurrent pick the current row from it, and setValue
 * and the typed getters work on that row. FIND-style navigation keeps its own position through
 * setFindCurrentRecord, and deleteCurrent reapplies the last filter after a removal. The table
 * also renders itself as delimited text and converts to and from a JSON document with fields and
 * records.
 */
package com.welmeren.framework.md.ablscript.engine.temptable;

import com.welmeren.framework.md.ablscript.util.DateUtil;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.StringTokenizer;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.JSONValue;

public class TempTable implements Serializable {
	private static final long serialVersionUID = 3764524956473528L;
	
	private String id;
	/**
	 * Field definitions in insertion order; toString, toFieldString, correctNullValues and
	 * getFieldNames all follow this order.
	 */
	private LinkedHashMap<String, Field> fields;
	private JSONArray records;

	/**
	 * Positions into records that make up the current query; currentIndex indexes this list, not
	 * records. Being transient, it is null after deserialisation until a reload.
	 */
	private transient List<Integer> queryRecords;
	private transient JSONObject currentRecord;
	/**
	 * -1 means before the first query entry, so the next call to next() lands on entry 0.
	 */
	private transient int currentIndex;

	private static final String RECORD_DELIM = "@@";
	private static final String FIELD_DELIM = "|";
	
	/**
	 * Empty when the query covers every row; deleteCurrent uses it to decide whether to reapply a
	 * filter.
	 */
	private String lastQueryExp;
	
	private transient HashMap<String, Object> lastScriptVars;
	/**
	 * Cursor for setFindCurrentRecord, kept apart from currentIndex.
	 */
	private int findCurrentIndex;
	
	/**
	 * Position codes accepted by setFindCurrentRecord.
	 */
	public static final int FIRST = 1;
	public static final int LAST = 2;
	public static final int NEXT = 3;
	public static final int PREV = 4;

	public TempTable(String id) {
		this.id = id;
		fields = new LinkedHashMap<String, Field>();
		records = new JSONArray();
	}

	public String getId() {
		return this.id;
	}

	/**
	 * The field's index is the map size at the time of the call. Adding a name that already exists
	 * replaces its definition but keeps its original place in iteration order.
	 */
	public void addField(String name, String label, int type, String format) {
		Field field = new Field(name, label, type, fields.size(), format);
		fields.put(name, field);
	}

	/**
	 * Cria os campos da temptable de acordo com o JSONObject passado
	 * Todos os campos criados serao do tipo "character"
	 * 
	 * @param jobj - JSONObject com os campos a serem criados.
	 */
	@SuppressWarnings("unchecked")
	public void setFields(final JSONObject jobj) {
		// Every field created here is CHARACTER, with the name also used as the label and an empty
		// format.
		Object[] keys = jobj.keySet().toArray();
		// Field order follows the key set iteration of jobj.
		for (int i = 0; i < keys.length; i++) {
			String fName = (String) keys[i];
			Field field = new Field(fName, fName, Field.CHARACTER, fields.size(), "");
			fields.put(fName, field);
		}
	}

	/**
	 * Stores the given map as it is, so the caller and this table share one map.
	 */
	public void setRawFields(final LinkedHashMap<String, Field> fields) {
		this.fields = fields;
	}

	@SuppressWarnings("unchecked")
	public void newRecord() {
		currentRecord = new JSONObject();
		records.add(currentRecord);
		// currentIndex indexes queryRecords, so the new row joins the query as its current entry.
		if (queryRecords == null) {
			// The new row was appended before this reload, so it is included in the rebuilt
			// position list.
			loadAllRecords();
		} else {
			queryRecords.add(Integer.valueOf(records.size() - 1));
		}
		currentIndex = queryRecords.size() - 1;
	}

	@SuppressWarnings("unchecked")
	public void setValue(final String fieldName, Object value) throws FieldNotFoundException {
		try {
			// Date and GregorianCalendar values are stored as datetime strings. Any failure,
			// including a null currentRecord before any row is chosen, is reported as
			// FieldNotFoundException.
			if (value instanceof Date) {
				value = DateUtil.datetimeToString((Date)value);
			} else if (value instanceof java.util.GregorianCalendar) {
				value = DateUtil.datetimeToString(((GregorianCalendar)value).getTime());
			}
			currentRecord.put(fieldName, value);
		} catch (Exception e) {
			throw new FieldNotFoundException();
		}
	}

	public Object getValue(final String fieldName) throws FieldNotFoundException, WrongFieldTypeException {
		try {
			// A missing field name yields null; only a null currentRecord is reported as
			// FieldNotFoundException.
			Object obj = currentRecord.get(fieldName);
			if (obj instanceof Date) {
				obj = DateUtil.toDatetime((String) obj);
			}
			return obj;
		} catch (NullPointerException npe) {
			throw new FieldNotFoundException();
		} catch (ClassCastException cce) {
			throw new WrongFieldTypeException();
		}
	}

	public String getStringValue(final String fieldName) throws FieldNotFoundException, WrongFieldTypeException {
		Object obj = getValue(fieldName);
		if (obj != null) {
			return obj.toString();
		} else {
			return "";
		}
	}

	public int getIntValue(final String fieldName) throws FieldNotFoundException, WrongFieldTypeException {
		Object obj = getValue(fieldName);
		if (obj != null) {
			// Long and Double are narrowed (a Double 3.9 gives 3) and text is parsed. Any other
			// non-null value is cast to Integer, and a failure of that cast is not turned into
			// WrongFieldTypeException.
			if (obj instanceof Long) {
				return ((Long)obj).intValue();
			} else if (obj instanceof Double) {
				return ((Double)obj).intValue();
			} else if (obj instanceof String) {
				return Integer.parseInt((String)obj);
			} else {
				return (Integer) obj;
			}
		} else {
			return 0;
		}
	}

	public double getDecimalValue(final String fieldName) throws FieldNotFoundException, WrongFieldTypeException {
		Object obj = getValue(fieldName);
		if (obj != null) {
			// Numbers parsed back from JSON arrive as Long or Double, so both are converted here;
			// text goes through Double.parseDouble.
			if (obj instanceof Long) {
				return ((Long)obj).doubleValue();
			} else if (obj instanceof Integer) {
				return ((Integer)obj).doubleValue();
			}  else if (obj instanceof BigDecimal) {
				return ((BigDecimal)obj).doubleValue();
			} else if (obj instanceof String) {
				return Double.parseDouble((String)obj);
			} else {
				return (Double) obj;
			}
		} else {
			return 0;
		}
	}

	public boolean getBooleanValue(final String fieldName) throws FieldNotFoundException, WrongFieldTypeException {
		Object obj = getValue(fieldName);
		if (obj != null) {
			// Only the text "true", in any case, gives true; any other text, and null, give false.
			if (obj instanceof String) {
				return ((String)obj).toLowerCase().equals("true");
			} else {
				return (Boolean) obj;
			}
		} else {
			return false;
		}
	}

	public Date getDateValue(final String fieldName) throws FieldNotFoundException, WrongFieldTypeException {
		Object obj = getValue(fieldName);
		if (obj != null) {
			if (obj instanceof java.util.GregorianCalendar) {
				return ((java.util.GregorianCalendar)obj).getTime();
			} else if (obj instanceof String) {
				// Text is parsed with DateUtil.toDatetime, matching the datetime strings that
				// setValue stores.
				return DateUtil.toDatetime(((String)obj));
			} else {
				return (Date) obj;
			}
		} else {
			return null;
		}
	}
	
	public void newQuery() {
		queryRecords = Collections.synchronizedList(new ArrayList<Integer>());
		currentIndex = -1;
	}

	/**
	 * Carrega todos os registros da temptable, para serem manipulados conforme escopo 
	 * do programa.
	 * 
	 */
	public synchronized void loadAllRecords() {
		// Clearing the expression marks the query as unfiltered for deleteCurrent; findRecords
		// restores it afterwards.
		lastQueryExp = "";
		newQuery();
		for (int i = 0; i < records.size(); i++) {
			queryRecords.add(Integer.valueOf(i));
		}
	}

	public JSONArray getAllRecords() {
		return records;
	}

	public void deleteAllRecords() {
		this.records = new JSONArray();
		// Uses an empty list rather than null, so newRecord appends to this list instead of
		// reloading.
		queryRecords = Collections.synchronizedList(new ArrayList<Integer>());
		currentIndex = -1;
	}

	public synchronized boolean next() {
		// Past the end, the method returns false and leaves currentRecord on the last row it
		// reached.
		currentIndex = currentIndex + 1;
		if (currentIndex < queryRecords.size()) {
			int queryRecordsIndex = queryRecords.get(currentIndex).intValue();
			currentRecord = (JSONObject) records.get(queryRecordsIndex);
			return true;
		} else {
			return false;
		}
	}

	public void correctNullValues() {
		// Rebuilds the query over all rows, so any filter and cursor position are discarded.
		this.loadAllRecords();
		
		int recLen = fields.size();
		Object[] flds = fields.values().toArray();

		for (Integer i : queryRecords) {
			JSONObject rec = (JSONObject) records.get(i.intValue());
			for (int x = 0; x < recLen; x++) {
				Object obj = rec.get(((Field)flds[x]).name);
				if (obj == null) {
					// Only missing DECIMAL and INTEGER values get zeros; other types stay null.
					if (((Field)flds[x]).type == Field.DECIMAL) {
						rec.put(((Field)flds[x]).name, new Double(0));
					} else if (((Field)flds[x]).type == Field.INTEGER) {
						rec.put(((Field)flds[x]).name, new Integer(0));
					}
				}
			}
		}
	}


	@Override
	public String toString() {
		// Rows are joined by "@@" and values by "|" in field order. For fields a and b with two
		// rows this builds "1|x@@2|y@@", and the final delete removes the trailing two characters
		// to give "1|x@@2|y". Null values become empty text and booleans become "Sim" or "Nao".
		this.loadAllRecords();

		StringBuilder sb = new StringBuilder();
		int recLen = fields.size();
		Object[] flds = fields.values().toArray();

		for (Integer i : queryRecords) {
			JSONObject rec = (JSONObject) records.get(i.intValue());
			for (int x = 0; x < recLen; x++) {
				Object obj = rec.get(((Field)flds[x]).name);
				String value = "";
				try {
					value = obj.toString();
				} catch (NullPointerException e) {
				}
				if (obj instanceof java.util.GregorianCalendar) {
					// DATE fields show only the date part; every other type shows date and time.
					if (((Field)flds[x]).type == Field.DATE) {
						value = DateUtil.dateToString(((java.util.GregorianCalendar)obj).getTime());
					} else {
						value = DateUtil.datetimeToString(((java.util.GregorianCalendar)obj).getTime());
					}
				} else if (obj instanceof Date) {
					if (((Field)flds[x]).type == Field.DATE) {
						value = DateUtil.dateToString((Date)obj);
					} else {
						value = DateUtil.datetimeToString((Date)obj);
					}
				} else if (obj instanceof Boolean) {
					if (((Boolean)obj).booleanValue() == true) {
						value = "Sim";
					} else {
						value = "Nao";
					}
				}
				sb.append(value);
				if (x < (recLen - 1)) {
					sb.append(FIELD_DELIM);
				}
			}
			sb.append(RECORD_DELIM);
		}
		if (sb.length() > 0) {
			sb.delete(sb.length() - 2, sb.length());
		}
		return sb.toString();
	}

	public void setRecords(final JSONArray list) {
		// Replaces the rows only; the query positions and the cursor are left as they were.
		this.records = list;
	}

	@SuppressWarnings("unchecked")
	public void setRecords(final JSONObject jobj) {
		JSONArray list = new JSONArray();
		// Wraps a single record as a one-row table.
		list.add(jobj);
		this.setRecords(list);
	}

	public JSONArray getRecords() {
		return records;
	}

	public String toFieldString() {
		// Uses the same layout as toString, but each value is written as name=value, for example
		// "a=1|b=x@@a=2|b=y".
		this.loadAllRecords();

		StringBuilder sb = new StringBuilder();
		int recLen = fields.size();
		Object[] flds = fields.values().toArray();

		for (Integer i : queryRecords) {
			JSONObject rec = (JSONObject) records.get(i.intValue());
			for (int x = 0; x < recLen; x++) {
				Object obj = rec.get(((Field)flds[x]).name);
				Field field = (Field)flds[x];
				String value = "";
				try {
					value = obj.toString();
				} catch (NullPointerException e) {
				}
				if (obj instanceof java.util.GregorianCalendar) {
					if (field.type == Field.DATE) {
						value = DateUtil.dateToString(((java.util.GregorianCalendar)obj).getTime());
					} else {
						value = DateUtil.datetimeToString(((java.util.GregorianCalendar)obj).getTime());
					}
				} else if (obj instanceof Date) {
					if (field.type == Field.DATE) {
						value = DateUtil.dateToString((Date)obj);
					} else {
						value = DateUtil.datetimeToString((Date)obj);
					}
				} else if (obj instanceof Boolean) {
					if (((Boolean)obj).booleanValue() == true) {
						value = "Sim";
					} else {
						value = "Nao";
					}
				}
				sb.append(field.name);
				sb.append("=");
				sb.append(value);
				if (x < (recLen - 1)) {
					sb.append(FIELD_DELIM);
				}
			}
			sb.append(RECORD_DELIM);
		}
		if (sb.length() > 0) {
			sb.delete(sb.length() - 2, sb.length());
		}
		return sb.toString();
	}

	private void initializeRecords() {
		this.records = new JSONArray();
		queryRecords = null;
	}
	
	@SuppressWarnings("unchecked")
	public JSONArray getFieldsLabelList() {
		JSONArray list = new JSONArray();
		if (fields != null) {
			Collection<Field> col = fields.values();
			for (Field field : col) {
				JSONObject obj = new JSONObject();
				obj.put("colKey", field.name);
				obj.put("colLabel", field.label);
				obj.put("colType", field.type);
				// numDigits is sent only when the field has a format.
				if (!"".equals(field.format)) {
					obj.put("numDigits", getNumDigits(field.format));
				}
				list.add(obj);
			}
		}
		return list;
	}

	public void findRecords(final String queryExp, final HashMap<String, Object> scriptVars) {
		if (!queryExp.equals(this.lastQueryExp)) {
			// Repeating the same expression keeps the FIND cursor where it was; a new expression
			// sends it back to the start.
			findCurrentIndex = 0;
		}
		Query query = null;
		if (fields.size() > 0) {
			query = new Query(queryExp, fields, scriptVars);
		}
		// Called after the Query is built. Because the reload makes query entry i hold row i,
		// currentIndex recorded below is also the row's position in records.
		this.loadAllRecords();
		List<Integer> findRecords = new ArrayList<Integer>();
		while (next()) {
			// A table without fields has no query, and no record fits.
			if (query != null && query.evaluate(currentRecord)) {
				findRecords.add(Integer.valueOf(currentIndex));
			}
		}
		// The filtered positions become the query, and the cursor sits before its first entry.
		this.queryRecords = findRecords;
		currentIndex = -1;
		this.lastQueryExp = queryExp;
		this.lastScriptVars = scriptVars;
	}
	
	/**
	 * 
	 * Utilizado pelos comandos FIND pois nao podem interferir nas operacoes que utilizam 
	 * o next.
	 * 
	 */
	public synchronized void setFindCurrentRecord(final int pos) {
		// NEXT past the last entry and PREV before the first set the cursor to -1 and make the
		// current record an empty object, which hasCurrentRecord reports as no record. PREV does
		// not look at queryRecords.
		switch (pos) {
		case TempTable.FIRST:
			findCurrentIndex = 0;
			break;
		case TempTable.LAST:
			if (this.queryRecords != null && this.queryRecords.size() > 0) {
				findCurrentIndex = this.queryRecords.size() - 1;
			} else {
				findCurrentIndex = 0;
			}
			break;
		case TempTable.NEXT:
			if (this.queryRecords != null) {
				if (findCurrentIndex < this.queryRecords.size() - 1) {
					findCurrentIndex = findCurrentIndex + 1;
				} else {
					findCurrentIndex = -1;
					currentIndex = -1;
					currentRecord = new JSONObject();
				}
			}
			break;
		case TempTable.PREV:
			if (findCurrentIndex > 0) {
				findCurrentIndex = findCurrentIndex - 1;
			} else {
				findCurrentIndex = -1;
				currentIndex = -1;
				currentRecord = new JSONObject();
			}
			break;
		}
		if (findCurrentIndex != -1) {
			setCurrent(findCurrentIndex);
		}
	}
	
	public synchronized void setCurrent(final int index) {
		// An index outside the record range leaves the current position unchanged. One past the
		// query, as FIRST and LAST give after a filter that matched nothing, leaves no record.
		if ((this.records != null) && (this.records.size() > 0) && (index >= 0) && (index < this.records.size())) {
			if (this.queryRecords == null) {
				this.loadAllRecords();
			}
			if (index < queryRecords.size()) {
				currentIndex = index;
				int queryRecordsIndex = queryRecords.get(currentIndex).intValue();
				currentRecord = (JSONObject) this.records.get(queryRecordsIndex);
			} else {
				currentIndex = -1;
				currentRecord = new JSONObject();
			}
		}
	}

	/**
	 * Deleta o registro atual e recarrega os registros, reaplicando o ultimo filtro
	 * quando houver.
	 *
	 */
	public synchronized void deleteCurrent() {
		if ((currentIndex > -1) && (records != null) && (queryRecords != null) && (currentIndex < queryRecords.size())) {
			int deletedIndex = currentIndex;
			int queryRecordsIndex = queryRecords.get(currentIndex).intValue();
			// Removing a row shifts every later row down by one, so the stored positions are out
			// of date and the query is rebuilt below. currentRecord keeps the removed object.
			currentRecord = (JSONObject) records.remove(queryRecordsIndex);
			if (currentIndex == records.size()) {
				currentIndex--;
			}
			if (currentIndex < 0) {
				currentIndex++;
			}
			// With an empty expression the reload covers every row; otherwise the saved expression
			// and variables rebuild the filter.
			if (lastQueryExp.equals("")) {
				this.loadAllRecords();
			} else {
				findRecords(lastQueryExp, lastScriptVars);
			}
			// The reload puts the cursor before the first entry; it goes back to just before the
			// entry that followed the deleted one, so that next() goes on from there.
			currentIndex = deletedIndex - 1;
		}
	}

	public int size() {
		// Counts every row, whatever the current query holds.
		if (records != null) {
			return records.size();
		} else {
			return 0;
		}
	}

	public LinkedHashMap<String, Field> getFields() {
		return fields;
	}

	public String[] getFieldNames() {
		LinkedHashMap<String, Field> fields = this.getFields();
		String[] list = new String[fields.size()];
		Iterator<String> iter = fields.keySet().iterator();
		int i = 0;
		while (iter.hasNext()) {
			list[i++] = iter.next();
		}
		return list;
	}

	public void sort(final String fields) {
		// A value such as "name, age" becomes the keys "name" and "age", each trimmed, with
		// comparators added in that order. Only records is reordered; the query positions are left
		// as they were.
		StringTokenizer st = new StringTokenizer(fields, ",");
		String[] arrFields = new String[st.countTokens()];
		int i = 0;
		while (st.hasMoreTokens()) {
			arrFields[i++] = st.nextToken().trim();
		}
		MultiComparator comp = new MultiComparator();
		for (i = 0; i < arrFields.length; i++) {
			comp.addComparator(new Compare(arrFields[i]));
		}
		Collections.sort(records, comp);
	}

	/**
	 * Verifica se esta posicionado em um registro da temp-table.
	 * 
	 * @return boolean
	 */
	public boolean hasCurrentRecord() {
		// An empty object, as set when FIND navigation runs past either end, counts as no current
		// record.
		if ((currentRecord != null) && (currentRecord.size() > 0)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Clona a temp-table anterior e retorna uma outra contendo 
	 * os mesmos dados
	 */
	@Override
	public TempTable clone() {
		long t1 = System.currentTimeMillis();
		
		TempTable newTt = new TempTable(this.getId());
		// The field map is shared with the copy, not duplicated.
		newTt.setRawFields(this.fields);
		
		Iterator<JSONObject> it = this.records.iterator();
		JSONArray newArray = new JSONArray();
		while (it.hasNext()) {
			// Each row is copied by writing it to JSON text and parsing it back, so the copy holds
			// the types the parser returns, for example Long for whole numbers. The copy starts
			// with no query, FIND cursor or current row.
			JSONObject newObj = (JSONObject)JSONValue.parse(it.next().toString());
			newArray.add(newObj);
		}
		newTt.setRecords(newArray);
		
		
		long t2 = System.currentTimeMillis();
		System.out.println(">>>>>>>>>>> TEMPO DE CLONE da TEMP-TABLE: " + (t2-t1));		
		return newTt;
	}
	
	private int getNumDigits(String format) {
		// "9.999" gives 3 and "999" gives 2. A format starting with ".", such as ".99", also gives
		// 2 because the dot is at index 0.
		if (format.indexOf(".") > 0) {
			format = format.substring(format.indexOf(".") + 1);
			return format.length();
		} else {
			return 2;
		}
	}
	
	@SuppressWarnings("unchecked")
	public static TempTable jsonToTempTable(String json) throws Exception {
		TempTable tt = null;
		JSONObject jsTT = (JSONObject) JSONValue.parse(json); 

		// A missing name gives the table an empty id.
		if (jsTT.get("name") != null) {
			tt = new TempTable(jsTT.get("name").toString());
		} else {
			tt = new TempTable("");
		}

		// Records are read only when a fields array is present, and the parsed array is used
		// directly as the table's rows.
		if (jsTT.get("fields") != null) {
			JSONArray fields = (JSONArray)jsTT.get("fields");

	 		for (Object obj : fields) {
				JSONObject jsObj = (JSONObject)obj;
				int type = Field.CHARACTER;
				// Each field entry must have "type", "name" and "label". An unrecognised type
				// falls back to CHARACTER.
				String sType = jsObj.get("type").toString().toLowerCase();
				if (sType.equals("character")) {
					type = Field.CHARACTER;
				}
				else if (sType.equals("integer")) {
					type = Field.INTEGER;
				}
				else if (sType.equals("decimal")) {
					type = Field.DECIMAL;
				}
				else if (sType.equals("logical")) {
					type = Field.LOGICAL;
				}
				else if (sType.equals("date")) {
					type = Field.DATE;
				}
				else if (sType.equals("datetime")) {
					type = Field.DATETIME;
				}
				tt.addField(jsObj.get("name").toString(), jsObj.get("label").toString(), type, "");
			}
	 		
	 		if (jsTT.get("records") != null) {
		 		JSONArray records = (JSONArray)jsTT.get("records");
		 		tt.setRecords(records);
	 		}
	 		
	 		return tt;
		} else {
			throw new Exception("Nao foram informados os campos da temp-table.");
		}
	}

	@SuppressWarnings("unchecked")
	public static String tempTableToJson(TempTable tt, boolean dataOnly) throws Exception {
		// With dataOnly, the records array is returned without its brackets: "[{"a":1}]" becomes
		// "{"a":1}". An array of 3 characters or fewer, such as "[]", falls through to the full
		// document.
		if (dataOnly) {
			if (tt.getRecords() != null) {
				String records = tt.getRecords().toJSONString();
				if (records != null) {
					if (records.length() > 3) {
						return records.substring(1, records.length()-1);
					}
				}
			}
		}
		
		JSONObject jsObj = new JSONObject();
		JSONArray fields = new JSONArray();
		Iterator<String> keys = tt.getFields().keySet().iterator(); 
		while (keys.hasNext()) {
			String key = keys.next();
			Field field = tt.getFields().get(key);
			if (field != null) {
				JSONObject fObj = new JSONObject();
				fObj.put("name", field.name);
				fObj.put("label", field.label);
				// These type names match the ones jsonToTempTable accepts, so a table written here
				// reads back with the same types. Formats are not written.
				String type = "character";
				if (field.type == Field.INTEGER) {
					type = "integer";
				} else if (field.type == Field.DECIMAL) {
					type = "decimal";
				} else if (field.type == Field.LOGICAL) {
					type = "logical";
				} else if (field.type == Field.DATE) {
					type = "date";
				} else if (field.type == Field.DATETIME) {
					type = "datetime";
				}
				fObj.put("type", type);
				fields.add(fObj);
			}
		}
		jsObj.put("fields", fields);
		jsObj.put("records", tt.getRecords());
		return jsObj.toJSONString();
	}

}
