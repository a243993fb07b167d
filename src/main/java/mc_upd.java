/*
 * Builds an applet of update buttons from applet parameters. A press either sends an "OK PUT
 * <model> UPDATE <func>" request to a port on the applet's host, or opens a ListSelect, Spelling
 * or GetInput dialog that is given the request text to finish. init reads button<n>, func<n>,
 * sngl<n> and title<n>, plus each button's item/info/list entries, into shared static arrays,
 * storing every button's entries end to end. action finds the pressed label in Buttons, adds up
 * earlier Amounts to find its entries, and branches on its func value.
 */
import java.applet.Applet;
import java.awt.Button;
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
import java.util.StringTokenizer;

public class mc_upd extends Applet implements Runnable{
	GetInput ivGetInput = new GetInput(this);
	Spelling ivSpelling = new Spelling(this);
	ListSelect ivListSelect = new ListSelect(this);

	Thread	runThread;
	static String	ModelString;
	static String	PortString;
	static String 	MatrString;
	static String 	UnitString;
	static String 	DensString;
	static String 	ParvString;
	static String 	SvalString;
	static String 	NvalString;
	static String 	SelString;
	/**
	 * Amounts[n] counts the entries owned by the button at index n; a button's offset into Items,
	 * Infos and ListNames is the sum of the counts before it.
	 */
	static int[]	Amounts = new int[100000];
	static String[]	Buttons = new String[100000];
	static String[]	Functs = new String[100000];
	static String[]	Single = new String[100000];
	static String[]	Items = new String[100000];
	/**
	 * An entry may have an info but no item: it is stored and counted, but shows no label.
	 */
	static String[]	Infos = new String[100000];
	static String[]	ListNames = new String[100000];
	static int i;
	static int j;
	static int icnt;
	static int iport;
	static int count;
	static int bcount;
	static int yval;
	static int single;
	/**
	 * panl becomes 1 at the first title and is never reset, so later buttons without a title share
	 * the panel opened after the latest title instead of getting one each.
	 */
	static int panl;
	Panel panel;
	static String temp;
	static String title;
	static Color colr;
	Font		f1;
	Font		f2;
	public mc_upd() {
		f1=new Font("Courier", Font.BOLD, 12);
		f2=new Font("Courier", Font.PLAIN, 12);
	}

	/**
	 * Places comp at grid cell (x, y) with fill and weights, turning a String into a new red
	 * Button. The container must already use GridBagLayout.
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

		c.add(comp1);
		if(comp instanceof Button) comp1.setBackground(colr);


		gb.setConstraints(comp1, gc);
		return comp1;
	}

   public void init() {
		setBackground(Color.white);

 		setLayout(new FlowLayout(FlowLayout.LEFT));
 		setFont(f1);

		ModelString=getParameter("ModelString");
		PortString=getParameter("PortString");
			if (PortString == null)
				iport=3001;
			else
				iport=Integer.parseInt(PortString);
		// Each prompt parameter falls back to an English default when it is absent.
		MatrString=getParameter("MatrString");
			if (MatrString == null) 
				MatrString="Select Material:";
		UnitString=getParameter("UnitString");
			if (UnitString == null) 
				UnitString="Select Unit:";
		DensString=getParameter("DensString");
			if (DensString == null) 
				DensString="Enter Density:";
		ParvString=getParameter("ParvString");
			if (ParvString == null)
				ParvString="Select Parameter Value:";
		SvalString=getParameter("SvalString");
			if (SvalString == null)
				SvalString="Enter a string:";
		NvalString=getParameter("NvalString");
			if (NvalString == null) 
				NvalString="Enter a number:";
		SelString=getParameter("SelString");
			if (SelString == null) 
				SelString="Select:";
		
		count=0;
		bcount=0;
		yval=0;
		panl=0;
		// One pass per button index n from 1; the first missing button<n> ends it.
		while (true) {
			bcount++;
			temp ="title"+bcount;
				title=getParameter(temp);
					if (title == null)
						;
					else {
						// A title gets its own panel holding a long dashed separator and the
						// title, then a new panel is opened for the buttons that follow.
						panel=new Panel(); 
						add(panel);
						panel.setLayout(new GridBagLayout());
						yval=0;
						makeButton(panel,new Label("------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------"),0,yval,1,1);
						panl=1;
						yval++;
						makeButton(panel,new Label(title),0,yval,2,1);
						panel=new Panel(); 
						add(panel);
						panel.setLayout(new GridBagLayout());
						yval=0; 
					}

			if (panl == 0) {
				panel=new Panel(); 
				add(panel);
				panel.setLayout(new GridBagLayout());
				yval=0; 
			}
			temp ="button"+bcount;
			Buttons[bcount-1]=getParameter(temp);
			if (Buttons[bcount-1] == null) break;
			temp ="func"+bcount;
			Functs[bcount-1]=getParameter(temp);
			temp ="sngl"+bcount;
			Single[bcount-1]=getParameter(temp);
			// When sngl<n> is present its text sits beside the button on the same row; yval moves
			// to the next row either way.
			if (Single[bcount-1] != null)	
				single=1;
			else 
				single=0;
			makeButton(panel,new Button(Buttons[bcount-1]),0,yval,1,1);
			if (single == 1) 
				makeButton(panel,new Label("   "+Single[bcount-1]),1,yval++,1,1);
			else
				yval++;	
			icnt=0;
			// Reads entry m until both item and info are missing; count is the global index shared
			// by all buttons. The first entry's visible item opens a new panel for the item
			// labels.
			while (true) {
				temp ="item"+bcount+"_"+(icnt+1);
				Items[count]=getParameter(temp);
				temp ="info"+bcount+"_"+(icnt+1);
				Infos[count]=getParameter(temp);
				temp ="list"+bcount+"_"+(icnt+1);
				// The prefix of the parameter names, not a value; PARM_ADD appends _1, _2, ... to it.
				ListNames[count]=temp;
				if ( Items[count] != null) {
					if ( icnt == 0 ) {
						panel=new Panel(); 
						add(panel);
						panel.setLayout(new GridBagLayout());
					} 

					makeButton(panel,new Label("   "+Items[count]),0,yval++,1,1);
				}

				if (Items[count] == null && Infos[count] == null) break;
				icnt++;
				count++;
				if (Items[count-1] == null && Infos[count-1] == null) break;
			}
			// Example: item2_1 and info2_1 present, only info2_2 present, nothing for _3, gives
			// Amounts[1] = 2 and one label shown.
			Amounts[bcount-1]=icnt;

			if (Buttons[bcount-1] == null) break;
			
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
    * Opens the socket before knowing whether this button will write to it. Dialog branches close
    * it and return early, and the finally block closes it again on every exit from the try. An
    * IOException prints a message and shows "Not sent!", and true is returned either way.
    */
   public boolean action(Event e, Object arg) {
	String[] tempstrings = new String[100000];

	//only button presses are handled
	if (e.target instanceof Button) {
		Socket sc = null;
 		try {
			Component b = (Component) e.target;
			sc = new Socket(getCodeBase().getHost(), iport);
			PrintStream pstream = new PrintStream(sc.getOutputStream());

   			temp = (String) arg; //the button label
			for(i=0; i<bcount; i++) {
				if (temp.equals(Buttons[i])) {
					// Example: with Amounts {2,3,1}, pressing the third button gives icnt 5, so
					// its only entry is Infos[5].
					icnt=0;
					for(j=0; j<i; j++) {
					   icnt=icnt+Amounts[j];
					}
					if ( Functs[i].equals("MATERIAL") 
					   || Functs[i].equals("UNITS_LENGTH")
					   || Functs[i].equals("UNITS_MASS")  
					   || Functs[i].equals("DRW_FORMAT")
					   || Functs[i].equals("DRW_FORMAT_ALL") ) {

						// Every one of this button's info entries becomes a choice. The prompt
						// depends on func, and the dialog gets the request prefix as its message.
						// Nothing is written to the socket in this branch.
						ivListSelect.initList();
						ivListSelect.setButton(b);
							if ( Functs[i].equals("MATERIAL") ) {
								ivListSelect.setPrompt(MatrString);
							} else if ( Functs[i].equals("UNITS_LENGTH")  ||
								    Functs[i].equals("UNITS_MASS") ) {
								ivListSelect.setPrompt(UnitString);
							} else {
								ivListSelect.setPrompt(SelString);
							}
						String msg="OK PUT "+ModelString+" UPDATE "+Functs[i]; 
						ivListSelect.setMessage(msg);
						for (j=icnt; j<(icnt+Amounts[i]); j++) {
							ivListSelect.addList(Infos[j]);
						}
						ivListSelect.show();

				    	} else if ( Functs[i].equals("PARM_SPL") ) {
						// The first token is kept. nextToken("\000") returns the rest of the entry
						// unsplit, spaces included. A one-token entry leaves no words to correct.
						temp =Infos[icnt];
						StringTokenizer st = new StringTokenizer(temp);
						temp =new String((String)st.nextElement());
						tempstrings[0]=new String("");
						if (st.hasMoreElements()) tempstrings[0]=new String(st.nextToken("\000"));
						ivSpelling = new Spelling(this);
						ivSpelling.setButton(b);
						ivSpelling.setSpelling(tempstrings[0]);
						ivSpelling.setModelString(ModelString);
						// Only the first info entry is used; the model goes in through
						// setModelString, not in the note string.
						ivSpelling.setNoteString(" UPDATE PARM_SPL "+temp);
						ivSpelling.show();
						sc.close();
						return true;
				    	} else if ( Functs[i].equals("DENSITY")) {
						// The density value is entered in GetInput, which receives the full
						// request prefix; the socket closes unused.
						ivGetInput = new GetInput(this);
						temp="OK PUT "+ModelString+" UPDATE "+Functs[i]; 
						ivGetInput.setButton(b);
						ivGetInput.setOutputString(temp);
						ivGetInput.getNUM(DensString);
						ivGetInput.show();
						sc.close();
						return true;
				    	} else if ( Functs[i].equals("PARM_ADD") || Functs[i].equals("PARM_ADD PARM_PDM")) {
						String parm_data=" ";
						String parmname;
						String outstring;

						// Tokens of the first info entry are an optional leading token, the name,
						// the data type, the operator, then the rest as the value. "P DIAM NUM EQ
						// 25" gives name DIAM, type NUM, operator EQ and value "25". A lone "DIAM"
						// becomes the name, with type STR.
						StringTokenizer st = new StringTokenizer(Infos[icnt]);
						parmname =new String((String)st.nextElement());
						if (st.hasMoreElements()) parmname =new String((String)st.nextElement());
						parm_data =new String(""); 
						if (st.hasMoreElements()) parm_data =new String((String)st.nextElement()); 
						if (parm_data.equals("")) parm_data =new String("STR");
						if (parm_data.equals("NONE")) parm_data =new String("STR");
						String oper =new String(""); 
						String dtyp =new String(""); 
						String modstring =new String(""); 
						if (st.hasMoreElements()) { 
						    oper =new String((String)st.nextElement());
						}	
						if (st.hasMoreElements()) { 
						    dtyp =new String(st.nextToken("\000")).trim();
						}	
						// Only a value of exactly PDM inserts " PDM "; the request always spans
						// two lines, the second being "PARAMETER <name> <type>".
						if (dtyp.equals("PDM")) {
						    modstring =new String(" PDM ");
						}

		   				outstring="OK PUT "+ModelString+" UPDATE "+Functs[i]+modstring+" \nPARAMETER "+parmname+" "+parm_data;

						// collect the selectable values list<n>_<m>_1, _2, ...
						int nlist=0;
						while (true) {
							temp=(ListNames[icnt] + '_');
							temp=temp+(nlist+1);
							tempstrings[nlist]=getParameter(temp);
							if (tempstrings[nlist] == null) break;
							nlist++;
						} 

						// A string parameter with list values and no EQ operator is sent at once,
						// with no value appended.
						if ((parm_data.equals("STR") || parm_data.equals("STRING")) && nlist>0 && !oper.equals("EQ") ) {
							pstream.println (outstring);
							sc.close();
							return true;
						} else if (nlist>0 ) {
							ivListSelect.initList();
							ivListSelect.setButton(b);
							ivListSelect.setPrompt(ParvString);
							ivListSelect.setMessage(outstring);
							for (j=0; j<nlist; j++) {
								ivListSelect.addList(tempstrings[j]);
							}
							ivListSelect.show();
						} else {
							// a value fixed by "EQ" may be sent without asking
							boolean isNum;
							isNum=false;
							// isNum needs EQ and a real value. A value longer than six characters
							// that starts with "LENGTH" is excluded, so "LENGTH 10" is asked for
							// while "25" or a bare "LENGTH" counts.
							if (oper.equals("EQ") && !dtyp.equals("") && !dtyp.equals("PDM")) {
								if (dtyp.length() > 6) {
									if (!dtyp.substring(0,6).equals("LENGTH"))
										isNum=true;
								} else {
									isNum=true;
								}
							}
							if ( isNum == true ){
							  // For a non-string type the fixed value is sent quoted without
							  // asking, and the button turns white.
							  if (!parm_data.equals("STR") && !parm_data.equals("STRING"))	{
								    b.setBackground(Color.white);
									pstream.println (outstring+" "+"\""+dtyp+"\"");
									sc.close();
									return true;
							  }
								// For a string, the value NULL sends an empty quoted string.
								if (dtyp.equals("NULL")) {
								    b.setBackground(Color.white);
									pstream.println (outstring+" "+"\""+""+"\"");
									sc.close();
									return true;
								} 
								// A string value containing ?, $, # or * falls through to the
								// input dialog instead of being sent.
								if (dtyp.indexOf('?') != -1 || dtyp.indexOf('$') != -1 ||
								     dtyp.indexOf('#') != -1 || dtyp.indexOf('*') != -1)
									;
								else {
								    b.setBackground(Color.white);
									pstream.println (outstring+" "+"\""+dtyp+"\"");
									sc.close();
									return true;
								} 
							}
								// The label "oper dtyp" is set only when both are given and dtyp
								// is not PDM or NULL. A type other than STR, STRING, NUM, NUMBER
								// or BOOL gets no input call before show.
								ivGetInput = new GetInput(this);
 								ivGetInput.setButton(b);
								ivGetInput.setOutputString(outstring);
								if (parm_data.equals("STR") || parm_data.equals("STRING")) {
									if (oper.equals("") || dtyp.equals("") || dtyp.equals("PDM")
									|| dtyp.equals("NULL")) { 
									} else {	
										ivGetInput.setLabelString(oper+" "+dtyp);
									}
									ivGetInput.getSTR(SvalString);
								} else if (parm_data.equals("NUM") || parm_data.equals("NUMBER")) {
									if (oper.equals("") || dtyp.equals("") || dtyp.equals("PDM")
									|| dtyp.equals("NULL")) { 
									} else {	
										ivGetInput.setLabelString(oper+" "+dtyp);
									}
									ivGetInput.getNUM(NvalString);
								} else if (parm_data.equals("BOOL")) {
									ivGetInput.getBOOL(SelString);
								}
								ivGetInput.show();
						}

				    	} else { /* Single Input Button */
				    			// Any other func writes the request line, then each of this
				    			// button's info entries on its own line, and turns the button
				    			// white.
				    			b.setBackground(Color.white);
							pstream.println ("OK PUT "+ModelString+" UPDATE "+Functs[i]);
							for (j=icnt; j<(icnt+Amounts[i]); j++) {
								pstream.println (Infos[j]); 
							}
						}
					}

					}
					// Reached after the list-select branches, the PARM_ADD list and GetInput
					// paths, and the single-input path.
					pstream.flush();
					sc.close();

				} catch (IOException ioex) {
					 System.out.println("IOException Error");
					 new ShowWarn("Not sent!").show();
				} finally {
					 try { if (sc != null) sc.close(); } catch (IOException ioex) {}
				}

           }

        	return true;
	}

   /**
    * Sleeps in 100 ms steps until stop clears runThread; the thread does no other work.
    */
   public void run() {
	while( runThread == Thread.currentThread() ) {	   
		try { Thread.sleep(100); } catch (Exception e) {} 
	}
   }
}
