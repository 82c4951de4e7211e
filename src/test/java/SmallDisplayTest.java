/*
 * Starts its own emulator with an 80x60 device and checks that Main declines it with a message
 * naming that size, and that pressing OK on that message ends the midlet.
 */
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.StringItem;

import org.junit.Test;

public class SmallDisplayTest
{
    @Test
    public void tooSmallDisplayShowsMessageThatEndsMidlet() throws Exception
    {
        Main main=Host.start("--resizableDevice","80","60");
        MessageF messageF=(MessageF)Host.waitFor(main,MessageF.class);
        assertTrue(((StringItem)messageF.get(0)).getText().indexOf("(80x60)")>=0);
        messageF.commandAction(new Command("OK",Command.OK,1),messageF);
        Host.waitForEnd(main);
    }
}
