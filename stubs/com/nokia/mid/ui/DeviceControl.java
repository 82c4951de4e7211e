// Stand-in for the Nokia UI API's DeviceControl: the emulator has no device lights, so this does nothing.
package com.nokia.mid.ui;

public class DeviceControl
{
    // Sets the device lights; a no-op here.
    public static void setLights(int num,int level)
    {
    }
}
