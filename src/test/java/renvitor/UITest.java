/*
 * Drives UI directly: find walks the Swing component tree to reach controls, and the drop test
 * replays a file-list drop with a convertible file, a file without an archive and a missing path,
 * then checks the per-file report, the output extension and the status label.
 */
package renvitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDropEvent;
import java.io.File;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class UITest{

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Depth-first search returning the first component of the given type, also requiring matching
	 * button text when text is non-null; the match is then cast to AbstractButton, so text works
	 * only for button types. Returns null when nothing matches.
	 */
	static <T> T find( Container parent, Class<T> type, String text ){
		for( Component c : parent.getComponents() ){
			if( type.isInstance( c ) && ( text==null || text.equals( ((AbstractButton)c).getText() ) ) ){
				return type.cast( c );
			}
			if( c instanceof Container ){
				T found = find( (Container)c, type, text );
				if( found!=null ){
					return found;
				}
			}
		}
		return null;
	}

	@Test
	public void dropWritesTheChosenExtensionAndReportsEachFile() throws Exception{
		File water = RenviTorTest.write( tmp.newFile( "water.log" ), RenviTorTest.WATER );
		File notes = RenviTorTest.write( tmp.newFile( "notes.txt" ), "no archive here\n" );
		final List<File> files = Arrays.asList( water, notes, new File( tmp.getRoot(), "missing.log" ) );
		UI ui = new UI();
		// Choosing the gjf radio button makes the conversion write water.gjf instead of water.com,
		// as asserted below.
		find( ui, JRadioButton.class, "gjf" ).setSelected( true );

		// The anonymous event supplies the file list itself and stubs acceptDrop and dropComplete,
		// so the drop runs without a real drag-and-drop operation.
		ui.drop( new DropTargetDropEvent( new DropTarget().getDropTargetContext(), new Point(), DnDConstants.ACTION_COPY, DnDConstants.ACTION_COPY_OR_MOVE ){
			private static final long serialVersionUID = 1L;
			@Override
			public Transferable getTransferable(){
				return new Transferable(){
					public DataFlavor[] getTransferDataFlavors(){
						return new DataFlavor[]{ DataFlavor.javaFileListFlavor };
					}
					public boolean isDataFlavorSupported( DataFlavor flavor ){
						return DataFlavor.javaFileListFlavor.equals( flavor );
					}
					public Object getTransferData( DataFlavor flavor ){
						return files;
					}
				};
			}
			@Override
			public void acceptDrop( int dropAction ){
			}
			@Override
			public void dropComplete( boolean success ){
			}
		} );

		// Report lines follow the order of the dropped files: a success line with the absolute
		// path, then a failure line for notes.txt.
		String[] report = find( ui, JTextArea.class, null ).getText().split( "\n" );
		assertEquals( water.getAbsolutePath() + " : Converted successfully.", report[0] );
		assertTrue( new File( tmp.getRoot(), "water.gjf" ).exists() );
		assertFalse( new File( tmp.getRoot(), "water.com" ).exists() );
		assertTrue( report[1], report[1].endsWith( "Failed to convert." ) );
		assertEquals( "No such file.", find( ui, JLabel.class, null ).getText() );
	}

}
