/*
 * Builds the main menu as an implicit list: its select command opens a new activation form or ends
 * the midlet through main.destroy, depending on the highlighted entry.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

public class MainMenuL extends List implements CommandListener
{
    private Main main;
    public MainMenuL(Main main)
    {
        super("Main menu",List.IMPLICIT);
        this.main=main;
        append("Activation",null);
        append("Exit",null);
        setCommandListener(this);
    }
    // Opens the activation form or leaves the program.
    public void commandAction(Command c,Displayable d)
    {
        // Entries keep their append order, so index 0 is Activation and every other index means
        // Exit.
        if(getSelectedIndex()==0)
            main.setCurrentDA(new ActivationF(main));
        else
            main.destroy();
    }
}
