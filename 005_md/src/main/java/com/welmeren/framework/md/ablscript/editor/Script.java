/*
 * Holds one script for the editor. The constructor reads identity and ownership fields from a JSON
 * string, while the code texts and the before/after ids arrive through setters. The name accessors
 * split scriptFullName on its first or last '.' and its first ':' to give the app, owner and event
 * parts. getEventName chooses the separator by ownerType.
 */
package com.welmeren.framework.md.ablscript.editor;

import java.io.Serializable;

import org.json.simple.JSONObject;
import org.json.simple.JSONValue;

/**
 * Representa um Script no ABLScriptEditor
 * 
 */
public class Script implements Serializable {
	private String code;
	private String codeBefore;
	private String codeAfter;
	private long eventId;
	private long codeBeforeId;
	private long codeAfterId;
	private String ownerType;
	private long ownerId;
	private String scriptFullName;
	private long formId;
	private String flexUID;
	private String libDescription;
	private String libVersion;
	private String libType;
	private boolean isReadOnly;

	/**
	 * scriptFullName, flexUID and ownerType must be present, because toString() is called on each
	 * lookup with no null check and an absent key throws NullPointerException. The other keys are
	 * optional; when absent, the field stays 0, null or false. Numbers are read through
	 * toString(), so either a JSON number or a numeric string parses.
	 */
	public Script(String data) {
		JSONObject jsObj = (JSONObject) JSONValue.parse(data);

		scriptFullName = jsObj.get("scriptFullName").toString();
		flexUID = jsObj.get("flexUID").toString();
		ownerType = jsObj.get("ownerType").toString();

		if (jsObj.get("eventId") != null) {
			eventId = Long.parseLong(jsObj.get("eventId").toString());
		}

		if (jsObj.get("ownerId") != null) {
			ownerId = Long.parseLong(jsObj.get("ownerId").toString());
		}

		if (jsObj.get("formId") != null) {
			formId = Long.parseLong(jsObj.get("formId").toString());
		}

		if (jsObj.get("libDescription") != null) {
			libDescription = jsObj.get("libDescription").toString();
		}

		if (jsObj.get("libVersion") != null) {
			libVersion = jsObj.get("libVersion").toString();
		}

		if (jsObj.get("libType") != null) {
			libType = jsObj.get("libType").toString();
		}
		if (jsObj.get("isReadOnly") != null) {
			isReadOnly = Boolean.parseBoolean(jsObj.get("isReadOnly").toString());
		}
	}

	public Script() {
	};

	/**
	 * The alternation tries CR+LF before a lone CR, so "a\r\nb" becomes "a\nb" and not two line
	 * breaks. A null code throws NullPointerException.
	 */
	public void setCode(String code) {
		// substitui CR+LF ou CR sozinho por somente LF
		this.code = code.replaceAll("\\r\\n|\\r", "\n");
	}

	public String getCode() {
		return this.code;
	}

	public String getCodeBefore() {
		return this.codeBefore;
	}

	public void setCodeBefore(String codeBefore) {
		this.codeBefore = codeBefore;
	}

	public String getCodeAfter() {
		return this.codeAfter;
	}

	public void setCodeAfter(String codeAfter) {
		this.codeAfter = codeAfter;
	}

	public String getScriptFullName() {
		return this.scriptFullName;
	}

	public void setScriptFullName(String fullName) {
		this.scriptFullName = fullName;
	}

	/**
	 * Library names split at the first '.' and all others at the first ':', so
	 * "app.form.comp:onClick" gives "onClick". With no separator, indexOf returns -1 and the whole
	 * name comes back.
	 */
	public String getEventName() {
		if (ownerType.equals("LIBRARY"))
			return scriptFullName.substring(scriptFullName.indexOf(".") + 1);

		return scriptFullName.substring(scriptFullName.indexOf(":") + 1);
	}

	/**
	 * Only a '.' after position 0 counts, so "app.form" gives "app", while a name with no dot or a
	 * leading dot gives "".
	 */
	public String getAppName() {
		if (scriptFullName.indexOf(".") > 0)
			return scriptFullName.substring(0, scriptFullName.indexOf("."));
		else
			return "";
	}

	/**
	 * Drops the event part from the first ':' on, then keeps the text after the last '.', so
	 * "app.form.comp:onClick" gives "comp".
	 */
	public String getOwnerName() {
		String ownerName = this.scriptFullName;

		if (ownerName.indexOf(":") > 0)
			ownerName = ownerName.substring(0, ownerName.indexOf(":"));

		if (ownerName.indexOf(".") > 0)
			ownerName = ownerName.substring(ownerName.lastIndexOf(".") + 1);

		return ownerName;
	}

	public long getEventId() {
		return eventId;
	}

	public void setEventId(long id) {
		this.eventId = id;
	}

	public String getFlexUID() {
		return this.flexUID;
	}

	public String getOwnerType() {
		return this.ownerType;
	}

	public long getOwnerId() {
		return this.ownerId;
	}

	public long getFormId() {
		return this.formId;
	}

	public String getLibDescription() {
		return libDescription;
	}

	public String getLibVersion() {
		return libVersion;
	}

	public String getLibType() {
		return libType;
	}

	public long getCodeBeforeId() {
		return codeBeforeId;
	}

	public void setCodeBeforeId(long codeBeforeId) {
		this.codeBeforeId = codeBeforeId;
	}

	public long getCodeAfterId() {
		return codeAfterId;
	}

	public void setCodeAfterId(long codeAfterId) {
		this.codeAfterId = codeAfterId;
	}

	public boolean isReadOnly() {
		return isReadOnly;
	}

	public void setReadOnly(boolean isReadOnly) {
		this.isReadOnly = isReadOnly;
	}
}
