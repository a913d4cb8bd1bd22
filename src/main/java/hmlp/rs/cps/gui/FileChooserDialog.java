package hmlp.rs.cps.gui;

import java.awt.Frame;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * Modal file chooser for the script dialog's Load and Save.
 */
public class FileChooserDialog {

	/**
	 * Shows a chooser titled title, starting in dir. A filter "*.ext" shows only files with that
	 * extension; "*.*" shows all. Returns the chosen path, or null when cancelled.
	 */
	public String loadFile(Frame parent, String title, String dir, String filter) {
		JFileChooser chooser = new JFileChooser(dir);
		chooser.setDialogTitle(title);
		if (filter != null && filter.startsWith("*.") && !filter.equals("*.*")) {
			String ext = filter.substring(2);
			chooser.setFileFilter(new FileNameExtensionFilter(filter, ext));
		}
		if (chooser.showOpenDialog(parent) != JFileChooser.APPROVE_OPTION) {
			return null;
		}
		return chooser.getSelectedFile().getPath();
	}

}
