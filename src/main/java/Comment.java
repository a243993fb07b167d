import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.TextArea;

/**
 * This class is a window that lets the user type a comment for a rule status change.
 */
public class Comment extends Frame
{
   // Private data declarations
   private Rule ivRule;
   private String ivNewStatus;
   private XtnHandler ivXtnHandler;
   private CheckboxGroup ivCbg;
   private Checkbox ivOldCheckbox;
   TextArea ivTextArea = new TextArea(8,64);


   /**
    * Get new status
    */
   public String getNewStatus() { return ivNewStatus; }

   /**
    * Get rule object to manipulate
    */
   public Rule getRule() { return ivRule; }

   /**
    * Get XtnHandler
    */
   public XtnHandler getXtnHandler() { return ivXtnHandler; }

   /**
    * Set Rule object to manipulate
    */
   public void setRule(Rule pRule)
   {
      ivRule = pRule;
      // The text area and title are refilled from the rule on every call, so a reused window shows
      // the rule's current comment and status.
      ivTextArea.setText(ivRule.getComment());
      setTitle( new StringBuffer().append(
        "Example Corp RuleCHECK: ").append(ivRule.getStatus()).append(
        ": ").append(ivRule.getName()).toString());

   }

   /**
    * Set the XtnHandler to send rules over to Pro/E
    */
   public void setXtnHandler(XtnHandler pXH) { ivXtnHandler = pXH; }

   /**
    * Set the checkbox to use in case cancel is pressed
    */
   public void setOldCheckbox(Checkbox pOldCheckbox)
   { ivOldCheckbox = pOldCheckbox; }

   /**
    * Set the new status
    */
   public void setNewStatus(String pNewStatus) { ivNewStatus = pNewStatus; }

   /**
    * Set the checkbox group to use in case cancel is pressed
    */
   public void setCbg(CheckboxGroup pCbg) { ivCbg = pCbg; }

   /**
    * Constructor which sets form properties
    */
   public Comment()
   {
      setLayout(new FlowLayout());
      setFont(new Font("TimesRoman", Font.BOLD, 12));
      resize(512,256);
      add(ivTextArea);
      add(new Button("Ok"));
      add(new Button("Cancel"));
   }

   /**
    * Handle an action that occurs on the form
    */
   public boolean action(Event pEvent,
                         Object pArg)
   {
      // setRule, setNewStatus, setXtnHandler, setOldCheckbox and setCbg must all be called before
      // a button is pressed. Cancel puts the group back on the checkbox of the old status, because
      // the click has already moved the selection.
      if(pEvent.target instanceof Button )
      {
         if (((String)pArg).equals("Ok"))
         {
            // The shared Rule is updated before sending, so its status now matches the new
            // checkbox and a later Cancel returns to it. A failed send puts the old values back
            // and leaves the window open for another try or Cancel.
            String lvOldComment = ivRule.getComment();
            String lvOldStatus = ivRule.getStatus();
            ivRule.setComment(ivTextArea.getText());
            ivRule.setStatus(ivNewStatus);
            if (ivXtnHandler.updateRule(ivRule) != 0)
            {
               ivRule.setComment(lvOldComment);
               ivRule.setStatus(lvOldStatus);
               new ShowWarn("Not sent!").show();
               return true;
            }
         }
         else
         {
            ivCbg.setCurrent(ivOldCheckbox);
         }
      }
      // Closes the window for Ok and Cancel alike.
      dispose();
      return true;
   }
}
