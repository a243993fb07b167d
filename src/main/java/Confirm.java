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
import java.awt.Panel;
import java.io.IOException;
import java.io.PrintStream;
import java.net.Socket;

/**
 * This class pops up a Confirm dialog with a label and two button on it
 * depending on the user's response, it will send a message back to PRO/E
 */
public class Confirm extends Frame
{
   String             ivMessage          = new String();
   Label              ivPrompt           = new Label();
   Panel              ivButtons          = new Panel();
   Applet             ivParent;
   Component          ivParentButton;

   /**
    * Sets the parent button so that after Ok has been sent, its
    * highlight color is cleared
    */
   public void setButton(Component pBtn){ivParentButton = pBtn;}

   /**
    * Sets the message to send
    */
   public void setMessage(String pMessage) {ivMessage = pMessage;}

   /**
    * Sets the prompt text
    */
   public void setPrompt(String pMessage) {ivPrompt.setText(pMessage);}

   /**
    * Default constructor, it requires the parent
    */
   public Confirm(Applet pApplet)
   {
      setLayout(new GridLayout(2, 1));
      setFont(new Font("Courier", Font.BOLD, 12));
      resize(450, 135);
      setTitle("Confirm");
      ivParent = pApplet;
      add(ivPrompt);
      ivButtons.setLayout(new FlowLayout(FlowLayout.CENTER));
      ivButtons.add(new Button("Ok"));
      ivButtons.add(new Button("Cancel"));
      add(ivButtons);
   }

   /**
    * Handle event when a button is pressed
    */
   public boolean action(Event pEvent, Object pArg)
   {
      // Defaults to 3001 unless the PortString applet parameter is set. A non-numeric value throws
      // NumberFormatException, which the IOException handler does not catch.
      int lvPort = 3001;
      if(pEvent.target instanceof Button )
      {
         if (((String)pArg).equals("Ok"))
         {
            try
            {
                 String portString = ivParent.getParameter("PortString");
                 if( portString != null)
                 	lvPort = Integer.parseInt(portString);
                 // Connects to the host the applet was loaded from.
                 Socket     lvSocket = new Socket(ivParent.getCodeBase().getHost(), lvPort);
                 PrintStream lvOut = new PrintStream(lvSocket.getOutputStream());
                 lvOut.println(ivMessage);
                 lvOut.flush();
                 // setButton must have been called before Ok. The highlight is cleared only once
                 // the message has been written; if opening the connection throws, the button
                 // keeps its color.
                 ivParentButton.setBackground(Color.white);

                lvSocket.close();
            }
            catch (IOException lvE)
            {
               // Not sent: the window stays open for another try or Cancel.
               new ShowWarn("Not sent!").show();
               return true;
            }
         }
      }
      // The window closes on Ok or on Cancel.
      dispose();
      return true;
   }
}
