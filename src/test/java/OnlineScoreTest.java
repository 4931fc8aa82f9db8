/*
 * Tests the online Hall of Fame and score submission against ScoreServer. ScoreServer listens
 * locally on the port named in the Score-Server descriptor property. A test that needs it starts
 * it, and stopServer stops it after every test, so the next test can bind the same port with an
 * empty board. Network results appear while the test thread keeps running, so the form text is
 * polled with Emulator.waitFor. Tests that run with no server check the error screens instead.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

import org.junit.After;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

public class OnlineScoreTest
{
    private HttpServer server;

    @After
    public void stopServer()
    {
        // server stays null in tests that never start one.
        if (server != null)
            server.stop(0);
    }

    // The server's port, from the descriptor the MIDlet is started with
    private static int port(KamiKazeMartians_N40 m)
    {
        String url = m.getAppProperty("Score-Server");
        // The port is everything after the last colon, so the property has to end in its number;
        // for example, a value ending in ":8080" gives 8080.
        return Integer.parseInt(url.substring(url.lastIndexOf(':') + 1));
    }

    private static String text(Form form)
    {
        // Each item must be a StringItem. The texts are joined with nothing between them, so the
        // expected strings carry the items' own line breaks.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < form.size(); i++)
            sb.append(((StringItem) form.get(i)).getText());
        return sb.toString();
    }

    // Opens the Hall of Fame from the main menu, through its info screen
    private static void openHallOfFame(KamiKazeMartians_N40 m)
    {
        // dn 5 with FIRE leads to state 7, the info screen, and the left soft key, -6, then moves
        // past it.
        KamiKazeMartians_N40.dn = 5;
        Emulator.press(m.intro::keyPressed, Canvas.FIRE);
        assertEquals(7, KamiKazeMartians_N40.state);
        m.intro.keyPressed(-6);
    }

    @Test
    public void hallOfFameListsTheServersBestInOrder() throws Exception
    {
        KamiKazeMartians_N40 m = Emulator.startAtMenu();
        server = ScoreServer.start(port(m));
        // These requests go to the server directly, the same way a submission does. ScoreServer
        // URL-decodes the values, so the second name is stored as "Bo b".
        for (String entry : new String[] {"name=Al&score=300", "name=Bo%20b&score=900", "name=Cy&score=50"})
            new java.net.URL(m.getAppProperty("Score-Server") + "/wapsite/SubmitScore.asp?game=KamiKazeMartians_N40&"
                + entry + "&series=40").openStream().close();

        openHallOfFame(m);
        Emulator.shown(m, m.shwScr);
        // The "Please wait" text has to appear before the list replaces it.
        Emulator.waitFor("Please wait", () -> text(m.shwScr).startsWith("Please wait"));
        Emulator.waitFor("the list", () -> text(m.shwScr).startsWith("Top 10 scores"));
        // ScoreServer sorts by score, highest first, so 900 comes first. Each row is numbered and
        // ends in a newline.
        assertEquals("Top 10 scores\n1. Bo b - 900\n2. Al - 300\n3. Cy - 50\n", text(m.shwScr));

        Emulator.command(m.shwScr, "cmBack");
        assertEquals(2, KamiKazeMartians_N40.state);
        Emulator.shown(m, m.intro);

        KamiKazeMartians_N40.dn = 5;
        Emulator.press(m.intro::keyPressed, Canvas.FIRE);
        // With the info screen open again, the right soft key, -7, returns to the menu.
        m.intro.keyPressed(-7);
        assertEquals("the right soft key goes back", 2, KamiKazeMartians_N40.state);
    }

    @Test
    public void hallOfFameWithNoServerShowsTheErrorThenTheMenu() throws Exception
    {
        KamiKazeMartians_N40 m = Emulator.startAtMenu();
        // No server is running here, so the fetch fails. The Alert appears, state goes back to 2,
        // and the form is emptied.
        openHallOfFame(m);
        Emulator.waitFor("the error", () -> m.display.getCurrent() instanceof Alert);
        assertEquals("Connection Error", m.display.getCurrent().getTitle());
        assertEquals(2, KamiKazeMartians_N40.state);
        Emulator.waitFor("the form emptied after the alert", () -> m.shwScr.size() == 0);
    }

    // Ends a game with the score, answers Yes to submitting it and gives the name form the name
    private static void submit(KamiKazeMartians_N40 m, int score, String name) throws Exception
    {
        Emulator.gameOver(m);
        // sc is overwritten after the game-over screen appears, so the test chooses the score that
        // is offered.
        m.sc = score;
        Emulator.press(m.intro::keyPressed, Canvas.FIRE);
        Emulator.press(m.intro::keyPressed, Canvas.FIRE);
        Emulator.shown(m, m.enterName);
        m.name.setString(name);
        Emulator.command(m.enterName, "cmOK");
    }

    @Test
    public void aSubmittedScoreReachesTheHallOfFameOnceTheServerIsUp() throws Exception
    {
        KamiKazeMartians_N40 m = Emulator.startPlaying();
        submit(m, 450, "Gina");
        // The name and score are stored locally before any network attempt.
        assertTrue(SaveGame.getGameData().startsWith("Gina@450/"));
        Emulator.shown(m, m.subPts);
        assertEquals("Name Gina\nScore 450\n", text(m.subPts));

        // The first try runs while no server is listening, so it fails. The server is started only
        // after that, and the retry then succeeds.
        Emulator.command(m.subPts, "cmOK");
        Emulator.waitFor("Connection Failed", () -> text(m.subPts).equals("Connection Failed\n"));
        server = ScoreServer.start(port(m));
        Emulator.command(m.subPts, "cmTry");
        Emulator.waitFor("the menu", () -> KamiKazeMartians_N40.state == 2);
        Emulator.shown(m, m.intro);

        openHallOfFame(m);
        Emulator.waitFor("the list", () -> text(m.shwScr).startsWith("Top 10 scores"));
        // Each start creates a fresh ScoreServer, so Gina's entry is the only one on the board.
        assertEquals("Top 10 scores\n1. Gina - 450\n", text(m.shwScr));
    }

    @Test
    public void cancellingTheSubmissionReturnsToTheMenu() throws Exception
    {
        KamiKazeMartians_N40 m = Emulator.startPlaying();
        submit(m, 100, "Al");
        // Cancelling must return to the menu and clear the form's items.
        Emulator.command(m.subPts, "cmCancel");
        assertEquals(2, KamiKazeMartians_N40.state);
        Emulator.shown(m, m.intro);
        assertEquals(0, m.subPts.size());
    }
}
