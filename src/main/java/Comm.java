import java.io.PrintStream;
import java.net.Socket;

/**
 * This class initializes the communication to PRO/E
 * and it handles the socket connection by sending
 * the message string.
 */
public class Comm
{
   // Private data declarations
   private String ivHostName;
   private int ivPort;

   /**
    * Constructor which sets the internal data.
    */
   Comm(String pHostName, int pPort)
   {
      ivHostName = pHostName;
      ivPort = pPort;
   }

   /**
    * Open a connection to the listener socket on the stored host and port,
    * then write the message string using the PrintStream.
    * Newlines in the message are sent as '~'.
    */
   int sendToProE(String pMessageToSend,String pResponse)
   {
      try
      {
         Socket lvSocket = new Socket(ivHostName, ivPort);
         PrintStream lvOut = new PrintStream(lvSocket.getOutputStream());

         // Newlines become '~' so the whole message goes out as one line; Status.init turns '~'
         // back into newlines when it reads the Comment parameter.
         pMessageToSend = pMessageToSend.replace('\n', '~');
         lvOut.println(pMessageToSend);
         lvSocket.close();
      }
      catch (Exception lvE)
      {
         System.out.println(lvE.toString());
         return -1;
      }
      // Returns 0 once the message is written, -1 when the send failed.
      return 0;
   }
}
