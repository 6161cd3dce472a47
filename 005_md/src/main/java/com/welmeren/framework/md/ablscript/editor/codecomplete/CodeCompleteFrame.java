/*
 * Offers keyword completion as a panel shown in a Popup, with a sorted keyword list on the left
 * and the selected keyword's HTML help on the right, both taken from the shared KeyWordList. The
 * constructor moves the selection to the first keyword that starts with the typed word, and
 * setPopup then hands over the Popup that hide and insertCode close. A double click or Enter
 * inserts the rest of the keyword at the caret position given at construction, and Escape closes
 * without inserting.
 */
package com.welmeren.framework.md.ablscript.editor.codecomplete;

import com.welmeren.framework.md.ablscript.editor.text.JEditTextArea;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JEditorPane;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.Popup;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.LineBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Code Complete panel
 *
 */
public class CodeCompleteFrame extends JPanel implements MouseListener, ListSelectionListener, KeyListener {

	private JList list;
	
	private JEditorPane pane;
	
	private Popup popup;
	
	private JEditTextArea txt;
	
	private JScrollPane scroll;
	
	/**
	 * position caret.
	 */
	private int caretPos;
	
	private KeyWordList kwl;
	
	/**
	 * index list.
	 */
	private int index;
	
	/**
	 * Word to search.
	 */
	private String word;
	
	/**
	 * Set by setPopup and cleared by hide.
	 */
	private boolean popupIsOpen;
	
	
	public CodeCompleteFrame(String word, JEditTextArea txt,int caretPos) {
		this.txt = txt;
		this.caretPos = caretPos;
		this.word = word;
		
		setLayout(new BorderLayout());
		setPreferredSize(new Dimension(620,250));
		setBorder(new LineBorder(Color.DARK_GRAY,1));

		kwl = KeyWordList.getInstance();

		//obtem lista do dicionário
		list = new JList(kwl.getKeyWords());
		list.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
		list.addMouseListener(this);
		list.addListSelectionListener(this);
		list.setBackground(new Color(230,235,253));
		list.setFont(new Font("Monospaced",Font.BOLD,10));		
		list.addKeyListener(this);
		JScrollPane scrollList = new JScrollPane(list);
		scrollList.setPreferredSize(new Dimension(200,250));
		add(scrollList,BorderLayout.WEST);
		
		pane = new JEditorPane();
		// The dictionary must hold at least one keyword, since index 0 seeds the help pane.
		String keyWord1 = kwl.getKeyWords()[0].toString();
		String aux = kwl.getKeyWord(keyWord1).help;
		pane.setContentType("text/html");
		pane.setText(aux);
		pane.setFont(new Font("Monospaced",Font.PLAIN,10));
		pane.setMargin(new Insets(5,5,5,5));
		pane.setEditable(false);
		pane.addKeyListener(this);
		pane.addMouseListener(this);
		JPanel auxPanel = new JPanel(new BorderLayout());
		auxPanel.add(pane,BorderLayout.CENTER);
		scroll = new JScrollPane(auxPanel);
		scroll.setPreferredSize(new Dimension(350,250));
		scroll.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		scroll.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
		add(scroll,BorderLayout.CENTER);
		
		scroll.getHorizontalScrollBar().setValue(0);


		setListPosition();

	}
	
	
	/**
	 * Sets the list position.
	 */
	private void setListPosition() {
		// The word is lowercased here because insertCode compares it with lowercased keywords.
		if (word!=null && word.length()>0) {
			word = word.toLowerCase();
			
			Object wordList[] = kwl.getKeyWords();
			// The loop runs over the field index, so after the break it still holds the match that
			// the queued task reads. With no match nothing is queued.
			for (index=0;index<wordList.length;index++) {
				String wd = wordList[index].toString().toLowerCase();
				if (wd.startsWith(word)) {
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							list.setSelectedIndex(index);
							// Brings up to twelve rows past the match into view, so the match sits
							// near the top. For a match at 5 in a 10-row list, x is 17, clamped to
							// 9.
							int x = index+12;
							if (x>=list.getModel().getSize()) {
								x = list.getModel().getSize()-1;
							}
							list.ensureIndexIsVisible(x);
						}
					});
					break;
				}
			}			
		}		
	}
	
	public void setPopup(Popup popup) {
		this.popup = popup;
		// A match queued by setListPosition runs later on the event thread and replaces this row
		// when setPopup is called in the same event.
		list.setSelectedIndex(0);
		popupIsOpen = true;
	}
	
	public void mouseClicked(MouseEvent me) {
		if (me.getSource()==list) {
			if (me.getClickCount()==2) {
				insertCode();
			}
		}
	}
	
	public void mousePressed(MouseEvent me) {
		
	}
	
	public void mouseReleased(MouseEvent me) {
		
	}
	
	public void mouseEntered(MouseEvent me) {
		// The list takes focus so that Escape and Enter reach keyTyped.
		list.requestFocus();
	}
	
	public void mouseExited(MouseEvent me) {
		
	}
	
	public void valueChanged(ListSelectionEvent lse) {
		String selItem = list.getSelectedValue().toString();
		KeyWord kw = kwl.getKeyWord(selItem);
		if (pane!=null) pane.setText(kw.help);
		resetScrollBar();
	}
	
	private void resetScrollBar() {
		// Queued so that it runs after the current event, once the new help text is in place.
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				scroll.getHorizontalScrollBar().setValue(0);
				scroll.getVerticalScrollBar().setValue(0);
				list.requestFocus();
			}			
		});
	}
	
	@Override
	public void keyTyped(KeyEvent ke) {
		int keyValue = ke.getKeyChar();
		// getKeyChar gives the character itself; VK_ESCAPE and VK_ENTER equal the Escape and
		// newline codes, 27 and 10.
		if (keyValue==KeyEvent.VK_ESCAPE) {
			hide();
			
		} else if (keyValue==KeyEvent.VK_ENTER) {
			insertCode();
			
		}	
	}
	
	@Override
	public void keyPressed(KeyEvent ke) {
		
	}
	
	@Override
	public void keyReleased(KeyEvent ke) {
		
	}
	
	public void hide() {
		popupIsOpen = false;
		popup.hide();
		txt.requestFocusInWindow();
	}
	
	public boolean isPopupOpen() {
		return popupIsOpen;
	}
	
	private void insertCode() {
		try {
			String insertCode = kwl.getKeyWord(list.getSelectedValue().toString()).keyWord;
			// The typed prefix is already in the text, so only the remainder is inserted. For
			// example, word "disp" and keyword "DISPLAY" insert "LAY". With no word, all of it.
			if (word != null && insertCode.toLowerCase().startsWith(word)) {
				insertCode = insertCode.substring(word.length());
			}
			
		    // caretPos was fixed at construction. A failed insert, such as a position past the
		    // text end, is printed, and the popup still closes.
		    txt.getDocument().insertString(caretPos, insertCode, null);
		    txt.setCaretPosition(caretPos+insertCode.length());
		    
		} catch (Exception e) {
			e.printStackTrace();
		}
		popup.hide();
		txt.requestFocus();

	}
	
	
}
