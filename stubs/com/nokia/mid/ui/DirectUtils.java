// Stand-in for the Nokia UI API's DirectUtils, built on MIDP 2.0 Image and Graphics.
package com.nokia.mid.ui;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class DirectUtils
{
    // Returns a mutable w x h image filled with the colour argb (MIDP mutable images keep no alpha).
    public static Image createImage(int w,int h,int argb)
    {
        Image img=Image.createImage(w,h);
        Graphics g=img.getGraphics();
        g.setColor(argb);
        g.fillRect(0,0,w,h);
        return img;
    }
    // Returns a DirectGraphics that draws on g.
    public static DirectGraphics getDirectGraphics(final Graphics g)
    {
        return new DirectGraphics()
        {
            public void drawImage(Image img,int x,int y,int anchor,int manipulation)
            {
                // Only FLIP_HORIZONTAL is applied here, unlike Nokia's DirectGraphics, which also
                // rotates and flips vertically.
                int transform=manipulation==FLIP_HORIZONTAL?Sprite.TRANS_MIRROR:Sprite.TRANS_NONE;
                g.drawRegion(img,0,0,img.getWidth(),img.getHeight(),transform,x,y,anchor);
            }
        };
    }
}
