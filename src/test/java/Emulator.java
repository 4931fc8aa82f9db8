import static org.junit.Assert.fail;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.function.IntConsumer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import com.nokia.mid.sound.Sound;

// Starts the MIDlet in-process as MicroEmulator's headless host does, and drives it
class Emulator
{
    static KamiKazeMartians_N40 start() throws Exception
    {
        // A phone starts each run in a fresh VM, where the MIDlet's static fields hold their defaults
        KamiKazeMartians_N40.state = 0;
        KamiKazeMartians_N40.count = 0;
        KamiKazeMartians_N40.dn = 0;
        KamiKazeMartians_N40.dn1 = 0;
        KamiKazeMartians_N40.game2playScroll = 0;
        KamiKazeMartians_N40.how2playScroll = 0;
        KamiKazeMartians_N40.game = 0;
        KamiKazeMartians_N40.gameend = 0;
        Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system",
            "--propertiesjad", "KamiKazeMartians_N40.jad", "--resizableDevice", "128", "128", "KamiKazeMartians_N40"});
        return (KamiKazeMartians_N40) MIDletBridge.getCurrentMIDlet();
    }

    // Starts the MIDlet and opens the main menu from the intro picture
    static KamiKazeMartians_N40 startAtMenu() throws Exception
    {
        KamiKazeMartians_N40 m = start();
        waitFor("the intro picture", () -> KamiKazeMartians_N40.state == 1);
        press(m.intro::keyPressed, Canvas.FIRE);
        return m;
    }

    // Starts the MIDlet and a game from the main menu's first entry
    static KamiKazeMartians_N40 startPlaying() throws Exception
    {
        KamiKazeMartians_N40 m = startAtMenu();
        press(m.intro::keyPressed, Canvas.FIRE);
        waitFor("the game field", () -> KamiKazeMartians_N40.game == 1);
        return m;
    }

    // Makes the fourth Martian on the right walk into the base, and waits for the game-over screen
    static void gameOver(KamiKazeMartians_N40 m) throws InterruptedException
    {
        m.AA = 3;
        m.goR[4] = 80;
        waitFor("game over", () -> KamiKazeMartians_N40.state == 10);
    }

    // Gives a form's listener one of the form's own commands, e.g. "cmOK"
    static void command(Displayable form, String name) throws Exception
    {
        Field field = form.getClass().getDeclaredField(name);
        field.setAccessible(true);
        ((CommandListener) form).commandAction((Command) field.get(form), form);
    }

    // Waits until the display shows the screen (setCurrent takes effect on the host's own thread)
    static void shown(KamiKazeMartians_N40 m, Displayable screen) throws InterruptedException
    {
        waitFor(screen.getClass().getName(), () -> m.display.getCurrent() == screen);
    }

    static void waitFor(String what, BooleanSupplier condition) throws InterruptedException
    {
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(10))
            if (condition.getAsBoolean())
                return;
        fail("waited in vain for " + what);
    }

    // Hands a canvas's key method the key code of a game action, e.g. press(m.intro::keyPressed, Canvas.FIRE)
    static void press(IntConsumer keyMethod, int gameAction)
    {
        keyMethod.accept(((KamiKazeMartians_N40) MIDletBridge.getCurrentMIDlet()).intro.getKeyCode(gameAction));
    }

    // Paints a canvas on an off-screen 128x128 image
    static Image paint(Consumer<Graphics> paintMethod)
    {
        Image img = Image.createImage(128, 128);
        paintMethod.accept(img.getGraphics());
        return img;
    }

    static int pixel(Image img, int x, int y)
    {
        int[] rgb = new int[1];
        img.getRGB(rgb, 0, 1, x, y, 1, 1);
        return rgb[0] & 0xFFFFFF;
    }

    // Counts the times a tune is played
    static class Tune extends Sound
    {
        int plays;

        Tune()
        {
            super(new byte[1], FORMAT_TONE);
        }

        public void play(int loop)
        {
            plays++;
        }
    }
}
