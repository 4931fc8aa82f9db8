/*
 * Tests the game's rules by calling MIDlet methods and fields directly: the hit test, points for
 * each target, the wave change, sorting and parsing the Top Score table, and hex decoding. Tests
 * that only need the methods call Emulator.start. The scoring test starts a game and opens the
 * in-game menu, so that only its own paints move the field.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RulesTest
{
    @Test
    public void hitTestTakesTheShotsThreePixelsIntoAccount() throws Exception
    {
        KamiKazeMartians_N40 m = Emulator.start();
        // ship1.png is 20x8, placed at (10, 10)
        assertTrue("inside", m.ckc(null, m.imgs1, 10, 10, 15, 12));
        // Points 2 pixels left of the ship or 2 pixels above it still count, because the shot
        // reaches 3 pixels in. x 30 lies past 10 + 20, and y 18 lies past 10 + 8.
        assertTrue("reaching in from the left", m.ckc(null, m.imgs1, 10, 10, 8, 12));
        assertTrue("reaching in from above", m.ckc(null, m.imgs1, 10, 10, 15, 8));
        assertFalse("right of it", m.ckc(null, m.imgs1, 10, 10, 30, 12));
        assertFalse("below it", m.ckc(null, m.imgs1, 10, 10, 15, 18));
    }

    // Puts one shot at (x, y), paints the field once and returns the points it won
    private static int shoot(KamiKazeMartians_N40 m, int x, int y)
    {
        // The gain is measured as the difference in sc across one paint.
        int before = m.sc;
        m.ckx4[0] = x;
        m.cky4[0] = y;
        Emulator.paint(m.gameCanvas::paint);
        return m.sc - before;
    }

    @Test
    public void hitsScoreByTargetAndTwentyGreenHitsBringTheSecondWave() throws Exception
    {
        KamiKazeMartians_N40 m = Emulator.startPlaying();
        m.gameCanvas.keyPressed(-6); // the in-game menu: the timer no longer moves the field
        Emulator.shown(m, m.intro);
        Emulator.Tune hit = new Emulator.Tune();
        m.hits = hit;

        // With hit1 at 19, this hit is the twentieth. gh changes only when scroll runs after the
        // paint, and hit1 then resets to 0.
        m.hit1 = 19;
        m.sa1 = 1;
        m.sp1 = false;
        m.dir = 1;
        m.shi_x1 = 50; // moves to 47 in the paint
        m.shi_y1 = 10;
        // The ship moves to 47 before the check, so the shot at (52, 12) lands inside its 47 to 67
        // span.
        assertEquals("green spaceship", 50, shoot(m, 52, 12));
        assertEquals(0, m.gh);
        m.gameCanvas.scroll();
        assertEquals("second wave", 1, m.gh);
        assertEquals(0, m.hit1);

        m.sa2 = 1;
        m.sp2 = false;
        m.al2 = false;
        m.dir1 = 1;
        m.shi_x2 = 50; // moves to 45
        m.shi_y2 = 20;
        // The ship moves to 45, so x 50 is inside it.
        assertEquals("red spaceship", 100, shoot(m, 50, 22));

        m.sa3 = 1;
        m.dir3 = 1;
        m.shi_x3 = 50; // moves to 46
        m.shi_y3 = 30;
        assertEquals("big ship", 100, shoot(m, 50, 32));

        m.al1 = true;
        m.a1_x = 80;
        m.a1_y = 50; // falls to 54
        assertEquals("Martian", 100, shoot(m, 81, 56));
        // The hit tune plays once per hit, four times.
        assertEquals(4, hit.plays);
    }

    @Test
    public void sortingOrdersTheTableByScoreKeepingTies() throws Exception
    {
        KamiKazeMartians_N40 m = Emulator.start();
        m.scr = new int[] {5, 9, 1, 9, 0, 7};
        m.str = new String[] {"a", "b", "c", "d", "e", "f"};
        m.Sorting();
        assertArrayEquals(new int[] {9, 9, 7, 5, 1, 0}, m.scr);
        // b and d are both 9 and keep their input order.
        assertArrayEquals(new String[] {"b", "d", "f", "a", "c", "e"}, m.str);
    }

    @Test
    public void restartGameReadsTheSavedTableAsFarAsItIsWhole() throws Exception
    {
        KamiKazeMartians_N40 m = Emulator.start();
        m.restartGame("Gina@900/Bob*700~Al^500(Cy)300!Di#100%Ed&50");
        assertArrayEquals(new String[] {"Gina", "Bob", "Al", "Cy", "Di", "Ed"}, m.str);
        assertArrayEquals(new int[] {900, 700, 500, 300, 100, 50}, m.scr);

        // The string breaks off after the first row, so only row 0 is replaced, and Bob 700 stays
        // from the previous parse.
        m.restartGame("Zoe@12/cut");
        assertEquals("Zoe", m.str[0]);
        assertEquals(12, m.scr[0]);
        assertEquals("Bob", m.str[1]);
        assertEquals(700, m.scr[1]);
    }

    @Test
    public void hexToBytesReadsEitherCase()
    {
        // Java bytes are signed, so FF comes back as (byte) 0xFF, which is -1. An empty input
        // gives an empty array.
        assertArrayEquals(new byte[] {0x0A, (byte) 0xFF, 0x7F, (byte) 0x80},
            KamiKazeMartians_N40.hexToBytes("0aFF7f80"));
        assertArrayEquals(new byte[0], KamiKazeMartians_N40.hexToBytes(""));
    }
}
