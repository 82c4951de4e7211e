/*
 * Runs the activation flow end to end against a local HTTP server that refuses every key. The
 * first test checks the refusal path; the second stops the server and checks the error message.
 * Both tests share one Main and one server, and name-ascending order keeps the server running
 * until the second test stops it.
 */
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintStream;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ActivationTest
{
    private static Main main;
    private static HttpServer server;

    // Starts the activation server stand-in and Main with a descriptor pointing at it.
    @BeforeClass
    public static void start() throws Exception
    {
        // Port 0 lets the system choose a free port, which is read back when the descriptor is
        // written.
        server=ActivationServer.start(0);
        File jad=File.createTempFile("activation",".jad");
        jad.deleteOnExit();
        FileWriter w=new FileWriter(jad);
        // The descriptor line sets the Activation-URL application property that the midlet reads
        // to build its request.
        w.write("Activation-URL: http://localhost:"+server.getAddress().getPort()+"/activation\n");
        w.close();
        main=Host.start("--propertiesjad",jad.getPath());
    }
    // Types key into a new ActivationF, activates it and returns the message shown.
    private static MessageF activate(String key) throws Exception
    {
        ActivationF activationF=new ActivationF(main);
        main.setCurrentDA(activationF);
        ((TextField)activationF.get(0)).setString(key);
        // Calling commandAction directly stands for the user's key press; the reply is shown
        // later, so waitFor polls for the message form.
        activationF.commandAction(new Command("Activate",Command.SCREEN,1),activationF);
        return (MessageF)Host.waitFor(main,MessageF.class);
    }
    // Returns the text of messageF.
    private static String text(MessageF messageF)
    {
        return ((StringItem)messageF.get(0)).getText();
    }

    @Test
    public void test1ServerRefusalIsShownAndDemoStays() throws Exception
    {
        PrintStream stdout=System.out;
        ByteArrayOutputStream out=new ByteArrayOutputStream();
        // The server prints each query to System.out, so capturing it proves which command and key
        // the midlet sent.
        System.setOut(new PrintStream(out,true));
        MessageF messageF=activate("K3Y");
        System.setOut(stdout);
        assertTrue(out.toString().indexOf("cmd=activate&key=K3Y")>=0);
        assertTrue(text(messageF).startsWith("Activation refused"));
        assertTrue(main.demo);
        assertNull(main.loadFile("expiration"));
        // OK leads back to the main menu, so the shared Main is on a known screen for the next
        // test.
        messageF.commandAction(new Command("OK",Command.OK,1),messageF);
        Host.waitFor(main,MainMenuL.class);
    }

    @Test
    public void test2ConnectionErrorIsShown() throws Exception
    {
        // With the server stopped, the connection attempt throws, and the midlet shows text
        // beginning with "Connection failed" instead of a reply.
        server.stop(0);
        MessageF messageF=activate("K3Y");
        assertTrue(text(messageF).startsWith("Connection failed"));
    }
}
