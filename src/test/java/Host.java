import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;

import javax.microedition.lcdui.Displayable;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

// Runs Main in MicroEmulator's headless host, once per test JVM.
public class Host
{
    // Starts Main with given extra emulator arguments and returns it.
    public static Main start(String... args)
    {
        // Records live in memory, so no expiration record survives from an earlier run.
        ArrayList a=new ArrayList(Arrays.asList("--usesystemclassloader","--rms","memory"));
        a.addAll(Arrays.asList(args));
        a.add("Main");
        Headless.main((String[])a.toArray(new String[0]));
        return (Main)MIDletBridge.getCurrentMIDlet();
    }
    // Waits until main shows a displayable of given class and returns it.
    public static Displayable waitFor(Main main,Class c) throws InterruptedException
    {
        // Displays change on other threads, so this polls up to 100 times 50 ms, about 5 seconds.
        for(int loop=0;loop<100 && !c.isInstance(main.currentDA);loop++)
            Thread.sleep(50);
        assertTrue("current: "+main.currentDA,c.isInstance(main.currentDA));
        return main.currentDA;
    }
    // Waits until the emulator no longer runs main.
    public static void waitForEnd(Main main) throws InterruptedException
    {
        // The same 5 second limit applies as in waitFor.
        for(int loop=0;loop<100 && MIDletBridge.getCurrentMIDlet()==main;loop++)
            Thread.sleep(50);
        assertTrue(MIDletBridge.getCurrentMIDlet()!=main);
    }
}
