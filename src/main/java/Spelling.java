/*
 * Lets the user correct a list of words, one text field per word, and sends the results as two
 * lines to the applet's code-base host. setSpelling must run before the window is shown, because
 * it builds the fields and buttons and records each original word in a list kept parallel to the
 * fields. The model and note strings must be set before Ok, since they form the first line. On Ok,
 * action sends that header line, then a line pairing each original word with its edited text.
 */
import java.applet.Applet;
import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;
import java.awt.TextField;
import java.io.IOException;
import java.io.PrintStream;
import java.net.Socket;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

public class Spelling extends Frame
{
    /**
     * Holds the TextField objects in the same order that ivOldSpellingList holds the original
     * words; action walks both lists together.
     */
    Vector                ivNewSpellingList= new Vector();
    String                ivNoteString     = new String();
    String  ivModelString   = new String();
    int par;
    Vector                ivOldSpellingList= new Vector();
    Applet                ivParent;
    StringTokenizer parse;
    Component             ivButton;

    public void setSpelling( String pSpelling )
    {
        setFont(new Font("Courier", Font.PLAIN, 12));

        ivOldSpellingList.removeAllElements();
        ivNewSpellingList.removeAllElements();
        add(new Label("Please enter the correct spelling below:"));
        // Text from the first '[' on is dropped, along with the character just before it. "colr
        // hte [x]" keeps "colr hte" and yields two words.
        par=pSpelling.indexOf("[");
        if (par != -1){
          String lvWords=new String(pSpelling.substring(0, pSpelling.indexOf("[")-1));
          parse = new StringTokenizer(lvWords);
          }
        else parse = new StringTokenizer(pSpelling);
        while (parse.hasMoreElements()){
          String lvTempString = new String((String)parse.nextElement());
          TextField  lvTextField = new TextField (lvTempString,32);
          ivNewSpellingList.addElement(lvTextField);
          add(lvTextField);
          ivOldSpellingList.addElement(lvTempString);
        }

        // The height grows by 32 pixels per word, so two words give a 450 by 192 window.
        resize(450,128+ivNewSpellingList.size()*32);
        add(new Button("Ok"));
        add(new Button("Cancel"));
    }

    public void setButton (Component pPButton)
    {
        ivButton = pPButton;
    }

    public void setModelString (String pMstr)
    {
        ivModelString = pMstr;
    }

    public void setNoteString (String pNstr)
    {
        ivNoteString = pNstr;
    }

    public Spelling (Applet pApplet)
    {
        setLayout(new FlowLayout(FlowLayout.CENTER));
        setFont(new Font("TimesRoman", Font.BOLD, 12));
        setTitle("Modify spelling");
        ivParent  =pApplet;
    }

    public boolean action(Event pEvent, Object pArg)
    {
        PrintStream         lvOut;
        Socket              lvSocket;
        String              lvOutputString = new String();
        String              lvMessage = new String();
        int                 lvPort = 3001;

        if(pEvent.target instanceof Button )
        {
          if (((String)pArg).equals("Ok"))
            {
              try
               {
                  String temp = ivParent.getParameter("PortString");
                  if( temp != null)
                  	lvPort = Integer.parseInt(temp);
                  lvSocket = new Socket(ivParent.getCodeBase().getHost(), lvPort);
                  lvOut = new PrintStream(lvSocket.getOutputStream());
                  // The model and note strings are joined to each other with no separator after
                  // "OK PUT ".
                  lvOut.println(new String("OK PUT " + ivModelString + ivNoteString));

                // Each old word is followed by its corrected spelling in quotes
                Enumeration lvListEnum = ivNewSpellingList.elements();
                Enumeration lvListEnumOld = ivOldSpellingList.elements();
                while( lvListEnum.hasMoreElements() )
                {
                  // Old words colr and hte, edited to color and the, build the line colr "color"
                  // hte "the" with a trailing space.
                  lvOutputString = new String(lvMessage + (String)lvListEnumOld.nextElement());
                  lvMessage = new String( lvOutputString+" \"" +
                    ((TextField)lvListEnum.nextElement()).getText() + "\" ");
                }

                lvOut.println(lvMessage);
                lvOut.flush();
                // The background goes back to white only after both lines are written.
                ivButton.setBackground(Color.white);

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
        // Only a button closes the window, so Enter in a text field neither sends nor closes.
        if(pEvent.target instanceof Button )
        dispose();

        return true;
    }
}
