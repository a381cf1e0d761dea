/*
 * Checks that the application entry point opens a visible window titled "RenviTor rev.111126"
 * holding a UI, and that init places a UI in the applet's content pane.
 */
package renvitor;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;

import javax.swing.JFrame;

import org.junit.Test;

public class LunchTest{

	@Test
	public void mainShowsTheWindowWithTheUI(){
		Lunch.main( new String[0] );
		for( Frame frame : Frame.getFrames() ){
			if( frame.getTitle().equals( "RenviTor rev.111126" ) ){
				try{
					assertTrue( frame.isShowing() );
					assertNotNull( UITest.find( ((JFrame)frame).getContentPane(), UI.class, null ) );
				}finally{
					// Disposing in finally closes the window even when an assertion fails, so it
					// does not outlive the test.
					frame.dispose();
				}
				return;
			}
		}
		throw new AssertionError( "no window titled RenviTor rev.111126" );
	}

	@Test
	public void initPutsTheUIIntoTheApplet(){
		Lunch applet = new Lunch();
		applet.init();
		assertNotNull( UITest.find( applet.getContentPane(), UI.class, null ) );
	}

}
