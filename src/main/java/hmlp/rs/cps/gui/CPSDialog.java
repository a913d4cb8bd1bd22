/*
 * A Swing dialog for writing and compiling scripts. A tree of operator snippets on the left
 * inserts its leaf text into an editable input pane. The console output of each compile run is
 * captured into a read-only output pane. The most recently constructed dialog is kept in a static
 * field, and This() builds a TEST-mode dialog when none exists yet. init must run after
 * construction because it builds every pane, and the mode it receives decides which buttons
 * appear. Compiling goes through the shared CPSCompilerMain and EDB objects.
 */
package hmlp.rs.cps.gui;

import hmlp.rs.cps.CPSCompilerMain;
import hmlp.rs.cps.datastructure.EDB;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintStream;
import java.io.Writer;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextPane;
import javax.swing.JTree;
import javax.swing.border.CompoundBorder;
import javax.swing.border.TitledBorder;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

public class CPSDialog extends GeneralDialog{
	/**
	 * TEST gets every button, APP omits the Load/Save region, and DMP omits the Compile all
	 * button.
	 */
	public enum windowMode{ TEST, APP, DMP };
	/**
	 * This default only matters until init, which overwrites it before any button is built.
	 */
	public windowMode wMode = windowMode.APP;
	
	public CPSTextPane textInputArea;
	/**
	 * Static, so it is shared by all dialogs, and each call to createTextOut replaces it with a
	 * new area.
	 */
	public static CPSTextPane textOutputArea;
	Action setLoad, setSave, setRun, setRunAll, setCancel;
	JTree tree;

	// File chooser used by Load/Save
	FileChooserDialog ufd = new FileChooserDialog();
	
	static int widthFrame = 800, heightFrame = 600;
	
	/**
	 * Set by the constructor, so it always refers to the last dialog created, not necessarily the
	 * first.
	 */
	static CPSDialog CPSLD = null;
	
	public static CPSDialog This()
	{
		if( CPSLD == null )  // Create and show a test dialog on first use.
		{
			JFrame frame = new JFrame();
			frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
			frame.setVisible(false);
			
			// Display the window.
			CPSDialog d = 
				new CPSDialog(frame, "");			
			d.init( windowMode.TEST );
			d.setVisible(true);
		}
		
		// The constructor stored the new dialog in CPSLD, so this returns that dialog even though
		// the local variable is not used here.
		return CPSLD;
	}
	
	public CPSDialog(Frame owner, String title) {
		super(owner, title, widthFrame, heightFrame );	
		
		// A later dialog replaces this one as the instance that This() returns.
		CPSLD = this;		
	}

	public void init( windowMode mode )
	{
		// The mode must be stored before the panes are built, because createButtonPane reads wMode
		// to choose its buttons.
		wMode = mode;
		
		// Create a panel to add buttons and
		// put the panel at the SOUTH of the BorderLayout
		
		JScrollPane treePane = createTreePane();
		JTextPane inputPane = createTextIn();
		JTextPane outputPane = createTextOut();
		JPanel buttonPane = createButtonPane();
		
		JPanel centerPane = createPaneV(inputPane, outputPane);
		
		getContentPane().add( centerPane, BorderLayout.CENTER);
		getContentPane().add( treePane, BorderLayout.WEST);		
		getContentPane().add(buttonPane, BorderLayout.SOUTH);		
	}

	public void setScript( String script )
	{
		// Replaces the whole input text, so init must have created textInputArea first.
		textInputArea.setText(script);
	}
	
	public JTextPane createTextIn()
	{
		JTextPane textPane = new JTextPane();
		// The outer text pane serves only as a container whose BoxLayout stretches the scroll pane
		// across it.
		textPane.setLayout(new BoxLayout(textPane, BoxLayout.X_AXIS));
		
		textInputArea = new CPSTextPane();
		textInputArea.setEditable(true);
		
		JScrollPane areaScrollPane = 
			new JScrollPane(textInputArea);

		textPane.add( areaScrollPane);
		
		return textPane;
	}

	public JTextPane createTextOut()
	{
		JTextPane textPane = new JTextPane();
		textPane.setLayout(new BoxLayout(textPane, BoxLayout.X_AXIS));

		textOutputArea = new CPSTextPane();
		textOutputArea.setEditable(false);
		
		JScrollPane areaScrollPane = new JScrollPane(textOutputArea);
		textPane.add( areaScrollPane );
		
		return textPane;
	}
		
	public void insertTextOut( String text )
	{
		// Writes to the static output area, that is, the one created by the most recent init.
		textOutputArea.insertTextOut(text);
	}

	public void insertTextOut( String text, int numLines )
	{
		textOutputArea.insertTextOut(text, numLines);
	}
	
	public void clearTextOut()
	{
		textOutputArea.clear();
	}

	public JPanel createButtonPane()
	{
		ButtonGroup group = new ButtonGroup(); 

		JPanel ButtonPanel = new JPanel();
		ButtonPanel.setLayout(new BoxLayout(ButtonPanel, BoxLayout.X_AXIS));
		// border5, VGAP5 and the panel helpers used below come from GeneralDialog.
		ButtonPanel.setBorder(border5);

        //-- Load/Save Button Region
		if( wMode == windowMode.TEST || wMode == windowMode.DMP ){
			JPanel filePane = createHorizontalPanel(false);
			ButtonPanel.add(filePane);
			filePane.setBorder(new CompoundBorder(new TitledBorder(null, "File", TitledBorder.LEFT, TitledBorder.TOP), border5));						
			JButton fileButton = createLoadButton();
			filePane.add( fileButton ); group.add( fileButton );
			filePane.add( Box.createRigidArea(VGAP5) );
			fileButton = createSaveButton();
			filePane.add( fileButton ); group.add( fileButton );
			filePane.add( Box.createRigidArea(VGAP5) );
		}
		
        //-- Compile Button Region
		JPanel compilePane = createHorizontalPanel(false);
		ButtonPanel.add(compilePane);
		compilePane.setBorder(new CompoundBorder(new TitledBorder(null, "Compile", TitledBorder.LEFT, TitledBorder.TOP), border5));
		JButton button = createRunButton();
		compilePane.add( button ); group.add( button );		
		compilePane.add( Box.createRigidArea( VGAP5) );
		// Compile all is added only in TEST and APP modes, while Compile this and Cancel are added
		// in every mode.
		if( wMode == windowMode.TEST || wMode == windowMode.APP ){
			button = createRunAllButton();
			compilePane.add( button ); group.add( button );		
			compilePane.add( Box.createRigidArea( VGAP5) );
		}
		button = createCancelButton();
		compilePane.add( button ); group.add( button );		
		compilePane.add( Box.createRigidArea( VGAP5) );

		return ButtonPanel;
	}
	
	public DefaultMutableTreeNode createMathFunctionTree()
	{
		DefaultMutableTreeNode root = new DefaultMutableTreeNode("Math Operators");
		DefaultMutableTreeNode temp = null;
		
		// Each node's string is inserted verbatim into the script when clicked, so these strings
		// are also the text that the user gets.
		temp = new DefaultMutableTreeNode("+");
		root.add(temp);
		temp = new DefaultMutableTreeNode("-");
		root.add(temp);
		temp = new DefaultMutableTreeNode("*");
		root.add(temp);
		temp = new DefaultMutableTreeNode("/");
		root.add(temp);
		
		return root;
	}

	public DefaultMutableTreeNode createProbFunctionTree()
	{
		DefaultMutableTreeNode root = new DefaultMutableTreeNode("Probability Functions");
		DefaultMutableTreeNode temp = null;
		
		// The placeholders m and variance are inserted literally and must be edited by hand.
		temp = new DefaultMutableTreeNode("NormalDist( m, variance )");
		root.add(temp);
		
		return root;
	}
	
	public DefaultMutableTreeNode createControlFunctionTree()
	{
		DefaultMutableTreeNode root = new DefaultMutableTreeNode("Control Operators");
		DefaultMutableTreeNode temp = null;
		
		temp = new DefaultMutableTreeNode("p(  )");
		root.add(temp);
		temp = new DefaultMutableTreeNode("f(  )");
		root.add(temp);
		temp = new DefaultMutableTreeNode("if(  ){  }");
		root.add(temp);
		temp = new DefaultMutableTreeNode("else");
		root.add(temp);
		temp = new DefaultMutableTreeNode("&&");
		root.add(temp);
		temp = new DefaultMutableTreeNode("=");
		root.add(temp);
		temp = new DefaultMutableTreeNode("{  }");
		root.add(temp);
		temp = new DefaultMutableTreeNode(";");
		root.add(temp);
		
		return root;
	}
	
	public DefaultMutableTreeNode createNodeDataFunction()
	{
		DefaultMutableTreeNode root = new DefaultMutableTreeNode("Node Data Functions");
		DefaultMutableTreeNode temp = null;
		
		temp = new DefaultMutableTreeNode("defineState(  );");
		root.add(temp);
		temp = new DefaultMutableTreeNode("defineExperienceNumber(  );");
		root.add(temp);
		temp = new DefaultMutableTreeNode("Continuous");
		root.add(temp);
		temp = new DefaultMutableTreeNode("Discrete");
		root.add(temp);
		temp = new DefaultMutableTreeNode("Categorical");
		root.add(temp);
				
		return root;
	}
	
	public JScrollPane createTreePane(){
		DefaultMutableTreeNode top = new DefaultMutableTreeNode("Operators");
		top.add( createNodeDataFunction());
		top.add( createControlFunctionTree());
		top.add( createProbFunctionTree());
		top.add( createMathFunctionTree());
		
		tree = new JTree(top);
		tree.setEditable(false);
		// Clicking a leaf inserts its text into the input area
		tree.addMouseListener( new MouseAdapter(){
			public void mousePressed(MouseEvent e)
            {
                // getPathForLocation returns null for a click below the last row, which is why the
                // path is checked first.
                TreePath selPath = tree.getPathForLocation(e.getX(), e.getY());
                if (selPath != null)
                {
            		DefaultMutableTreeNode node = (DefaultMutableTreeNode) selPath.getLastPathComponent();
                	// Category nodes are not leaves, so pressing them inserts nothing.
                	if (node.isLeaf()){
                		String type = (String) node.getUserObject();
               			String text = node.toString();
                		// The leaf's text and its length are passed to the input area, which
                		// places the snippet.
                		textInputArea.insertText( text, text.length());
                	}
                }
            }			
		});    		
		
        // getRowCount is re-read on each pass, so rows revealed by an expansion are also expanded.
        // The whole tree ends up open with 23 rows: the root, 4 categories and 18 leaves.
        for(int row = 0; row < tree.getRowCount(); row++)
            tree.expandRow(row);
		
		return new JScrollPane(tree);
	}
	
	public JButton createLoadButton(){
		setLoad = new AbstractAction("Load") {
			public void actionPerformed( ActionEvent e ){
				// A null result skips the whole load.
				String strFile = ufd.loadFile( new Frame(), "Open...", ".\\", "*.*");
				
				if( strFile != null ){
					StringBuffer contents = new StringBuffer();
				    
					//declared here only to make visible to finally clause
				    BufferedReader reader = null;
				    try{
				      //use buffering, reading one line at a time
				      //FileReader always assumes default encoding is OK!
					  File file = new File( strFile );
				      reader = new BufferedReader( new FileReader(file));
				      String text = null;

				      //repeat until all lines is read
				      while( (text = reader.readLine()) != null ) {
				        // Every line gets the platform separator, so the loaded text ends with one
				        // even when the file did not.
				        contents.append(text)
				          .append(System.getProperty("line.separator"));
				      }
				    }
				    // A file that cannot be read leaves the script and the compiler as they were.
				    catch (FileNotFoundException e1) {
				      e1.printStackTrace();
				      insertTextOut("The script could not be read: " + e1.getMessage());
				      return;
				    }
				    catch (IOException e2){
				      e2.printStackTrace();
				      insertTextOut("The script could not be read: " + e2.getMessage());
				      return;
				    }
					finally{
					      try{
					        if (reader != null) reader.close();
					      }
					      catch (IOException e3) {
					        e3.printStackTrace();
					      }
					}
				    
					// The input is replaced only after every line has been read, because both
					// catch blocks return before reaching this.
					textInputArea.setText(contents.toString());
					
					// Loading a new script reinitializes the compiler so that it starts from a
					// fresh state.
					CPSCompilerMain.This().InitCompiler();
				}
			}
        };
		return createButton( setLoad );
	}
	
	public JButton createSaveButton()
	{
		setSave = new AbstractAction("Save") {
			public void actionPerformed( ActionEvent e ){
				// Save uses the same chooser call as Load, with only a different title, and
				// returns null when nothing is chosen.
				String strFile = ufd.loadFile( new Frame(), "Save...", ".\\", "*.*");
				
				if( strFile != null ){
					File file = new File( strFile );
					Writer writer = null;
					try{
						// FileWriter overwrites any existing file at this path and uses the
						// platform default encoding.
						writer = new BufferedWriter( new FileWriter(file));
						writer.write( textInputArea.getText() );
					}
					catch (FileNotFoundException e1) {
						e1.printStackTrace();
						insertTextOut("The script was not saved: " + e1.getMessage());
					}
					catch (IOException e2){
						e2.printStackTrace();
						insertTextOut("The script was not saved: " + e2.getMessage());
					}
					finally{
						try{
							// Closing flushes the buffered text, so a failure here also means the
							// file may be incomplete and is reported like a write failure.
							if (writer != null) writer.close();
						}
						catch (IOException e3) {
							e3.printStackTrace();
							insertTextOut("The script was not saved: " + e3.getMessage());
						}
					}
				}
			}
        };
		return createButton( setSave );
	}
	
	public JButton createRunButton(){
		setRun = new AbstractAction("Compile this") {
			public void actionPerformed( ActionEvent e ){
				// The selected text, or the whole script when nothing is selected.
				String script = textInputArea.getSelectedText();
				compileScript(script != null ? script : textInputArea.getText());
			}
        };
		return createButton( setRun );
	}
	
	public JButton createRunAllButton(){
		setRunAll = new AbstractAction("Compile all") {
			public void actionPerformed( ActionEvent e ){
				// Unlike Compile this, which reinitializes only when no EDB skeleton exists,
				// Compile all always starts from a fresh compiler before compiling the full text.
				CPSCompilerMain.This().InitCompiler();
				compileScript(textInputArea.getText());
			}
        };
		return createButton( setRunAll );
	}
	
	/**
	 * Compiles and runs the script through the shared compiler, and shows in the output area what
	 * the run printed (the beliefs that the engines print), or that the script did not compile.
	 */
	public void compileScript( String script ){
		// The current System.out is kept so that it can be put back after the captured run.
		PrintStream console = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		boolean compiled;
		// A script typed in without Load finds no EDB skeleton yet.
		if( EDB.This().get("ROOT.NODES") == null )
			CPSCompilerMain.This().InitCompiler();
		// Autoflush is on, so printed output reaches the buffer as it is written.
		System.setOut(new PrintStream(printed, true));
		try{
			compiled = CPSCompilerMain.This().compile(script);
		}
		finally{
			// Restored in finally so that an exception from compile does not leave the console
			// redirected. In that case nothing is shown in the output pane.
			System.setOut(console);
		}
		// Everything printed during the run is shown, even when compilation fails. The bytes are
		// decoded with the default charset.
		insertTextOut(printed.toString());
		if( !compiled )
			insertTextOut("The script did not compile.");
	}

	public JButton createCancelButton(){
		setCancel = new AbstractAction("Cancel") {
			public void actionPerformed( ActionEvent e )
			{	
				// Cancel only calls the exit method inherited from GeneralDialog.
				exit();
			}
        };
		return createButton( setCancel );
	}

	/**
	 * A read-only text area that reports left and top alignment, so a BoxLayout places it at the
	 * upper left of its slot.
	 */
	class TextOutArea extends JTextArea{
		public TextOutArea(){
			// Starts with no text and zero rows and columns, so its size comes from the layout.
			super(null,0,0);

			setEditable(false);
			setText("");
		}
		
		public float getAlignmentX() {
	        return LEFT_ALIGNMENT;
	    }
	    public float getAlignmentY() {
	        return TOP_ALIGNMENT;
	    }
	}
	
	/**
	 * Standalone entry point that opens a TEST-mode dialog with sample output, without going
	 * through This().
	 */
	public static void main(String[] args) {
		JFrame frame = new JFrame();
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.setVisible(false);
				
		// Display the window.
		CPSDialog d = 
			new CPSDialog(frame, "");			
		d.init( windowMode.TEST );
		d.insertTextOut("1. test");
		d.insertTextOut("2. test");
		d.insertTextOut("3. test");
		// Exercises the overload that also passes a line count to the output area, here 3.
		d.insertTextOut("========", 3 );
		d.setVisible(true);		
	}
}
