/*
 * Stand-in for the CAD system, which is a host program and is not rebuilt here. It serves the
 * report pages (the JNLP pages in stubs/) and the applet jar over plain HTTP/1.0, and on the same
 * port it plays the CAD system's listener: every line of a connection that does not start with
 * GET or HEAD is printed to standard output as received.
 *
 * Run from the project's root: java stubs/CadListener.java [port]   (default port 3001)
 */
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

public class CadListener
{
   public static void main(String[] pArgs) throws IOException
   {
      int lvPort = pArgs.length > 0 ? Integer.parseInt(pArgs[0]) : 3001;
      ServerSocket lvServer = new ServerSocket(lvPort);
      System.out.println("CAD stand-in listening on port " + lvPort);
      while (true)
      {
         Socket lvSocket = lvServer.accept();
         new Thread(() -> handle(lvSocket)).start();
      }
   }

   static void handle(Socket pSocket)
   {
      try (Socket lvSocket = pSocket)
      {
         BufferedReader lvIn = new BufferedReader(
            new InputStreamReader(lvSocket.getInputStream(), StandardCharsets.ISO_8859_1));
         String lvLine = lvIn.readLine();
         if (lvLine != null && (lvLine.startsWith("GET ") || lvLine.startsWith("HEAD ")))
         {
            serve(lvLine, lvIn, lvSocket.getOutputStream());
            return;
         }
         // A command: print each line it carries
         for (; lvLine != null; lvLine = lvIn.readLine())
            System.out.println(lvLine);
      }
      catch (IOException lvE)
      {
         System.out.println(lvE.toString());
      }
   }

   static void serve(String pRequest, BufferedReader pIn, OutputStream pOut) throws IOException
   {
      // Skip the request headers
      for (String lvLine = pIn.readLine(); lvLine != null && !lvLine.isEmpty(); lvLine = pIn.readLine())
         ;
      String lvPath = pRequest.split(" ")[1];
      if (lvPath.indexOf('?') != -1)
         lvPath = lvPath.substring(0, lvPath.indexOf('?'));
      Path lvFile = Path.of("." + lvPath).normalize();
      String lvHead;
      byte[] lvBody;
      if (Files.isRegularFile(lvFile))
      {
         lvBody = Files.readAllBytes(lvFile);
         String lvType = lvPath.endsWith(".jnlp") ? "application/x-java-jnlp-file"
                       : lvPath.endsWith(".jar") ? "application/java-archive"
                       : "application/octet-stream";
         lvHead = "HTTP/1.0 200 OK\r\nContent-Type: " + lvType + "\r\n";
      }
      else
      {
         lvBody = ("Not found: " + lvPath + "\n").getBytes(StandardCharsets.ISO_8859_1);
         lvHead = "HTTP/1.0 404 Not Found\r\nContent-Type: text/plain\r\n";
      }
      lvHead += "Content-Length: " + lvBody.length + "\r\nConnection: close\r\n\r\n";
      pOut.write(lvHead.getBytes(StandardCharsets.ISO_8859_1));
      if (pRequest.startsWith("GET "))
         pOut.write(lvBody);
      pOut.flush();
   }
}
