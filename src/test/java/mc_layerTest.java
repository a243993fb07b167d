/*
 * Tests the mc_layer applet: each Move, Set or Add button asks Sure?, and on Ok it sends a LAYER_
 * command to the listener.
 */
import static org.junit.jupiter.api.Assertions.assertNotNull;

import org.junit.jupiter.api.Test;

class mc_layerTest extends AppletHost
{
   @Test
   void moveSetAndAddSendAfterConfirm() throws Exception
   {
      open(new mc_layer(), "MoveString", "Move", "SetString", "Set", "AddString", "Add",
           "ConfirmString", "Sure?", "mtit1", "Merge", "move1", "A B", "move2", "C D",
           "stit1", "Status", "stat1", "L1 shown/blanked", "ptit1", "Place", "plac1", "L2 X");
      String[] lvButtons = {"2. Move ", "1. Set ", "1. Add "};
      for (String lvButton : lvButtons)
      {
         press(lvButton);
         assertNotNull(find("Sure?"));
         press("Ok");
      }
      // Button 2 under Move sends move2's pair. Set keeps blanked from the shown/blanked in stat1.
      expect("OK PUT M LAYER_move C D", "OK PUT M LAYER_stat L1 blanked", "OK PUT M LAYER_add L2 X");
   }
}
