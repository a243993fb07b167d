/*
 * Builds a page of buttons from applet parameters that list items under labelled sections, and
 * turns each button press into an "OK PUT" text command sent over a fresh socket to the applet's
 * code-base host. init reads the parameters into static parallel arrays through one running index
 * across all sections, and action later searches those arrays by button label to add info or check
 * text. The type parameter decides both the layout and how a label is rewritten into the command.
 * Delete presses instead load a prepared command into the confirm dialog.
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

public class mc_feat extends Applet
                  implements Runnable
{
Confirm	ivConfirm = new Confirm(this);
Thread      runThread;

static String	ModelString, PortString, HeadString, HighString, IgnoreString, ResetString, DeleteString, ConfirmString;
/**
 * Entry k of each array belongs to the k-th item read across all sections, so the page can
 * describe at most 5000 items.
 */
static String	FeatStrings[] = new String[5000];
static String	InfoStrings[] = new String[5000];
static String	ChekStrings[] = new String[5000];
static String	DeltStrings[] = new String[5000];
static String	DlabStrings[] = new String[5000];
static String	LablStrings[] = new String[500]; // Labels for button sections
static int	row_buttons;
/**
 * top is 1 for the feat and ignr types, which get the header and radio pair; ignore is 1 when the
 * second radio means Ignore and 0 when it means Reset.
 */
static int	i, j, xval, yval, fcnt, lcnt, tcnt, iport, top, dotop, ignore;
static Color	colr;
static Component	button;
String		type, temp, temp1;
Panel		panel;
Font		f1 = new Font("Courier", Font.BOLD, 12);
Font		f2 = new Font("Courier", Font.BOLD, 12);

static	Checkbox	Operation[] = new Checkbox[10];
CheckboxGroup		cbg;

/**
 * Places o at the given grid cell and span, filling the cell and sharing extra space evenly; the
 * container must use GridBagLayout. A String becomes a new Button, and only an object already a
 * Button gets the blue background. It overwrites the shared colr, so callers wanting red set it
 * after the call.
 */
static
Component makeButton(Container container, Object o, int gridx, int gridy, int gridwidth, int gridheight)
{
GridBagLayout		gridbag = (GridBagLayout)container.getLayout();
GridBagConstraints	c = new GridBagConstraints();
Component		retval;

colr = new Color(100,100,255);
c.fill = GridBagConstraints.BOTH;
c.gridx = gridx;
c.gridy = gridy;
c.gridwidth  = gridwidth;
c.gridheight = gridheight;
c.weightx = 1.0;
c.weighty = 1.0;

if(o instanceof String) retval = new Button((String)o); 
else retval = (Component)o;

if(o instanceof Button) retval.setBackground(colr); 

container.add(retval);
gridbag.setConstraints(retval, c);
return retval;
}

public void
init()
{
setBackground(Color.white);
setLayout(new FlowLayout(FlowLayout.LEFT));
ModelString = this.getParameter("ModelString");
PortString = this.getParameter("PortString");
if(PortString == null) iport = 3001; // IF NO PORT PARAMETER THEN DEFAULT PORT
else iport = Integer.parseInt(PortString);
HeadString = this.getParameter("HeadString");
HighString = this.getParameter("HighString");
IgnoreString = this.getParameter("IgnoreString");
ResetString  = this.getParameter("ResetString");
DeleteString = this.getParameter("DeleteString");
ConfirmString= this.getParameter("ConfirmString");
type = this.getParameter("type");
// type must be present, since equals is called on it directly.
if(type.equals("feat") || type.equals("ignr")) top = 1;
else 		       top = 0;

/***************************************************** Main Menu ***************************************/

if(top==1)
  {
  panel = new Panel(); this.add(panel);
  panel.setFont(f2);
  panel.setLayout(new GridBagLayout());

  // HEADER ////////
  makeButton(panel,  new Label(HeadString), 0,1,1,1);  

  panel = new Panel(); this.add(panel);
  panel.setFont(f2);
  panel.setLayout(new GridBagLayout());

  yval=0;

  cbg = new CheckboxGroup();
  Operation[0] = (Checkbox)makeButton(panel,  new Checkbox(HighString ,cbg,true),   1,yval, 1,1);  
  if(type.equals("feat")) {Operation[1] = (Checkbox)makeButton(panel,  new Checkbox(IgnoreString,cbg,false),2,yval, 1,1); ignore = 1;}
  else                    {Operation[1] = (Checkbox)makeButton(panel,  new Checkbox(ResetString ,cbg,false),2,yval, 1,1); ignore = 0;}

  }
/**************************** Main Menu *************************************************/

lcnt = 0;
tcnt = 0;
yval = 0;

  while(true)
    {
    lcnt++;
    // Sections run labl1, labl2, ... up to the first missing label; items of section 1 run
    // item1_1, item1_2, ... until one is missing, with info, chek, delt and dlab using the same
    // suffix and allowed to be absent.
    temp = "labl" + lcnt; LablStrings[lcnt-1] = this.getParameter(temp); // LABEL FIRST
    if(LablStrings[lcnt-1] == null) break;

    panel = new Panel(); this.add(panel);
    panel.setFont(f1);
    panel.setLayout(new GridBagLayout());
    String DashString = new String("------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------");
    makeButton(panel,   new Label(DashString), 0,0,1,1);
    makeButton(panel,   new Label(LablStrings[lcnt-1]   ), 0,1,1,1);

    panel = new Panel(); this.add(panel);
    panel.setFont(f1);
    panel.setLayout(new GridBagLayout());
    fcnt = 0;
    xval = 0;  yval = 0;


    while(true)
      {
      fcnt++;
      temp = "item" + lcnt + '_' + fcnt; FeatStrings[tcnt] = this.getParameter(temp); 
      if(FeatStrings[tcnt] == null) break;
      temp = "info" + lcnt + '_' + fcnt; InfoStrings[tcnt] = this.getParameter(temp); 
      temp = "chek" + lcnt + '_' + fcnt; ChekStrings[tcnt] = this.getParameter(temp); 
      temp = "delt" + lcnt + '_' + fcnt; DeltStrings[tcnt] = this.getParameter(temp); 
      temp = "dlab" + lcnt + '_' + fcnt; DlabStrings[tcnt] = this.getParameter(temp); 

      // START A NEW PANEL AFTER 100 ROWS ///////////////////////////
      if(yval>=100)
        {
        xval=0;yval=0;
        panel = new Panel(); this.add(panel);
        panel.setFont(f1);
        panel.setLayout(new GridBagLayout());
        }
      temp = DeltStrings[tcnt];
      if(temp != null)
	{

        // DELTA TYPE BUTTONS
        // Types: children = item with child info label
        //        delete   = DELETE BUTTON

        if(temp.equals("delete"))
          {
	  makeButton(panel,  new Button(FeatStrings[tcnt]), 0,yval, 1,1);   
          makeButton(panel,  new Label(     "          "), 1,yval, 2,1);
	  temp1 = DeleteString + " " + FeatStrings[tcnt]; 
	  button = makeButton(panel,  new Button(temp1), 3,yval, 1,1);
	  colr = new Color(255,10,10);
	  button.setBackground(colr);
          }
        else
        if(temp.indexOf("children")>0)
          {
	  makeButton(panel,  new Button(FeatStrings[tcnt]), 0,yval, 1,1);   
	  makeButton(panel,  new Label (DlabStrings[tcnt]), 1,yval, 2,1);
	  // only add DELETE button if zero children
	  if(temp.indexOf(" 0")>0 && temp.indexOf("NODELETE")==-1 && temp.indexOf("GROUPAT")==-1)
	    {
	    temp1 = DeleteString + " " + FeatStrings[tcnt]; 
	    button = makeButton(panel,  new Button(temp1), 3,yval, 1,1);
	    colr = new Color(255,10,10);
	    button.setBackground(colr);
	    }
	  else
	    {
	    makeButton(panel,  new Label("     "), 3,yval, 1,1);
	    }
          yval++;
          }
	else
	  {
	  makeButton(panel,  new Button(FeatStrings[tcnt]), xval++,yval, 1,1);   
	  }
	} // DELTA TYPE BUTTONS
	else
	  {
	  makeButton(panel,  new Button(FeatStrings[tcnt]), xval++,yval, 1,1); 
	  }
        // WRAP TO NEXT ROW AFTER row_buttons BUTTONS
        if(xval>=row_buttons)
          {
          xval = 0;
          yval++;
          }
      if(FeatStrings[tcnt++] == null) break;
      }
    yval++;
    if(LablStrings[lcnt-1] == null) break;
    }
}

public void
start()
{
if (runThread == null)
  {
  runThread = new Thread(this);
  runThread.start();
  }
}

public void
stop()
{
if (runThread != null)
  {
  runThread.interrupt();
  runThread = null;
  }
}

////////////////////////////////////////////////// Detect Button Push

public boolean
action(Event evt, Object arg)
{
String 			outbuf;
String 			part;
PrintStream 	output;
Socket  		pjkSock = null;

// Only button presses are handled; each one opens a socket to the code-base host on iport, even a
// delete press that sends nothing on it.
if(evt.target instanceof Button)
  try
    {
    pjkSock = new Socket(this.getCodeBase().getHost(), iport);
    output = new PrintStream(pjkSock.getOutputStream());

    temp = (String) arg;

    // comp, drwg and layr labels pass as they are; dims keeps the text from the first " d"; other
    // types keep the text from the first "#" behind an Edge, View or Feature prefix, so the feat
    // label "Hole #12" becomes " Feature #12".
    if(type.equals("comp"))
      {
      outbuf = temp;
      }
    else
    if(type.equals("dims"))
      {
      part = temp.substring(temp.indexOf(" d"),temp.length());
      outbuf = " Dim " + part;
      }
    else
    if(type.equals("drwg") || type.equals("layr"))
      {
      outbuf = temp; // Drawing or layer name
      }
    else
      {
      part = temp.substring(temp.indexOf("#"),temp.length());
      if(type.equals("edge")) outbuf = " Edge " + part;
      else
      if(type.equals("view")) outbuf = " View " + part;
      else                    outbuf = " Feature " + part;
      }

/////////////////////////////////////////// Delete Button Push

    if(DeleteString != null && temp.indexOf(DeleteString)!= -1)
      {
      button = (Component)evt.target;
      ivConfirm.setButton(button); 
      ivConfirm.setPrompt(ConfirmString + " " + temp.substring(temp.indexOf(DeleteString)+DeleteString.length()) + "?");
      ivConfirm.setMessage("OK PUT " + ModelString + " Delete " + outbuf);
      ivConfirm.show();

      pjkSock.close();
      return true;
      }

    dotop = 0;
    if(top == 1) {if(Operation[1].getState()) dotop = 1;}

    if(dotop == 1)
      {
      // Stops at the first item equal to the label; j is set only if its chek value is non-empty,
      // and i stays on that match so ChekStrings[i] below is that value.
      for(j=-1,i=0;i<tcnt;i++) {if(temp.equals(FeatStrings[i])) {if(ChekStrings[i]!=null && !ChekStrings[i].equals("")) j = i; break;}}
      if(j != -1) {if(ignore==1) output.println("OK PUT " + ModelString + " Ignore " + outbuf + " " + ChekStrings[i]);
	           else          output.println("OK PUT " + ModelString + " Reset "  + outbuf + " " + ChekStrings[i]);}
      else                    output.println("OK PUT " + ModelString + " Ignore " + outbuf + " " + "ERROR");
      }
    else if(type.equals("comp")) output.println("OK PUT " + ModelString + " COMPONENT " + outbuf);
    else {
    // For " Feature #12" this sends "OK PUT model  Feature #12", two spaces because outbuf starts
    // with one.
    output.println("OK PUT " + ModelString + " " + outbuf);

    boolean getinfo = false; if(type.equals("comp") || type.equals("feat") || type.equals("view") || type.equals("drwg")) getinfo = true;

    // If a Feature or component Check array for info 
    if(getinfo) for(i=0;i<tcnt;i++) 
      {
      if(temp.equals(FeatStrings[i])) 
	  {
          if((InfoStrings[i] != null) && !InfoStrings[i].equals("")) output.println(InfoStrings[i]);
          break;
          }
      }
    }
    output.flush();
    pjkSock.close();

    } catch (IOException e) { System.out.println("IOException Error"); new ShowWarn("Not sent!").show();} // Error
      finally { try { if(pjkSock != null) pjkSock.close(); } catch (IOException e) {} }
// An IOException prints a message and shows a warning; finally closes the socket on every path,
// and true marks the event as handled.
return true;
}

public void
run()
{
// Sleeps in 100 ms steps until stop clears runThread; the interrupt it sends is swallowed and the
// loop test then fails.
while (runThread == Thread.currentThread())
  {
  try { Thread.sleep(100); } catch (Exception e) {};
  }
}

}
