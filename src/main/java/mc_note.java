/*
 * Builds an applet page of numbered note buttons from applet parameters and, when one is pressed,
 * sends that note over a socket to a port on the applet's host. init reads labl<n> group headings
 * and item<n>_<m>/info<n>_<m> pairs into shared static arrays, numbering buttons across all groups
 * from 1. action turns a button's number back into an index into those arrays. Three radio
 * checkboxes decide whether a press sends a plain NOTE, sends a NOTE_add, or opens a Spelling
 * dialog to edit the note first.
 */
import java.applet.Applet;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Label;
import java.awt.Panel;
import java.io.IOException;
import java.io.PrintStream;
import java.net.Socket;

public class mc_note extends Applet implements Runnable {

	/**
	 * Used by the modify mode; action replaces it with a new instance on every such press.
	 */
	Spelling ivSpelling = new Spelling(this);

	Thread					runThread;
	static String			ModelString;
	static String			PortString;
	static String			HeadString;
	static String			HighString;
	static String			ModifyString;
	static String			AddDcString;
	static Checkbox[]		Operation = new Checkbox[10];
	String 					temp;
	String 					temp1;
	/**
	 * Parallel to InfoStrings: index k-1 holds the note text for the button labelled k, counted
	 * across every group.
	 */
	static String[]			NoteStrings = new String[5000];
	static String[]			InfoStrings = new String[5000];
	static String[]			LablStrings = new String[500];
	static int 				i;
	static int 				k;
	static int 				fcnt;
	static int 				lcnt;
	/**
	 * tcnt is the number of notes read so far in all groups; idiff keeps its value at the start of
	 * a group and is added to that group's local item numbers to make button labels.
	 */
	static int 				tcnt;
	static int 				idiff;
	static int				iport;
	static int				isub;
	static int				yval;
	static Color			colr;
	Panel					panel;
	CheckboxGroup			cbg;
	Font		f1;
	Font		f2;
	
	public mc_note() {
		f1=new Font("Courier", Font.BOLD, 12);
		f2=new Font("Courier", Font.BOLD, 12);
	}

	/**
	 * Puts comp at grid cell (x, y), spanning width by height cells and stretching to fill. A
	 * String becomes a new red Button, and any other object must already be a Component. The
	 * container must use GridBagLayout, or the cast fails. The component is returned so callers
	 * can keep checkboxes.
	 */
	static Component makeButton(Container c, Object comp,
		int x, int y, int width, int height){
		Component comp1;
		GridBagConstraints gc; 
		GridBagLayout gb;

		gb=(GridBagLayout)c.getLayout();
		gc=new GridBagConstraints();

		colr=new Color(255,10,10);

		gc.fill = GridBagConstraints.BOTH;
		gc.gridx = x;
		gc.gridy = y;
		gc.gridwidth=width;
		gc.gridheight=height;
		gc.weightx = 1.0;
		gc.weighty = 1.0;
	
		if(comp instanceof String){
			comp1=new Button((String) comp);
		}
		else {
			comp1=(Component) comp; //checkbox also a component
		}

		if(comp instanceof Button) comp1.setBackground(colr);

		c.add(comp1);
		gb.setConstraints(comp1, gc);
		return comp1;
	}

   public void init() {
		setBackground(Color.white);
		System.out.println(" Init");

 		setLayout(new FlowLayout(FlowLayout.LEFT));
		ModelString=getParameter("ModelString");
		PortString=getParameter("PortString");
			// Without a PortString parameter the port is 3001; a non-numeric value makes parseInt
			// throw from init.
			if (PortString == null)
				iport=3001;
			else
				iport=Integer.parseInt(PortString);
		HeadString=getParameter("HeadString");
		HighString=getParameter("HighString");
		ModifyString=getParameter("ModifyString");
		AddDcString=getParameter("AddDcString");
				
		panel=new Panel();
		add(panel);
		panel.setFont(f2);
		panel.setLayout(new GridBagLayout());
			makeButton(panel,new Label("  "),0,0,1,1); 
			makeButton(panel,new Label(HeadString),0,1,1,1); 
			makeButton(panel,new Label("     "),1,0,1,1); 
			makeButton(panel,new Label("     "),2,0,1,1); 

		panel=new Panel();
		add(panel);
		panel.setFont(f2);
		panel.setLayout(new GridBagLayout());
		yval=0; 
			cbg=new CheckboxGroup();
			makeButton(panel,new Label(" "),0,yval,1,1);
			// Operation[0] starts checked, so presses send NOTE until another box is picked; the
			// CheckboxGroup keeps at most one box checked.
			Operation[0]=(Checkbox) makeButton(panel,new Checkbox(HighString,cbg,true),1,yval,1,1);
			Operation[1]=(Checkbox) makeButton(panel,new Checkbox(ModifyString,cbg,false),2,yval,1,1);
			Operation[2]=(Checkbox) makeButton(panel,new Checkbox(AddDcString,cbg,false),3,yval,1,1);
			makeButton(panel,new Label("     "),4,0,1,1);
			makeButton(panel,new Label("     "),5,0,1,1);

			System.out.println(" toggles done");
		
		panel=new Panel();
		add(panel);
		panel.setFont(f1);
		panel.setLayout(new GridBagLayout());
		yval=0; 
		lcnt=0;
		tcnt=0;
		// One pass per labl<n>, ending at the first missing one. Each group adds a spacer row, a
		// heading row and another spacer row, then one row per note.
		while (true) {
			lcnt++;
			temp ="labl"+lcnt;
			LablStrings[lcnt-1]=getParameter(temp);	
				System.out.println(" Labl="+LablStrings[lcnt-1]);
			if (LablStrings[lcnt-1] == null) break;
			makeButton(panel,new Label("  "),0,yval,1,1); //put spacer in
			yval++;
			makeButton(panel,new Label("  "),0,yval,1,1); //put spacer in
			makeButton(panel,new Label(" "),1,yval,1,1);
			makeButton(panel,new Label(LablStrings[lcnt-1]),2,yval,1,1);
			yval++;
			makeButton(panel,new Label(" "),0,yval,1,1); //spacer
			yval++;		
			fcnt=0;
			idiff=tcnt-fcnt;
			// Reads pairs until item<n>_<m> is missing. That null stays at NoteStrings[tcnt] and
			// is overwritten by the next group's first note. fcnt ends one past the item count.
			while (true) {
				fcnt++;
				temp ="item"+lcnt+"_"+fcnt;
				NoteStrings[tcnt]=getParameter(temp);	
				temp ="info"+lcnt+"_"+fcnt;
				InfoStrings[tcnt]=getParameter(temp);	
					System.out.println("  note="+NoteStrings[tcnt]+"  Info="+InfoStrings[tcnt]);
				if (NoteStrings[tcnt] == null) break;
				tcnt++; //put after done
			}
				
			// Example: group 1 has two items, so tcnt goes 0 to 2 and fcnt ends at 3, giving
			// buttons "1" and "2". Group 2 starts with idiff 2, and its first button "3" shows
			// NoteStrings[2].
			for(i=0; i<fcnt-1; i++) {
				k=i+idiff+1;
				temp=String.valueOf(k);
				makeButton(panel,new Button(temp),0,yval,1,1);
				makeButton(panel,new Label(" "),1,yval,1,1);
				makeButton(panel,new Label(NoteStrings[k-1]),2,yval,1,1);
				yval++;	
			}
			yval++;

			if (LablStrings[lcnt-1] == null) break;
		}
		
	}

	public void start() {
		if (runThread == null) {
			runThread = new Thread(this);
			runThread.start();
		}
	}

	public void stop() {
		if (runThread != null) {
			runThread.interrupt();
			runThread = null;
		}
	}

   /**
    * Every button press opens a socket before the mode is checked, and the label is parsed as a
    * note number. Plain and add modes write two lines: "OK PUT <model><mode><info>", then the note
    * text. Modify mode passes the mode plus the info to Spelling and closes the socket without
    * writing. True is returned on every path.
    */
   public boolean action(Event e, Object arg) {
	String modstring;

	if (e.target instanceof Button) {
 		try {
			Component b = (Component) e.target;
			Socket sc = new Socket(getCodeBase().getHost(), iport);
			PrintStream pstream = new PrintStream(sc.getOutputStream());

   			temp = (String) arg; 
			isub= Integer.parseInt(temp);
			temp =InfoStrings[isub-1];
			// Used only if no checkbox is checked.
			modstring="  ";

			if ( Operation[0].getState() ) {
		   		modstring=" NOTE ";
			} else if ( Operation[1].getState() ) {
		   		modstring=" NOTE_mod ";
				ivSpelling = new Spelling(this);
				ivSpelling.setButton(b);
				ivSpelling.setSpelling(NoteStrings[isub-1]);
				ivSpelling.setModelString(ModelString);
				temp1=(modstring + temp); 
				ivSpelling.setNoteString(temp1);
				ivSpelling.show();
				sc.close();
				return true;
			} else if ( Operation[2].getState() ) {
		   		modstring=" NOTE_add ";
			} 

			pstream.println ("OK PUT "+ModelString+modstring+temp);
			temp =NoteStrings[isub-1];
			pstream.println (temp); 
			pstream.flush();
			 
			sc.close();

		} catch (IOException ioex) {
			 System.out.println("IOException Error");
			 new ShowWarn("Not sent!").show();
		}

		}
        	return true;
	}

   /**
    * Keeps the thread sleeping in 100 ms steps until stop clears runThread; it does no other work.
    */
   public void run() {
	while( runThread == Thread.currentThread() ) {	   
		try { Thread.sleep(100); } catch (Exception e) {} 
	}
   }
}
