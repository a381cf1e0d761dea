/*
 * Shows the drop panel in its own window from main, which exits the program on close, or inside an
 * applet from init; the other applet lifecycle methods do nothing.
 */
package renvitor;

import javax.swing.JApplet;
import javax.swing.JFrame;

public class Lunch extends JApplet{

	private static final long serialVersionUID = 1L;

	public static void main(String[] args){
		JFrame frame = new JFrame("RenviTor rev.111126");
		frame.setDefaultCloseOperation( JFrame.EXIT_ON_CLOSE );
		frame.getContentPane().add( new UI() );
		frame.setBounds( 10, 10, 330, 160 );
		frame.setVisible( true );
	}

	@Override
	public void init(){
		getContentPane().add( new UI() );
	}

	@Override
	public void start(){
	}

	public void paint(){
	}

	@Override
	public void stop(){
	}

	@Override
	public void destroy(){
	}

}
