/*
 * Plays the game field through Emulator. Key presses go to the game canvas, and the MIDlet's
 * fields are set directly to set up situations such as a Martian walking into the base. The field
 * keeps moving on its own thread, so changes are waited for with waitFor, while a frozen field is
 * checked by reading it before and after a sleep. The tests cover turning and firing, pausing, the
 * three in-game menu entries, and the game-over path that ends in a saved Top Score table.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class PlayTest
{
    @Test
    public void blasterTurnsAndEveryShotLeavesIt() throws Exception
    {
        KamiKazeMartians_N40 m = Emulator.startPlaying();
        Emulator.shown(m, m.gameCanvas);
        Emulator.press(m.gameCanvas::keyPressed, Canvas.LEFT);
        // The turn happens on the field's thread, so pos is polled rather than read once.
        Emulator.waitFor("the blaster turned left", () -> m.pos == 8);
        Emulator.press(m.gameCanvas::keyReleased, Canvas.LEFT);
        // FullCanvas maps keypad 6 to RIGHT. Releasing both keys must bring kpL plus kpR back to
        // 0.
        m.gameCanvas.keyPressed(Canvas.KEY_NUM6);
        Emulator.waitFor("the blaster turned right", () -> m.pos == 0);
        m.gameCanvas.keyReleased(Canvas.KEY_NUM6);
        assertEquals(0, m.kpL + m.kpR);

        // Starting from 25, keypad 5 (FIRE) leaves 15. The next two shots would take sc to -5, but
        // it stops at 0, and later shots keep it there.
        m.sc = 25;
        m.gameCanvas.keyPressed(Canvas.KEY_NUM5);
        assertEquals("a shot costs 10", 15, m.sc);
        for (int i = 0; i < 8; i++)
            Emulator.press(m.gameCanvas::keyPressed, Canvas.FIRE);
        assertEquals("the score stops at 0", 0, m.sc);
        // Each of the seven slots holds 1 right after the presses, and every slot must drop back
        // to 0 as its shot leaves.
        for (int slot = 0; slot < 7; slot++)
            assertEquals(1, m.ck0[slot]);
        Emulator.waitFor("all seven shots gone", () -> {
            int flying = 0;
            for (int slot = 0; slot < m.ck0.length; slot++)
                flying += m.ck0[slot];
            return flying == 0;
        });
    }

    @Test
    public void pauseFreezesTheFieldUntilPressedAgain() throws Exception
    {
        KamiKazeMartians_N40 m = Emulator.startPlaying();
        m.AA = 3;
        m.goR[4] = 100; // the fourth Martian on the right walks to the base
        // One shot is fired before pausing, so a moving shot can be checked while the game is
        // paused.
        Emulator.press(m.gameCanvas::keyPressed, Canvas.FIRE);
        m.gameCanvas.keyPressed(-7);
        assertTrue(m.checkPause);
        // The PAUSED bar is white at (2, 64) on a fresh paint.
        assertEquals("PAUSED bar", 0xFFFFFF, Emulator.pixel(Emulator.paint(m.gameCanvas::paint), 2, 64));
        Thread.sleep(100); // a paint or move already under way ends
        int x = m.shi_x11, shot = m.cky4[1], walker = m.goR[4];
        Thread.sleep(400);
        // Nothing may change during the 400 ms, even though the field's thread keeps running.
        assertEquals(x, m.shi_x11);
        assertEquals("the shot stays", shot, m.cky4[1]);
        assertEquals("the Martian stays", walker, m.goR[4]);
        m.gameCanvas.keyPressed(-7);
        Emulator.waitFor("the field moving again", () -> m.shi_x11 != x);
    }

    @Test
    public void inGameMenuContinuesStartsAnewAndLeaves() throws Exception
    {
        KamiKazeMartians_N40 m = Emulator.startPlaying();
        m.sc = 50;
        // -6 opens the in-game menu, state 15. FIRE on its first entry resumes at state 20 with sc
        // kept.
        m.gameCanvas.keyPressed(-6);
        assertEquals(15, KamiKazeMartians_N40.state);
        Emulator.shown(m, m.intro);
        Emulator.press(m.intro::keyPressed, Canvas.FIRE);
        assertEquals("Continue2play", 20, KamiKazeMartians_N40.state);
        assertEquals(50, m.sc);

        m.gameCanvas.keyPressed(-6);
        // DOWN then FIRE picks New Game, which sets sc back to 0 and shows the game canvas again.
        Emulator.press(m.intro::keyPressed, Canvas.DOWN);
        Emulator.press(m.intro::keyPressed, Canvas.FIRE);
        assertEquals("New Game", 0, m.sc);
        Emulator.shown(m, m.gameCanvas);

        m.sc = 70;
        m.gameCanvas.keyPressed(-6);
        // RIGHT then FIRE picks Main Menu. The main menu's first entry then reads Continue2play
        // and resumes with sc still at 70.
        Emulator.press(m.intro::keyPressed, Canvas.RIGHT);
        Emulator.press(m.intro::keyPressed, Canvas.FIRE);
        assertEquals("Main Menu", 2, KamiKazeMartians_N40.state);
        Emulator.paint(m.intro::paint);
        assertEquals("Continue2play", m.menu[0]);
        Emulator.press(m.intro::keyPressed, Canvas.FIRE);
        assertEquals(20, KamiKazeMartians_N40.state);
        assertEquals(70, m.sc);
    }

    @Test
    public void baseBlownUpThenANewHighScoreIsSaved() throws Exception
    {
        KamiKazeMartians_N40 m = Emulator.startPlaying();
        Emulator.Tune over = new Emulator.Tune();
        m.overs = over;
        Emulator.gameOver(m);
        // Blowing up the base plays the game-over tune exactly once.
        assertEquals(1, over.plays);
        Emulator.shown(m, m.intro);

        // sc is raised after the game is over, so the next FIRE reaches state 13, where -7 opens
        // the name form.
        m.sc = 500;
        Emulator.press(m.intro::keyPressed, Canvas.FIRE);
        assertEquals(13, KamiKazeMartians_N40.state);
        m.intro.keyPressed(-7);
        Emulator.shown(m, m.enterName);
        // OK with an empty name must save nothing.
        Emulator.command(m.enterName, "cmOK");
        assertNull("an empty name is not taken", SaveGame.getGameData());
        m.name.setString("Zed");
        Emulator.command(m.enterName, "cmOK");
        assertEquals(2, KamiKazeMartians_N40.state);
        Emulator.shown(m, m.intro);
        // Zed's row comes first. The five default rows follow with 0 each, written in the
        // separator format that restartGame parses in RulesTest.
        assertEquals("Zed@500/A*0~B^0(C)0!D#0%E&0", SaveGame.getGameData());

        Emulator.paint(m.intro::paint);
        // After a game over, the first entry reads Play Again. It starts at state 20 with sc and
        // fnshd both 0.
        assertEquals("Play Again", m.menu[0]);
        Emulator.press(m.intro::keyPressed, Canvas.FIRE);
        assertEquals(20, KamiKazeMartians_N40.state);
        assertEquals(0, m.sc);
        assertEquals(0, m.fnshd);
    }

    @Test
    public void aScoreBeatingNoneOrACancelledNameGoesToTheMenu() throws Exception
    {
        KamiKazeMartians_N40 m = Emulator.startPlaying();
        Emulator.gameOver(m);
        // The unchanged score beats no row, so FIRE and -7 lead straight back to the menu.
        Emulator.press(m.intro::keyPressed, Canvas.FIRE);
        m.intro.keyPressed(-7);
        assertEquals(2, KamiKazeMartians_N40.state);
        assertEquals("a fresh game", 0, m.fnshd);

        // Setting state 20 and the game canvas by hand resumes play without menu presses, so
        // gameOver can run a second time.
        KamiKazeMartians_N40.state = 20;
        m.display.setCurrent(m.gameCanvas);
        Emulator.gameOver(m);
        m.sc = 300;
        // Two presses of -6 answer the end screens with Yes.
        m.intro.keyPressed(-6);
        m.intro.keyPressed(-6);
        assertTrue("Yes opens the name form", m.yes);
        Emulator.shown(m, m.enterName);
        Emulator.command(m.enterName, "cmCancel");
        assertEquals(2, KamiKazeMartians_N40.state);
        Emulator.shown(m, m.intro);
        // Cancelling the name form saves nothing and leaves the name empty.
        assertNull(SaveGame.getGameData());
        assertFalse(m.name.getString().length() > 0);
    }
}
