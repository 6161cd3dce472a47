/*
 * Builds each keyword's HTML help from SAX events, with tagAtual routing text by the element just
 * opened. Help text starts a new builder, syntax and sample text append headed sections, and
 * sample text also stores the finished keyword in the list.
 */
package com.welmeren.framework.md.ablscript.editor.codecomplete;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads the definitions file of the topics to help.
 *
 */
public class KeyWordParser extends DefaultHandler {

	private KeyWordList kwList;
	
	private KeyWord kw;
	
	private StringBuilder help;
	
	private int tagAtual;
	
	private static final int TAG_KEYWORD	= 0;
	private static final int TAG_HELP		= 1;
	private static final int TAG_SYNTAX		= 2;
	private static final int TAG_SAMPLE		= 3;

	public KeyWordParser(KeyWordList kwList) {
		this.kwList = kwList;
	}
	
	/* (non-Javadoc)
	 * @see org.xml.sax.helpers.DefaultHandler#startElement(java.lang.String, java.lang.String, java.lang.String, org.xml.sax.Attributes)
	 */
	@Override
	public void startElement(String uri, String localName, String tag, Attributes att)
			throws SAXException {
		
		if (tag.equals("keyWord")) {
			kw = new KeyWord();
			// The first attribute, whatever its name, is taken as the keyword.
			kw.keyWord = att.getValue(0);
			tagAtual = TAG_KEYWORD;
			
		} else if (tag.equals("help")) {
			tagAtual = TAG_HELP;
			
		} else if (tag.equals("syntax")) {
			tagAtual = TAG_SYNTAX;		
		} else if (tag.equals("sample")) {
			tagAtual = TAG_SAMPLE;
		}
		
	}
	
	public void characters(char ch[], int start, int length) {
		
		switch(tagAtual) {
		
		case TAG_HELP:
			help = new StringBuilder();
			help.append("<font face=\"Monospaced\" size=\"3\">");
			help.append(ch,start,length);
			break;
	
		case TAG_SYNTAX:
			// Builds on the help text read so far, so in each keyWord the help must come before
			// the syntax; otherwise the previous keyword's help carries over.
			help = new StringBuilder(help.toString().trim());
		    help.append("<br><br><font face=\"Monospaced\" size=\"4\" color=\"blue\"><b>Sintaxe:</b></font><br><br>");
			help.append(ch,start,length);
			break;
			
		case TAG_SAMPLE:
			String sample = new String(ch,start,length).trim();
			if (!sample.equals("")) {
				help = new StringBuilder(help.toString().trim());
				help.append("<br><br><font face=\"Monospaced\" size=\"4\" color=\"blue\"><b>Exemplo:</b></font><br><br>");
				help.append(sample);
			}
			// A keyword is stored only when its sample element yields text. Whitespace-only text
			// still stores it, without the example section.
			kw.help = help.toString().trim()+"</font>";	
			kw.help = kw.help.replaceAll("<tab>", "&nbsp;&nbsp;&nbsp;&nbsp;");
			kwList.putKW(kw);
			
		}
		
		// Resetting after every call keeps only the first text chunk after a tag and ignores
		// whitespace between elements.
		tagAtual = TAG_KEYWORD;
	}
}
