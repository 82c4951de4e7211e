/*
 * Shows one text message with a single OK command. Pressing OK moves on to the displayable given
 * at construction, so callers can chain screens; with no displayable, OK ends the midlet.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

public class MessageF extends Form implements CommandListener
{
    private Main main;
    private Displayable next;
    public MessageF(Main main,String title,String text,Displayable next)
    {
        super(title);
        this.main=main;
        this.next=next;
        // The text becomes item 0 of the form as a StringItem, which is how the tests read the
        // message back.
        append(text);
        addCommand(new Command("OK",Command.OK,1));
        setCommandListener(this);
    }
    // Shows the next displayable, or ends the midlet when there is none.
    public void commandAction(Command c,Displayable d)
    {
        if(next==null)
            main.destroy();
        else
            main.setCurrentDA(next);
    }
}
