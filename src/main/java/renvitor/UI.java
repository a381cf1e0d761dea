/*
 * Lays out a white panel where Gaussian output files are dropped and converted one by one. Three
 * radio buttons pick the output extension. drop reads the dropped file list and takes the selected
 * extension. It then hands each file to RenviTor, which writes a file with the same base name
 * beside it. The text area collects one line per file with its path and outcome, while the status
 * label shows only the last file's result.
 */
package renvitor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

public class UI extends JPanel implements DropTargetListener, ActionListener{

	private static final long serialVersionUID = 1L;

	private String out_ext = "crd";
	private JTextField field;
	private JTextArea area = null;
	private JLabel status;
	private JRadioButton[] jrbtn = null;
	private ButtonGroup bgroup = null;

	public UI(){

		JPanel panel = new JPanel();
		panel.setLayout( new BorderLayout() );
		panel.setBackground( Color.WHITE );

		JPanel panel_rbtn = new JPanel();
		panel_rbtn.setBackground( Color.WHITE );

		bgroup = new ButtonGroup();
		// The panel, the text field and the text area each get their own DropTarget with this
		// listener, so a drop on any of them reaches drop.
		new DropTarget( this, DnDConstants.ACTION_COPY_OR_MOVE, this, true );

		field = new JTextField( "Drop your Gaussian 98/03/09 output files here." );
		field.setBorder( new TitledBorder( "Drop Gaussian Outputs" ) );
		field.setEditable( false );
		field.setDropTarget( new DropTarget( this, DnDConstants.ACTION_COPY_OR_MOVE, this, true ) );
		field.setBackground( Color.WHITE );

		area = new JTextArea( "Drop your Gaussian 98/03/09 output files here." );
		area.setBorder( new TitledBorder( "Drop Gaussian Outputs" ) );
		area.setEditable( false );
		area.setDropTarget( new DropTarget( this, DnDConstants.ACTION_COPY_OR_MOVE, this, true ) );
		area.setBackground( Color.WHITE );

		status = new JLabel( " " );
		status.setBackground( Color.WHITE );

		jrbtn = new JRadioButton[3];
		jrbtn[0] = new JRadioButton( "com" );
		// The button texts double as the output extensions, and com starts selected, so the
		// initial out_ext value is replaced on the first drop.
		jrbtn[0].setSelected( true );
		jrbtn[1] = new JRadioButton( "gjf" );
		jrbtn[2] = new JRadioButton( "crd" );

		for( int i=0; i<3; i++ ){
			jrbtn[i].setBackground( Color.WHITE );
		}

		for( int i=0; i<3; i++ ){
			bgroup.add( jrbtn[i] );
		}

		for( int i=0; i<3; i++ ){
			panel_rbtn.add( jrbtn[i] );
		}

		panel.add( area, BorderLayout.CENTER );
		panel.add( panel_rbtn, BorderLayout.SOUTH );

		this.setLayout( new BorderLayout() );
		this.setBackground( Color.WHITE );
		this.add( panel, BorderLayout.CENTER );
		this.add( whitePanel(), BorderLayout.NORTH );
		this.add( whitePanel(), BorderLayout.EAST );
		this.add( status, BorderLayout.SOUTH );
		this.add( whitePanel(), BorderLayout.WEST );
		this.setVisible( true );
	}

	private JPanel whitePanel(){
		JPanel panel = new JPanel();
		panel.setBackground( Color.WHITE );
		return panel;
	}

	public void dragEnter( DropTargetDragEvent dtde ){
		// Accepts copy or move as soon as a drag enters, without checking what is being dragged.
		dtde.acceptDrag( DnDConstants.ACTION_MOVE | DnDConstants.ACTION_COPY );
	}

	public void dragExit( DropTargetEvent dte ){
	}

	public void dragOver( DropTargetDragEvent dtde ){
	}

	public void drop( DropTargetDropEvent dtde ){

		// Accepting first and then clearing the text means each drop's report replaces the
		// previous one.
		dtde.acceptDrop( DnDConstants.ACTION_COPY_OR_MOVE );
		field.setText( "" );
		area.setText( "" );

		try{
			if( ( dtde.getDropAction() & DnDConstants.ACTION_COPY_OR_MOVE ) != 0 ){
				Transferable trans = dtde.getTransferable();
				// Throws if the drop is not a file list; the catch then marks the drop as failed.
				List list = (List)trans.getTransferData( DataFlavor.javaFileListFlavor );

				// The first selected button's text becomes the extension for every file in this
				// drop.
				for( int i=0; i<jrbtn.length; i++ ){
					if( jrbtn[i].isSelected() ){
						out_ext = jrbtn[i].getText();
						break;
					}
				}

				for( int i=0; i<list.size(); i++ ){
					File file = (File)list.get( i );
					// The path is written first; the outcome text and a line break are appended
					// further down, giving one line per file.
					area.setText( area.getText() + file.getAbsolutePath() );

					if( !file.exists() ){
						status.setForeground( Color.RED );
						status.setText( "No such file." );
					}else{
						RenviTor converter = new RenviTor( file );
						String path = file.getAbsoluteFile().toString();
						// Looks for a dot in the file name, not the whole path, so a dot in a
						// directory name is ignored. With com selected, /a/b.d/mol gives
						// /a/b.d/mol.com, and /a/mol.log gives /a/mol.com.
						int dot = file.getName().lastIndexOf( "." )<0 ? path.length() : path.lastIndexOf( "." );
						// FileWriter replaces any existing file with the target name.
						if( converter.writeCrd( new File( path.substring( 0, dot ) + "." + out_ext ) ) ){
							status.setForeground( new Color( 0, 125, 0 ) );
							status.setText( "Converted successfully." );
							area.setText( area.getText() + " : Converted successfully." );
						}else{
							status.setForeground( Color.RED );
							status.setText( "Failed to convert." );
							area.setText( area.getText() + ": Failed to convert." );
						}
					}
					area.setText( area.getText() + System.getProperty( "line.separator" ) );
				}
				dtde.dropComplete( true );
			}
			return;
		}catch( Exception e ){
			// Any failure in the transfer or the loop marks the drop as not completed; files
			// handled before it keep their outputs.
			dtde.dropComplete( false );
			e.printStackTrace();
		}
	}

	public void dropActionChanged( DropTargetDragEvent dtde ){
	}

	public void actionPerformed( ActionEvent e ){
	}

}
