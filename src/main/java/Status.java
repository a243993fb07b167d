import java.applet.Applet;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Event;
import java.awt.Font;

/**
 * This is the Main class of the RuleCHECK Applet.
 * It initiates the status toggle buttons and handles their events.
 */
public class Status extends java.applet.Applet
{
   private CheckboxGroup ivCbg = new CheckboxGroup();
   private Comment ivComment = new Comment();
   private Rule ivRule = new Rule();
   private XtnHandler ivXtnHandler = new XtnHandler();

   /**
    * These labels are replaced in init from PendBtn, CompleteBtn and OverrideBtn; all status
    * comparisons use those parameter texts.
    */
   private Checkbox ivCbPend = new Checkbox("Pending", ivCbg, false);
   private Checkbox ivCbComplete = new Checkbox("Complete", ivCbg, false);
   private Checkbox ivCbOverride = new Checkbox("Override", ivCbg, false);

   /**
    * Initializes the applet
    * and fill in the values for the status rule
    */
   public void init()
   {
      Font lvFont = new Font( "TimesRoman", Font.BOLD, 12 );

      ivCbPend.setLabel(getParameter("PendBtn"));
      ivCbComplete.setLabel(getParameter("CompleteBtn"));
      ivCbOverride.setLabel(getParameter("OverrideBtn"));

      // Status is matched against the button parameters, and any other value selects the pending
      // box. Status, Comment and Port must be present, since each is used without a null check.
      add(ivCbPend);
      add(ivCbComplete);
      add(ivCbOverride);

      /* Set the current value of this rule */
      if(getParameter("Status").equals(getParameter("CompleteBtn")))
       ivCbComplete.setState(true);
      else if (getParameter("Status").equals(getParameter("OverrideBtn")))
       ivCbOverride.setState(true);
      else
       ivCbPend.setState(true);
      setFont(lvFont);

      ivRule.setName(getParameter("Name"));
      ivRule.setID(getParameter("ID"));
      ivRule.setStatus(getParameter("Status"));
      // Reverses Comm's encoding of newlines as '~'.
      String lvComment = getParameter("Comment").replace('~', '\n');
      ivRule.setComment(lvComment);
      ivRule.setFileName(getParameter("FileName"));
      ivRule.setVersion(getParameter("Version"));

   }

   /**
    * Handles a click on one of the status checkboxes
    */
   public boolean action(Event pEvent, Object pArg)
   {
      // Port is read and a new Comm is built on every action.
      int lvPort = Integer.parseInt(getParameter("Port"));
      Comm lvComm = new Comm(getCodeBase().getHost(), lvPort);
      ivXtnHandler.setComm(lvComm);

      if(pEvent.target instanceof Checkbox )
      {
         // The group already shows the clicked box, so its label is the requested status. The rule
         // still holds the old status, which picks the box that Cancel restores.
         ivComment.setNewStatus(ivCbg.getCurrent().getLabel());
         ivComment.setRule(ivRule);
         ivComment.setXtnHandler(ivXtnHandler);
         ivComment.setOldCheckbox(getCheckbox(ivRule.getStatus()));
         ivComment.setCbg(ivCbg);
         // One Comment window is reused for every click.
         ivComment.show();
      }
      return true;
   }

   /**
    * Private method to return the corresponding checkbox given a status
    */
   private Checkbox getCheckbox(String pStatus)
   {
      // A status matching neither label maps to the pending box.
      if(pStatus.equals(ivCbComplete.getLabel()))
         return ivCbComplete;
      else
         if(pStatus.equals(ivCbOverride.getLabel()))
            return ivCbOverride;
         else
            return ivCbPend;
   }
}
