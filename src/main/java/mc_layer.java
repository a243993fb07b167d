/*
 * Shows three lists of layer operations read from numbered applet parameters (move, stat and
 * plac), each entry as a numbered button beside a descriptive label worded by the Str parameters.
 * init splits each parameter value into the label text and keeps the data needed for a command in
 * a static array. action maps a pressed button back to its entry through the number before its
 * first '.' and the operation word in its label, then hands the finished command and the button to
 * the confirm dialog.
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

public class mc_layer extends Applet
                  implements Runnable
{
  Confirm ivConfirm = new Confirm(this);
  Thread      runThread;

  static String	ModelString, PortString, ConfirmString;
  static String	MoveString, SetString, AddString, Str1String, Str2String, Str3String, Str4String,
                Str5String, Str6String, Str7String;
  /**
   * Index is the button number minus one; StatStrings holds a reduced "layer status" form rather
   * than the raw parameter, and each list caps at 5000 entries.
   */
  static String	MoveStrings[] = new String[5000];
  static String	StatStrings[] = new String[5000];
  static String	PlacStrings[] = new String[5000];
  static int	i, yval, iport, strt, end, mcnt, scnt, pcnt;
  static Color	colr;

  String temp, temp1;
  String lay1, lay2, stat1, stat2, place, title;
  Panel	panel;
  Font  f1 = new Font("Courier", Font.BOLD, 12);
  Font  f2 = new Font("Courier", Font.PLAIN, 12);

/**
 * Places o at the given GridBag cell and span, filling it with equal weight; a String becomes a
 * new Button, and any Button passed in is coloured red.
 */
static
Component makeButton(Container container, Object o, int gridx, int gridy, int gridwidth, int gridheight)
{
GridBagLayout		gridbag = (GridBagLayout)container.getLayout();
GridBagConstraints	c = new GridBagConstraints();
Component		retval;

colr = new Color(255,10,10);
c.fill = GridBagConstraints.BOTH;
c.gridx = gridx;
c.gridy = gridy;
c.gridwidth  = gridwidth;
c.gridheight = gridheight;
c.weightx = 1.0;
c.weighty = 1.0;

if(o instanceof String) retval = new Button((String)o); 
else retval = (Component)o;

container.add(retval);
if(o instanceof Button) retval.setBackground(colr); 

gridbag.setConstraints(retval, c);
return retval;
}

public void
init()
{
setBackground(Color.white);
setLayout(new FlowLayout(FlowLayout.LEFT));
setFont(f2);
ModelString = this.getParameter("ModelString");
PortString = this.getParameter("PortString");
if(PortString == null) iport = 3001; // IF NO PORT PARAMETER THEN DEFAULT PORT
else                   iport = Integer.parseInt(PortString);

ConfirmString = this.getParameter("ConfirmString");

MoveString = this.getParameter("MoveString");
SetString  = this.getParameter("SetString");
AddString  = this.getParameter("AddString");

Str1String = this.getParameter("Str1String");
Str2String = this.getParameter("Str2String");
Str3String = this.getParameter("Str3String");
Str4String = this.getParameter("Str4String");
Str5String = this.getParameter("Str5String");
Str6String = this.getParameter("Str6String");
Str7String = this.getParameter("Str7String");

yval = 0;

panel = new Panel(); this.add(panel);
panel.setFont(f1);
panel.setLayout(new GridBagLayout());

// MOVE ITEMS /////////////////////////////////////////
mcnt = 0;
// Reads move1, move2, ... up to the first missing one; each value must contain a space, e.g. "A B"
// gives lay1 A and lay2 B and the label " Str1 A Str2 B Str3 A", while a value without one makes
// substring throw.
while(true)
{
  mcnt++;
  temp = new String("move" + mcnt); 
  MoveStrings[mcnt-1] = this.getParameter(temp);
  if(MoveStrings[mcnt-1]== null) break;

  // Add header if first entry
  if(mcnt == 1)
  {
    temp = new String("mtit" + mcnt); 
    title = this.getParameter(temp);
    if (title != null)
    {
      String DashString = "------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------"; 
      makeButton(panel,   new Label(DashString), 0,yval++, 1,1);
      makeButton(panel,   new Label(title), 0, yval, 3,1);
      panel = new Panel(); this.add(panel);
      panel.setFont(f1);
      panel.setLayout(new GridBagLayout());
    }
  }
  // The leading number and '.' are what action parses to find this entry, so the label must keep
  // that form.
  temp = mcnt + ". " + MoveString + " ";
  makeButton(panel,  new Button(temp), 0, yval, 1,1);
  temp1 = MoveStrings[mcnt-1];
  strt = temp1.indexOf(' ');
  end = temp1.length();
  lay1 = temp1.substring(0,strt);
  lay2 = temp1.substring(strt+1,end);
  temp = " " + Str1String + " " + lay1 + " " + Str2String + " " + lay2 + " " + Str3String + " " + lay1;
  makeButton(panel,  new Label(temp), 1, yval++ , 1,1);
}

// STATUS ITEMS //////////////////////////
yval = 0;
panel = new Panel(); this.add(panel);
panel.setFont(f1);
panel.setLayout(new GridBagLayout());

scnt = 0;
while(true)
{
  scnt++;
  temp = new String("stat" + scnt); 
  temp1 = this.getParameter(temp);
  if(temp1 == null) break;

  // Add header if first entry
  if(scnt == 1)
  {
    temp = new String("stit" + scnt); 
    title = this.getParameter(temp);
    if (title != null)
    {
      String DashString = "------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------"; 
      makeButton(panel,   new Label(DashString), 0,yval++, 1,1);
      makeButton(panel,   new Label(title), 0, yval, 3,1);
      panel = new Panel(); this.add(panel);
      panel.setFont(f1);
      panel.setLayout(new GridBagLayout());
    }
  }
  temp = scnt + ". " + SetString + " ";
  makeButton(panel,  new Button(temp), 0, yval, 1,1);
  // A value such as "L1 on/off" splits at the first space and first '/' into L1, on and off; the
  // space must come before the '/'.
  i    = temp1.indexOf(' ');
  strt = temp1.indexOf('/');
  end  = temp1.length();
  lay1  = temp1.substring(0,i);
  stat1 = temp1.substring(i+1,strt);
  stat2 = temp1.substring(strt+1,end);
  temp = " " + Str4String + " " + lay1 + " (" + Str5String + "=" + stat1 + " " + Str6String + "=" + stat2 + ") ";
  makeButton(panel,  new Label(temp), 1, yval++ , 1,1);
  // Only the layer and the part after '/' go into the command, e.g. "L1 off".
  StatStrings[scnt-1] = lay1 + " " + stat2;
}

//////////////////////////// PLACE ITEMS //////////////////
yval = 0;
panel = new Panel(); this.add(panel);
panel.setFont(f1);
panel.setLayout(new GridBagLayout());

pcnt = 0;
// Same scheme as the moves with plac and ptit; "A B C" labels as " Str7 (B C) Str2 A".
while(true)
{
  pcnt++;
  temp = new String("plac" + pcnt); 
  PlacStrings[pcnt-1] = this.getParameter(temp);
  if(PlacStrings[pcnt-1]== null) break;

  // Add header if first entry
  if(pcnt == 1)
  {
    temp = new String("ptit" + pcnt); 
    title = this.getParameter(temp);
    if (title != null)
    {
      String DashString = "------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------"; 
      makeButton(panel,   new Label(DashString), 0,yval++, 1,1);
      makeButton(panel,   new Label(title), 0, yval, 3,1);
      panel = new Panel(); this.add(panel);
      panel.setFont(f1);
      panel.setLayout(new GridBagLayout());
    }
  }
  temp = pcnt + ". " + AddString + " ";
  makeButton(panel,  new Button(temp), 0, yval, 1,1);
  temp1 = PlacStrings[pcnt-1];
  strt = temp1.indexOf(' ');
  end = temp1.length();
  lay1 = temp1.substring(0,strt);
  lay2 = temp1.substring(strt+1,end);
  temp = " " + Str7String + " (" + lay2 + ") " + Str2String + " " + lay1;
  makeButton(panel,  new Label(temp), 1, yval++, 1,1);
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

public boolean
action(Event evt, Object arg)
{
    String data = null;
    int sel;

    // The text before the first '.' is the 1-based entry number, so "2. " followed by MoveString
    // selects index 1.
    if(evt.target instanceof Button) 
    {
    temp = (String) arg; 

    i = temp.indexOf('.');
    temp1 = temp.substring(0,i);
    sel = Integer.parseInt(temp1);
    sel--;

    Component target = (Component)evt.target;

    // The operation is chosen by which of MoveString, SetString or AddString appears after
    // position 0 in the label, tested in that order.
    String op = null;

    //Obtain data
    if      (temp.indexOf(MoveString) > 0) {
      op = "LAYER_move";
      data = MoveStrings[sel];
      } 
    else if (temp.indexOf(SetString) > 0) {
      op = "LAYER_stat";
      data = StatStrings[sel];
      } 
    else if (temp.indexOf(AddString) > 0) {
      op = "LAYER_add";
      data = PlacStrings[sel];
      }

    // The dialog is filled only when an operation matched and its entry exists, e.g. with "OK PUT
    // model LAYER_stat L1 off".
    if((op != null) && (data != null))
    {
        ivConfirm.setButton(target); 
        ivConfirm.setPrompt(ConfirmString);
        ivConfirm.setMessage("OK PUT " + ModelString + " " + op + " " + data);
        ivConfirm.show();
    }
    }
    return true;
}

  public void run()
  {
    // Idles in 100 ms sleeps until stop clears runThread.
    while (runThread == Thread.currentThread())
    {
      try { Thread.sleep(100); } catch (Exception e) {};
    }
  }
}
