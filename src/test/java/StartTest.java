/*
 * Tests start-up: the splash screen painted before the intro, the intro tune and picture that lead
 * on to the menu, and the Top Score screen showing a table written through SaveGame.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

import org.junit.Test;

public class StartTest
{
    @Test
    public void splashThenIntroWithTuneThenMenu() throws Exception
    {
        KamiKazeMartians_N40 m = Emulator.start();
        Emulator.Tune tune = new Emulator.Tune();
        // The counting tune replaces the real one before the intro plays it.
        m.intros = tune;

        Image splash = Emulator.paint(m.intro::paint);
        // The splash must be red at (5, 60) and black where the loading bar is drawn.
        assertEquals(0xFF0000, Emulator.pixel(splash, 60, 5));
        assertEquals("loading bar", 0x000000, Emulator.pixel(splash, 13, 120));

        Emulator.waitFor("the intro picture", () -> KamiKazeMartians_N40.state == 1);
        // By the time state 1 is reached, the tune has played once.
        assertEquals(1, tune.plays);
        assertNotNull(m.imgintro);
        Emulator.press(m.intro::keyPressed, Canvas.FIRE);
        assertEquals(2, KamiKazeMartians_N40.state);
        Emulator.shown(m, m.intro);
    }

    @Test
    public void topScoreShowsTheSavedTable() throws Exception
    {
        KamiKazeMartians_N40 m = Emulator.startAtMenu();
        // The record store is in memory, so nothing is saved at start.
        assertNull(SaveGame.getGameData());

        SaveGame.saveGame("Gina@900/Bob*700~Al^500(Cy)300!Di#100%Ed&0");
        // restartGame loads the table that was just saved. Four DOWN presses from dn 0 reach entry
        // 4, and -6 selects it.
        m.restartGame(SaveGame.getGameData());
        for (int i = 0; i < 4; i++)
            Emulator.press(m.intro::keyPressed, Canvas.DOWN);
        m.intro.keyPressed(-6);

        assertEquals(6, KamiKazeMartians_N40.state);
        assertEquals("Gina", m.str[0]);
        assertEquals(900, m.scr[0]);
        assertEquals("Di", m.str[4]);
        assertEquals(100, m.scr[4]);
    }
}
