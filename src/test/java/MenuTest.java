/*
 * Drives the main menu through Emulator. Each test starts the MIDlet at the menu, passes key codes
 * to the intro canvas's keyPressed on the test thread, and then asserts on the MIDlet's static
 * fields, so each check can follow its press directly. Screen changes that setCurrent makes are
 * waited for with Emulator.shown. The tests cover how the cursor wraps, where the two text screens
 * stop scrolling, the sound entry, and leaving the MIDlet from both the main menu and the in-game
 * menu.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class MenuTest
{
    @Test
    public void entriesWrapAtBothEndsAndTheSoftKeySelects() throws Exception
    {
        KamiKazeMartians_N40 m = Emulator.startAtMenu();
        // From dn 0, UP wraps round to 7 and DOWN wraps back to 0. LEFT and RIGHT move the same
        // way, so the second RIGHT ends on 1.
        int[] moves = {Canvas.UP, Canvas.DOWN, Canvas.LEFT, Canvas.RIGHT, Canvas.RIGHT};
        int[] expected = {7, 0, 7, 0, 1};
        for (int i = 0; i < moves.length; i++)
        {
            Emulator.press(m.intro::keyPressed, moves[i]);
            assertEquals(expected[i], KamiKazeMartians_N40.dn);
        }
        // press can only send game actions, so the raw code -6 is passed instead. With dn at 1,
        // this key must open the same screen that FIRE opens, state 3.
        m.intro.keyPressed(-6);
        assertEquals("Game2play", 3, KamiKazeMartians_N40.state);
    }

    @Test
    public void textsScrollWithinTheirBoundsAndFireGoesBack() throws Exception
    {
        KamiKazeMartians_N40 m = Emulator.startAtMenu();
        Emulator.press(m.intro::keyPressed, Canvas.DOWN);
        Emulator.press(m.intro::keyPressed, Canvas.FIRE);
        assertEquals(3, KamiKazeMartians_N40.state);
        // UP at the top of the text must leave the scroll at 0.
        Emulator.press(m.intro::keyPressed, Canvas.UP);
        assertEquals(0, KamiKazeMartians_N40.game2playScroll);
        // Each press moves the scroll by 10. Twelve presses ask for more than the text allows, so
        // the scroll settles at -100 and the extra presses change nothing.
        for (int i = 0; i < 12; i++)
            Emulator.press(m.intro::keyPressed, Canvas.DOWN);
        assertEquals(-100, KamiKazeMartians_N40.game2playScroll);
        // The last line's top is 30, plus 10 for each earlier line, plus the scroll. It must fall
        // inside the 80-pixel window that starts at 30, which shows that -100 is the right limit
        // for this text.
        int lastTop = 30 + (m.game2play.length - 1) * 10 + KamiKazeMartians_N40.game2playScroll;
        assertTrue("last line in the window", lastTop >= 30 && lastTop < 30 + 80);
        Emulator.press(m.intro::keyPressed, Canvas.UP);
        assertEquals(-90, KamiKazeMartians_N40.game2playScroll);
        // The paint at the scrolled position is only checked for not throwing.
        Emulator.paint(m.intro::paint);
        Emulator.press(m.intro::keyPressed, Canvas.FIRE);
        assertEquals(2, KamiKazeMartians_N40.state);

        // dn is still 1 after going back, so one DOWN selects the third entry, state 4.
        Emulator.press(m.intro::keyPressed, Canvas.DOWN);
        Emulator.press(m.intro::keyPressed, Canvas.FIRE);
        assertEquals(4, KamiKazeMartians_N40.state);
        // The longer text stops at -170 however many presses follow.
        for (int i = 0; i < 20; i++)
            Emulator.press(m.intro::keyPressed, Canvas.DOWN);
        assertEquals(-170, KamiKazeMartians_N40.how2playScroll);
        Emulator.paint(m.intro::paint);
        Emulator.press(m.intro::keyPressed, Canvas.FIRE);

        // dn is set directly rather than reached by presses.
        KamiKazeMartians_N40.dn = 6;
        Emulator.press(m.intro::keyPressed, Canvas.FIRE);
        assertEquals("About", 8, KamiKazeMartians_N40.state);
        Emulator.paint(m.intro::paint);
        Emulator.press(m.intro::keyPressed, Canvas.FIRE);
        assertEquals(2, KamiKazeMartians_N40.state);
    }

    @Test
    public void soundOffPlaysNoHitOrGameOverTune() throws Exception
    {
        KamiKazeMartians_N40 m = Emulator.startAtMenu();
        Emulator.Tune hit = new Emulator.Tune(), over = new Emulator.Tune();
        // The counting tunes replace the real ones before anything can play them.
        m.hits = hit;
        m.overs = over;
        KamiKazeMartians_N40.dn = 3;
        String[] labels = {"Sound(off)", "Sound(on)", "Sound(off)"};
        // Each FIRE on entry 3 flips both the label and sound. sound is true only after the second
        // press.
        for (int i = 0; i < labels.length; i++)
        {
            Emulator.press(m.intro::keyPressed, Canvas.FIRE);
            assertEquals(labels[i], m.menu[3]);
            assertEquals(i == 1, m.sound);
        }

        KamiKazeMartians_N40.dn = 0;
        Emulator.press(m.intro::keyPressed, Canvas.FIRE);
        Emulator.waitFor("the game field", () -> KamiKazeMartians_N40.game == 1);
        // The in-game menu is opened and shown before the field is staged, so only the paint below
        // moves it.
        m.gameCanvas.keyPressed(-6);
        Emulator.shown(m, m.intro);
        // A Martian at (80, 50) and shot 0 at (81, 56) meet in one paint, which must add 100 to
        // sc.
        m.al1 = true;
        m.a1_x = 80;
        m.a1_y = 50;
        m.ckx4[0] = 81;
        m.cky4[0] = 56;
        Emulator.paint(m.gameCanvas::paint);
        assertEquals("a Martian hit", 100, m.sc);
        // FIRE continues the game, and gameOver then ends it. With sound off, neither counter may
        // rise.
        Emulator.press(m.intro::keyPressed, Canvas.FIRE);
        Emulator.gameOver(m);
        assertEquals(0, hit.plays + over.plays);
    }

    @Test
    public void exitEndsTheMidletFromBothMenus() throws Exception
    {
        KamiKazeMartians_N40 m = Emulator.startAtMenu();
        // UP from dn 0 wraps to the last entry, and FIRE on it ends the MIDlet, so MIDletBridge no
        // longer returns m.
        Emulator.press(m.intro::keyPressed, Canvas.UP);
        Emulator.press(m.intro::keyPressed, Canvas.FIRE);
        assertNotSame(m, MIDletBridge.getCurrentMIDlet());

        m = Emulator.startPlaying();
        // The in-game menu's last entry is also reached by wrapping upward.
        m.gameCanvas.keyPressed(-6);
        Emulator.press(m.intro::keyPressed, Canvas.UP);
        Emulator.press(m.intro::keyPressed, Canvas.FIRE);
        assertNotSame(m, MIDletBridge.getCurrentMIDlet());
    }
}
