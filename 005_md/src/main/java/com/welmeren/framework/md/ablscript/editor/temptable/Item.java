package com.welmeren.framework.md.ablscript.editor.temptable;

/**
 * Entrada de combo: chave e valor. Item("id|nome") le uma tabela de getTablesByDatabase.
 */
public class Item {

	private String key;

	private String value;

	public Item(String key, String value) {
		this.key = key;
		this.value = value;
	}

	public Item(String entry) {
		this(entry.substring(0, entry.indexOf('|')), entry.substring(entry.indexOf('|') + 1));
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getValue() {
		return value;
	}

	@Override
	public String toString() {
		return value;
	}
}
