import java.awt.Button;
import java.awt.Color;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;

/**
 * This class pops up a Warning dialog.
 */
public class ShowWarn extends Frame
{
   /**
    * Constructor, it requires the warning message to show
    */
   public ShowWarn(String pMessage){
      // A plain Frame, so the window that opened it stays usable behind it.
      setLayout(new FlowLayout(FlowLayout.CENTER));
      setFont(new Font("TimesRoman", Font.BOLD, 20));
      setTitle("Warning"); // title
      this.add(new Label(pMessage));
      this.add(new Button("Ok"));
      resize(300,150);
      setBackground(Color.red);
   }

   /**
    * Handle event when a button is pressed
    */
   public boolean action(Event pEvent, Object pArg)
   {
      // Ok is the only button, so pressing it closes the warning.
      if(pEvent.target instanceof Button )
            dispose();
      return true;
   }
}
