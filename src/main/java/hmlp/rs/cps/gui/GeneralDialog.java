package hmlp.rs.cps.gui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;

import javax.swing.Action;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTextPane;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

/**
 * Base of the project's dialogs: a modeless JDialog of a given size with a BorderLayout content
 * pane, and helpers that build its panels and buttons.
 */
public class GeneralDialog extends JDialog {

	/** A 5-pixel vertical gap, for Box.createRigidArea. */
	public static final Dimension VGAP5 = new Dimension(1, 5);

	/** An empty 5-pixel border. */
	public static final Border border5 = new EmptyBorder(5, 5, 5, 5);

	public GeneralDialog(Frame owner, String title, int width, int height) {
		super(owner, title, false);
		setSize(width, height);
		getContentPane().setLayout(new BorderLayout());
	}

	public JButton createButton(Action a) {
		return new JButton(a);
	}

	/**
	 * A panel that lays its children out left to right, with a lowered bevel border if
	 * threeD is true.
	 */
	public JPanel createHorizontalPanel(boolean threeD) {
		JPanel p = new JPanel();
		p.setLayout(new BoxLayout(p, BoxLayout.X_AXIS));
		if (threeD) {
			p.setBorder(new BevelBorder(BevelBorder.LOWERED));
		}
		return p;
	}

	/** A panel with top above bottom, split by a movable divider. */
	public JPanel createPaneV(JTextPane top, JTextPane bottom) {
		JSplitPane split = new JSplitPane(JSplitPane.VERTICAL_SPLIT, top, bottom);
		split.setResizeWeight(0.5);
		JPanel p = new JPanel(new BorderLayout());
		p.add(split, BorderLayout.CENTER);
		return p;
	}

	/** Closes the dialog. */
	public void exit() {
		setVisible(false);
		dispose();
	}

}
