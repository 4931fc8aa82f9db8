/*
 * Stand-in for the Series 40 phone's com.nokia.mid.ui.DirectGraphics, which no
 * registry serves: only the members the game calls. DirectUtils hands them on
 * to MIDP 2.0 Graphics.
 */
package com.nokia.mid.ui;

import javax.microedition.lcdui.Image;

public interface DirectGraphics
{
    int FLIP_HORIZONTAL = 0x2000;

    void drawImage(Image img, int x, int y, int anchor, int manipulation);

    void fillTriangle(int x1, int y1, int x2, int y2, int x3, int y3, int argbColor);

    void setARGBColor(int argbColor);
}
