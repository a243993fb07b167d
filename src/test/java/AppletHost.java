import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Component;
import java.awt.Container;
import java.awt.Event;
import java.awt.Frame;
import java.awt.Label;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

/**
 * Plays the applet host for the tests: parameters from a map, codebase http://localhost:<port>/,
 * presses delivered as AWT delivers them, and a listener on that port that keeps every line sent.
 */
abstract class AppletHost
{
   static final BlockingQueue<String> LINES = new LinkedBlockingQueue<>();
   static final int PORT = listen();
   /** The page's parameters; a test may change one between presses, port 0 being one that refuses. */
   final Map<String, String> params = new HashMap<>();
   Applet applet;

   static int listen()
   {
      try
      {
         ServerSocket lvServer = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
         Thread lvThread = new Thread(() -> {
            while (true)
            {
               try (Socket lvSocket = lvServer.accept())
               {
                  lvSocket.setSoTimeout(2000); // a connection left open must not hold up the rest
                  BufferedReader lvIn = new BufferedReader(new InputStreamReader(lvSocket.getInputStream()));
                  for (String lvLine = lvIn.readLine(); lvLine != null; lvLine = lvIn.readLine())
                     LINES.add(lvLine);
               }
               catch (IOException lvE)
               {
               }
            }
         });
         lvThread.setDaemon(true);
         lvThread.start();
         return lvServer.getLocalPort();
      }
      catch (IOException lvE)
      {
         throw new IllegalStateException(lvE);
      }
   }

   @BeforeEach
   void clearLines() { LINES.clear(); }

   @AfterEach
   void closeWindows()
   {
      for (Frame lvFrame : Frame.getFrames())
         lvFrame.dispose();
   }

   /** Hands the page's parameters to the applet and calls init, as the host does. */
   <T extends Applet> T open(T pApplet, String... pParams)
   {
      Map<String, String> lvParams = params;
      lvParams.put("ModelString", "M");
      lvParams.put("PortString", "" + PORT);
      lvParams.put("Port", "" + PORT);
      for (int i = 0; i < pParams.length; i += 2)
         lvParams.put(pParams[i], pParams[i + 1]);
      pApplet.setStub(new AppletStub() {
         public boolean isActive() { return true; }
         public URL getDocumentBase() { return getCodeBase(); }
         public URL getCodeBase()
         {
            try { return new URL("http://localhost:" + PORT + "/"); }
            catch (MalformedURLException lvE) { throw new IllegalStateException(lvE); }
         }
         public String getParameter(String pName) { return lvParams.get(pName); }
         public AppletContext getAppletContext() { return null; }
         public void appletResize(int pWidth, int pHeight) { }
      });
      pApplet.init();
      applet = pApplet;
      return pApplet;
   }

   /** The button, checkbox or label with this text, in the applet or else in the newest window shown. */
   Component find(String pText)
   {
      Component lvFound = search(applet, pText);
      Frame[] lvFrames = Frame.getFrames();
      for (int i = lvFrames.length - 1; lvFound == null && i >= 0; i--)
         if (lvFrames[i].isVisible())
            lvFound = search(lvFrames[i], pText);
      return lvFound;
   }

   static Component search(Container pContainer, String pText)
   {
      for (Component lvC : pContainer.getComponents())
      {
         if (lvC instanceof Button && pText.equals(((Button) lvC).getLabel())
             || lvC instanceof Checkbox && pText.equals(((Checkbox) lvC).getLabel())
             || lvC instanceof Label && pText.equals(((Label) lvC).getText()))
            return lvC;
         Component lvFound = lvC instanceof Container ? search((Container) lvC, pText) : null;
         if (lvFound != null)
            return lvFound;
      }
      return null;
   }

   /** Clicks the button or checkbox: AWT posts an ACTION_EVENT that climbs to the applet or window. */
   Component press(String pText)
   {
      Component lvC = find(pText);
      assertNotNull(lvC, pText);
      Object lvArg = pText;
      if (lvC instanceof Checkbox)
      {
         ((Checkbox) lvC).setState(true);
         lvArg = Boolean.TRUE;
      }
      lvC.postEvent(new Event(lvC, Event.ACTION_EVENT, lvArg));
      return lvC;
   }

   /** The window of this class that is showing now. */
   static <T extends Frame> T shown(Class<T> pClass)
   {
      for (Frame lvFrame : Frame.getFrames())
         if (pClass.isInstance(lvFrame) && lvFrame.isVisible())
            return pClass.cast(lvFrame);
      return null;
   }

   /** Asserts that the listener received exactly these lines. */
   static void expect(String... pLines) throws InterruptedException
   {
      for (String lvLine : pLines)
         assertEquals(lvLine, LINES.poll(5, TimeUnit.SECONDS));
      assertNull(LINES.poll(300, TimeUnit.MILLISECONDS));
   }
}
