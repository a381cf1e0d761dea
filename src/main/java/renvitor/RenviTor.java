/*
 * Turns a Gaussian output file into coordinate text. The constructor reads every line into memory,
 * and getCrd does the conversion. getCrd joins the archive block, which runs from a line starting
 * with 1\1\ to a line ending in @, and splits it on backslashes. It then rebuilds the text fields,
 * the charge and multiplicity, and the atom coordinates as plain lines, headed by any % lines.
 * printCrd and writeCrd both emit that text.
 */
package renvitor;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.ArrayList;

public class RenviTor{

	private ArrayList<String> lines = new ArrayList<String>();

	/**
	 * On any read failure the lines are cleared, so getCrd returns an empty string and writeCrd
	 * reports false.
	 */
	public RenviTor(File file){
		try( BufferedReader reader = new BufferedReader( new FileReader(file) ) ){
			while( reader.ready() ){
				this.lines.add( reader.readLine() );
			}
		}catch(Exception e){
			e.printStackTrace();
			this.lines.clear();
		}
	}

	public String getCrd(){
		int sectionIndex = 0, coordCount = 0;
		boolean inArchive = false;
		String archive = "";
		String result = "", link0comments ="";
		String[] parts = null;
		String[] cols = null;
		for( int i=0; i<lines.size(); i++ ){
			// collect Link0 comments
			if( lines.get(i).trim().startsWith("%") ){
				link0comments += lines.get(i).trim() + System.getProperty("line.separator");
			}
			// get archive scope
			if( lines.get(i).trim().startsWith("1\\1\\") ){
				inArchive = true;
			}
			// The start check runs before this append and the end check after it, so both the
			// opening and the closing line of the block are kept.
			if( inArchive ){
				// Drops the first character of each archive line and joins the lines with no
				// separator, so a field wrapped onto the next line is rejoined.
				archive += lines.get(i).substring(1);
			}
			if( lines.get(i).trim().endsWith("@") ){
				inArchive = false;
			}
		}
		// The % lines are emitted only when an archive was found; with no archive, splitting gives
		// one empty field and the result stays empty.
		result += archive.equals("") ? "" : link0comments;
		// archive sections are separated by empty fields; the fourth one holds charge/multiplicity and coordinates
		parts = archive.split("\\\\");
		// Trace for a\\r\\t\\0,1\C,0.,0.,0.\\v\\@: a is skipped in section 0; r and t print as
		// lines with a break between them; 0,1 and the C row form the coordinate block; v prints;
		// the next empty field, met in section 4, returns.
		for( int i=0; i<parts.length; i++ ){
			if( parts[i].equals("") ){
				if( sectionIndex==4 ){
					return result;
				}
				// Each empty field moves to the next section. A line break is added before each
				// section except the first, and only while at least three fields remain.
				if( sectionIndex++!=0 && parts.length - i >= 3 ){
					result += System.getProperty("line.separator");
				}
			}else if( sectionIndex==3 ){
				cols = parts[i].split(",");
				// The first field of the coordinate section must hold two integers. Anything else
				// throws NumberFormatException, which writeCrd turns into false.
				if( coordCount++==0 ){
					result += String.format("%1d %1d\n", Integer.parseInt(cols[0]), Integer.parseInt(cols[1]));
				}else if( cols.length>=5 ){
					result += String.format("%-3s %d %16.10f %16.10f %16.10f\n", cols[0], Integer.parseInt(cols[1]), Double.parseDouble(cols[2]), Double.parseDouble(cols[3]), Double.parseDouble(cols[4]));
				}else{
					result += String.format("%-3s %16.10f %16.10f %16.10f\n", cols[0], Double.parseDouble(cols[1]), Double.parseDouble(cols[2]), Double.parseDouble(cols[3]));
				}
			}else if( sectionIndex!=0 && !parts[i].equals("@") ){
				result += parts[i] + System.getProperty("line.separator");
			}
		}
		return result;
	}

	public void printCrd(){
		System.out.print( getCrd() );
	}

	/**
	 * Returns false without creating the file when there is nothing to write, and also when
	 * parsing or writing throws.
	 */
	public boolean writeCrd(File outputfile){
		boolean ok = false;
		String crd = null;
		try{
			crd = getCrd();
			if( !crd.equals("") ){
				try( FileWriter writer = new FileWriter(outputfile) ){
					writer.write(crd);
				}
				ok = true;
			}else ok = false;
		}catch(Exception e){
			e.printStackTrace();
			ok = false;
		}
		return ok;
	}

}
