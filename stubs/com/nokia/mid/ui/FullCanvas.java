/*
 * Stand-in for the Series 40 phone's com.nokia.mid.ui.FullCanvas, which no
 * registry serves. It hands on to a MIDP 2.0 Canvas in full screen mode.
 */
package com.nokia.mid.ui;

import javax.microedition.lcdui.Canvas;

public abstract class FullCanvas extends Canvas
{
    protected FullCanvas()
    {
        setFullScreenMode(true);
    }

    // The phone's keypad 2/4/5/6/8 are the game actions UP/LEFT/FIRE/RIGHT/DOWN
    public int getGameAction(int keyCode)
    {
        switch (keyCode)
        {
            case KEY_NUM2:
                return UP;
            case KEY_NUM4:
                return LEFT;
            case KEY_NUM5:
                return FIRE;
            case KEY_NUM6:
                return RIGHT;
            case KEY_NUM8:
                return DOWN;
            default:
                return super.getGameAction(keyCode);
        }
    }
}
