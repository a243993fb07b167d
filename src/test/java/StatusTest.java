/*
 * Drives the Status applet through AppletHost. It opens with a status and a comment in which ~
 * stands for a line break. Each press of a status toggle opens a Comment window. That window's Ok
 * sends the choice to the listener, and its Cancel restores the status last kept.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Checkbox;

import org.junit.jupiter.api.Test;

class StatusTest extends AppletHost
{
   Status open(String pStatus)
   {
      // The three button parameters give the toggle labels that the tests press; Name, FileName
      // and Version appear in the title or the sent command.
      return open(new Status(), "PendBtn", "Pending", "CompleteBtn", "Complete", "OverrideBtn", "Override",
                  "Status", pStatus, "Name", "HOLE_DEPTH", "ID", "R12", "Comment", "checked~see sheet 2",
                  "FileName", "bracket.prt", "Version", "3");
   }

   boolean selected(String pLabel) { return ((Checkbox) find(pLabel)).getState(); }

   @Test
   void showsTheStatusAsToggles()
   {
      open("Complete");
      assertTrue(selected("Complete"));
      // An unknown status falls back to the Pending toggle.
      open("Unknown");
      assertTrue(selected("Pending"));
   }

   @Test
   void changeStatusSendsTheCommentAndKeepsTheNewStatus() throws Exception
   {
      open("Pending");
      press("Complete");
      Comment lvComment = shown(Comment.class);
      assertEquals("Example Corp RuleCHECK: Pending: HOLE_DEPTH", lvComment.getTitle());
      assertEquals("checked\nsee sheet 2", lvComment.ivTextArea.getText());
      lvComment.ivTextArea.setText("done\nby QA");
      press("Ok");
      // The command joins Version, the new status and the comment with |, and the edited newline
      // goes back out as ~.
      expect("OK PUT bracket.prt UPDATE Extdata WriteSlot RCHardRules HOLE_DEPTH 3|Complete|done~by QA");
      // a later Cancel returns to the status that Ok kept
      press("Override");
      press("Cancel");
      assertTrue(selected("Complete"));
      expect();
   }

   @Test
   void aFailedSendWarnsAndKeepsTheOldStatus() throws Exception
   {
      open("Pending");
      // Port 0 refuses the connection, so the Comment's Ok raises a ShowWarn; the next Ok closes
      // the warning, and the Cancel after it returns to Pending.
      params.put("Port", "0");
      press("Complete");
      press("Ok");
      assertNotNull(shown(ShowWarn.class));
      press("Ok");
      press("Cancel");
      assertTrue(selected("Pending"));
      press("Override");
      // The title still reads Pending, so the failed send did not keep Complete.
      assertEquals("Example Corp RuleCHECK: Pending: HOLE_DEPTH", shown(Comment.class).getTitle());
      expect();
   }

   @Test
   void cancelReturnsToTheOldStatus() throws Exception
   {
      open("Pending");
      press("Override");
      press("Cancel");
      assertTrue(selected("Pending"));
      expect();
   }
}
