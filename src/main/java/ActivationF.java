/*
 * Collects an activation key of up to ten characters on a form and handles its two commands.
 * Activate puts the key into the midlet's shared cache and starts an HttpLogic "activate" call.
 * Back shows a newly built main menu.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

public class ActivationF extends Form implements CommandListener
{
    private Main main;
    private TextField keyField;
    public ActivationF(Main main)
    {
        super("Activation");
        this.main=main;
        setCommandListener(this);
        keyField=new TextField("Activation key","",10,TextField.ANY);
        this.append(keyField);
        Command okCmd=new Command("Activate",Command.SCREEN,1);
        Command backCmd=new Command("Back",Command.BACK,1);
        this.addCommand(okCmd);
        this.addCommand(backCmd);
    }
    public void commandAction(Command c,Displayable d)
    {
        // Commands are told apart by label text, so any change to a label in the constructor must
        // be made here as well.
        String cmd=c.getLabel();
        if(cmd.equals("Activate"))
        {
            main.cache.put("key",keyField.getString());
            HttpLogic httpLogic=new HttpLogic(main);
            httpLogic.call("activate");
        }
        if(cmd.equals("Back"))
        {
            MainMenuL mainMenuL=new MainMenuL(main);
            main.setCurrentDA(mainMenuL);
        }
    }
}
