package hmlp.rs.cps.gui;

import javax.swing.JTextPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

/**
 * Text pane of the script dialog: inserts at the caret, or appends output lines.
 */
public class CPSTextPane extends JTextPane {

	/** Inserts text at the caret, then moves the caret forward by move characters. */
	public void insertText(String text, int move) {
		int pos = getCaretPosition();
		insert(pos, text);
		setCaretPosition(Math.min(pos + move, getDocument().getLength()));
	}

	/** Appends text as one line. */
	public void insertTextOut(String text) {
		insertTextOut(text, 1);
	}

	/** Appends text followed by numLines line breaks. */
	public void insertTextOut(String text, int numLines) {
		StringBuilder s = new StringBuilder(text);
		for (int i = 0; i < numLines; i++) {
			s.append('\n');
		}
		insert(getDocument().getLength(), s.toString());
	}

	public void clear() {
		setText("");
	}

	void insert(int pos, String text) {
		Document doc = getDocument();
		try {
			doc.insertString(pos, text, null);
		} catch (BadLocationException e) {
			e.printStackTrace();
		}
	}

}
