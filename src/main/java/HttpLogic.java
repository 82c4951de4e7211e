import java.io.InputStream;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

public class HttpLogic implements Runnable
{
    private Main main;
    private String cmd;
    public HttpLogic(Main main)
    {
        this.main=main;
    }
    // Sends specified command to the activation server in a thread of its own.
    public void call(String cmd)
    {
        this.cmd=cmd;
        new Thread(this).start();
    }
    // Sends the command with the cached key and shows the server's reply.
    public void run()
    {
        String text;
        HttpConnection conn=null;
        InputStream in=null;
        try
        {
            conn=(HttpConnection)Connector.open(main.getAppProperty("Activation-URL")+"?cmd="+cmd+"&key="+main.cache.get("key"));
            in=conn.openInputStream();
            StringBuffer reply=new StringBuffer();
            int c;
            // Each byte becomes one char, so only single-byte text such as ASCII reads back as
            // sent.
            while((c=in.read())!=-1)
                reply.append((char)c);
            text=reply.toString();
            // A reply whose first line is "OK <expiration time in ms>" activates the full version.
            Vector lines=main.getLines(text);
            // An empty reply has no lines, and tokenising "" then gives no tokens rather than
            // failing on elementAt.
            Vector tokens=main.getTokens(lines.isEmpty()?"":(String)lines.elementAt(0));
            // Any other reply, such as a refusal, is shown as received and demo stays on.
            if(tokens.size()==2 && tokens.elementAt(0).equals("OK"))
            {
                boolean saved=main.saveFile("expiration",((String)tokens.elementAt(1)).getBytes());
                // Demo ends for this run even when the save failed.
                main.demo=false;
                text=saved?"Activation succeeded.":"Activation could not be saved.";
            }
        }
        catch(Exception e)
        {
            text="Connection failed: "+e;
        }
        finally
        {
            // in or conn is still null when opening failed; the exception that follows is ignored.
            try
            {
                in.close();
            }
            catch(Exception e){}
            try
            {
                conn.close();
            }
            catch(Exception e){}
        }
        main.setCurrentDA(new MessageF(main,"Activation",text,new MainMenuL(main)));
    }
}
