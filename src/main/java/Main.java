/*
 * Acts as the MIDlet entry point and as a helper that other screens share. On start it works out
 * the demo flag from a stored expiration time, then shows either a splash canvas or an error
 * message, depending on the canvas size. It holds a cache, a Timer and the current Displayable
 * that screens share. It also gives helpers for images, jar resources, record stores, random
 * numbers and text splitting. saveFile and loadFile work as a pair: each store holds one record,
 * which is read back as record 1.
 */
import com.nokia.mid.ui.DeviceControl;
import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Random;
import java.util.Timer;
import java.util.Vector;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

public class Main extends MIDlet
{
    /**
     * A Hashtable that screens share to pass values. ActivationF writes the entered key here under
     * "key".
     */
    public Hashtable cache;
    public Timer timer;
    public Display display;
    /**
     * Mirrors the shown screen only when it is changed through setCurrentDA.
     */
    public Displayable currentDA;
    public boolean demo;
    private Random random;

    public Main()
    {
        cache=new Hashtable();
        timer=new Timer();
        display=Display.getDisplay(this);
        currentDA=null;
        random=new Random();
    }
    protected void startApp()
    {
        final int MIN_DISP_X=96;
        final int MIN_DISP_Y=65;
        // Sets device light 0 to level 100.
        DeviceControl.setLights(0,100);
        checkDemoState();
        // The splash canvas is also built to measure the drawable area. A size below 96x65 swaps
        // it for an error message.
        SplashScreenFC splashScreenFC=new SplashScreenFC(this);
        int w=splashScreenFC.getWidth();
        int h=splashScreenFC.getHeight();
        if(w<MIN_DISP_X || h<MIN_DISP_Y)
        {
            MessageF messageF=new MessageF(this,"Error","Display resolution is too small ("+w+"x"+h+"). Minimum required "+MIN_DISP_X+"x"+MIN_DISP_Y+".",null);
            setCurrentDA(messageF);
        }
        else
            setCurrentDA(splashScreenFC);
    }
    protected void pauseApp()
    {
    }
    // Destroys this midlet.
    protected void destroyApp(boolean b)
    {
        currentDA=null;
        // Cancelling the shared timer stops its scheduled tasks. That timer cannot be used again
        // after this.
        timer.cancel();
    }
    public void destroy()
    {
        destroyApp(false);
        notifyDestroyed();
    }

    // Loads and returns specified image. Uses /gfx/ as images' folder.
    public Image loadImage(String filename)
    {
        try
        {
            return Image.createImage("/gfx/"+filename);
        }
        catch(Exception e)
        {
            // Any failure, such as a missing file, gives null, so callers must check for it.
            return null;
        }
    }
    // Loads specified archive file and returns its contents as byte array.
    public byte[] loadResource(String filename)
    {
        InputStream in=null;
        try
        {
            int read;
            // If the resource is missing, the stream is null. The read then throws, the method
            // returns null, and the null-close error in finally is swallowed.
            in=this.getClass().getResourceAsStream("/"+filename);
            ByteArrayOutputStream out=new ByteArrayOutputStream();
            byte[] b=new byte[1024];
            while((read=in.read(b))!=-1)
                out.write(b,0,read);
            return out.toByteArray();
        }
        catch(Exception e)
        {
            return null;
        }
        finally
        {
            try
            {
                in.close();
            }
            catch(Exception e){}
        }
    }
    // Sets specified Displayable as current.
    public void setCurrentDA(Displayable da)
    {
        display.setCurrent(da);
        currentDA=da;
    }
    // Returns random number between from and to (inclusive), or from if none found after repeated attempts.
    public int randomInt(int from,int to)
    {
        final int MAX_REPEATS=1000;
        int i;
        // Each pass sums d+1 five-bit values (0..31), where d=to/31. For example, to=100 gives
        // d=3, so four values and a sum of 0..124. Passes repeat until the sum falls within
        // [from,to].
        int d=to/31;
        int loop;
        int count=0;

        do
        {
            i=0;
            for(loop=0;loop<d+1;loop++)
            {
                i+=random.nextInt()&0x0000001F;
            }
            if(i>=from && i<=to)
                return i;
            // After 1001 passes with no sum in range, from is returned.
            if(++count>MAX_REPEATS)
                return from;
        }while(true);
    }
    // Returns true if point specified by first two parameters is inside rectangle specified by last four parameters.
    public boolean inside(int x,int y,int x1,int y1,int x2,int y2)
    {
        if(x>=x1 && x<=x2 && y>=y1 && y<=y2)
            return true;
        return false;
    }
    // Saves specified file. Returns false if it could not be written.
    public boolean saveFile(String filename,byte[] data)
    {
        // The store is deleted first so that data becomes the only record, with ID 1, which is the
        // record loadFile reads.
        deleteFile(filename);
        RecordStore rs=null;
        try
        {
            rs=RecordStore.openRecordStore(filename,true);
            rs.addRecord(data,0,data.length);
            return true;
        }
        catch(Exception e)
        {
            return false;
        }
        finally
        {
            try
            {
                // If opening failed, rs is null, and the close error is ignored.
                rs.closeRecordStore();
            }
            catch(Exception e){}
        }
    }
    // Deletes specified file.
    public void deleteFile(String filename)
    {
        try
        {
            RecordStore.deleteRecordStore(filename);
        }
        catch(Exception e){}
    }
    // Loads specified file.
    public byte[] loadFile(String filename)
    {
        RecordStore rs=null;
        byte[] data=null;
        try
        {
            rs=RecordStore.openRecordStore(filename,false);
            // A missing store or record leaves data null.
            data=rs.getRecord(1);
        }
        catch(Exception e){ }
        finally
        {
            try
            {
                rs.closeRecordStore();
            }
            catch(Exception e){}
        }
        return data;
    }
    // Checks demo state.
    private void checkDemoState()
    {
        // demo starts true. A missing or unparsable record leaves exp at 0. demo ends false only
        // when the stored expiration in milliseconds is later than the current time.
        demo=true;
        long exp=0;
        try
        {
            String mills=new String(loadFile("expiration"));
            exp=Long.parseLong(mills);
        }
        catch(Exception e){}
        if(System.currentTimeMillis()>exp && !demo)
        {
            deleteFile("expiration");
            demo=true;
        }
        else if(System.currentTimeMillis()< exp && demo)
            demo=false;
    }
    // Centers (paints) image in clip area and paints border around it.
    public void paintCenter(Graphics g,Image img)
    {
        final int W=96;
        final int H=65;
        // Offsets come from the clip size, not the image size. A clip 128 wide gives
        // x=(128-96)/2=16.
        int x=(g.getClipWidth()-W)/2;
        int y=(g.getClipHeight()-H)/2;
        g.translate(x,y);
        g.setColor(0,0,0);
        // The rectangle sits one pixel outside the 96x65 image area on every side.
        g.drawRect(-1,-1,W+1,H+1);
        g.drawImage(img,0,0,Graphics.TOP|Graphics.LEFT);
        // Undoing the translation restores the caller's coordinate origin.
        g.translate(-x,-y);
    }
    // Separates str into lines and returns vector containing those lines.
    public Vector getLines(String str)
    {
        Vector v=new Vector();
        char c;
        String s="";
        int size=str.length();
        for(int loop=0;loop<size;loop++)
        {
            c=str.charAt(loop);
            // Lines are trimmed, blank lines are dropped, and '\r' is ignored, so CRLF and LF text
            // split the same way.
            if(c=='\n')
            {
                s=s.trim();
                if(!s.equals(""))
                    v.addElement(s);
                s="";
            }
            else if(c=='\r')
                continue;
            else
                s+=c;
        }
        // Adds the last line when the text does not end with '\n'.
        s=s.trim();
        if(!s.equals(""))
            v.addElement(s);
        return v;
    }
    // Returns image flipped horizontally.
    public Image flipHorizontal(Image orig)
    {
        Image img=DirectUtils.createImage(orig.getWidth(),orig.getHeight(),0);
        Graphics g=img.getGraphics();
        DirectGraphics dg= DirectUtils.getDirectGraphics(g);
        dg.drawImage(orig,0,0,Graphics.TOP|Graphics.LEFT,DirectGraphics.FLIP_HORIZONTAL);
        return img;
    }
    // Extracts specified frame from given image.
    public Image extractFrame(Image frames,int w,int h,int number)
    {
        Image img= DirectUtils.createImage(w,h,0);
        Graphics g=img.getGraphics();
        // Frames lie side by side with a one-pixel gap. With w=16 and number=2, drawing at x=-34
        // brings columns 34..49 to the origin.
        g.drawImage(frames,(-w-1)*number,0,Graphics.TOP|Graphics.LEFT);
        return img;
    }
    // Separates str into tokens and returns vector containing those tokens.
    public Vector getTokens(String str)
    {
        Vector v=new Vector();
        int from=0,to;
        String par;
        do
        {
            // Splits on single spaces only. Empty tokens are kept: "a  b" gives "a", "", "b", and
            // an empty string gives one empty token.
            to=str.indexOf(" ",from);
            if(to==-1)
                to=str.length();
            par=str.substring(from,to);
            v.addElement(par);
            if(to==str.length())
                break;
            else
                from=to+1;
        }while(true);
        return v;
    }
}
