/*
 * Tests the mc_upd applet, whose numbered buttons each run the function named in funcN. MATERIAL
 * opens a ListSelect, PARM_SPL opens a Spelling window, and DENSITY and some PARM_ADD entries open
 * a GetInput. Other entries send their lines at once. Each window's Ok sends an UPDATE command to
 * the listener, and a refused PortString leaves the window open behind a ShowWarn.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.awt.Color;
import java.awt.Event;
import java.awt.TextField;
import java.util.Arrays;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class mc_updTest extends AppletHost
{
   /**
    * First line of every PARM_ADD send; the PARAMETER line follows it.
    */
   static final String HEAD = "OK PUT M UPDATE PARM_ADD ";

   @BeforeEach
   void open()
   {
      // PARM_ADD info entries read P, a name, a kind and an optional rule, and listN_M entries
      // give value lists; together they cover each kind the tests drive.
      open(new mc_upd(), "title1", "Model",
           "button1", "Material", "func1", "MATERIAL", "item1_1", "choose", "info1_1", "steel", "info1_2", "aluminium",
           "button2", "Spelling", "func2", "PARM_SPL", "info2_1", "DESCRIPTION BRAKET ASEMBLY",
           "button3", "Density", "func3", "DENSITY",
           "button4", "Thickness", "func4", "PARM_ADD", "info4_1", "P THICKNESS NUM", "list4_1_1", "2.5", "list4_1_2", "3.0",
           "button5", "Finish", "func5", "PARM_ADD", "info5_1", "P FINISH STR", "list5_1_1", "PAINTED",
           "button6", "Weight", "func6", "PARM_ADD", "info6_1", "P WEIGHT NUM EQ 5",
           "button7", "Clear", "func7", "PARM_ADD", "info7_1", "P CODE STR EQ NULL",
           "button8", "Code", "func8", "PARM_ADD", "info8_1", "P CODE STR EQ LENGTH 5",
           "button9", "Pdm", "func9", "PARM_ADD", "info9_1", "P CODE STR EQ PDM",
           "button10", "Part", "func10", "PARM_ADD", "info10_1", "P PARTNO STR EQ ??-####",
           "button11", "Holes", "func11", "PARM_ADD", "info11_1", "P HOLES NUM LT 10",
           "button12", "Stock", "func12", "PARM_ADD", "info12_1", "P STOCK BOOL",
           "button13", "Regenerate", "func13", "REGENERATE", "info13_1", "ALL", "info13_2", "DRAWINGS");
   }

   /** Types the entry into the showing input window and presses its Ok. */
   void enter(String pText)
   {
      GetInput lvInput = shown(GetInput.class);
      (lvInput.input_str != null ? lvInput.input_str : lvInput.input_num).setText(pText);
      press("Ok");
   }

   @Test
   void listFunctionSendsTheSelectedInfoEntry() throws Exception
   {
      press("Material");
      ListSelect lvList = shown(ListSelect.class);
      // The list holds the info entries, steel and aluminium, and not item1_1.
      assertEquals("[steel, aluminium]", Arrays.toString(lvList.lst.getItems()));
      lvList.lst.select(0);
      // a double-click on the item neither sends nor closes
      lvList.lst.postEvent(new Event(lvList.lst, Event.ACTION_EVENT, "steel"));
      assertNotNull(shown(ListSelect.class));
      press("Ok");
      expect("OK PUT M UPDATE MATERIAL \"steel\"");
   }

   @Test
   void aFailedSendWarnsAndKeepsTheWindowForAnotherTry() throws Exception
   {
      for (String lvButton : new String[] {"Material", "Spelling"})
      {
         press(lvButton);
         if (shown(ListSelect.class) != null)
            shown(ListSelect.class).lst.select(0);
         // PortString is the port this applet sends to. Setting it to 0 makes Ok fail and show
         // ShowWarn, and restoring it lets the second Ok succeed from the same window.
         params.put("PortString", "0");
         press("Ok");
         assertNotNull(shown(ShowWarn.class));
         press("Ok");
         params.put("PortString", "" + PORT);
         press("Ok");
      }
      // Only the successful retries reach the listener, one send for each button.
      expect("OK PUT M UPDATE MATERIAL \"steel\"",
             "OK PUT M UPDATE PARM_SPL DESCRIPTION", "BRAKET \"BRAKET\" ASEMBLY \"ASEMBLY\" ");
   }

   @Test
   void spellingSendsTheCorrectionsAfterTheFirstToken() throws Exception
   {
      press("Spelling");
      TextField lvField = (TextField) shown(Spelling.class).ivNewSpellingList.get(0);
      lvField.setText("BRACKET");
      // Enter in a field neither sends nor closes
      lvField.postEvent(new Event(lvField, Event.ACTION_EVENT, "BRACKET"));
      assertNotNull(shown(Spelling.class));
      press("Ok");
      // The first word, DESCRIPTION, goes on the header line. Each later word follows with its
      // spelling quoted, and an untouched field repeats the word as it was.
      expect("OK PUT M UPDATE PARM_SPL DESCRIPTION", "BRAKET \"BRACKET\" ASEMBLY \"ASEMBLY\" ");
   }

   @Test
   void densitySendsTheNumberEntered() throws Exception
   {
      press("Density");
      enter("7.85");
      expect("OK PUT M UPDATE DENSITY \"7.85\"");
   }

   @Test
   void parameterValueListOffersItsValues() throws Exception
   {
      press("Thickness");
      shown(ListSelect.class).lst.select(1);
      press("Ok");
      // Selecting index 1 sends 3.0, and the P of the info entry goes out as PARAMETER.
      expect(HEAD, "PARAMETER THICKNESS NUM \"3.0\"");
   }

   @Test
   void parameterKindsAskOrSendAsTheirTypeSays() throws Exception
   {
      // a string with a value list and no EQ sends only the header
      press("Finish");
      // PAINTED from list5_1_1 is not sent.
      expect(HEAD, "PARAMETER FINISH STR");
      // a string breaking its format is cleared and warned about, and nothing is sent
      press("Part");
      enter("AB-12x4");
      // ??-#### needs a digit where the x stands, so this entry is refused.
      assertEquals("", shown(GetInput.class).input_str.getText());
      assertNotNull(shown(ShowWarn.class));
      press("Ok");
      expect();
      enter("AB-1234");
      expect(HEAD, "PARAMETER PARTNO STR \"AB-1234\"");
      press("Holes");
      enter("4");
      expect(HEAD, "PARAMETER HOLES NUM \"4\"");
      press("Stock");
      // The checkbox label is matched with its spaces, and picking it sends NO in capitals.
      press(" No   ");
      press("Ok");
      expect(HEAD, "PARAMETER STOCK BOOL \"NO\"");
   }

   @Test
   void equalValuesGoOutAtOnceAndRulesAreAskedFor() throws Exception
   {
      press("Weight");
      press("Clear");
      // EQ with a value sends that value at once without a window; EQ NULL sends an empty string.
      expect(HEAD, "PARAMETER WEIGHT NUM \"5\"", HEAD, "PARAMETER CODE STR \"\"");
      // A button whose value has been sent turns white.
      assertEquals(Color.white, find("Weight").getBackground());
      press("Code");
      // A rule other than a plain value is shown in the window as (Format: ...).
      assertNotNull(find("(Format: EQ LENGTH 5)"));
      enter("ABCDE");
      expect(HEAD, "PARAMETER CODE STR \"ABCDE\"");
      press("Pdm");
      enter("X");
      // EQ PDM adds PDM and two spaces to the header line, then asks for the value as for any
      // other rule.
      expect("OK PUT M UPDATE PARM_ADD PDM  ", "PARAMETER CODE STR \"X\"");
   }

   @Test
   void otherFunctionSendsItsInfoLines() throws Exception
   {
      press("Regenerate");
      // REGENERATE sends each of its info lines on its own line after the header.
      expect("OK PUT M UPDATE REGENERATE", "ALL", "DRAWINGS");
   }
}
