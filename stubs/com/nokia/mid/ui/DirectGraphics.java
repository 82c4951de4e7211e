// Stand-in for the Nokia UI API's DirectGraphics: the one drawing call and manipulation the MIDlet uses.
package com.nokia.mid.ui;

import javax.microedition.lcdui.Image;

public interface DirectGraphics
{
    int FLIP_HORIZONTAL=1;
    // Draws img at x,y with the given anchor, mirrored when manipulation is FLIP_HORIZONTAL.
    void drawImage(Image img,int x,int y,int anchor,int manipulation);
}
