/*
 * Drives CPSDialog in TEST mode through its Compile, Load and Save actions and reads the result
 * from the static output area. dialog() sets a script, and choose() replaces the file chooser with
 * one that returns a fixed path, so no user is asked. Each test ends with exit.
 */
package hmlp.rs.cps.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.io.File;

import javax.swing.JFrame;

import org.junit.Test;

public class CPSDialogTest {

	static CPSDialog dialog(String script) {
		CPSDialog d = new CPSDialog(new JFrame(), "");
		d.init(CPSDialog.windowMode.TEST);
		d.setScript(script);
		return d;
	}

	/** Makes Load and Save act on path as if the user had picked it in the chooser. */
	static void choose(CPSDialog d, final String path) {
		// Only loadFile is overridden, and it ignores its arguments.
		d.ufd = new FileChooserDialog() {
			public String loadFile(Frame parent, String title, String dir, String filter) {
				return path;
			}
		};
	}

	/**
	 * A file inside a folder that does not exist, so reading it and writing it both fail.
	 */
	static final String MISSING = new File("no-such-folder", "script.txt").getPath();

	@Test
	public void compileThisShowsTheBeliefsInTheOutputPane() {
		CPSDialog d = dialog("defineNode(A, DA);{ defineState(Discrete, a1, a2); p( A ) = { a1: 0.25; a2: 0.75; } }"
				+ "defineNode(B, DB);{ defineState(Discrete, b1, b2);"
				+ "p( B | A ) = if( A == a1 ) { b1: 0.8; b2: 0.2; } else if( A == a2 ) { b1: 0.4; b2: 0.6; } }"
				+ "run(DMP);");
		// The action runs with a null event.
		d.setRun.actionPerformed(null);
		String out = CPSDialog.textOutputArea.getText();
		// P(b1) = 0.25 * 0.8 + 0.75 * 0.4 = 0.5
		assertTrue(out, out.contains(" B:") && out.matches("(?s).*b1\\D*0\\.5\\b.*"));
		d.exit();
	}

	@Test
	public void compileThisReportsAScriptThatDoesNotCompile() {
		CPSDialog d = dialog("defineNode(A, DA);{ defineState(Discrete, a1 a2); } run(DMP);");
		d.setRun.actionPerformed(null);
		// The missing comma makes the output pane carry the no-compile message.
		assertTrue(CPSDialog.textOutputArea.getText().contains("The script did not compile."));
		d.exit();
	}

	@Test
	public void loadOfAFileThatCannotBeReadKeepsTheScriptAndSaysSo() {
		CPSDialog d = dialog("defineNode(A, DA);");
		choose(d, MISSING);
		d.setLoad.actionPerformed(null);
		// The input area keeps the old script after the failed read.
		assertEquals("defineNode(A, DA);", d.textInputArea.getText());
		assertTrue(CPSDialog.textOutputArea.getText().contains("could not be read"));
		d.exit();
	}

	@Test
	public void saveToAPathThatCannotBeWrittenSaysSo() {
		CPSDialog d = dialog("defineNode(A, DA);");
		choose(d, MISSING);
		d.setSave.actionPerformed(null);
		assertTrue(CPSDialog.textOutputArea.getText().contains("was not saved"));
		d.exit();
	}
}
