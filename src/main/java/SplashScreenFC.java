import com.nokia.mid.ui.FullCanvas;

import java.util.TimerTask;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class SplashScreenFC extends FullCanvas
{
    private Main main;
    private Image splash;
    public SplashScreenFC(Main main)
    {
        this.main=main;
        splash=main.loadImage("splash.png");
    }
    // Shows the main menu a short while after the splash screen appears.
    protected void showNotify()
    {
        // showNotify runs each time the canvas is shown, so every showing schedules one more
        // switch to a new menu.
        final int DELAY=2000;
        main.timer.schedule(new TimerTask()
        {
            public void run()
            {
                main.setCurrentDA(new MainMenuL(main));
            }
        },DELAY);
    }
    // Paints the splash image in the center of a white screen.
    protected void paint(Graphics g)
    {
        // The white fill covers whatever the centered image leaves uncovered.
        g.setColor(255,255,255);
        g.fillRect(0,0,getWidth(),getHeight());
        main.paintCenter(g,splash);
    }
}
