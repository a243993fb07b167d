/*
 * Tests the mc_feat applet, which lists items under labels taken from the page's labelN and
 * itemN_M parameters. The type parameter picks the top menu. Pressing an item sends a highlight,
 * ignore, reset or delete command to the listener, depending on the mode chosen, and a delete
 * first asks for confirmation.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.awt.Color;
import java.awt.Component;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

class mc_featTest extends AppletHost
{
   mc_feat open(String pType)
   {
      // Label 2 covers each delete case: a plain delete, children 0, children 2, and children 0
      // with NODELETE. Hole #13 has no chek entry.
      return open(new mc_feat(), "type", pType, "HeadString", "Features", "HighString", "Highlight",
                  "IgnoreString", "Ignore", "ResetString", "Reset", "DeleteString", "Delete",
                  "ConfirmString", "Delete feature",
                  "labl1", "Holes", "item1_1", "Hole #12", "info1_1", "INFO 12", "chek1_1", "DEPTH",
                  "item1_2", "Hole #13",
                  "labl2", "Unused", "item2_1", "Cut #20", "delt2_1", "delete",
                  "item2_2", "Round #21", "delt2_2", "has children 0", "dlab2_2", "none",
                  "item2_3", "Round #22", "delt2_3", "has children 2", "dlab2_3", "two",
                  "item2_4", "Round #23", "delt2_4", "has children 0 NODELETE");
   }

   @Test
   void listsItemsUnderLabelsWithTheTopMenu()
   {
      open("feat");
      assertNotNull(find("Holes"));
      assertNotNull(find("Hole #13"));
      assertNotNull(find("Ignore"));
      // a delete button only for delete rows and children rows with ' 0', without NODELETE
      assertNotNull(find("Delete Cut #20"));
      assertNotNull(find("Delete Round #21"));
      assertNull(find("Delete Round #22"));
      assertNull(find("Delete Round #23"));
      open("ignr");
      assertNotNull(find("Reset"));
      open("comp");
      assertNull(find("Highlight"));
   }

   @Test
   void highlightSendsTheFeatureAndItsInfo() throws Exception
   {
      open("feat");
      press("Hole #12");
      // Hole #12 goes out as Feature #12, and its info1_1 follows as a second line.
      expect("OK PUT M  Feature #12", "INFO 12");
   }

   @Test
   void highlightNamesTheItemByType() throws Exception
   {
      // Each row holds a type, an item text and then the expected lines; only view and drwg also
      // send the info line.
      String[][] lvCases = {
         {"comp", "Part A", "OK PUT M COMPONENT Part A"},
         {"dims", "Len d4", "OK PUT M  Dim  d4"},
         {"edge", "Edge #3", "OK PUT M  Edge #3"},
         {"view", "Top #2", "OK PUT M  View #2", "INFO"},
         {"drwg", "sheet1", "OK PUT M sheet1", "INFO"},
         {"layr", "L1", "OK PUT M L1"}};
      for (String[] lvCase : lvCases)
      {
         // Each open writes into the same params map, so every case overwrites type, item1_1 and
         // info1_1, and the earlier entries stay.
         open(new mc_feat(), "type", lvCase[0], "labl1", "L", "item1_1", lvCase[1], "info1_1", "INFO");
         press(lvCase[1]);
         expect(Arrays.copyOfRange(lvCase, 2, lvCase.length));
      }
   }

   @Test
   void ignoreAndResetSendTheCheck() throws Exception
   {
      open("feat");
      press("Ignore");
      press("Hole #12");
      press("Hole #13");
      // In Ignore mode each item press sends its check, DEPTH from chek1_1, or ERROR when the item
      // has no chek entry.
      expect("OK PUT M Ignore  Feature #12 DEPTH", "OK PUT M Ignore  Feature #13 ERROR");
      open("ignr");
      press("Reset");
      press("Hole #12");
      expect("OK PUT M Reset  Feature #12 DEPTH");
   }

   @Test
   void deleteAsksFirst() throws Exception
   {
      open("feat");
      press("Delete Cut #20");
      // The question joins ConfirmString and the item text with two spaces and ends with ?.
      assertNotNull(find("Delete feature  Cut #20?"));
      press("Cancel");
      expect();
      Component lvButton = press("Delete Round #21");
      press("Ok");
      expect("OK PUT M Delete  Feature #21");
      // A confirmed delete turns only that row's button white; the other delete buttons keep their
      // color.
      assertEquals(Color.white, lvButton.getBackground());
      assertNotEquals(Color.white, find("Delete Cut #20").getBackground());
   }
}
