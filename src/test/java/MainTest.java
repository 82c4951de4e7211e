/*
 * Tests Main on one emulator instance shared by every test: startup in demo mode, the expiration
 * check, record storage, line and token splitting, random and range helpers, image helpers and
 * menu navigation. Name-ascending order matters here. test1 must see the splash screen before its
 * delayed switch to the menu, and test5 ends the midlet, so it has to run last.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MainTest
{
    private static Main main;

    @BeforeClass
    public static void start()
    {
        main=Host.start();
    }
    // Returns the colour of pixel x,y of img.
    private static int pixel(Image img,int x,int y)
    {
        int[] rgb=new int[1];
        img.getRGB(rgb,0,1,x,y,1,1);
        // Masking drops the alpha byte, so results compare directly with 0xRRGGBB constants.
        return rgb[0]&0xFFFFFF;
    }

    @Test
    public void test1SplashInDemoThenMenu() throws Exception
    {
        assertTrue(main.currentDA instanceof SplashScreenFC);
        assertTrue(main.demo);
        Host.waitFor(main,MainMenuL.class);
    }

    @Test
    public void test2DemoStateStaysOnWithoutValidRecord() throws Exception
    {
        // Each startApp rereads the expiration record: a missing record, a past time or text that
        // is not a number keep demo on, and only a future time in milliseconds turns it off.
        main.deleteFile("expiration");
        main.startApp();
        assertTrue(main.demo);
        main.saveFile("expiration",String.valueOf(System.currentTimeMillis()-1000).getBytes());
        main.startApp();
        assertTrue(main.demo);
        main.saveFile("expiration","soon".getBytes());
        main.startApp();
        assertTrue(main.demo);
        main.saveFile("expiration",String.valueOf(System.currentTimeMillis()+60000).getBytes());
        main.startApp();
        assertFalse(main.demo);
        main.deleteFile("expiration");
        // Each start schedules its own switch to the menu; all of them run before the next test.
        Host.waitFor(main,MainMenuL.class);
        Thread.sleep(500);
    }

    @Test
    public void test3FilesTextAndRandom()
    {
        main.saveFile("f","first".getBytes());
        main.saveFile("f","second".getBytes());
        // A second save to the same name replaces the data instead of adding to it.
        assertEquals("second",new String(main.loadFile("f")));
        // The test JVM has 256 MB, so 160 MB more are never free: the store is full.
        assertFalse(main.saveFile("f",new byte[160<<20]));
        main.deleteFile("f");
        assertNull(main.loadFile("f"));
        // Lines are trimmed and empty lines are dropped, but tokens split on every single space,
        // so the double space in "OK  1" gives an empty middle token.
        assertEquals(Arrays.asList("a","b c"),main.getLines(" a\r\n\n b c \n"));
        assertEquals(Arrays.asList("OK","","1"),main.getTokens("OK  1"));
        for(int loop=0;loop<200;loop++)
        {
            int r=main.randomInt(40,45);
            assertTrue(main.inside(r,0,40,0,45,0));
        }
        // With the upper bound below the lower, the test expects the lower bound back:
        // randomInt(70,69) gives 70.
        assertEquals(70,main.randomInt(70,69));
        assertFalse(main.inside(3,5,0,0,4,4));
    }

    @Test
    public void test4ResourcesAndImages()
    {
        assertEquals(96,main.loadImage("splash.png").getWidth());
        // Missing files give null rather than throwing, both for images and for raw resources.
        assertNull(main.loadImage("none.png"));
        assertTrue(main.loadResource("gfx/splash.png").length>0);
        assertNull(main.loadResource("none"));
        // Frames 0 and 1 of width 2 sit at x=0 and x=3, so a red pixel at x=3 starts frame 1.
        Image frames=Image.createImage(5,1);
        Graphics g=frames.getGraphics();
        g.setColor(0xFF0000);
        g.fillRect(3,0,1,1);
        Image frame=main.extractFrame(frames,2,1,1);
        assertEquals(0xFF0000,pixel(frame,0,0));
        // Mirroring the two-pixel-wide frame moves its red pixel from x=0 to x=1.
        assertEquals(0xFF0000,pixel(main.flipHorizontal(frame),1,0));
        Image screen=Image.createImage(98,67);
        main.paintCenter(screen.getGraphics(),frame);
        assertEquals(0,pixel(screen,0,0));
        assertEquals(0xFF0000,pixel(screen,1,1));
    }

    @Test
    public void test5MenuActivationBackAndExit() throws Exception
    {
        // Selecting entry 0 opens the activation form, and its Back command returns to a new menu.
        // Selecting entry 1 then exits, after which the emulator no longer runs main.
        MainMenuL menu=(MainMenuL)Host.waitFor(main,MainMenuL.class);
        menu.setSelectedIndex(0,true);
        menu.commandAction(List.SELECT_COMMAND,menu);
        ActivationF activationF=(ActivationF)Host.waitFor(main,ActivationF.class);
        activationF.commandAction(new Command("Back",Command.BACK,1),activationF);
        menu=(MainMenuL)Host.waitFor(main,MainMenuL.class);
        menu.setSelectedIndex(1,true);
        menu.commandAction(List.SELECT_COMMAND,menu);
        Host.waitForEnd(main);
    }
}
