/*
 * Shows a prompt above a single-selection list with Ok and Cancel buttons, and on Ok sends the
 * chosen entry as one line to the applet's code-base host, in double quotes after a stored
 * message. Callers fill the list with initList followed by addList calls, and set the message, the
 * prompt and the highlighted component before showing the window. action then does the sending and
 * the closing.
 */
import java.applet.Applet;
import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;
import java.io.IOException;
import java.io.PrintStream;
import java.net.Socket;

public class ListSelect extends Frame
{
    String                ivMessage          = new String();
    Label                 ivPrompt           = new Label();
    Panel                 ivButtons          = new Panel();
    Applet                ivParent;
    /**
     * Ten visible rows. The false argument makes it single-selection, so getSelectedItem returns
     * the one choice or null.
     */
    List                  lst                = new List(10,false);
    Component             ParentButton;

    public void initList ()
    {
        // Removes every entry, and with them any selection.
        lst.clear();
    }

    public void setButton (Component pPButton)
    {
        ParentButton = pPButton;
    }

    public void setMessage(String pMessage){ivMessage = pMessage;}

    public void setPrompt(String pMessage){ivPrompt.setText(pMessage);}

    public void addList (String pValue)
    {
        lst.addItem(pValue);
    }

    public ListSelect (Applet pApplet)
    {
        setLayout(new GridLayout(3, 1));
        resize(400,280);
        setFont(new Font("Courier", Font.BOLD, 12));
        setTitle("List Select");
        ivParent  =pApplet;
        add(ivPrompt);
        add(lst);
        ivButtons.setLayout(new FlowLayout(FlowLayout.CENTER));
        ivButtons.add(new Button("Ok"));
        ivButtons.add(new Button("Cancel"));
        add(ivButtons);
    }

    public boolean action(Event pEvent, Object pArg)
    {
        PrintStream         lvOut;
        Socket              lvSocket;
        int lvPort = 3001;

        // The unbraced ifs limit sending to Ok, and only a button closes the window. Double-clicking
        // a list item, which AWT reports as an action, neither sends nor closes; nor does Ok with
        // nothing selected.
        if(pEvent.target instanceof Button )
        if (((String)pArg).equals("Ok"))
        {
             if (lst.getSelectedItem() == null) return true;
             try
             {
                  String portString = ivParent.getParameter("PortString");
                  // The port is 3001 unless the PortString applet parameter gives another.
                  if( portString != null)
                  	lvPort = Integer.parseInt(portString);
                  lvSocket = new Socket(ivParent.getCodeBase().getHost(), lvPort);
                  lvOut = new PrintStream(lvSocket.getOutputStream());
                  // Message M with the item Blue selected sends the line M "Blue".
                  lvOut.println(ivMessage + " \"" + lst.getSelectedItem() + "\"");
                  lvOut.flush();
                  // The background goes back to white only once the line is written.
                  ParentButton.setBackground(Color.white);
                  lvSocket.close();
             }
             catch (IOException lvE)
             {
                  // Not sent: the window stays open for another try or Cancel.
                  new ShowWarn("Not sent!").show();
                  return true;
             }
        }
        if(pEvent.target instanceof Button )
        dispose();
        return true;
    }
}
