/*
 * Loads keywords and their help from an XML resource on the classpath into one lazily created
 * instance keyed by keyword text, and serves the keywords as a sorted array.
 */
package com.welmeren.framework.md.ablscript.editor.codecomplete;

import java.io.InputStream;
import java.util.Arrays;
import java.util.HashMap;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

public class KeyWordList {

	private HashMap<String,KeyWord> map = new HashMap<String,KeyWord>();
	
	private static KeyWordList keyWordList;
	
	private Object list[];
	
	public static KeyWordList getInstance() {
		if (keyWordList==null) {
			keyWordList = new KeyWordList();
		}
		return keyWordList;
	}
	
	private KeyWordList() {
		try {
			InputStream is = getClass().getResourceAsStream("/ABLCodeComplete_ptBR.xml");
			SAXParserFactory factory = SAXParserFactory.newInstance();
			// external entities are never resolved
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			SAXParser parser = factory.newSAXParser();
			// Parse errors are only printed, leaving whatever keywords were read before the
			// failure.
			parser.parse(is, new KeyWordParser(this));
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void putKW(KeyWord kw) {
		map.put(kw.keyWord,kw);
	}
	
	
	public Object[] getKeyWords() {
		// Sorted once and cached, so keywords stored after the first call are missing from the
		// array but still found by getKeyWord.
		if (list==null) {
			list = map.keySet().toArray();
			Arrays.sort(list);
		}
		return list;
	}
	
	public KeyWord getKeyWord(String keyWord) {
		return map.get(keyWord);
	}
	
}
