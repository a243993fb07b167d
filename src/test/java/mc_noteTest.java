/*
 * Tests the mc_note applet, whose notes are pressed by their running number across labels, so 3 is
 * the first note under the second label.
 */
import java.awt.TextField;

import org.junit.jupiter.api.Test;

class mc_noteTest extends AppletHost
{
   void open()
   {
      open(new mc_note(), "HeadString", "Notes", "HighString", "Highlight", "ModifyString", "Modify",
           "AddDcString", "Add", "labl1", "General", "item1_1", "ALL IN MM", "info1_1", "12",
           "item1_2", "BREAK EDGES", "info1_2", "13", "labl2", "Tolerances",
           "item2_1", "TOLERANSE 0.1", "info2_1", "14");
   }

   @Test
   void highlightAndAddSendTheNoteNumberedAcrossLabels() throws Exception
   {
      open();
      press("3");
      press("Add");
      press("1");
      // Each press sends NOTE and the note's info number, then the note text on its own line;
      // after Add, the next press sends NOTE_add instead.
      expect("OK PUT M NOTE 14", "TOLERANSE 0.1", "OK PUT M NOTE_add 12", "ALL IN MM");
   }

   @Test
   void modifySendsEachWordWithItsSpelling() throws Exception
   {
      open();
      press("Modify");
      press("3");
      ((TextField) shown(Spelling.class).ivNewSpellingList.get(0)).setText("TOLERANCE");
      press("Ok");
      // NOTE_mod is followed by each word of the note with its spelling in quotes; the edited
      // field supplies the correction.
      expect("OK PUT M NOTE_mod 14", "TOLERANSE \"TOLERANCE\" 0.1 \"0.1\" ");
   }
}
