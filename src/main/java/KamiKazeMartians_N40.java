import com.nokia.mid.sound.Sound;
import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;
import com.nokia.mid.ui.FullCanvas;

import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

/**
 * Holds every piece of shared state. The nested screens keep a final owner reference and read or
 * write these fields directly, while static fields such as state, dn, w and h are reached without
 * it. Field initializers run in the order written, before the constructor body, so the sound
 * buffer, the three tunes and the first Entername exist before the constructor builds the
 * canvases.
 */
public class KamiKazeMartians_N40 extends MIDlet {

    Display display;
    Intro intro;
    GameCanvas gameCanvas;
    SubmitPoints subPts;
    ShowScore shwScr;
    FieldMover mover = new FieldMover(this);
    Timer timer = new Timer();
    public boolean checkPause; // Whether the game is currently paused. Toggled by the right soft key.
    public boolean yes; // True when the player chose to submit the score online

    // If true, sound is on. True by default. Toggled by KeyFire().
    public boolean sound = true;
    /**
     * Tick counter for the Intro splash states. State 0 counts it up to fill the loading bar, and
     * state 1 cycles it from 1 to 11 to blink the arrow; the move to state 1 resets it to 0.
     */
    public static byte count;
    /**
     * Incremented on each unpaused game paint and held at 2 from then on. Opening the pause menu
     * and saving a name put it back to 0.
     */
    public static byte gamePaint;
    /**
     * game and gameend are set as opposites by the paints. Each unpaused game paint sets game 1
     * and gameend 0, and the game-over screen sets gameend 1 and game 0. The main menu relabels
     * its first entry from them, and KeyFire resets the match only when gameend is 1, so a paused
     * match resumes instead of restarting.
     */
    public static byte game;
    public static byte gameend;
    public static byte add;
    /**
     * Values used: 0 loading bar, 1 title, 2 main menu, 3 and 4 scrolling texts, 6 top five, 7
     * hall-of-fame notice, 8 about, 10 game over, 11 score submission form, 12 online list form,
     * 13 submit prompt, 15 pause menu, 20 play. FieldMover and both canvases switch on these
     * numbers.
     */
    public static int state; // Current screen
    /**
     * w and h start as the canvas size read in the Intro and GameCanvas constructors. playagain
     * sets both to 128, which matches the fixed coordinates used for drawing and movement.
     */
    public static int w; // Screen Width
    public static int h; // Screen Height
    public static int score;
    public static int dn; // Selected main menu entry
    public static int dn1; // Selected pause menu entry
    public static int game2playScroll; // How far the Game2play text is scrolled up
    public static int how2playScroll; // How far the How2play text is scrolled up
    /**
     * KeyFire acts on these entries by index. Entry 0 starts or resumes play, entry 3 toggles
     * sound, the last entry exits, and any other index i opens state i + 2 (1 to 3, 2 to 4, 4 to
     * 6, 5 to 7, 6 to 8). Inserting or reordering entries therefore changes which screen opens.
     * Entries 0 and 3 are overwritten at run time.
     */
    public String[] menu =
        {
            "Start2play", "Game2play", "How2play", "Sound(on)", "Top Score", "Hall of Fame", "About",
            "Exit"
        }; //Array of main menu entries

    /**
     * Matched by index in KeyFire for state 15: 0 resumes, 1 restarts through playagain, 2 goes to
     * the main menu, and 3 exits.
     */
    public String[] menu1 =
        { "Continue2play", "New Game", "Main Menu", "Exit" }; //Array of pause menu entries

    /**
     * Drawn one line per 10 pixels from y 30, inside an 80-pixel clip, shifted by game2playScroll.
     * With 18 lines the last one starts at 30 + 170 = 200, so the scroll limit of -100 brings it
     * to y 100, the bottom row of the clip. Adding lines needs a matching change to that limit in
     * both paint and keyPressed.
     */
    public String[] game2play =
        {
            "Earth, 3057 AD: The", "Kamikaze Martians", "attack.", "Mission Brief: ", "Agent Gina, you have to",
            "defend the Earth while", "others scurry for their", "lives. Your only hope is", "your own Spyroblaster.",
            "Defend yourself by", "shooting at the alien", "spacecrafts, bombs", "and teleporting Martians.",
            "If 4 Martians land safely", "on either side of your", "Spyroblaster, they will", "blow it to pieces and",
            "take over the Earth."
        }; //Array of mission entries

    /**
     * Same layout as game2play but with 25 lines. The last line starts at 30 + 240 = 270, and the
     * -170 scroll limit brings it to y 100. The blank strings are spacer lines and count toward
     * that limit.
     */
    public String[] how2play =
        {
            "Press 4 or LEFT to aim", "your Spyroblaster left.", "                       ", "Press 6 or RIGHT to",
            "aim your Spyroblaster", "right.", "                    ", "Press 5 to shoot.", "                   ",
            "Each shot from your", "Spyroblaster costs you", "10 points.", "                    ",
            "Collect 100 points for", "shooting a Martian", "                    ", "Collect 50 points for",
            "shooting a Green ", "Spaceship", "                     ", "Collect 100 points for",
            "shooting a Red Spaceship", "                      ", "Collect 400 points for", "shooting a Martian bomb",
        }; //Array of game rules entries

    /**
     * Drawn without scrolling, 10 pixels apart from y 30, so the six lines end at y 80, above the
     * footer at h - 12.
     */
    public String[] about =
        {
            "Copyright \u00a9 AcmeSoft", "Ltd. For any enquiries,", "send an email to", "games@acmesoft.example.",
            "Visit us at", "www.acmesoft.example"
        }; //Array of about entries

    /**
     * Shared scratch buffer for the three loadSound calls below. Each call copies what it read
     * into its own array, so reusing the buffer is harmless. It must be declared before those
     * calls because field initializers run top to bottom. Each tune gets a single read of at most
     * 200 bytes.
     */
    byte[] soundBuf = new byte[200];
    /**
     * Built during MIDlet construction. loadSound returns null when the resource cannot be read,
     * and the game calls play and stop on these fields directly.
     */
    Sound intros = loadSound(this, "/intro.ott", soundBuf);
    Sound hits = loadSound(this, "/hit.ott", soundBuf);
    Sound overs = loadSound(this, "/over.ott", soundBuf);

    /*    **************************************
	 		Hall of fame starts here
	  */
        String store, temp1, name1;
	    /**
	     * Parallel arrays holding the six hall-of-fame names and scores. restartGame fills them
	     * from the saved string, Sorting keeps each name beside its score, and index 5 is the slot
	     * a new entry overwrites before sorting. Only indices 0 to 4 appear on the Top Score
	     * screen.
	     */
	    String[] str = {"A","B","C","D","E","F"};
	    int[] scr = {0,0,0,0,0,0};
	    /**
	     * Scratch fields for Sorting: temp and temp1 hold a pair during a swap, and xch counts the
	     * swaps in the current pass.
	     */
	    public int temp,xch;
	    /**
	     * Constructing Entername here also assigns the name field below. That field has no
	     * initializer of its own, so the assignment is not overwritten afterwards.
	     */
	    public Entername enterName = new Entername(this);
	    public TextField name;
	    public Image tri1,tri2;

		/*   Hall of fame  */

    public Image imggameover;
    /**
     * Released on each game paint and reloaded on demand by the Intro states that draw it (0, 2
     * and 15).
     */
    public Image imgintro;
    public Image arrow;
    /**
     * Replaced by a new Random every time paint makes a random choice.
     */
    private Random mRandom;
    int sh_x, sh_y, kpL, kpR, pos, sa1, ew, dir, dir11, dir22;
    int shi_x1, shi_y1, sa2, ew1, dir1, shi_x2, shi_y2;
    public boolean mi_b, ye3, ye, ye1, al1, yea1, yea2, sp1, sp2, al2;
    public boolean stop3, miss, yea11, yea22;
    public int a1_x, a1_y, a2_x, a2_y, Rx, Rx1, Rx3,
        temp_x, aa, bb, cc;
    public int iL, iR, AA, BB, sa3, bmcntr, msyl;
    /**
     * Five blaster frames loaded from shoot0.png to shoot4.png; move() reuses them mirrored for
     * aim positions 5 to 8.
     */
    public Image imgsh[] = new Image[5];
    public Image imga1, imga2, imga3, imgbg, imgs1, imgs1e1, bullet, imgmenu, imgs1e2, imgs2, imgs2e1, imgs2e2, imgs3, base;

    public int shi_x3, shi_y3, in_x, bm_x, bm_y, in_y, shi_x11, shi_x22, shi_y11,
        shi_y22, sa11, sa22, sc, hit1, hit2;

    public int gg, gh;

    public int temp_y;
    public int mi, ew11, ew2, ew22, ew3, dir3, go;

    /**
     * k0 to k8 hold the shot slot last used for aim positions 0 to 8. keyPressed advances one
     * before firing and wraps it to 0 when it reaches 7, so slots 1 to 6 and then 0 are used, and
     * slot 7 is never fired.
     */
    public int dd, k0 = 0, k1 = 0, k2 = 0, k3 = 0, k4 = 0, k5 = 0, k6 = 0,
        k7 = 0, k8 = 0;
    /**
     * Set to 1 by scroll when the fourth landed Martian on either side reaches the base. paint
     * then plays the explosion and calls End, and FIRE stops spending points or launching shots.
     */
    public int fnshd;

    /**
     * Counts explosion paints once fnshd is set; End is called when it passes 4.
     */
    public int counter;
    /**
     * Mirror offset for aim positions above 4. scroll keeps it equal to pos - 4 there and 0 below,
     * and move() uses it to pick a flipped frame.
     */
    public int p;
    /**
     * Shrinks the bars drawn by wipe. It is reset to 0 before a FIRE-driven screen change, so the
     * next screen wipes in again.
     */
    public int wipeStep;
    public int upArrow; // 1 while a scrolled text shows its up arrow, 0 while it shows the down arrow

    /**
     * Shot slots for each aim direction. For N from 0 to 8, ckxN and ckyN are the top-left corner
     * of a 3-pixel shot, and ckN is 1 while that shot flies. Directions 0 to 3 drift right, 4 goes
     * straight up and 5 to 8 drift left, at the speeds set in GameCanvas.scroll.
     */
    public int[] ckx0 = new int[8];
    public int[] cky0 = new int[8];
    public int[] ck0 = new int[8];
    public int[] ckx1 = new int[8];
    public int[] cky1 = new int[8];
    public int[] ck1 = new int[8];
    public int[] ckx2 = new int[8];
    public int[] cky2 = new int[8];
    public int[] ck2 = new int[8];
    public int[] ckx3 = new int[8];
    public int[] cky3 = new int[8];
    public int[] ck3 = new int[8];
    public int[] ckx4 = new int[8];
    public int[] cky4 = new int[8];
    public int[] ck4 = new int[8];
    public int[] ckx5 = new int[8];
    public int[] cky5 = new int[8];
    public int[] ck5 = new int[8];
    public int[] ckx6 = new int[8];
    public int[] cky6 = new int[8];
    public int[] ck6 = new int[8];
    public int[] ckx7 = new int[8];
    public int[] cky7 = new int[8];
    public int[] ck7 = new int[8];
    public int[] ckx8 = new int[8];
    public int[] cky8 = new int[8];
    public int[] ck8 = new int[8];
    public int[] ckx9 = new int[8];
    public int[] cky9 = new int[8];
    public int[] ck9 = new int[8];

    /**
     * Landed Martians. goL and goR are x positions, goyL and goyR the row each is drawn on, and lt
     * and rt choose the image (1 for the second ship's Martian, 0 for the first). Landings fill
     * indices 1 to 5. The parked values -200 and 150 lie outside the x ranges scroll walks, so
     * parked slots stay where they are, off screen.
     */
    public int[] goL = new int[8];
    public int[] goR = new int[8];
    public int[] goyL = new int[8];
    public int[] goyR = new int[8];
    public int[] lt = new int[8];
    public int[] rt = new int[8];

    /**
     * Runs after the field initializers. Both canvas constructors store the screen size in w and
     * h, and GameCanvas also sets the starting game fields. Images are not loaded until startApp,
     * which must run before either canvas paints.
     */
    public KamiKazeMartians_N40()
    {
        intro = new Intro(this);
        gameCanvas = new GameCanvas(this);
        display = Display.getDisplay(this);
    }

    /**
     * Game-over hand-off from the game paint. A failed image load is ignored and leaves
     * imggameover null. Setting state 10 before switching makes FieldMover repaint Intro instead
     * of advancing the game, and Intro's state 10 paint sets gameend so the menu offers Play
     * Again.
     */
    public void End()
    {
        try
        {
            imggameover = Image.createImage("/gameover.png");
        }
        catch (Exception e)
        {
        }
        state = 10;
        display.setCurrent(intro);
    }

    /**
     * Restores a fresh match. It sets the same starting values as the GameCanvas constructor,
     * zeroes sc, bmcntr and msyl, and forces w and h to 128. The k0 to k8 slot indexes, checkPause
     * and the hall-of-fame arrays keep their current values.
     */
    public void playagain()
    {
        w = 128;
        h = 128;
        sh_x = 50;
        sh_y = 94;
        kpL = 0;
        kpR = 0;
        pos = 4;
        dir = 1;
        dir11 = 1;
        dir22 = 1;
        al1 = false;
        sp1 = false;
        sp2 = false;
        al2 = false;
        yea11 = false;
        yea22 = false;
        ye3 = false;
        a1_y = 10;
        a2_y = 30;
        // Stops every slot of directions 0 to 8 and moves it to (60, 98). paint draws all slots,
        // flying or not, so idle slots sit at that point.
        for (int i = 0; i < ckx0.length; i++)
        {

            ck0[i] = 0;
            ckx0[i] = 60;
            cky0[i] = 98;

            ck1[i] = 0;
            ckx1[i] = 60;
            cky1[i] = 98;

            ck2[i] = 0;
            ckx2[i] = 60;
            cky2[i] = 98;

            ck3[i] = 0;
            ckx3[i] = 60;
            cky3[i] = 98;

            ck4[i] = 0;
            ckx4[i] = 60;
            cky4[i] = 98;

            ck5[i] = 0;
            ckx5[i] = 60;
            cky5[i] = 98;

            ck6[i] = 0;
            ckx6[i] = 60;
            cky6[i] = 98;

            ck7[i] = 0;
            ckx7[i] = 60;
            cky7[i] = 98;

            ck8[i] = 0;
            ckx8[i] = 60;
            cky8[i] = 98;

            // Parks each landed-Martian slot outside the visible 128-pixel width and outside the x
            // ranges scroll walks. Parked slots are drawn off screen and do not move.
            goL[i] = -200;
            goR[i] = 150;
            goyL[i] = 118;
            goyR[i] = 118;
            lt[i]=0;
            rt[i]=0;
            
        }
         AA = 0;
         BB = 0;
         shi_x3 = 10;
         shi_y3 = 30;
         sa1 = 0;
         sa2 = 0;
         sa3 = 0;
         sa11 = 0;
         gg = 1;
         gh = 0;
         hit1 = 0;
         hit2 = 0;
         counter = 0;
         bmcntr = 0;
         fnshd = 0;
         msyl = 0;
         // The ships start at x -50 with their sa flags at 0, so the first paint takes each
         // respawn branch and picks a random side. While the explosion frame argument is 0, that
         // call draws nothing.
         shi_x1 = -50;
         shi_y1 = 10;
         shi_x2 = -50;
         shi_y2 = 30;
         shi_x11 = -50;
         shi_y1 = 50;
         shi_x22 = -50;
         shi_y2 = 20;
         shi_x3 = -50;
         shi_y2 = 40;
        iR=0;
        iL=0;
        mi = 0;
        sc = 0;
        p=0;
    }

    // Paints the base and the blaster turned to the current aim position
    public void move(Graphics g)
    {
        // pos 0 to 4 index imgsh directly. pos 5 to 8 use imgsh[pos - 2p], flipped; because p
        // equals pos - 4 there, the frame is 8 - pos, so pos 5 draws frame 3 mirrored and pos 8
        // draws frame 0 mirrored. Anchor 20 is Graphics.TOP | Graphics.LEFT, the anchor used for
        // images throughout.
        DirectGraphics dg = DirectUtils.getDirectGraphics(g);
        g.drawImage(base, 50, 94, 20);
        g.setColor(0x00ff00);
        if (pos < 5)
            g.drawImage(imgsh[pos], sh_x, sh_y, 20);
        else
            dg.drawImage(imgsh[pos - (2 * p)], sh_x, sh_y, 20, DirectGraphics.FLIP_HORIZONTAL);
    }

    /**
     * Draws frame 1 or 2 of the second ship's explosion, 2 or 4 pixels below (x, y). Any other i5,
     * including 0, draws nothing.
     */
    public void expl1(Graphics g, int x, int y, int i5)
    {
        if (i5 == 1)
        {
            g.drawImage(imgs2e1, x, y + 2, 20);
            y = y + 2;
        }
        else
            if (i5 == 2)
            {
                g.drawImage(imgs2e2, x, y + 4, 20);
                y = y + 4;
            }
    }

    /**
     * Same as expl1 but with the first ship's explosion images. The paint passes aa or cc, which
     * stay 0 until a hit sets them to 1.
     */
    public void expl(Graphics g, int x, int y, int i5)
    {
        if (i5 == 1)
        {
            g.drawImage(imgs1e1, x, y + 2, 20);
            y = y + 2;
        }
        else
            if (i5 == 2)
            {
                g.drawImage(imgs1e2, x, y + 4, 20);
                y = y + 4;
            }
    }

    // Checks whether a shot at (x1, y1) touches the image placed at (x, y)
    public boolean ckc(Graphics g, Image img, int x, int y,
                                int x1, int y1)
    {
        // Tests four corners of the 3-by-3 shot square against the image rectangle, using strict
        // bounds, so a corner exactly on an edge does not count. Example: a 20-by-10 image at (10,
        // 20) and a shot at (8, 22). The first test fails because 8 is not above 10. The second
        // passes because 11 lies between 10 and 30 and 22 lies between 20 and 30.
        boolean cy = false;
        int height = img.getHeight();
        int width = img.getWidth();

        if (x1 > x && x1 < x + width && y1 > y && y1 < y + height)
            cy = true;
        else if (x1 + 3 > x && x1 + 3 < x + width && y1 > y
            && y1 < y + height)
            cy = true;
        else if (x1 + 3 > x && x1 + 3 < x + width
            && y1 + 3 > y && y1 + 2 < y + height)
            cy = true;
        else if (x1 > x && x1 < x + width && y1 + 3 > y
            && y1 + 2 < y + height)
            cy = true;
        else
            cy = false;
        return cy;
    }

    // Wipes a new screen in: white bars that grow thinner on every paint
    public void wipe(Graphics g)
    {
        // Draws seven white bars, 20 pixels apart, covering rows 0 to 139, each 20 - wipeStep
        // tall. wipeStep grows by 5 per paint, so the bars are 20, 15, 10 and 5 pixels tall on the
        // first four paints and vanish after that, because fillRect draws nothing for a zero or
        // negative height. Callers fill the background, call this, then draw their text on top.
        g.setColor(0xffffff);
        for (int i = 0; i < 7; i++)
        {
            g.fillRect(0, 0 + i * 20, w, 20 - wipeStep);
        }
        wipeStep = wipeStep + 5;
    }


    /**
     * Same four-corner test as ckc, but against a fixed 5-by-5 box at (x, y) instead of an image.
     */
    public boolean ckp(Graphics g, int x, int y,
                                int x1, int y1)
    {
        boolean cy = false;
        int height = 5;
        int width = 5;


        if (x1 > x && x1 < x + width && y1 > y && y1 < y + height)
            cy = true;
        else if (x1 + 3 > x && x1 + 3 < x + width && y1 > y
            && y1 < y + height)
            cy = true;
        else if (x1 + 3 > x && x1 + 3 < x + width
            && y1 + 3 > y && y1 + 2 < y + height)
            cy = true;
        else if (x1 > x && x1 < x + width && y1 + 3 > y
            && y1 + 2 < y + height)
            cy = true;
        else
            cy = false;
        return cy;
    }

    ////////////////////////////////////////
    //      		Hall of fame      	//
    ////////////////////////////////////////
    public void Sorting()
    {
        // Bubble sort into descending score order, moving each name with its score. Each pass
        // sinks the smallest remaining score to the end, and a pass with no swaps ends the sort
        // early. Equal scores are not swapped, so a new entry in slot 5 that ties an existing
        // score ranks below it. Example: scores 500, 300, 0, 0, 0, 700 need five passes, since 700
        // climbs one step per pass to reach the top.
        for (int i = 0; i < scr.length; i++)
        {
            xch = 0;
            for (int j = 0; j < scr.length - i - 1; j++)
            {
                if (scr[j] < scr[j + 1])
                {
                    temp = scr[j];
                    temp1 = str[j];
                    scr[j] = scr[j + 1];
                    str[j] = str[j + 1];
                    scr[j + 1] = temp;
                    str[j + 1] = temp1;
                    xch++;
                }
            }
            if (xch == 0)
                break;
        }
    }

    /**
     * Parses pairs of hex digits after upper-casing the string; each byte is the first digit times
     * 16 plus the second. Any character outside 0 to 9 is treated as a letter, by subtracting 'A'
     * and adding 10. Only length / 2 bytes are built, so an odd trailing digit is ignored.
     */
    public static byte[] hexToBytes (String hexString)
    {
        int i, j;
        byte[] Buffer;

        hexString = hexString.toUpperCase();

        Buffer = new byte[hexString.length () / 2];

        for (i = 0, j = 0; j < hexString.length () / 2; j++)
        {

            if (hexString.charAt (i) >= '0'
                && hexString.charAt (i) <= '9')
            {
                Buffer[j] = (byte) (hexString.charAt (i) - '0');
            }
            else
            {
                Buffer[j] = (byte) (hexString.charAt (i) - 'A' + 10);

            }

            // byte arithmetic wraps but still yields the right bit pattern. For FF, the high digit
            // gives 15 * 16 = 240, stored as -16, and adding 15 gives -1, which is 0xFF. 7F gives
            // 112 + 15 = 127.
            Buffer[j] *= 16;

            if (hexString.charAt (i + 1) >= '0'
                && hexString.charAt (i + 1) <= '9')
            {
                Buffer[j] += (byte) (hexString.charAt (i + 1) - '0');
            }
            else
            {
                Buffer[j] += (byte) (hexString.charAt (i + 1) - 'A' + 10);
            }

            /* inc 2 spaces */
            i = i + 2;
        }

        return Buffer;
    }

    /**
     * Reads a tone resource into a Nokia Sound. A single read fills the shared buffer up to its
     * length and returns the count, which sizes the copy handed to Sound. Three failures all land
     * in the catch and return null: a missing resource (getResourceAsStream returns null, so the
     * read throws), an empty one (read returns -1, which makes the array size negative), and
     * invalid tone data.
     */
    public static Sound loadSound (MIDlet obj, String name, byte[] buffer)
    {
        try
        {
            DataInputStream dis = new DataInputStream (obj.getClass ().
                getResourceAsStream (name)
            );

            byte[] b = new byte[dis.read (buffer)];
            System.arraycopy (buffer, 0, b, 0, b.length);

            Sound sound = new Sound (b, Sound.FORMAT_TONE);
            dis.close ();
            return sound;
        }
        catch (Exception e)
        {
            e.printStackTrace ();
            return null;
        }
    }
    
    /**
     * Rebuilds str and scr from the saved string, which Entername writes as
     * name0@score0/name1*score1~name2^score2(name3)score3!name4#score4%name5&score5. Each field is
     * cut between the first occurrences of its two separators, which is why Entername strips those
     * characters from a new name. Example: Ann@900/Bob*500~Zed^300(C)0!D#0%E&0 yields Ann, Bob,
     * Zed, C, D, E with 900, 500, 300, 0, 0, 0. A null string, a missing separator or a non-number
     * throws; slots parsed before that keep their new values, and the rest keep their defaults.
     */
    void restartGame(String store1)
	{
		  try{
		      str[0] = store1.substring(0 , store1.indexOf('@'));
		      scr[0] = Integer.parseInt (store1.substring(store1.indexOf('@')+1 ,
		                store1.indexOf('/')));
		      str[1] = store1.substring(store1.indexOf('/')+1 , store1.indexOf('*'));
		      scr[1] = Integer.parseInt( store1.substring(store1.indexOf('*')+1 ,
		                store1.indexOf('~')));
		      str[2] = store1.substring(store1.indexOf('~')+1 , store1.indexOf('^'));
		      scr[2] = Integer.parseInt ( store1.substring(store1.indexOf('^')+1 ,
		                store1.indexOf('(')));
		      str[3] = store1.substring(store1.indexOf('(')+1 , store1.indexOf(')'));
		      scr[3] = Integer.parseInt( store1.substring(store1.indexOf(')')+1 ,
		                store1.indexOf('!')));
		      str[4] = store1.substring(store1.indexOf('!')+1 , store1.indexOf('#'));
		      scr[4] = Integer.parseInt( store1.substring(store1.indexOf('#')+1 ,
		                store1.indexOf('%')));
		      str[5] = store1.substring(store1.indexOf('%')+1 , store1.indexOf('&'));
		      scr[5] = Integer.parseInt( store1.substring(store1.indexOf('&')+1 ,
		                store1.length() ));
			  	}catch (Exception e)
		       { System.out.println("Here is an exception in reading Game settings" + e);}
	           
	}
    
    /*
     * Called when the MIDlet is started.
     */
    public void startApp()
    {
        // The saved string is parsed before anything is drawn, so the Top Score screen and the
        // top-five check see stored values. All image loads share one try block, so a failure
        // stops the remaining loads and leaves those images null.
        store = SaveGame.getGameData();
        restartGame(store);
        //	Loading Images
        try
        {
            imga1 = Image.createImage("/ali1.png");
            imga2 = Image.createImage("/ali2.png");
            imgbg = Image.createImage("/bg.png");
            imgs1 = Image.createImage("/ship1.png");
            imgs1e1 = Image.createImage("/ship1exp1.png");
            imgs1e2 = Image.createImage("/ship1exp2.png");
            imgs2 = Image.createImage("/ship2.png");
            imgs2e1 = Image.createImage("/ship2exp1.png");
            imgs2e2 = Image.createImage("/ship2exp2.png");
            imgs3 = Image.createImage("/ship3.png");
            bullet = Image.createImage("/bullet.png");
            base = Image.createImage("/base.png");
            for (int p = 0; p < imgsh.length; p++)
                imgsh[p] = Image.createImage("/shoot" + p + ".png");
        }
        catch (Exception e)
        {
        }

        //	Task for updating graphics
        timer.cancel();
        // startApp can run again after the MIDlet is paused. A cancelled Timer cannot be reused
        // and a TimerTask cannot be scheduled twice, so both are replaced after the old timer is
        // cancelled. The new task runs at once and then every 80 ms, which sets the pace of all
        // movement and every tick counter in the game.
        mover = new FieldMover(this);
        timer = new Timer();
        timer.schedule(mover, 0, 80);

        //	Setting the display
        display.setCurrent(intro);
    }

    /*
     * Called when the MIDlet is paused.
     */
    public void pauseApp()
    {
    }

    /*
     * Called when the MIDlet is to stop completely.
     * @param arg0 true if the MIDlet is to cleanup and stop completely, otherwise false if the MIDlet will only become inactive.
     */
    public void destroyApp(boolean arg0)
    {
    }

    /*
     * The class that updates the game screens.
     * Based on the current state, it advances the matching screen.
     */
    static class FieldMover extends TimerTask
    {
        private final KamiKazeMartians_N40 owner;

        FieldMover(KamiKazeMartians_N40 owner)
        {
            this.owner = owner;
        }

        /**
         * Runs on the timer thread once per 80 ms tick. Only state 20 advances the game. States 11
         * and 12 count down toward the network call on their form. Every other state, including
         * those where a Form such as Entername is shown, just repaints Intro.
         */
        public void run()
        {
            if (state == 20)
                owner.gameCanvas.scroll();
            else if (state == 11)
                owner.subPts.scroll();
            else if (state == 12)
                owner.shwScr.scroll();
            else
                owner.intro.scroll1();
        }
    }

    //HALL OF FAME STARTS HERE
    static class ShowScore extends Form implements CommandListener
    {
        /**
         * Rows of name and score text cut from the server reply; one spare row beyond TOP is
         * allocated.
         */
        private String[][] score;
        private String str;

        private Command cmBack;

        private Alert altErr; // Displayed if can't load hall of fame

        /**
         * Tick counter, set to 1 by the code that opens this form. scroll tests for 10, then for
         * 1, then increments. The wait message is added on the first tick, and the download runs
         * on the tick that sees 10, about 720 ms later, which gives the form time to show. A
         * successful format sets the counter to 0, which stops the counting.
         */
        int cnt;

        public static final int TOP = 10; // Show top 10 scores
        public static final int ROW = 10;
        public static final int COL = 2; // Number of Columns reserved for storing data

        private final KamiKazeMartians_N40 owner;

        /**
         * The Back command is not added here. formatScore adds it once the list is shown, while a
         * failed download returns to the menu by itself.
         */
        ShowScore(KamiKazeMartians_N40 owner)
        {
            super("Hall of fame");

            this.owner = owner;

            cmBack = new Command("Back", Command.BACK, 1);

            // Error Alerts
            altErr = new Alert("Connection Error");
            altErr.setString("Couldn't retirve data from the server.");
            altErr.setType(AlertType.ERROR);
            // The alert stays up for 3000 ms before Display moves on to the screen passed with it
            // in getScore.
            altErr.setTimeout(3000);

            setCommandListener(this);
        }

        public void scroll()
        {
            if (cnt == 10)
                getScore();

            if (cnt == 1)
                append("Please wait while retrieving online scores...");

            if (cnt > 0)
                cnt++;

        }

        /**
         * Runs on the timer thread, so the blocking HTTP read holds up every tick until it
         * returns. The URL is the Score-Server application property followed by the score page
         * path, the game name and TOP. With a known content length, the body is read in one
         * readFully; otherwise it is read byte by byte until -1. Each byte becomes one char, so
         * the reply is handled one byte per character.
         */
        public void getScore()
        {
            try
            {
                int len, i, ch;
                HttpConnection hc;
                InputStream is;

                String url;

                // Initialize everything
                score = new String[TOP + 1][COL];
                str = "";

                // --- Retrieve data from server ---
                url = owner.getAppProperty("Score-Server") + "/wapsite/ShowScore.asp?game=KamiKazeMartians_N40&series=40&top=" + TOP;

                hc = (HttpConnection)Connector.open(url);
                is = hc.openInputStream();

                len = (int)hc.getLength();

                if (len > 0)
                {

                    byte[] arrTemp = new byte[len];
                    new DataInputStream(is).readFully(arrTemp);

                    for (i = 0; i < arrTemp.length; i++)
                    {
                        str = str + (char) arrTemp[i];
                    }
                }
                else
                {
                    while (-1 != (ch = is.read()))
                    {
                        str = str + (char) ch;
                    }
                }
                is.close();
                hc.close();

                formatScore();

            }
            catch (Exception e)
            {
                // Show error and return to the menu
                state = 2;
                // On any failure, the alert is shown, then Intro with state 2 (the main menu), and
                // the form is emptied. cnt stays at 10 and is incremented once more, but
                // FieldMover stops calling scroll once state is 2.
                owner.display.setCurrent(altErr, owner.intro);

                while (size() > 0)
                    delete(size() - 1);
                e.printStackTrace();
            }
        }

        /**
         * Splits the reply on the two-character marker ~~ into rows of two cells, name then score.
         * Example: Ann~~900~~Bob~~500 gives row 0 = Ann, 900 and row 1 = Bob, 500. A reply with
         * more than TOP + 1 rows, or one ending in a single ~ (the scan reads the character after
         * it), throws into the empty outer catch, and the form is left without the list or the
         * Back command.
         */
        private void formatScore()
        {
            try
            {
                int i, j;

                // Removes the wait message appended on the first tick; the loop further down
                // clears anything that remains.
                delete(0); // remove "Please wait..."

                // --- Separate Score ---
                i = 0;
                j = 0;
                score[i][j] = "";

                for (int k = 0; k < str.length(); k++)
                {	// Scan for ~~
                    if (str.charAt(k) == '~' && str.charAt(k + 1) == '~')
                    {
                        if (j == COL - 1)
                        {
                            i++;
                            j = 0;
                        }
                        else
                            j++;

                        score[i][j] = "";
                        k++;
                    }
                    else
                        score[i][j] = score[i][j] + str.charAt(k);
                }

                // Removes the "Please wait" message
                try
                {
                    while (size() > 0)
                    {
                        delete(size() - 1);
                    }
                }
                catch (Exception e)
                {
                }

                // --- Display Top 10 Scores ---
                append("Top 10 scores\n");
                // Shows ranks 1 to TOP from rows that have a name. Rows never reached stay null,
                // and rows whose name is empty or the text null are skipped, which leaves a gap in
                // the numbering.
                for (int k = 0; k < TOP; k++)
                {
                    // Proceed only if not empty
                    if (score[k][0] != null && score[k][0].length() != 0 && !score[k][0].equals("null"))
                    {
                        append("" + (k + 1) + ". " + score[k][0] + " - "
                            + score[k][1] + "\n");
                    }
                }

                addCommand(cmBack);

                // Stops scroll from counting now that the list is shown.
                cnt = 0;
            }
            catch (Exception e)
            {
            }
        }

        /**
         * Back returns to the main menu and empties the form. Intro builds a new ShowScore the
         * next time the online list is opened.
         */
        public void commandAction(Command c, Displayable arg1)
        {
            if (c == cmBack)
            {
                state = 2;
                owner.display.setCurrent(owner.intro);

                while (size() > 0)
                    delete(size() - 1);

                removeCommand(cmBack);
            }
        }
    }

    // Name & Score Submission Form
    static class SubmitPoints extends Form implements CommandListener
    {
        private Command cmCancel;
        private Command cmOK;
        private Command cmTry;

        private TextField txtName;

        // Player Information
        private String strName;
        private int points;

        /**
         * Counts OK and Try Again presses since the last reset. Only the first press starts a
         * submission, so repeated presses while waiting are ignored. A failure, Cancel and setData
         * reset it to 0.
         */
        private int checkSub;

        /**
         * Tick counter, set to 1 by a press. scroll increments it before testing, so subPoints
         * runs on the ninth tick after the press, about 720 ms later, once the wait message has
         * had time to show.
         */
        public int cnt;

        private final KamiKazeMartians_N40 owner;


        /**
         * Only Cancel is added here. setData adds OK, and a failed submission swaps OK for Try
         * Again.
         */
        SubmitPoints(KamiKazeMartians_N40 owner)
        {
            super("Submit Points");

            this.owner = owner;

            cmOK = new Command("OK", Command.SCREEN, 1);
            cmTry = new Command("Try Again", Command.SCREEN, 1);
            cmCancel = new Command("Cancel", Command.CANCEL, 1);

            addCommand(cmCancel);
            setCommandListener(this);
        }

        /**
         * After a failure, cnt stays at 10, so the next tick moves it to 11 and no further attempt
         * is made until Try Again sets it back to 1. After a success, state is 2 and FieldMover no
         * longer calls this.
         */
        public void scroll()
        {
            if (cnt > 0)
                cnt++;
            if (cnt == 10)
                subPoints();
        }

        // Percent-encodes characters that would break the query string
        private static String urlEncode(String s)
        {
            // Letters, digits, underscore, hyphen, dot and any character above 127 pass through;
            // everything else becomes %XX. ORing with 0x100 guarantees three hex digits, so
            // substring(1) keeps a two-digit code: & (0x26) gives 126 and then %26.
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < s.length(); i++)
            {
                char ch = s.charAt(i);
                if ((ch >= 'a' && ch <= 'z') || (ch >= 'A' && ch <= 'Z') || (ch >= '0' && ch <= '9')
                    || ch == '_' || ch == '-' || ch == '.' || ch > 127)
                    sb.append(ch);
                else
                    sb.append('%').append(Integer.toHexString(0x100 | ch).substring(1).toUpperCase());
            }
            return sb.toString();
        }

        /**
         * Sends the score as a GET request, with spaces in the name turned into underscores before
         * encoding. getResponseCode forces the request to go out and throws if the server cannot
         * be reached. This runs on the timer thread, like the download in ShowScore.
         */
        public void subPoints()
        {
            HttpConnection hc;

            String url;

            try
            {
                url = owner.getAppProperty("Score-Server") + "/wapsite/SubmitScore.asp?game=" +
                    "KamiKazeMartians_N40" + "&name=" + urlEncode(strName.replace(' ', '_')) +
                    "&score=" + points + "&series=40";

                hc = (HttpConnection)Connector.open(url);
                hc.getResponseCode(); // fails when the server can't be reached
                hc.close();

                while (size() > 0)
                    delete(size() - 1);

                removeCommand(cmOK);
                removeCommand(cmTry);

                // On success, the form and its extra commands are cleared and the main menu
                // returns.
                state = 2;
                owner.display.setCurrent(owner.intro);

            }
            catch (Exception e)
            {
                e.printStackTrace();
                // On failure, Cancel and Try Again remain, the form is cleared down to a single
                // failure line, and checkSub goes to 0 so the next Try Again press is accepted.
                removeCommand(cmOK);
                addCommand(cmTry);

                while (size() >= 1)
                    delete(size() - 1);
                checkSub = 0;
                append("Connection Failed\n");
            }
        }

        /**
         * Cancel returns to the main menu at any time. Entername saved the score before this form
         * opened.
         */
        public void commandAction(Command c, Displayable arg1)
        {
            if (c == cmCancel)
            {
                while (size() > 0)
                    delete(size() - 1);

                removeCommand(cmOK);
                removeCommand(cmTry);

                state = 2;
                owner.display.setCurrent(owner.intro);

                checkSub = 0;

                return;
            }

            // Submit Points
            if (c == cmOK)
            {
                // The first OK press starts the tick countdown in scroll and shows the wait text
                // below the name and score summary.
                checkSub++;

                if (checkSub == 1)
                {
                    cnt = 1;
                    append("Submiting your score please wait...");
                }
            }
            else if (c == cmTry)
            {
                checkSub++;

                if (checkSub == 1)
                {
                    cnt = 1;
                    // Keeps the first item, which after a failure is the failure line, removes
                    // anything after it and appends the wait text.
                    while (size() > 1)
                        delete(size() - 1);
                    append("Submiting your score please wait...");
                }
                return;
            }

        }

        /**
         * Entername calls this on a new form right after construction. It stores the score, copies
         * the name, resets both counters and shows the summary with OK.
         */
        public void setData(int points, String name)
        {
            this.points = points;
            cnt = 0;
            checkSub = 0;
            strName = new String(name);

            append("Name " + name + "\n" + "Score " + points + "\n");

            addCommand(cmOK);
        }

        public int getData()
        {
            return points;
        }
    }
    
    /**
     * Name entry form shown after a game. OK saves a cleaned-up entry into the hall of fame and
     * continues to submission or the menu; Cancel returns to the menu without saving.
     */
    static class Entername extends Form implements CommandListener
    {
        private Command cmOK;
        private Command cmCancel;
        private final KamiKazeMartians_N40 owner;
        
        Entername(KamiKazeMartians_N40 owner)
	    {
	        super("Enter Your Name");
	        this.owner = owner;

	        cmOK = new Command("OK", Command.SCREEN, 1);
	        cmCancel = new Command("Cancel", Command.CANCEL, 1); 
	        // The TextField is stored in the MIDlet's name field, replacing the one made by any
	        // earlier Entername, so owner.name refers to the field on the newest form. Input is
	        // limited to 7 characters.
	        owner.name = new TextField("Your name:", "", 7, TextField.ANY);
	        
	        addCommand(cmOK);
	        addCommand(cmCancel); 
	        
	        append(owner.name);
	        setCommandListener(this); 
	    }
	    public void commandAction(Command c, Displayable arg1)
	    {
	    	
	         if(c == cmOK)
	     	  {
	     		  // An empty name does nothing, and the form stays up until a name is typed or
	     		  // Cancel is pressed.
	     		  if(owner.name.getString().length() != 0 )
	     		  {
	     			  owner.name1 = owner.name.getString();
	     			  // The new entry replaces slot 5, which after the previous sort holds the
	     			  // lowest stored score, and Sorting then moves it up to its rank. Every
	     			  // separator character that restartGame uses is replaced with an underscore,
	     			  // so the saved string parses back field by field.
	     			  owner.scr[5] = owner.sc;
	     			  owner.str[5] = owner.name1;
	     			  String separators = "@/*~^()!#%&"; // a name keeps none of the separators of the saved string
	     			  for (int i = 0; i < separators.length(); i++)
	     				  owner.str[5] = owner.str[5].replace(separators.charAt(i), '_');
	     		  
	     			  owner.Sorting();
	     			  // Same layout that restartGame parses. Example: names Ann, Bob, C, D, E, Zed
	     			  // with scores 900, 500, 0, 0, 0, 300 sort to Ann, Bob, Zed, C, D, E and are
	     			  // saved as Ann@900/Bob*500~Zed^300(C)0!D#0%E&0.
	     			  owner.store = owner.str[0]+"@"+owner.scr[0]+"/"+owner.str[1]+"*"+owner.scr[1]+"~"+owner.str[2]+"^"+owner.scr[2]+"("+
	                	 	 owner.str[3]+")"+owner.scr[3]+"!"+owner.str[4]+"#"+owner.scr[4]+"%"+owner.str[5]+"&"+owner.scr[5];
	     			  
	     			  SaveGame.saveGame(owner.store);
	     			  gamePaint = 0;
	     			  // yes is set by the Yes choice on the submit prompt. In that case state 11
	     			  // makes FieldMover drive the new SubmitPoints form; otherwise play returns
	     			  // to the main menu.
	     			  if(owner.yes)
	                     {       
	                         state = 11;
	                         owner.subPts = new SubmitPoints(owner);
	                         owner.subPts.setData(owner.sc, owner.name1);
	                         
	                         owner.display.setCurrent(owner.subPts);
	                     }
	                     else
	                     {
	                         state = 2;
	                         owner.display.setCurrent(owner.intro);
	                     }
	     			  
	     			  }
	     		}
	     	   else if(c == cmCancel)
	     	   {
	     		   // Cancel leaves str, scr and the saved string unchanged. sc keeps the last
	     		   // score here, and playagain runs later because gameend is still 1 when play is
	     		   // started from the menu.
	     		   state = 2;
	     		   owner.display.setCurrent(owner.intro);
	     	   }	     	   
	     }
	     
	}
    
    /**
     * Full-screen play field. The timer calls scroll to move the shots, the aim and the landed
     * Martians. paint, run after the repaint request, moves the ships and falling Martians, tests
     * collisions, scores hits and detects the end of the match.
     */
    public static class GameCanvas extends FullCanvas
    {
        private final KamiKazeMartians_N40 owner;

        /**
         * Resets the same fields as playagain except sc, bmcntr and msyl, and stores the real
         * canvas size in w and h instead of 128. It runs during MIDlet construction, before
         * startApp loads the images.
         */
        public GameCanvas(KamiKazeMartians_N40 owner)
        {
            this.owner = owner;

            w = getWidth();
            h = getHeight();

            owner.sh_x = 50;
            owner.sh_y = 94;
            owner.kpL = 0;
            owner.kpR = 0;
            owner.pos = 4;
            owner.dir = 1;
            owner.dir11 = 1;
            owner.dir22 = 1;
            owner.al1 = false;
            owner.sp1 = false;
            owner.sp2 = false;
            owner.al2 = false;
            owner.yea11 = false;
            owner.yea22 = false;
            owner.ye3 = false;
            owner.a1_y = 10;
            owner.a2_y = 30;
            for (int i = 0; i < owner.ckx0.length; i++)
            {

                owner.ck0[i] = 0;
                owner.ckx0[i] = 60;
                owner.cky0[i] = 98;

                owner.ck1[i] = 0;
                owner.ckx1[i] = 60;
                owner.cky1[i] = 98;

                owner.ck2[i] = 0;
                owner.ckx2[i] = 60;
                owner.cky2[i] = 98;

                owner.ck3[i] = 0;
                owner.ckx3[i] = 60;
                owner.cky3[i] = 98;

                owner.ck4[i] = 0;
                owner.ckx4[i] = 60;
                owner.cky4[i] = 98;

                owner.ck5[i] = 0;
                owner.ckx5[i] = 60;
                owner.cky5[i] = 98;

                owner.ck6[i] = 0;
                owner.ckx6[i] = 60;
                owner.cky6[i] = 98;

                owner.ck7[i] = 0;
                owner.ckx7[i] = 60;
                owner.cky7[i] = 98;

                owner.ck8[i] = 0;
                owner.ckx8[i] = 60;
                owner.cky8[i] = 98;
                
                owner.goL[i] = -200;
                owner.goR[i] = 150; 
                owner.goyL[i] = 118;
                owner.goyR[i] = 118;
                owner.lt[i]=0;
                owner.rt[i]=0;
                
            }
             owner.AA = 0;
             owner.BB = 0;
             owner.fnshd = 0;
		     owner.shi_x3 = 10;
		     owner.shi_y3 = 30;
             owner.sa1 = 0;
             owner.sa2 = 0;
             owner.sa3 = 0;
             owner.sa11 = 0;
             owner.gg = 1;
             owner.gh = 0;
             owner.hit1 = 0;
             owner.hit2 = 0;
             owner.counter = 0;
             owner.shi_x1 = -50;
             owner.shi_y1 = 10;
             owner.shi_x2 = -50;
             owner.shi_y2 = 30;
             owner.shi_x11 = -50;
             owner.shi_y1 = 50;
             owner.shi_x22 = -50;
             owner.shi_y2 = 20;
             owner.shi_x3 = -50;
             owner.shi_y2 = 40;
            owner.iR=0;
            owner.iL=0;
            owner.mi = 0;
            owner.p=0;
            
        }

        public void paint(Graphics g)
        {
        	// While paused, paint moves and scores nothing and scroll returns early, so the match
        	// stays frozen until the pause key is pressed again.
        	if (!owner.checkPause)
            {

                // The title image is dropped during play; the Intro states that need it reload it
                // when they find it null.
                owner.imgintro = null;

                game = 1;
				gameend =0;

                g.setColor(0, 0, 0);
                g.fillRect(0, 0, w, h);
                g.setColor(255, 255, 255);

                g.drawString("GAME CANVAS", w / 2, 5, Graphics.TOP | Graphics.HCENTER);
                
                gamePaint++;
                if (gamePaint >= 2)
                    gamePaint = 2;
              
				g.drawImage(owner.imgbg,0,0,20);

                // First wave: spaceship 1 dropping Martians and spaceship 11
                if(owner.gg == 1)
                {
                // sa1 at 0 means ship 1 is gone. Its explosion frame aa is drawn at the old
                // position, then the ship respawns at y 10 on a random side. Math.abs of nextInt()
                // % 2 gives 0 or 1, because % keeps the sign of a negative number.
                if(owner.sa1 == 0)
    			{
    				owner.expl(g,owner.shi_x1, owner.shi_y1,owner.aa);
    				owner.shi_y1 = 10;
    				owner.mRandom = new Random();		
    				owner.ew = Math.abs(owner.mRandom.nextInt()%2);
    				if(owner.ew == 0)
    				{
    					// From x -35 with dir 1, the patrol block in this same paint fails the x
    					// >= -15 test and turns right, so the ship enters from the left. From 168
    					// it flies left into view at 3 pixels per paint.
    					owner.shi_x1 = -35;
    					owner.sa1 = 1;
    					owner.sp1 = false;
    					owner.dir = 1;
    				}
    				else if(owner.ew == 1)
    				{
    					owner.shi_x1 = 168;
    					owner.sa1 = 1;
    					owner.sp1 = false;
    					owner.dir = 1;
    				}
    						
    			}
                // Patrol: the ship moves left 3 pixels per paint while x is at least -15, then
                // right while x is at most 145, turning at each end. It is drawn here only while
                // moving.
                if(owner.sa1 == 1 && owner.sp1 == false)
    			{
    				if(owner.dir == 1)
    				{
    					if (owner.shi_x1 >= -15)
    					{
    					owner.shi_x1-=3;
    					g.drawImage(owner.imgs1, owner.shi_x1, owner.shi_y1, 20);
    					}
    					else
    					{
    						owner.dir = 0;
    					}
    				}
                    if(owner.dir==0)
                    {
    					if (owner.shi_x1 <= 145)
    					{
    					owner.shi_x1+=3;
    					g.drawImage(owner.imgs1, owner.shi_x1, owner.shi_y1, 20);
    					}
    					else owner.dir = 1;
    				}
    			}
                // While dropping (sp1), the ship stops and is drawn in place, and the Martian's x
                // is pinned 5 pixels to the right of it.
                if(owner.sa1 == 1 && owner.sp1 == true)
    			{
                	g.drawImage(owner.imgs1, owner.shi_x1, owner.shi_y1, 20);
    				g.setColor(0xFFFFFF);
                	owner.al1 = true;
    				owner.a1_x = owner.shi_x1+5;								
    			}
                
                // Each paint while not dropping picks a random target from 0 to 124. A target
                // inside 35 to 80 is replaced by 100, and then any ship x from 99 to 101 starts a
                // drop; a ship stepping 3 pixels cannot jump over that 3-wide window. Any other
                // target must equal the ship's x exactly.
                if(owner.sp1 == false)
    			{
    				owner.mRandom = new Random();
    				owner.Rx = Math.abs(owner.mRandom.nextInt()%125);
    				if(owner.Rx>= 35 && owner.Rx<= 80)
    				{
    					owner.Rx = 100;
    					if(owner.shi_x1 == owner.Rx+1 || owner.shi_x1 == owner.Rx - 1 || owner.shi_x1 == owner.Rx)
    					{
    						owner.sp1 = true;
    						owner.sa1 = 1;
    					}
    				}
    				else
    				{
    					if(owner.shi_x1 == owner.Rx)
    					{
    						owner.sp1 = true;
    						owner.sa1 = 1;
    					}
    				}
    				
    			}
                
                
                 // A dropped Martian falls 4 pixels per paint from y 10. sp1 stays true, holding
                 // the ship in place, until the Martian reaches 100; then the ship moves on while
                 // the Martian keeps falling. The Martian lands on the paint after it passes 120,
                 // at y 122 from a start of 10.
                 if(owner.al1)
                {
                 
                	if(owner.a1_y <=  120)
                 	{
                		owner.a1_y+=4;
                		owner.al1 = true;
                		owner.sp1 = true;
                		if(owner.a1_y >= 100)
                		{
                			owner.al1 = true;
                			owner.sp1 = false;
                		}
                   	}
                 	
                	else
    				{	

    					 // The landing x decides the side: 70 to 128 joins the right queue, 0 to
    					 // 52 the left, and anything else just disappears. iR and iL stop at 5, so
    					 // a sixth landing on a side overwrites slot 5. No landing is recorded
    					 // once the base is destroyed.
    					 if (owner.a1_x<=128 && owner.a1_x>=70 && owner.fnshd !=1)
                             {
                         	if(owner.iR < 5) {owner.iR = owner.iR+1;}
                         	owner.goR[owner.iR] = owner.a1_x;
                         	owner.rt[owner.iR]=0;
    						}
    					 if (owner.a1_x<=52 && owner.a1_x>=0 && owner.fnshd !=1)
                         	{
                         	if(owner.iL<5){owner.iL = owner.iL+1;}
                         	owner.goL[owner.iL] = owner.a1_x;
                         	owner.lt[owner.iL]=0;
    						}
                             owner.al1 = false;	
                             owner.sp1 = false;							
                             owner.sa1 = 1;
					}
                	g.drawImage(owner.imga1, owner.a1_x, owner.a1_y, 20);
	   				// While the Martian is between y 0 and 100, two red lines run from just under
	   				// the ship down to y 100, one at each edge of its image.
	   				if(owner.a1_y <= 100 && owner.a1_y >=0)
                	{
	   					g.setColor(0xff0000);
	   					g.drawLine(owner.a1_x,owner.shi_y1+3,owner.a1_x,100);	   					
	   					g.drawLine(owner.a1_x+owner.imga1.getWidth(),owner.shi_y1+3,owner.a1_x+owner.imga1.getWidth(),100);
               		}                 	
                }
                
                 else if(!owner.al1)
                {
                	// With no Martian falling, the sprite is parked at x -150 and its y is reset
                	// to 10 for the next drop.
                	owner.a1_x = -150;
                	owner.a1_y = 10;
                	g.drawImage(owner.imga1, owner.a1_x, owner.a1_y, 20);
               }
                
                // Second first-wave ship, at y 40. It has the same respawn and patrol as ship 1,
                // from -50 or 168, but moves 4 pixels per paint and drops no Martians.
                if(owner.sa11 == 0)
    			{
    				owner.expl(g,owner.shi_x11, owner.shi_y11,owner.cc);
    				owner.shi_y11 = 40;
    				owner.mRandom = new Random();		
    				owner.ew11 = Math.abs(owner.mRandom.nextInt()%2);
    				if(owner.ew11 == 0)
    				{
    					owner.shi_x11 = -50;
    					owner.sa11 = 1;
    					owner.dir11 = 1;
    				}
    				else if(owner.ew11 == 1)
    				{
    					owner.shi_x11 = 168;
    					owner.sa11 = 1;
    					owner.dir11 = 1;
    				}
    						
    			}
                if(owner.sa11 == 1)
    			{
    				if(owner.dir11 == 1)
    				{
    					if (owner.shi_x11 >= -15)
    					{
    					owner.shi_x11-=4;
    					g.drawImage(owner.imgs1, owner.shi_x11, owner.shi_y11, 20);
    					}
    					else
    					{
    						owner.dir11 = 0;
    						owner.sa11 = 1;
    					}
    				}
                    if(owner.dir11==0)
                    {
    					if (owner.shi_x11 <= 145)
    					{
    					owner.shi_x11+=4;
    					g.drawImage(owner.imgs1, owner.shi_x11, owner.shi_y11, 20);
    					}
    					else {owner.dir11 = 1; owner.sa11 = 1;}
                    	
                    }
                    
    			}
              }
                
              //    START OF SPACESHIP 2
                if(owner.gh == 1)
                {
				// Second wave, switched on by scroll after 20 first-wave ship hits. Ship 2 uses
				// the same respawn, patrol and drop scheme at y 20, moving 5 pixels per paint,
				// with explosion frame bb.
				if(owner.sa2 == 0)
				{
					owner.expl1(g,owner.shi_x2, owner.shi_y2,owner.bb);
					owner.mRandom = new Random();					
					owner.ew2 = Math.abs(owner.mRandom.nextInt()%2);
					if(owner.ew2 == 0)
					{
						owner.shi_x2 = -35;
						owner.shi_y2 = 20;
						owner.sa2 = 1;
						owner.sp2 = false;
						owner.dir1 = 1;
					}
					else if(owner.ew2 == 1)
					{
						owner.shi_x2 = 168;
						owner.shi_y2 = 20;
						owner.sa2 = 1;
						owner.sp2 = false;
						owner.dir1 = 1;
					}
										
				}
				if (owner.sa2 == 1 && owner.sp2 ==false)
				{
					if(owner.dir1 == 1)
					{
						if (owner.shi_x2 >= -15)
						{
						owner.shi_x2-=5;
						g.drawImage(owner.imgs2, owner.shi_x2, owner.shi_y2, 20);
						}
						else
						{
							owner.dir1 = 0;
						}
					}
					if(owner.dir1==0)
					{
						if (owner.shi_x2 <= 145)
						{
						owner.shi_x2+=5;
						g.drawImage(owner.imgs2, owner.shi_x2, owner.shi_y2, 20);
						}
						else owner.dir1 = 1;
					}
				}
				if (owner.sa2 == 1 && owner.sp2 ==true)
				{					 
					g.drawImage(owner.imgs2, owner.shi_x2, owner.shi_y2, 20);
					g.setColor(0xFFFFFF);
					owner.al2 = true;
					owner.a2_x = owner.shi_x2+5;	
					
				}
				// Ship 2 drops when its x is within 1 of a random target outside 35 to 80. A
				// target inside that range only stores 20 and starts no drop on that paint.
				if(owner.sp2 == false)
				{
					owner.mRandom = new Random();
					owner.Rx1 = Math.abs(owner.mRandom.nextInt()%125);
					if(owner.Rx1>= 35 && owner.Rx1<= 80)
					{
						owner.Rx1 = 20;
					}
					else
					{
						if(owner.shi_x2 == owner.Rx1+1 || owner.shi_x2 == owner.Rx1 - 1 || owner.shi_x2 == owner.Rx1)
						{
							owner.sp2 = true;
							owner.sa2 = 1;
						}
					}
				}
				// Falls 5 pixels per paint. On landing, a2_y is set to -10 and the next paint's
				// parking branch resets it to 30. The landed slot is flagged 1 so it is drawn with
				// this Martian's image.
				if(owner.al2)
				{
					if(owner.a2_y <=  120)
					{
						owner.a2_y+=5;
						owner.al2 = true;
						owner.sp2 = true;
						owner.sa2 = 1;
						if(owner.a2_y >= 100)
						{
							owner.al2 = true;
							owner.sp2 = false;
							owner.sa2 = 1;
						}
					}
					else
					{
						owner.a2_y = -10;
						if (owner.a2_x<=128 && owner.a2_x>=70 && owner.fnshd !=1)
                        {
                    	if(owner.iR < 5) {owner.iR = owner.iR+1;}
                    	owner.goR[owner.iR] = owner.a2_x;
                    	owner.rt[owner.iR]=1;
						}
					 if (owner.a2_x<=52 && owner.a2_x>=0 && owner.fnshd !=1)
                     	{
                     	if(owner.iL<5){owner.iL = owner.iL+1;}
                     	owner.goL[owner.iL] = owner.a2_x;
                     	owner.lt[owner.iL]=1;
						}
					 	owner.al2 = false;	
						owner.sp2 = false;
						owner.sa2 = 1;
					}	
					
					g.drawImage(owner.imga2, owner.a2_x, owner.a2_y, 20);
					if(owner.a2_y <= 100 && owner.a2_y >=0)
					{
					g.setColor(0xff0000);
					g.drawLine(owner.a2_x,owner.shi_y2+3,owner.a2_x,100);	   					
					g.drawLine(owner.a2_x+owner.imga2.getWidth(),owner.shi_y2+3,owner.a2_x+owner.imga2.getWidth(),100);
					}
				}
				
				else if(!owner.al2)
				{
					owner.a2_x = -150;
					owner.a2_y = 30;
					g.drawImage(owner.imga1, owner.a2_x, owner.a2_y, 20);
				}
				// The third ship, at y 30, patrols from -132 to 260 at 4 pixels per paint, far
				// beyond the 128-pixel screen. One crossing of that range takes about 98 paints,
				// close to 8 s at one repaint per tick, and the ship is visible for only part of
				// it.
				if(owner.sa3 == 0)
				{
					owner.expl1(g,owner.shi_x3, owner.shi_y3,owner.dd);
					owner.mRandom = new Random();					
					owner.ew3 = Math.abs(owner.mRandom.nextInt()%2);
					if(owner.ew3 == 0)
					{
						owner.shi_y3 = 30;
						owner.shi_x3 = -128;
						owner.sa3 = 1;
						owner.dir3 = 1;
					}
					else if(owner.ew3 == 1)
					{
						owner.shi_y3 = 30;
						owner.shi_x3 = 256;
						owner.sa3 = 1;
						owner.dir3 = 1;
					}
					owner.mRandom = new Random();
					
				}
				if(owner.sa3 == 1)
				{
					if(owner.dir3 == 1)
					{
						if (owner.shi_x3 >= -128)
						{
						owner.shi_x3-=4;
						g.drawImage(owner.imgs3, owner.shi_x3, owner.shi_y3, 20);
						}
						else owner.dir3 = 0;
					}
					else if(owner.dir3 == 0)
					{
						if (owner.shi_x3 <= 256)
						{
						owner.shi_x3+=4;
						g.drawImage(owner.imgs3, owner.shi_x3, owner.shi_y3, 20);
						}
						else owner.dir3 = 1;
					}
				}
                }//GH CLOSE BRACE
				// Every slot of every direction is drawn as a 3-pixel red dot, flying or not. Idle
				// slots sit at their reset point, at x -60 after leaving the screen, or at x -200
				// after a hit.
				g.setColor(0xff0000);
                for(int _i_ = 0; _i_ <= owner.ckx0.length - 1; _i_++)
              {
                  g.fillArc(owner.ckx0[_i_],owner.cky0[_i_], 3, 3, 0, 360);
                  g.fillArc(owner.ckx1[_i_],owner.cky1[_i_], 3, 3, 0, 360);
                  g.fillArc(owner.ckx2[_i_],owner.cky2[_i_], 3, 3, 0, 360);
                  g.fillArc(owner.ckx3[_i_],owner.cky3[_i_], 3, 3, 0, 360);
                  g.fillArc(owner.ckx4[_i_],owner.cky4[_i_], 3, 3, 0, 360);
                  g.fillArc(owner.ckx5[_i_],owner.cky5[_i_], 3, 3, 0, 360);
                  g.fillArc(owner.ckx6[_i_],owner.cky6[_i_], 3, 3, 0, 360);
                  g.fillArc(owner.ckx7[_i_],owner.cky7[_i_], 3, 3, 0, 360);
                  g.fillArc(owner.ckx8[_i_],owner.cky8[_i_], 3, 3, 0, 360);
                  
              }
                // Checks every shot of every aim direction against all targets
                for(int _i_ = 0; _i_ <= owner.ckx0.length - 1; _i_++)
                {
                
                if(owner.pos >= 1 || owner.pos <= 8)
    	        	{		

	    				// For each slot of direction 8, all six targets are tested first, then an
	    				// else-if chain credits at most one of them. A ship counts only while its
	    				// sa flag is 1, and a Martian only while it is falling. The same block
	    				// repeats below for directions 7 down to 0, and the chain order differs by
	    				// direction, so a shot overlapping two targets scores whichever comes
	    				// first in that order.
	    				owner.ye1 = owner.ckc(g,owner.imgs2, owner.shi_x2,
	    						owner.shi_y2, owner.ckx8[_i_], owner.cky8[_i_]);
	    				owner.ye = owner.ckc(g,owner.imgs1, owner.shi_x1,
	    						owner.shi_y1, owner.ckx8[_i_], owner.cky8[_i_]);				
	                    owner.yea1 = owner.ckc(g,owner.imga1, owner.a1_x,
	    						owner.a1_y, owner.ckx8[_i_], owner.cky8[_i_]);				
	    				owner.yea2 = owner.ckc(g,owner.imga2, owner.a2_x,
	    						owner.a2_y, owner.ckx8[_i_], owner.cky8[_i_]);				
	    				owner.yea11 = owner.ckc(g,owner.imgs1, owner.shi_x11,
	    						owner.shi_y11, owner.ckx8[_i_], owner.cky8[_i_]);
 						owner.ye3 = owner.ckc(g,owner.imgs3, owner.shi_x3,
	    						owner.shi_y3, owner.ckx8[_i_], owner.cky8[_i_]);
	    					
	    					
	    				// Ship 1 hit: sa1 at 0 makes the next paint draw explosion frame aa and
	    				// respawn the ship. The hit scores 50 and counts toward the 20 hits that
	    				// open wave two. The shot moves to x -200 but stays flying until scroll
	    				// finds it out of bounds, so its slot cannot be refired before then. With
	    				// sound on, the hit tune restarts and the game-over tune is stopped.
	    				if (owner.ye == true && owner.sa1 == 1)
	    				{
	    					owner.sa1 = 0;
	    					owner.aa = 1;
	    					owner.sc = owner.sc+50;
	    					owner.hit1++;
	    					owner.ckx8[_i_] = -200;
	    					if(owner.sound)
    						{
    			              	owner.hits.stop();
    			              	owner.hits.play(1);
    			              	owner.overs.stop();
    						}
	    				}
	    					
	    				else if (owner.ye1 == true && owner.sa2 == 1)
	    				{
	    					owner.sa2 = 0;
	    					owner.bb = 1;
	    					owner.sc = owner.sc+100;
	    					owner.hit2++;
	    					owner.ckx8[_i_] = -200;
	    					if(owner.sound)
    						{
    			            	owner.hits.stop();
    			              	owner.hits.play(1);
    			              	owner.overs.stop();
    						}
	    				}
	    					
	    				else if(owner.yea1 == true && owner.al1)
	    				{
		    				// Hitting a falling Martian removes it and frees its ship to patrol
		    				// again (sp1 false). It scores 100 and does not count toward the
		    				// wave-two total.
		    				owner.al1 = false;						
		    				owner.sp1 = false;
		     				owner.sa1 = 1;
		    				owner.sc = owner.sc+100;
		    				owner.ckx8[_i_] = -200;
		    				if(owner.sound)
    						{
    			            	owner.hits.stop();
    			              	owner.hits.play(1);
    			              	owner.overs.stop();
    						}
	    				}
	    					
	    				else if(owner.yea2 == true && owner.al2)
	    				{
	    					owner.al2 = false;						
	    					owner.sp2= false;
	      					owner.sa2 = 1;
	      					owner.sc = owner.sc+100;
	    					owner.ckx8[_i_] = -200;
	    					if(owner.sound)
    						{
    			              	owner.hits.stop();
    			              	owner.hits.play(1);
    			              	owner.overs.stop();
    						}
	    				}
	    				else if (owner.yea11 == true && owner.sa11 == 1)
	    				{
	    					// A ship 11 hit scores like ship 1 and also counts toward the wave-two
	    					// total through hit1.
	    					owner.cc = 1;
	    					owner.sa11 = 0;
	    					owner.sc = owner.sc + 50;
	    					owner.hit1++;
	    					owner.ckx8[_i_] = -200;
	    					if(owner.sound)
    						{
    			              	owner.hits.stop();
    			              	owner.hits.play(1);
    			              	owner.overs.stop();
    						}
	    				}
	    				else if(owner.ye3 == true && owner.sa3 == 1)
	    				{
	    					owner.dd = 1;
	    					owner.sa3 = 0;
	    					owner.sc = owner.sc+100;
	    					owner.ckx8[_i_] = -200;
	    					if(owner.sound)
    						{
    			              	owner.hits.stop();
    			              	owner.hits.play(1);
    			              	owner.overs.stop();
    						}

	    				}
	    				

	    				owner.ye1 = owner.ckc(g,owner.imgs2, owner.shi_x2,
	    						owner.shi_y2, owner.ckx7[_i_], owner.cky7[_i_]);			
	    				owner.ye = owner.ckc(g,owner.imgs1, owner.shi_x1,
	    						owner.shi_y1, owner.ckx7[_i_], owner.cky7[_i_]);		
	                    owner.yea1 = owner.ckc(g,owner.imga1, owner.a1_x,
	    						owner.a1_y, owner.ckx7[_i_], owner.cky7[_i_]);			
	    				owner.yea2 = owner.ckc(g,owner.imga2, owner.a2_x,
	    						owner.a2_y, owner.ckx7[_i_], owner.cky7[_i_]);
	    				
	    				owner.yea11 = owner.ckc(g,owner.imgs1, owner.shi_x11,
	    						owner.shi_y11, owner.ckx7[_i_], owner.cky7[_i_]);	
	    				owner.ye3 = owner.ckc(g,owner.imgs3, owner.shi_x3,
	    						owner.shi_y3, owner.ckx7[_i_], owner.cky7[_i_]);	
	    					
	    				if (owner.ye == true && owner.sa1 == 1)
	    				{
	    					owner.sa1 = 0;
	    					owner.aa = 1;
	    					owner.sc = owner.sc+50;
	    					owner.hit1++;
	    					owner.ckx7[_i_] = -200;
	    					if(owner.sound)
    						{
    			            	owner.hits.stop();
    			              	owner.hits.play(1);
    			              	owner.overs.stop();
    						}
	    				}
	    				else if (owner.ye1 == true && owner.sa2 == 1)
	    				{
	    					owner.sa2 = 0;
	    					owner.bb = 1;
	    					owner.sc = owner.sc+100;
	    					owner.hit2++;
	    					owner.ckx7[_i_] = -200;
	    					
	    					if(owner.sound)
    						{
    			            	owner.hits.stop();
    			              	owner.hits.play(1);
    			              	owner.overs.stop();
    						}
	    				}
	    				else if(owner.yea1 == true && owner.al1)
	    				{
	    					owner.al1 = false;						
	    					owner.sp1 = false;
	    					owner.sa1 = 1;
	    					owner.sc = owner.sc+100;
	    					owner.ckx7[_i_] = -200;
	    					if(owner.sound)
    						{
    			              	owner.hits.stop();
    			              	owner.hits.play(1);
    			              	owner.overs.stop();
    						}
	    				}
	    				else if(owner.yea2 == true && owner.al2)
	    				{
	    					owner.al2 = false;						
	    					owner.sp2= false;
	      					owner.sa2 = 1;
	      					owner.sc = owner.sc+100;
	    					owner.ckx7[_i_] = -200;
	    					if(owner.sound)
    						{
    			              	owner.hits.stop();
    			              	owner.hits.play(1);
    			              	owner.overs.stop();
    						}
	    				}
	    				else if (owner.yea11 == true && owner.sa11 == 1)
	    				{
	    					owner.cc = 1;
	    					owner.sa11 = 0;
	    					owner.sc = owner.sc + 50;
	    					owner.hit1++;
	    					owner.ckx7[_i_] = -200;
	    					if(owner.sound)
    						{
    			              	owner.hits.stop();
    			              	owner.hits.play(1);
    			              	owner.overs.stop();
    						}
	    				}
	    				else if(owner.ye3 == true && owner.sa3 == 1)
	    				{
	    					owner.dd = 1;
	    					owner.sa3 = 0;
	    					owner.sc = owner.sc+100;
	    					owner.ckx7[_i_] = -200;
	    					if(owner.sound)
    						{
    			              	owner.hits.stop();
    			              	owner.hits.play(1);
    			              	owner.overs.stop();
    						}

	    				}
	    				owner.yea2 = owner.ckc(g,owner.imga2, owner.a2_x,
	    						owner.a2_y, owner.ckx6[_i_], owner.cky6[_i_]);		
	    				owner.yea1 = owner.ckc(g,owner.imga1, owner.a1_x,
	    						owner.a1_y, owner.ckx6[_i_], owner.cky6[_i_]);		
	    				owner.ye1 = owner.ckc(g,owner.imgs2, owner.shi_x2,
	    						owner.shi_y2, owner.ckx6[_i_], owner.cky6[_i_]);			
	    				owner.ye = owner.ckc(g,owner.imgs1, owner.shi_x1,
	    						owner.shi_y1, owner.ckx6[_i_], owner.cky6[_i_]);	
	    				
 
	    				owner.yea11 = owner.ckc(g,owner.imgs1, owner.shi_x11,
	    						owner.shi_y11, owner.ckx6[_i_], owner.cky6[_i_]);	
	    				owner.ye3 = owner.ckc(g,owner.imgs3, owner.shi_x3,
	    						owner.shi_y3, owner.ckx6[_i_], owner.cky6[_i_]);
	    				
	    				if (owner.ye == true && owner.sa1 == 1)
	    				{
	    					owner.sa1 = 0;
	    					owner.aa = 1;
	    					owner.sc = owner.sc+50;
	    					owner.hit1++;
	    					owner.ckx6[_i_] = -200;
	    					if(owner.sound)
    						{
    			              	owner.hits.stop();
    			              	owner.hits.play(1);
    			              	owner.overs.stop();
    						}
	    				}
	    				else if (owner.ye1 == true && owner.sa2 == 1)
	    				{
	    					owner.sa2 = 0;
	    					owner.bb = 1;
	    					owner.sc = owner.sc+100;
	    					owner.hit2++;
	    					owner.ckx6[_i_] = -200;
	    					if(owner.sound)
    						{
    			              	owner.hits.stop();
    			              	owner.hits.play(1);
    			              	owner.overs.stop();
    						}
	    				}
	    				else if(owner.yea1 == true && owner.al1)
	    				{
	    					owner.al1 = false;						
	    					owner.sp1 = false;
	    					owner.sa1 = 1;
	    					owner.sc = owner.sc+100;
	    					owner.ckx6[_i_] = -200;
	    					if(owner.sound)
    						{
    			              	owner.hits.stop();
    			              	owner.hits.play(1);
    			              	owner.overs.stop();
    						}
	    				}
	    				else if(owner.yea2 == true && owner.al2)
	    				{
	    					owner.al2 = false;						
	    					owner.sp2= false;
	      					owner.sa2 = 1;
	      					owner.sc = owner.sc+100;
	    					owner.ckx6[_i_] = -200;
	    					if(owner.sound)
    						{
    			              	owner.hits.stop();
    			              	owner.hits.play(1);
    			              	owner.overs.stop();
    						}
	    				}
	    				else if (owner.yea11 == true && owner.sa11 == 1)
	    				{
	    					owner.cc = 1;
	    					owner.sa11 = 0;
	    					owner.sc = owner.sc + 50;
	    					owner.hit1++;
	    					owner.ckx6[_i_] = -200;
	    					if(owner.sound)
    						{
    			              	owner.hits.stop();
    			              	owner.hits.play(1);
    			              	owner.overs.stop();
    						}
	    				}
	    				else if(owner.ye3 == true && owner.sa3 == 1)
	    				{
	    					owner.dd = 1;
	    					owner.sa3 = 0;
	    					owner.sc = owner.sc+100;
	    					owner.ckx6[_i_] = -200;
	    					if(owner.sound)
    						{
    			              	owner.hits.stop();
    			              	owner.hits.play(1);
    			              	owner.overs.stop();
    						}

	    				}					    			
	    					
	    				
	    				owner.yea2 = owner.ckc(g,owner.imga2, owner.a2_x,
	    						owner.a2_y, owner.ckx5[_i_], owner.cky5[_i_]);		
	    				owner.yea1 = owner.ckc(g,owner.imga1, owner.a1_x,
	    						owner.a1_y, owner.ckx5[_i_], owner.cky5[_i_]);		
	    				owner.ye1 = owner.ckc(g,owner.imgs2, owner.shi_x2,
	    						owner.shi_y2, owner.ckx5[_i_], owner.cky5[_i_]);			
	    				owner.ye = owner.ckc(g,owner.imgs1, owner.shi_x1,
	    						owner.shi_y1, owner.ckx5[_i_], owner.cky5[_i_]);	
	    				
    					owner.yea11 = owner.ckc(g,owner.imgs1, owner.shi_x11,
    							owner.shi_y11, owner.ckx5[_i_], owner.cky5[_i_]);	
    					owner.ye3 = owner.ckc(g,owner.imgs3, owner.shi_x3,
    							owner.shi_y3, owner.ckx5[_i_], owner.cky5[_i_]);
	    				if (owner.ye == true && owner.sa1 == 1)
	    				{
	    					owner.sa1 = 0;
	    					owner.aa = 1;
	    					owner.sc = owner.sc+50;
	    					owner.hit1++;
	    					owner.ckx5[_i_] = -200;
	    					if(owner.sound)
    						{
    			              	owner.hits.stop();
    			              	owner.hits.play(1);
    			              	owner.overs.stop();
    						}
	    				}
	    				else if (owner.ye1 == true && owner.sa2 == 1)
	    				{
	    					owner.sa2 = 0;
	    					owner.bb = 1;
	    					owner.sc = owner.sc+100;
	    					owner.hit2++;
	    					owner.ckx5[_i_] = -200;
	    					if(owner.sound)
    						{
    			              	owner.hits.stop();
    			              	owner.hits.play(1);
    			              	owner.overs.stop();
    						}
	    				}
	    				else if(owner.yea1 == true && owner.al1)
	    				{
	    					owner.al1 = false;						
	    					owner.sp1 = false;
	    					owner.sa1 = 1;
	    					owner.sc = owner.sc+100;
	    					owner.ckx5[_i_] = -200;
	    					if(owner.sound)
    						{
    			              	owner.hits.stop();
    			              	owner.hits.play(1);
    			              	owner.overs.stop();
    						}
	    				}
	    				else if(owner.yea2 == true && owner.al2)
	    				{
	    					owner.al2 = false;						
	    					owner.sp2= false;
	      					owner.sa2 = 1;
	      					owner.sc = owner.sc+100;
	    					owner.ckx5[_i_] = -200;
	    					if(owner.sound)
    						{
    			              	owner.hits.stop();
    			              	owner.hits.play(1);
    			              	owner.overs.stop();
    						}
	    				}
	    				else if (owner.yea11 == true && owner.sa11 == 1)
	    				{
	    					owner.cc = 1;
	    					owner.sa11 = 0;
	    					owner.sc = owner.sc + 50;
	    					owner.hit1++;
	    					owner.ckx5[_i_] = -200;
	    					if(owner.sound)
    						{
    			              	owner.hits.stop();
    			              	owner.hits.play(1);
    			              	owner.overs.stop();
    						}
	    				}
	    				else if(owner.ye3 == true && owner.sa3 == 1)
	    				{
	    					owner.dd = 1;
	    					owner.sa3 = 0;
	    					owner.sc = owner.sc+100;
	    					owner.ckx5[_i_] = -200;
	    					if(owner.sound)
    						{
    			              	owner.hits.stop();
    			              	owner.hits.play(1);
    			              	owner.overs.stop();
    						}

	    				}					    			
	    					
	    				
	    					owner.yea1 = owner.ckc(g,owner.imga1, owner.a1_x,
		    						owner.a1_y, owner.ckx4[_i_], owner.cky4[_i_]);			
	    					
							owner.ye1 = owner.ckc(g,owner.imgs2, owner.shi_x2,
		    						owner.shi_y2, owner.ckx4[_i_], owner.cky4[_i_]);					
		    				owner.ye = owner.ckc(g,owner.imgs1, owner.shi_x1,
		    						owner.shi_y1, owner.ckx4[_i_], owner.cky4[_i_]);		
		    				owner.yea2 = owner.ckc(g,owner.imga2, owner.a2_x,
		    						owner.a2_y, owner.ckx4[_i_], owner.cky4[_i_]);					
		    				owner.yea11 = owner.ckc(g,owner.imgs1, owner.shi_x11,
    								owner.shi_y11, owner.ckx4[_i_], owner.cky4[_i_]);	
	    					owner.ye3 = owner.ckc(g,owner.imgs3, owner.shi_x3,
    								owner.shi_y3, owner.ckx4[_i_], owner.cky4[_i_]);		
							// Direction 4, straight up, tests ship 2 first and then ship 11,
							// before ship 1 and the Martians.
							if (owner.ye1 == true && owner.sa2 == 1)
		    				{
		    					owner.sa2 = 0;
		    					owner.bb = 1;
		    					owner.sc = owner.sc+100;
		    					owner.hit2++;
		    					owner.ckx4[_i_] = -200;
		    					if(owner.sound)
	    						{
	    			              	owner.hits.stop();
	    			              	owner.hits.play(1);
	    			              	owner.overs.stop();
	    						}
		    				}
							else if (owner.yea11 == true && owner.sa11 == 1)
		    				{
		    					owner.cc = 1;
		    					owner.sa11 = 0;
		    					owner.sc = owner.sc + 50;
		    					owner.hit1++;
		    					owner.ckx4[_i_] = -200;
		    					if(owner.sound)
	    						{
	    			              	owner.hits.stop();
	    			              	owner.hits.play(1);
	    			              	owner.overs.stop();
	    						}
		    				}
		    				
							else if (owner.ye == true && owner.sa1 == 1)
		    				{
		    					owner.sa1 = 0;
		    					owner.aa = 1;
		    					owner.sc = owner.sc+50;
		    					owner.hit1++;
		    					owner.ckx4[_i_] = -200;
		    					if(owner.sound)
	    						{
	    			              	owner.hits.stop();
	    			              	owner.hits.play(1);
	    			              	owner.overs.stop();
	    						}
		    				}
							else if(owner.yea1 == true && owner.al1)
		    				{
		    					owner.al1 = false;						
		    					owner.sp1 = false;
		    					owner.sa1 = 1;
		    					owner.sc = owner.sc+100;
		    					owner.ckx4[_i_] = -200;
		    					if(owner.sound)
	    						{
	    			              	owner.hits.stop();
	    			              	owner.hits.play(1);
	    			              	owner.overs.stop();
	    						}
		    				}
		    				else if(owner.yea2 == true && owner.al2)
		    				{
		    					owner.al2 = false;						
		    					owner.sp2= false;
		      					owner.sa2 = 1;
		      					owner.sc = owner.sc+100;
		    					owner.ckx4[_i_] = -200;
		    					if(owner.sound)
	    						{
	    			              	owner.hits.stop();
	    			              	owner.hits.play(1);
	    			              	owner.overs.stop();
	    						}
		    				}
		    				
		    				else if(owner.ye3 == true && owner.sa3 == 1)
		    				{
		    					owner.dd = 1;
		    					owner.sa3 = 0;
		    					owner.sc = owner.sc+100;
		    					owner.ckx4[_i_] = -200;
		    					if(owner.sound)
	    						{
	    			              	owner.hits.stop();
	    			              	owner.hits.play(1);
	    			              	owner.overs.stop();
	    						}
		    				}					    		

		    					owner.ye = owner.ckc(g,owner.imgs1, owner.shi_x1,
			    						owner.shi_y1, owner.ckx3[_i_], owner.cky3[_i_]);			
		    					owner.ye1 = owner.ckc(g,owner.imgs2, owner.shi_x2,
			    						owner.shi_y2, owner.ckx3[_i_], owner.cky3[_i_]);	
		    					owner.yea1 = owner.ckc(g,owner.imga1, owner.a1_x,
			    						owner.a1_y, owner.ckx3[_i_], owner.cky3[_i_]);			
			    				owner.yea2 = owner.ckc(g,owner.imga2, owner.a2_x,
			    						owner.a2_y, owner.ckx3[_i_], owner.cky3[_i_]);
			    				owner.yea11 = owner.ckc(g,owner.imgs1, owner.shi_x11,
	    								owner.shi_y11, owner.ckx3[_i_], owner.cky3[_i_]);	
		    					owner.ye3 = owner.ckc(g,owner.imgs3, owner.shi_x3,
	    								owner.shi_y3, owner.ckx3[_i_], owner.cky3[_i_]);	
			    				if (owner.ye == true && owner.sa1 == 1)
			    				{
			    					owner.sa1 = 0;
			    					owner.aa = 1;
			    					owner.sc = owner.sc+50;
			    					owner.hit1++;
			    					owner.ckx3[_i_] = -200;
			    					if(owner.sound)
		    						{
		    			              	owner.hits.stop();
		    			              	owner.hits.play(1);
		    			              	owner.overs.stop();
		    						}
			    				}
			    				else if (owner.ye1 == true && owner.sa2 == 1)
			    				{
			    					owner.sa2 = 0;
			    					owner.bb = 1;
			    					owner.sc = owner.sc+100;
			    					owner.hit2++;
			    					owner.ckx3[_i_] = -200;
			    					if(owner.sound)
		    						{
		    			              	owner.hits.stop();
		    			              	owner.hits.play(1);
		    			              	owner.overs.stop();
		    						}
			    				}

			    				else if(owner.yea1 == true && owner.al1)
			    				{
			    					owner.al1 = false;						
			    					owner.sp1 = false;
			    					owner.sa1 = 1;
			    					owner.sc = owner.sc+100;
			    					owner.ckx3[_i_] = -200;
			    					if(owner.sound)
		    						{
		    			              	owner.hits.stop();
		    			              	owner.hits.play(1);
		    			              	owner.overs.stop();
		    						}
			    				}
			    				else if(owner.yea2 == true && owner.al2)
			    				{
			    					owner.al2 = false;						
			    					owner.sp2= false;
			      					owner.sa2 = 1;
			      					owner.sc = owner.sc+100;
			    					owner.ckx3[_i_] = -200;
			    					if(owner.sound)
		    						{
		    			              	owner.hits.stop();
		    			              	owner.hits.play(1);
		    			              	owner.overs.stop();
		    						}
			    				}
			    				else if (owner.yea11 == true && owner.sa11 == 1)
			    				{
			    					owner.cc = 1;
			    					owner.sa11 = 0;
			    					owner.sc = owner.sc + 50;
			    					owner.hit1++;
			    					owner.ckx3[_i_] = -200;
			    					if(owner.sound)
		    						{
		    			              	owner.hits.stop();
		    			              	owner.hits.play(1);
		    			              	owner.overs.stop();
		    						}
			    				}
			    				else if(owner.ye3 == true && owner.sa3 == 1)
			    				{
			    					owner.dd = 1;
			    					owner.sa3 = 0;
			    					owner.sc = owner.sc+100;
			    					owner.ckx3[_i_] = -200;
			    					if(owner.sound)
		    						{
		    			              	owner.hits.stop();
		    			              	owner.hits.play(1);
		    			              	owner.overs.stop();
		    						}

			    				}	
			    					
				    				
			    				owner.ye = owner.ckc(g,owner.imgs1, owner.shi_x1,
			    						owner.shi_y1, owner.ckx2[_i_], owner.cky2[_i_]);			
		    					owner.ye1 = owner.ckc(g,owner.imgs2, owner.shi_x2,
			    						owner.shi_y2, owner.ckx2[_i_], owner.cky2[_i_]);	
		    					owner.yea1 = owner.ckc(g,owner.imga1, owner.a1_x,
			    						owner.a1_y, owner.ckx2[_i_], owner.cky2[_i_]);			
			    				owner.yea2 = owner.ckc(g,owner.imga2, owner.a2_x,
			    						owner.a2_y, owner.ckx2[_i_], owner.cky2[_i_]);
			    				owner.yea11 = owner.ckc(g,owner.imgs1, owner.shi_x11,
	    								owner.shi_y11, owner.ckx2[_i_], owner.cky2[_i_]);	
		    					owner.ye3 = owner.ckc(g,owner.imgs3, owner.shi_x3,
	    								owner.shi_y3, owner.ckx2[_i_], owner.cky2[_i_]);
	    					
			    				if (owner.ye == true && owner.sa1 == 1)
			    				{
			    					owner.sa1 = 0;
			    					owner.aa = 1;
			    					owner.sc = owner.sc+50;
			    					owner.hit1++;
			    					owner.ckx2[_i_] = -200;
			    					if(owner.sound)
		    						{
		    			              	owner.hits.stop();
		    			              	owner.hits.play(1);
		    			              	owner.overs.stop();
		    						}
			    				}
			    				else if (owner.ye1 == true && owner.sa2 == 1)
			    				{
			    					owner.sa2 = 0;
			    					owner.bb = 1;
			    					owner.sc = owner.sc+100;
			    					owner.hit2++;
			    					owner.ckx2[_i_] = -200;
			    					if(owner.sound)
		    						{
		    			              	owner.hits.stop();
		    			              	owner.hits.play(1);
		    			              	owner.overs.stop();
		    						}
			    				}
			    				else if(owner.yea1 == true && owner.al1)
			    				{
			    					owner.al1 = false;						
			    					owner.sp1 = false;
			    					owner.sa1 = 1;
			    					owner.sc = owner.sc+100;
			    					owner.ckx2[_i_] = -200;
			    					if(owner.sound)
		    						{
		    			              	owner.hits.stop();
		    			              	owner.hits.play(1);
		    			              	owner.overs.stop();
		    						}
			    				}

			    				else if(owner.yea2 == true && owner.al2)
			    				{
			    					owner.al2 = false;						
			    					owner.sp2= false;
			      					owner.sa2 = 1;
			      					owner.sc = owner.sc+100;
			    					owner.ckx2[_i_] = -200;
			    					if(owner.sound)
		    						{
		    			              	owner.hits.stop();
		    			              	owner.hits.play(1);
		    			              	owner.overs.stop();
		    						}
			    				}
			    				else if (owner.yea11 == true && owner.sa11 == 1)
			    				{
			    					owner.cc = 1;
			    					owner.sa11 = 0;
			    					owner.sc = owner.sc + 50;
			    					owner.hit1++;
			    					owner.ckx2[_i_] = -200;
			    					if(owner.sound)
		    						{
		    			              	owner.hits.stop();
		    			              	owner.hits.play(1);
		    			              	owner.overs.stop();
		    						}
			    				}
			    				else if(owner.ye3 == true && owner.sa3 == 1)
			    				{
			    					owner.dd = 1;
			    					owner.sa3 = 0;
			    					owner.sc = owner.sc+100;
			    					owner.ckx2[_i_] = -200;
			    					if(owner.sound)
		    						{
		    			              	owner.hits.stop();
		    			              	owner.hits.play(1);
		    			              	owner.overs.stop();
		    						}	
			    				}	
			    					
				    				
			    				owner.ye = owner.ckc(g,owner.imgs1, owner.shi_x1,
			    						owner.shi_y1, owner.ckx1[_i_], owner.cky1[_i_]);			
			    				owner.yea1 = owner.ckc(g,owner.imga1, owner.a1_x,
			    						owner.a1_y, owner.ckx1[_i_], owner.cky1[_i_]);
			    				owner.yea2 = owner.ckc(g,owner.imga2, owner.a2_x,
			    						owner.a2_y, owner.ckx1[_i_], owner.cky1[_i_]);	
			    				owner.ye1 = owner.ckc(g,owner.imgs2, owner.shi_x2,
			    						owner.shi_y2, owner.ckx1[_i_], owner.cky1[_i_]);		
			    				owner.yea11 = owner.ckc(g,owner.imgs1, owner.shi_x11,
	    								owner.shi_y11, owner.ckx1[_i_], owner.cky1[_i_]);	
		    					owner.ye3 = owner.ckc(g,owner.imgs3, owner.shi_x3,
	    								owner.shi_y3, owner.ckx1[_i_], owner.cky1[_i_]);
			    				if (owner.ye == true && owner.sa1 == 1)
			    				{
			    					owner.sa1 = 0;
			    					owner.aa = 1;
			    					owner.sc = owner.sc+50;
			    					owner.hit1++;
			    					owner.ckx1[_i_] = -200;
			    					if(owner.sound)
		    						{
		    			              	owner.hits.stop();
		    			              	owner.hits.play(1);
		    			              	owner.overs.stop();
		    						}
			    				}
			    				else if (owner.ye1 == true && owner.sa2 == 1)
			    				{
			    					owner.sa2 = 0;
			    					owner.bb = 1;
			    					owner.sc = owner.sc+100;
			    					owner.hit2++;
			    					owner.ckx1[_i_] = -200;
			    					if(owner.sound)
		    						{
		    			              	owner.hits.stop();
		    			              	owner.hits.play(1);
		    			              	owner.overs.stop();
		    						}
			    				}
			    				else if(owner.yea1 == true && owner.al1)
			    				{
			    					owner.al1 = false;						
			    					owner.sp1 = false;
			    					owner.sa1 = 1;
			    					owner.sc = owner.sc+100;
			    					owner.ckx1[_i_] = -200;
			    					if(owner.sound)
		    						{
		    			              	owner.hits.stop();
		    			              	owner.hits.play(1);
		    			              	owner.overs.stop();
		    						}
			    				}
								
			    				else if(owner.yea2 == true && owner.al2)
			    				{
			    					owner.al2 = false;						
			    					owner.sp2= false;
			      					owner.sa2 = 1;
			      					owner.sc = owner.sc+100;
			    					owner.ckx1[_i_] = -200;
			    					if(owner.sound)
		    						{
		    			              	owner.hits.stop();
		    			              	owner.hits.play(1);
		    			              	owner.overs.stop();
		    						}
			    				}
			    				else if (owner.yea11 == true && owner.sa11 == 1)
			    				{
			    					owner.cc = 1;
			    					owner.sa11 = 0;
			    					owner.sc = owner.sc + 50;
			    					owner.hit1++;
			    					owner.ckx1[_i_] = -200;
			    					if(owner.sound)
		    						{
		    			              	owner.hits.stop();
		    			              	owner.hits.play(1);
		    			              	owner.overs.stop();
		    						}
			    				}
			    				else if(owner.ye3 == true && owner.sa3 == 1)
			    				{
			    					owner.dd = 1;
			    					owner.sa3 = 0;
			    					owner.sc = owner.sc+100;
			    					owner.ckx1[_i_] = -200;
			    					if(owner.sound)
		    						{
		    			              	owner.hits.stop();
		    			              	owner.hits.play(1);
		    			              	owner.overs.stop();
		    						}	

			    				}	
			    					
				    				
			    					owner.ye = owner.ckc(g,owner.imgs1, owner.shi_x1,
			    						owner.shi_y1, owner.ckx0[_i_], owner.cky0[_i_]);			
			    					owner.yea1 = owner.ckc(g,owner.imga1, owner.a1_x,
			    						owner.a1_y, owner.ckx0[_i_], owner.cky0[_i_]);
			    					owner.yea2 = owner.ckc(g,owner.imga2, owner.a2_x,
			    						owner.a2_y, owner.ckx0[_i_], owner.cky0[_i_]);
			    					owner.ye1 = owner.ckc(g,owner.imgs2, owner.shi_x2,
			    						owner.shi_y2, owner.ckx0[_i_], owner.cky0[_i_]);
			    					owner.yea11 = owner.ckc(g,owner.imgs1, owner.shi_x11,
	    								owner.shi_y11, owner.ckx0[_i_], owner.cky0[_i_]);	
		    						owner.ye3 = owner.ckc(g,owner.imgs3, owner.shi_x3,
	    								owner.shi_y3, owner.ckx0[_i_], owner.cky0[_i_]);
			    				if (owner.ye == true && owner.sa1 == 1)
			    				{
			    					owner.sa1 = 0;
			    					owner.aa = 1;
			    					owner.sc = owner.sc+50;
			    					if(owner.sound)
		    						{
		    			              	owner.hits.stop();
		    			              	owner.hits.play(1);
		    			              	owner.overs.stop();
		    						}
			    					owner.hit1++;
			    					owner.ckx0[_i_] = -200;
			    				}
								
			    				else if (owner.ye1 == true && owner.sa2 == 1)
			    				{
			    					owner.sa2 = 0;
			    					owner.bb = 1;
			    					owner.sc = owner.sc+100;
			    					if(owner.sound)
		    						{
		    			              	owner.hits.stop();
		    			              	owner.hits.play(1);
		    			              	owner.overs.stop();
		    						}
			    					owner.hit2++;
			    					owner.ckx0[_i_] = -200;
			    				}
			    				else if(owner.yea1 == true && owner.al1)
			    				{
			    					owner.al1 = false;						
			    					owner.sp1 = false;
			    					owner.sa1 = 1;
			    					owner.sc = owner.sc+100;
			    					if(owner.sound)
		    						{
		    			              	owner.hits.stop();
		    			              	owner.hits.play(1);
		    			              	owner.overs.stop();
		    						}
			    					owner.ckx0[_i_] = -200;
			    				}
		    					else if(owner.yea2 == true && owner.al2)
			    				{
			    					owner.al2 = false;						
			    					owner.sp2= false;
			      					owner.sa2 = 1;
			      					owner.sc = owner.sc+100;
			      					if(owner.sound)
		    						{
		    			              	owner.hits.stop();
		    			              	owner.hits.play(1);
		    			              	owner.overs.stop();
		    						}
			    					owner.ckx0[_i_] = -200;
			    				}
			    				else if (owner.yea11 == true && owner.sa11 == 1)
			    				{
			    					owner.sa11 = 0;
			    					owner.sc = owner.sc + 50;
			    					if(owner.sound)
		    						{
		    			              	owner.hits.stop();
		    			              	owner.hits.play(1);
		    			              	owner.overs.stop();
		    						}
			    					owner.hit1++;
			    					owner.ckx0[_i_] = -200;
			    				}
			    				
				    				else if(owner.ye3 == true && owner.sa3 == 1)
				    				{
				    					owner.dd = 1;
				    					owner.sa3 = 0;
				    					owner.sc = owner.sc+100;
				    					if(owner.sound)
			    						{
			    			              	owner.hits.stop();
			    			              	owner.hits.play(1);
			    			              	owner.overs.stop();
			    						}
				    					owner.ckx0[_i_] = -200;
				    				}
			    }
                }
                // Martians that have landed next to the base
                for(int _i_ = 1;_i_<=5;_i_++)
                { 
                	// Covers slots 1 to 5 on each side. Parked slots are drawn at their off-screen
                	// positions.
                	if(owner.lt[_i_]==1) g.drawImage(owner.imga2, owner.goL[_i_], owner.goyL[_i_], 20);

                	else if(owner.lt[_i_]==0) g.drawImage(owner.imga1, owner.goL[_i_], owner.goyL[_i_], 20);                

                	if(owner.rt[_i_]==1)g.drawImage(owner.imga2, owner.goR[_i_], owner.goyR[_i_], 20);
                
                	else if(owner.rt[_i_]==0)g.drawImage(owner.imga1, owner.goR[_i_], owner.goyR[_i_], 20);
                }
            // Base destroyed: the background is redrawn over the whole scene and a fixed cluster
            // of explosion frames is shown. counter passes 4 on the fifth such paint; then the
            // game-over tune plays if sound is on, and End switches to the game-over screen. End's
            // state change stops scroll from being called.
            if(owner.fnshd == 1)
            {         
            	g.drawImage(owner.imgbg,0,0,20);                
                g.setColor(0x00ffff);
           	owner.expl(g,50, 92,1);
	    	owner.expl1(g,50, 87,1);
	    	owner.expl(g,40, 82,1);
	    	owner.expl1(g,30, 97,1);
	    	owner.expl(g,60, 102,1);
	    	owner.expl1(g,70, 107,1);
	    	owner.expl(g,50, 107,1);
	    	owner.counter++;
	    	
	    	if(owner.counter>4)
	        {
	            if(owner.sound)
	              	{
	              		owner.hits.stop();
	              		owner.overs.stop();
	              		owner.overs.play(1);
	              	}
	        	owner.End();
	        }
        }
                // The blaster is not drawn once destroyed. The score is drawn last, so it appears
                // above everything else.
                if(owner.fnshd!=1)
              owner.move(g);
                g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
                g.drawString("" + owner.sc, 2, 2, Graphics.TOP|Graphics.LEFT); //DRAWING THE SCORE
                
              }
        	
        	else 
        		
        	{
        	// Paused: only a white band with PAUSED is drawn across the middle of the screen.
        	g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
        	g.setColor(0xffffff);
        	g.fillRect(0, h/2-10, w, 20);
        	g.setColor(0x000000);
        	g.drawString("PAUSED", w/2, h/2-5, Graphics.TOP|Graphics.HCENTER);
        	}
        }

        /**
         * Synchronized with keyPressed, so a timer tick and key handling on the canvas do not
         * interleave.
         */
        public synchronized void scroll()
        {
            // All movement of shots, aim and landed Martians is done in here
        	if(owner.checkPause)
        		return;
        	
        	// Moves slots 0 to 6; slot 7 is neither moved here nor fired by keyPressed. Each tick
        	// a flying shot rises 8 pixels, and its x changes by +9, +7, +5, +3, 0, -3, -5, -7 or
        	// -9 for directions 0 to 8. Example: a direction-0 shot from (59, 108) reaches x 131
        	// after 8 ticks and is stopped; a direction-4 shot from y 99 is stopped after 13
        	// ticks, at y -5.
        	for(int _i_ =0; _i_<owner.ckx0.length - 1;_i_++)
		    {
	            if(owner.ck0[_i_] == 1)
	              {
	
	        	owner.cky0[_i_] = owner.cky0[_i_] -8;
	          	owner.ckx0[_i_] = owner.ckx0[_i_] + 9;
	              }
	            if(owner.ck1[_i_] == 1)
	              {
	
	        	owner.cky1[_i_] = owner.cky1[_i_] -8;
	          	owner.ckx1[_i_] = owner.ckx1[_i_] + 7;
	              }
	            if(owner.ck2[_i_] == 1)
	              {
	
	        	owner.cky2[_i_] = owner.cky2[_i_] -8;
	          	owner.ckx2[_i_] = owner.ckx2[_i_] + 5;
	              }
	            if(owner.ck3[_i_] == 1)
	              {
	
	        	owner.cky3[_i_] = owner.cky3[_i_] -8;
	          	owner.ckx3[_i_] = owner.ckx3[_i_] + 3;
	              }
	            if(owner.ck4[_i_] == 1)
	              {
	        	owner.cky4[_i_] = owner.cky4[_i_] -8;
	              }
	            if( owner.ck5[_i_] == 1)
	              {
	        	owner.cky5[_i_] = owner.cky5[_i_] -8;
	        	owner.ckx5[_i_] =owner.ckx5[_i_] -3;
	              }
	            if( owner.ck6[_i_] == 1)
	              {
	        	owner.cky6[_i_] = owner.cky6[_i_] -8;
	        	owner.ckx6[_i_] = owner.ckx6[_i_] -5;
	              }
	            if( owner.ck7[_i_] == 1)
	              {
	        	owner.cky7[_i_] = owner.cky7[_i_] -8;
	        	owner.ckx7[_i_] = owner.ckx7[_i_] -7;
	              }
	            if( owner.ck8[_i_] == 1)
	              {
	        	owner.cky8[_i_] = owner.cky8[_i_] -8;
	        	owner.ckx8[_i_] = owner.ckx8[_i_] -9;
	              }

	              // A shot leaving through the right edge (directions 0 to 3), the left edge (5 to
	              // 8) or the top is stopped and parked at x -60. y is left unchanged, because
	              // firing sets it again. Shots parked at -200 by a hit leave the same way:
	              // directions 5 to 8 on the next tick, directions 0 to 4 only once they rise past
	              // the top.
	              if(owner.ckx0[_i_] > w || owner.cky0[_i_] < 0 || owner.ck0[_i_] < 0)
	              {
	                 owner.ckx0[_i_] = -60;
	                 owner.ck0[_i_] = 0;
	              }
	              if(owner.ckx1[_i_] > w || owner.cky1[_i_] < 0 || owner.ck1[_i_] < 0)
	              {
	                 owner.ckx1[_i_] = -60;
	                 owner.ck1[_i_] = 0;
	              }
	              if(owner.ckx2[_i_] > w || owner.cky2[_i_] < 0 || owner.ck2[_i_] < 0)
	              {
	                 owner.ckx2[_i_] = -60;
	                 owner.ck2[_i_] = 0;
	              }
	              if(owner.ckx3[_i_] > w || owner.cky3[_i_] < 0 || owner.ck3[_i_] < 0)
	              {
	                 owner.ckx3[_i_] = -60;
	                 owner.ck3[_i_] = 0;
	              }
	              if(owner.cky4[_i_] < 0 || owner.ck4[_i_] < 0)
	              {
	                 owner.ckx4[_i_] = -60;
	                 owner.ck4[_i_] = 0;
	              }
	              if( owner.ckx5[_i_] < 0 || owner.cky5[_i_] < 0 || owner.ck5[_i_] < 0)
	              { 
	                  owner.ckx5[_i_] = -60;
	                  owner.ck5[_i_] = 0; 
	              }
	              if( owner.ckx6[_i_] < 0 || owner.cky6[_i_] < 0 || owner.ck6[_i_] < 0)
	              {
	                  owner.ckx6[_i_] = -60;
	                  owner.ck6[_i_] = 0;
	              }
	              if( owner.ckx7[_i_] < 0 || owner.cky7[_i_] < 0 || owner.ck7[_i_] < 0)
	              {
	                  owner.ckx7[_i_] = -60;
	                  owner.ck7[_i_] = 0;
	              }
	              if( owner.ckx8[_i_] < 0 || owner.cky8[_i_] < 0 || owner.ck8[_i_] < 0)
	              {
	                   owner.ckx8[_i_] = -60;
	                   owner.ck8[_i_] = 0;
	              }
		    }
        	
            // Aim moves one step per tick while a key is held: RIGHT lowers pos toward 0, LEFT
            // raises it toward 8, and both ends are clamped. p follows so that p = pos - 4 above 4
            // and 0 otherwise. Going from 4 to 5 sets p to 1, and stepping back from 5 to 4
            // returns it to 0.
            if(owner.kpR == 1 )
	     	  {
	     			  owner.pos -= 1;
	     			  if( owner.pos <= 0)
	     				  owner.pos = 0;
	     			 if( owner.pos >= 4)
	     			 {
	     				 owner.p = owner.p-1;
	     				 if (owner.p<0)
	     					 owner.p =0;
	     			 }
	     	  }
            else if( owner.kpL == 1)
              {
            	  owner.pos += 1;
            	  if(owner.pos >=8)
            		  owner.pos = 8;
	     			 if(owner.pos > 4)
	     			 {
	     				 owner.p=owner.p+1;
	     				 if(owner.p > 4)
	     					 owner.p =4;
	     			 }
              }
            
            // Landed Martians walk towards the base; the fourth one on a side destroys it
            if(owner.iR<6)
            {
                // Right-side slots walk left 1 pixel per tick, one at a time: slot 1 to x 71, then
                // slot 2 to 78, then slot 3 to 71 (moving up to row 108 at 85). Each arrival
                // advances AA, which releases the next slot. Slot 4 climbs to row 108 at 85 and
                // row 98 at 78, and reaching 72 or less sets fnshd. A slot that lands while the
                // previous one is still walking waits where it is. Example: slot 1 landing at x
                // 100 arrives after 29 ticks, about 2.3 s.
                if(owner.goR[1] <= 128 && owner.goR[1]>=71 && owner.AA == 0)
                 {
         	 owner.goR[1] = owner.goR[1] -1;
         	 if (owner.goR[1] == 71)
         		 owner.AA = 1;
         	 
                 }
                
                 if (owner.goR[2] <= 128 && owner.goR[2]>= 78 && owner.AA == 1)
                 {
                	 owner.goR[2] = owner.goR[2] -1;
                	 if (owner.goR[2] == 78)
                		 owner.AA = 2;
                			 
                 }
                 
                 if (owner.goR[3] <= 128 && owner.goR[3]>= 71 && owner.AA == 2)
                 {
                	 owner.goR[3] = owner.goR[3] -1;
                	 if (owner.goR[3] == 85)
                		 owner.goyR[3] = 108;
                	 if (owner.goR[3] == 71)
                		 owner.AA = 3;
                	 
                 }
                 if (owner.goR[4] <= 128 && owner.goR[4]>= 71 && owner.AA == 3)
                 {
                	 owner.goR[4] = owner.goR[4] -1;
                	 if (owner.goR[4] == 85)
                		 owner.goyR[4] = 108;
                	 if (owner.goR[4] == 78)
                		 owner.goyR[4] = 98;
                 }
			if(owner.goR[4] <= 72)
			{
				owner.fnshd =1;
			}
            }
			
            if(owner.iL<6)
             { 
                // The left side mirrors the right. Slot 1 walks right to 45, slot 2 to 38 and slot
                // 3 to 45 (row 108 from 31), each arrival advancing BB. Slot 4 moves to row 108 at
                // 31 and row 98 at 38, and reaching 44 or more sets fnshd. Parked slots at -200
                // fail the x >= 0 test and stay put.
                if(owner.goL[1] <= 45 && owner.goL[1]>=0 && owner.BB == 0)
                {
        	 owner.goL[1] = owner.goL[1] +1;
        	 if (owner.goL[1] == 45)
        		 owner.BB = 1;

                }
               
                 if (owner.goL[2] <= 38 && owner.goL[2]>= 0 && owner.BB == 1)
                 {
                	 owner.goL[2] = owner.goL[2] +1;
                	 if (owner.goL[2] == 38)
                		 owner.BB = 2;
 				 
                 }
                 if (owner.goL[3] <= 45 && owner.goL[3]>= 0 && owner.BB == 2)
                 {
                	 owner.goL[3] = owner.goL[3] +1;
                	 if (owner.goL[3] == 45)
                		 owner.BB = 3;
                	 if (owner.goL[3] == 31)
                		 owner.goyL[3] = 108;
                	 
                 }
                 if (owner.goL[4] <= 45 && owner.goL[4]>= 0 && owner.BB == 3)
                 {
                	 if (owner.goL[4] == 31)
                		 owner.goyL[4] = 108;
                	 if (owner.goL[4] == 38)
                		 owner.goyL[4] = 98;
                	 owner.goL[4] = owner.goL[4] +1;   
                 }
            if(owner.goL[4] >= 44)
            {
            	owner.fnshd =1;
            }
             }
            
            // Twenty credited hits on the two first-wave ships switch on wave two (gh 1) and clear
            // both hit counters; wave one keeps running alongside it.
            if(owner.gg == 1 && owner.gh==0)
            {
				 if(owner.hit1>=20)
				 {
					 owner.gh=1;
					 owner.hit1=0;
					 owner.hit2=0;
				 }
			}
			if(owner.gh ==1)
			{
				owner.gg=1;
				owner.gh=1;
			}
				 
                 // repaint only queues a paint, so the ship movement and collision tests in paint
                 // run afterwards on the UI thread, against this tick's shot positions.
                 this.repaint();
        }

        // Aims, fires, opens the pause menu or toggles the pause
        public synchronized void keyPressed(int keyCode)
        {
	        // LEFT and RIGHT each set one movement flag and clear the other, so the last key
	        // pressed wins; scroll applies the flag each tick until keyReleased clears it. Both
	        // presses and releases are ignored while paused, so a flag that was set when pausing
	        // is still set after unpausing.
	        switch (getGameAction(keyCode))
	        {
	            case LEFT:
	            	if(!owner.checkPause)
	            	{
	            		owner.kpR =0;
			     	   	owner.kpL =1;
	            	}
	                break;
	            case RIGHT:
	            	if(!owner.checkPause)
	            	{
	            		owner.kpL = 0;
			            owner.kpR =1;
	            	}
	                break;
	            case FIRE:
	            	if(!owner.checkPause)
	            	{
	            		if(owner.fnshd!=1)
	            	{
	            		// Every FIRE press costs 10 points, floored at 0, even when the chosen
	            		// slot is still flying and no shot leaves. Once the base is destroyed,
	            		// FIRE does nothing.
	            		owner.sc -= 10;
	            		if(owner.sc<=0)
	            			{owner.sc = 0;}
	            		// Only the slot for the current aim is used. Its index advances first and
	            		// wraps to 0 at 7. The inner loop repeats one test on that same slot, so
	            		// after the first pass it finds the flag already set, and a busy slot
	            		// means the press fires nothing. Start points vary by direction: y 108 for
	            		// 0 and 8, 103 for 3 and 6, and 99 for the rest.
	            		if(owner.pos == 0)
	                    { 
	                             owner.k0++;
	                             if(owner.k0 >= owner.ckx0.length-1)
	                          	   owner.k0 = 0;
	                           for(int _i_ = 0;_i_ <= owner.k0;_i_++)	  
	                          	   {
	                                     if (owner.ck0[owner.k0]==0)
	                                      {  
	                                          owner.ck0[owner.k0] = 1;
	                                          owner.cky0[owner.k0] =108;
	                                          owner.ckx0[owner.k0] = 59;
	                                   }
	                              }
	           }
	           
	    	   if(owner.pos == 1)
	           {
	                     owner.k1++;
	                     if(owner.k1 >= owner.ckx1.length-1)
	                  	   owner.k1 = 0;
	                   for(int _i_ = 0;_i_ <= owner.k1;_i_++)	  
	                  	   {
	                             if (owner.ck1[owner.k1]==0)
	                              {  
	                                  owner.ck1[owner.k1] = 1;
	                                  owner.cky1[owner.k1] =99;
	                                  owner.ckx1[owner.k1] = 60;
	                           }
	                      }
	           }
	    	   
	           if(owner.pos == 2)
	           {
	                     owner.k2++;
	                     if(owner.k2 >= owner.ckx2.length-1)
	                  	   owner.k2 = 0;
	                   for(int _i_ = 0;_i_ <= owner.k2;_i_++)	  
	                  	   {
	                             if (owner.ck2[owner.k2]==0)
	                              {  
	                                  owner.ck2[owner.k2] = 1;
	                                  owner.cky2[owner.k2] =99;
	                                  owner.ckx2[owner.k2] = 60;
	                           }
	                      }
	           }
	    	   
	           if(owner.pos == 3)
	           {
	                     owner.k3++;
	                     if(owner.k3 >= owner.ckx3.length-1)
	                  	   owner.k3 = 0;
	                   for(int _i_ = 0;_i_ <= owner.k3;_i_++)	  
	                  	   {
	                             if (owner.ck3[owner.k3]==0)
	                              {  
	                                  owner.ck3[owner.k3] = 1;
	                                  owner.cky3[owner.k3] =103;
	                                  owner.ckx3[owner.k3] = 59;
	                           }
	                      }
	           }
	    	   
	           if(owner.pos == 4)
	           {
	                     owner.k4++;
	                     if(owner.k4 >= owner.ckx4.length-1)
	                  	   owner.k4 = 0;
	                   for(int _i_ = 0;_i_ <= owner.k4;_i_++)	  
	                  	   {
	                             if (owner.ck4[owner.k4]==0)
	                              {  
	                                  owner.ck4[owner.k4] = 1;
	                                  owner.cky4[owner.k4] =99;
	                                  owner.ckx4[owner.k4] = 60;
	                           }
	                      }
	           }
	    	   
	           if(owner.pos == 5)
	           {
	                     owner.k5++;
	                     if(owner.k5 >= owner.ckx5.length-1)
	                  	   owner.k5 = 0;
	                   for(int _i_ = 0;_i_ <= owner.k5;_i_++)	  
	                  	   {
	                             if (owner.ck5[owner.k5]==0)
	                              {  
	                                  owner.ck5[owner.k5] = 1;
	                                  owner.cky5[owner.k5] =99;
	                                  owner.ckx5[owner.k5] = 60;
	                           }
	                      }
	           }
	    	   
	           if(owner.pos == 6)
	           {
	                     owner.k6++;
	                     if(owner.k6 >= owner.ckx6.length-1)
	                  	   owner.k6 = 0;
	                   for(int _i_ = 0;_i_ <= owner.k6;_i_++)	  
	                  	   {
	                             if (owner.ck6[owner.k6]==0)
	                              {  
	                                  owner.ck6[owner.k6] = 1;
	                                  owner.cky6[owner.k6] =103;
	                                  owner.ckx6[owner.k6] = 59;
	                           }
	                      }
	           }
	    	   						    
	           if(owner.pos == 7)
	           {
	                     owner.k7++;
	                     if(owner.k7 >= owner.ckx7.length-1)
	                  	   owner.k7 = 0;
	                   for(int _i_ = 0;_i_ <= owner.k7;_i_++)	  
	                  	   {
	                             if (owner.ck7[owner.k7]==0)
	                              {  
	                                  owner.ck7[owner.k7] = 1;
	                                  owner.cky7[owner.k7] =99;
	                                  owner.ckx7[owner.k7] = 60;
	                           }
	                      }
	           }
	    	   
	           if(owner.pos == 8)
	           {
	                     owner.k8++;
	                     if(owner.k8 >= owner.ckx8.length-1)
	                  	   owner.k8 = 0;
	                   for(int _i_ = 0;_i_ <= owner.k8;_i_++)	  
	                  	   {
	                             if (owner.ck8[owner.k8]==0)
	                              {  
	                                  owner.ck8[owner.k8] = 1;
	                                  owner.cky8[owner.k8] =108;
	                                  owner.ckx8[owner.k8] = 60;
	                           }
	                      }
	           }
	           }
	            }
	                break;
	            default:
	                // When not paused, key code -6 opens the pause menu through Intro with state
	                // 15. FieldMover then stops calling scroll, so the match holds until
	                // Continue2play. Key code -7 toggles checkPause in place and repaints to show
	                // or clear the banner.
	                if(keyCode == -6)
	                 {
	                	if(!owner.checkPause)
	                	{
	                	 gamePaint = 0;
	                     
	                        state = 15;
	                       
	                        owner.display.setCurrent(owner.intro);
	                        
	                	}
	                 }
	                if (keyCode == -7)
	                {
	                	 owner.checkPause = !owner.checkPause;
	                	
	                	 repaint();
	                 }
	        }
	    }

	    /**
	     * A FIRE release does nothing. LEFT and RIGHT releases stop the aim sweep, unless the game
	     * is paused.
	     */
	    public void keyReleased(int keyCode)
        {
            switch (getGameAction(keyCode))
            {
                case GameCanvas.FIRE:
	                break;
	            case GameCanvas.LEFT:
	            	if(!owner.checkPause)
	            	{
	            		
	            		owner.kpL = 0;
	            	}
	                break;
	            case GameCanvas.RIGHT:
	            	if(!owner.checkPause)
	            	{
	            		owner.kpR = 0;
	            	}
	                break;
            }
        }
    }

    /**
     * Draws every screen except play by switching on state, and is repainted each tick by
     * FieldMover through scroll1. keyPressed and KeyFire change state and the current Display
     * screen to move between screens.
     */
    public static class Intro extends FullCanvas
    {
        private final KamiKazeMartians_N40 owner;
        public Intro(KamiKazeMartians_N40 owner)
        {
        	this.owner = owner;
        	
            w = getWidth();
            h = getHeight();
        }
        /**
         * Several cases change counters and flags while painting (count, upArrow, gameend), so the
         * number of paints drives their timing.
         */
        public void paint(Graphics g)
        {
        	DirectGraphics dg = DirectUtils.getDirectGraphics(g);           
        	
            switch (state)
            {
                case(0):
                    // Each paint widens the loading bar by 5 pixels. At count 21 the bar is 105
                    // pixels, filling its outline, and the count > 20 test loads the title image
                    // once, moves to state 1 and plays the intro tune. That takes about 21 paints,
                    // close to 1.7 s at one repaint per tick.
                    count++;
                    //logo 1
                    g.setColor(255, 0, 0);
                    g.fillRect(0, 0, w, h);
                    g.setColor(0, 0, 0);
                    g.fillRect(12, 118, count * 5, 5);
                    g.setColor(255, 180, 0);
                    g.drawRect(12, 118, 105, 5);

                    g.setColor(0xffffff);
                    g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
                    g.drawString("Brought to you by", w/2, 30, Graphics.TOP|Graphics.HCENTER);
                    g.drawString("AcmeSoft", w/2, 45, Graphics.TOP|Graphics.HCENTER);
                    if (count > 20)
                    {
                    	if(owner.imgintro==null)
                    	{
                        try
                        {   owner.imgintro = Image.createImage("/intro.png");
                        }
                        catch (Exception ex){}
                    	}
                        state = 1;
                        count = 0;
                        owner.intros.play(1);
                    }
                    break;

                case(1):
                    count++;
                    g.setColor(0, 0, 0);
                    g.fillRect(0, 0, w, h);
                    g.setColor(255, 255, 255);
                    g.drawImage(owner.imgintro, 0, 0, 20);
                    // count runs from 1 to 11 before resetting, so the arrow is hidden on 5 and 10
                    // and blinks twice per cycle.
                    if (count % 5 != 0)
                   dg.fillTriangle(10, 125, 5, 115, 15, 115, 0xFFFF0000);
                    
                    if (count > 10)
                        count = 0;
                    break;

                case(2):
                /*	THIS IS THE MAIN MENU	***/
               if(owner.imgintro==null)
                {
					try
                    {	owner.imgintro= Image.createImage("/intro.png");
                    }
                    catch (Exception ex){}}
               
                    g.setColor(0, 0, 0);
                    g.fillRect(0, 0, w, h);
                    g.setColor(255, 255, 255);
                    g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
                    g.drawImage(owner.imgintro, 0,0, 20);
                    g.setColor(0x00ffcc);
                    // Entry 0 reads Continue2play during a match and Play Again after a game over.
                    // Only the selected entry is drawn, on a translucent black strip whose colour
                    // is set through DirectGraphics.setARGBColor.
                    if(game==1 && gameend==0)
                    {
                    	owner.menu[0] = "Continue2play";
                    }
                    if(gameend==1 && game ==0)
                    {
                    	owner.menu[0] = "Play Again";
                    }
                    
                    dg.setARGBColor(0x50000000); //background colour
                    g.fillRect(32, h-60, 70, 12);
                    g.setColor(0x00ffcc); //text colour for active ones
                    g.drawString("" + owner.menu[dn], w/2, h-60,Graphics.TOP|Graphics.HCENTER);
                    break;

                case(3):

                    g.setColor(0, 0, 0);
                    g.fillRect(0, 0, w, h);
                    owner.wipe(g);
                    g.setColor(255, 255, 255);
                    g.drawString("Game2play", w/2, 5, Graphics.TOP|Graphics.HCENTER);
                    g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
                    // The text is clipped to y 30 to 110 and shifted by the scroll offset; the
                    // clip is reset before the arrows and footer are drawn.
                    g.setClip(0, 30, w, 80);
                    
                    for (int i = 0; i < owner.game2play.length; i++)
                    {
                        g.drawString("" + owner.game2play[i], 2, 30 + (i * 10) + game2playScroll, Graphics.TOP|Graphics.LEFT);
                    }
                    g.setClip(0, 0, w, h);

                    // The arrow shows which way the text can still move. The down arrow shows
                    // while upArrow is 0 and more text lies below; at the limit, upArrow flips to
                    // 1. The up arrow shows while upArrow is 1 and the text is not at the top; at
                    // 0 it flips back. Example: at 0 only the down arrow shows and at -100 only
                    // the up arrow; in between, the last key pressed decides.
                    if (owner.upArrow == 0 && game2playScroll > -100)
                   dg.fillTriangle(w/2, 114, w/2-5, 110, w/2+5, 110, 0xFFFF0000);
                        
                    else
                        owner.upArrow = 1;

                    if (owner.upArrow == 1 && game2playScroll != 0)
                    dg.fillTriangle(w/2-5, 114, w/2, 110, w/2+5, 114,0xFFFF0000);
                    else
                    	owner.upArrow = 0;
                    g.drawString("\u00a9AcmeSoft", w/2, h -10, Graphics.TOP|Graphics.HCENTER);

                    break;

                case(4):

                    g.setColor(0, 0, 0);
                    g.fillRect(0, 0, w, h);
                    owner.wipe(g);
                    g.setColor(255, 255, 255);
                    g.drawString("How2play", w/2, 5, Graphics.TOP|Graphics.HCENTER);
                    g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
                    g.setClip(0, 30, w, 80);
                    for (int i = 0; i < owner.how2play.length; i++)
                        g.drawString("" + owner.how2play[i], 2, 30 + (i * 10) + how2playScroll, Graphics.TOP|Graphics.LEFT);
                    g.setClip(0, 0, w, h);

                    // Same arrow logic as Game2play, with the How2play limit of -170.
                    if (owner.upArrow == 0 && how2playScroll > -170)
                  dg.fillTriangle(w/2, 114, w/2-5, 110, w/2+5, 110,0xFFFF0000);
                    else
                        owner.upArrow = 1;

                    if (owner.upArrow == 1 && how2playScroll != 0)
                    dg.fillTriangle(w/2-5, 114, w/2, 110, w/2+5, 114, 0xFFFF0000);
                    else
                    	owner.upArrow = 0;
                    g.drawString("\u00a9AcmeSoft", w/2, h -10, Graphics.TOP|Graphics.HCENTER);

                    break;

                case(6):

                    g.setColor(0, 0, 0);
                    g.fillRect(0, 0, w, h);
                    owner.wipe(g);
                    g.setColor(255, 255, 255);

                    g.drawString("Top Score", w/2, 5,  Graphics.TOP|Graphics.HCENTER);

                    g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
                    // Only indices 0 to 4 are listed. Index 5 holds the lowest score after sorting
                    // and is the slot the next new entry replaces.
                    for (int i = 0; i < owner.scr.length-1; i++)
                    {
                    	g.drawString("" + owner.str[i], 12, 40 + (i * 10),Graphics.TOP|Graphics.LEFT);
                    	g.drawString("" + owner.scr[i], 80, 40 + (i * 10),Graphics.TOP|Graphics.LEFT);

                    }
                 g.drawString("\u00a9AcmeSoft", w/2, h-12, Graphics.TOP|Graphics.HCENTER);
                    break;

                case(7):

                   g.setColor(0, 0, 0);
                   g.fillRect(0, 0, w, h);
                   owner.wipe(g);

                    g.setColor(0xFFCC00);
                    g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
                    g.drawString("Hall of Fame", getWidth()/2, 28, Graphics.TOP|Graphics.HCENTER);
                    g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
                    g.drawString("List of top 10 players", 3, 47, Graphics.TOP|Graphics.LEFT);
                    g.drawString("and their score.", 3, 57, Graphics.TOP|Graphics.LEFT);
                    g.drawString("Downloading data may", 3, 67, Graphics.TOP|Graphics.LEFT);
                    g.drawString("take some time.", 3, 77, Graphics.TOP|Graphics.LEFT);
                    //	Softkeys
                    g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
                    g.drawString("Back", getWidth()-2, getHeight()-12, Graphics.TOP|Graphics.RIGHT);
                    g.drawString("Continue", 2, getHeight()-12, Graphics.TOP|Graphics.LEFT);
                    break;
                //Case 8 - ABOUT
                case(8):

                    g.setColor(0, 0, 0);
                    g.fillRect(0, 0, w, h);
                    owner.wipe(g);
                    g.setColor(255, 255, 255);

                    g.drawString("About", w/2, 5, Graphics.TOP|Graphics.HCENTER);

                    g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));

                    for (int i = 0; i < owner.about.length; i++)
                        g.drawString("" + owner.about[i], 2, 30 + (i * 10), Graphics.TOP|Graphics.LEFT);


                    g.drawString("\u00a9AcmeSoft", w/2, h -12, Graphics.TOP|Graphics.HCENTER);
                    break;

	        // Game over waits for FIRE or key code -6 to move to the submit prompt. Setting
	        // gameend here is what lets the menu restart the match through playagain.
	        case(10): //GAME OVER!
		  gameend=1;
	          game = 0;              	
	          g.setColor(0,0,0);
	          g.fillRect(0,0,w,h);
	      	  g.setColor(0xffffff);
	          g.drawImage(owner.imgbg,0,0,20);
	          g.drawImage(owner.base,50,94, 20);
	          g.drawImage(owner.imggameover,2, h/2-15,20);
                    break;
                // Yes (FIRE or key code -6) opens name entry with yes true, for online submission.
                // No (key code -7) first checks whether the score earns a hall-of-fame place.
                case(13): //NEW HISCORE
                    // 		Background
                    g.setColor(0x609bf3);
                    g.fillRect(0, 0, getWidth(), getHeight());

                    owner.wipe(g);

                    g.setColor(0x000080);
                    g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));

                    g.drawString("Wanna compete with ", getWidth()/2, getHeight()/2-24,
                        Graphics.TOP|Graphics.HCENTER);
                    g.drawString("other gamers?? Submit ", getWidth()/2, getHeight()/2-12,
                        Graphics.TOP|Graphics.HCENTER);
                    g.drawString("your score now...", getWidth()/2, getHeight()/2,
                        Graphics.TOP|Graphics.HCENTER);

                    g.drawString("Yes", 5, getHeight()-10,
                        Graphics.TOP|Graphics.LEFT);
                    g.drawString("No", getWidth()-15, getHeight()-10,
                        Graphics.TOP|Graphics.LEFT);
                    break;
                // Pause menu: the same translucent strip as the main menu, showing one menu1
                // entry. The game reaches it by setting state 15.
                case(15):
               if(owner.imgintro==null)
                {  try
                    {owner.imgintro= Image.createImage("/intro.png");
                    }
                    catch (Exception ex){}}
               
                    g.setColor(0, 0, 0);
                    g.fillRect(0, 0, w, h);
                    owner.wipe(g);
                    g.setColor(0xffffff);
                    g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
                    g.drawImage(owner.imgintro, 0,0, 20);
                    dg.setARGBColor(0x50000000); //background colour
                    g.fillRect(32, h-60, 70, 12);
                    g.setColor(0xffffff); //text colour for active ones
                    g.drawString("" + owner.menu1[dn1], w/2, h-60,Graphics.TOP|Graphics.HCENTER);
                    break;
                default:
                    break;
            }
	    }

        /**
         * FieldMover's tick for every state other than 11, 12 and 20. This repaint is what
         * animates the splash counters, the wipes and the blinking arrows.
         */
        public void scroll1()
        {
            this.repaint();
        }

        public void keyPressed(int keyCode)

            {

                // UP and LEFT step back through the menu and wrap to the last entry; DOWN and
                // RIGHT step forward and wrap to 0. In the text screens, UP and DOWN scroll by 10
                // pixels, so the offset lands exactly on 0 and on the limits -100 or -170.
                switch (getGameAction(keyCode))
                {
                    case(Canvas.UP):

                        if (state == 2)
                        {
                            dn--;
                            if (dn < 0)
                            {
                                dn = owner.menu.length - 1;
                                add = 12;

                            }
                            if (dn < 1)
                                add = 0;

                        }
                        else if(state == 15)
                        {
                            dn1--;
                            if (dn1 < 0)
                                dn1 = owner.menu1.length - 1;
                        }
                        else if (state == 3 && game2playScroll != 0)
                        {
                            game2playScroll += 10;
                            owner.upArrow = 1;
                        }
                        else if (state == 4 && how2playScroll != 0)
                        {
                            how2playScroll += 10;
                            owner.upArrow = 1;
                        }

                        break;

                    case(Canvas.DOWN):
                        if (state == 2)
                        {
                            dn++;
                            if (dn > owner.menu.length - 1)
                            {
                                dn = 0;
                                add = 0;
                            }
                            if (dn > owner.menu.length - 2)
                                add = 12;
                        }
                        else if(state == 15)
                        {
                            dn1++;
                            if (dn1 > owner.menu1.length - 1)
                                dn1 = 0;
                        }
                        else if (state == 3 && game2playScroll > -100)
                        {
                            game2playScroll -= 10;
                            owner.upArrow = 0;
                        }
                        else if (state == 4 && how2playScroll > -170)
                        {
                            how2playScroll -= 10;
                            owner.upArrow = 0;
                        }

                        break;

                    case(Canvas.LEFT): //LEFT

                        if (state == 2)
                        {
                            dn--;
                            if (dn < 0)
                                dn = owner.menu.length - 1;

                        }
                        else if(state == 15)
                        {
                            dn1--;
                            if (dn1 < 0)
                                dn1 = owner.menu1.length - 1;
                        }

                        break;

                    case(Canvas.RIGHT):
                        if (state == 2)
                        {
                            dn++;
                            if (dn > owner.menu.length - 1)
                                dn = 0;
                        }
                        else if(state == 15)
                        {
                            dn1++;
                            if (dn1 > owner.menu1.length - 1)
                                dn1 = 0;
                        }

                        break;

                    case(Canvas.FIRE): //FIRE

                        // FIRE resets wipeStep so the screen KeyFire opens wipes in. States 7, 13
                        // and 10 are handled here instead: 7 opens the online list, 13 opens name
                        // entry for submission without the top-five check, and 10 moves to the
                        // prompt.
                        if (state != 10 && state != 7 && state != 13)
                        {
                            owner.wipeStep = 0;
                            KeyFire();
                        }
                        else if (state == 7)
                        {
                            // 				Show the hall of fame screen
                            owner.shwScr = new ShowScore(owner);
                            // state is set before the form is shown so that FieldMover starts
                            // calling its scroll; cnt at 1 starts its countdown.
                            state = 12;
                            owner.shwScr.cnt = 1;
                            owner.display.setCurrent(owner.shwScr);
                        }
                        else if (state == 13)
                        {
                            // ADDS NEW HISCORE
                            owner.enterName = new Entername(owner);
                            owner.display.setCurrent(owner.enterName);
                            owner.yes = true;
                        }
                        else if (state == 10)
                        {
                            state = 13;
                        }

                        break;

                    default:

                        // Key code -6 repeats the FIRE handling, except that wipeStep is not
                        // reset.
                        if (keyCode == -6)
                            if (state != 10 && state != 7 && state != 13)
                            {
                                KeyFire();
                            }
                            else if (state == 7)
                            {
                                // 				Show the hall of fame screen
                                owner.shwScr = new ShowScore(owner);
                                state = 12;
                                owner.shwScr.cnt = 1;
                                owner.display.setCurrent(owner.shwScr);
                            }
                            else if (state == 13)
                            {
                                // ADDS NEW HISCORE
                                owner.enterName = new Entername(owner);
                                owner.display.setCurrent(owner.enterName);
                                owner.yes = true;
                            }
                            else if (state == 10)
                            {
                                state = 13;
                            }

                        // Key code -7 acts as Back on the hall-of-fame notice and as No on the
                        // submit prompt.
                        if (keyCode == -7)
                        {
                            if (state == 7)
                                state = 2;
                            else if (state == 13)
                            {
                                owner.yes = false;

                                // The score goes into slot 5 before the test. Example: with a top
                                // five of 900, 500, 300, 0, 0, a score of 0 beats none of them, so
                                // the match resets and the menu returns; a score of 10 beats the
                                // zeros and opens name entry.
                                owner.scr[5] = owner.sc;
                                // Asks for a name only if the score beats one of the top five
                                if (owner.sc <= owner.scr[0] && owner.sc <= owner.scr[1] && owner.sc <= owner.scr[2]
                                    && owner.sc <= owner.scr[3] && owner.sc <= owner.scr[4])
                                {
                                    state = 2;
                                    owner.playagain();
                                    owner.display.setCurrent(owner.intro);
                                }

                                else
                                {
                                    owner.enterName = new Entername(owner);
                                    owner.display.setCurrent(owner.enterName);
                                }
                            }
                        }
                        break;
                }
            }
	    
        /**
         * Handles selection. The title screen moves to the menu, the main and pause menus act on
         * their selected entry, and the text screens go back to the menu.
         */
        public void KeyFire()
        {
        	if (state == 1)
            {
                state = 2;
            }
            else if (state == 2)
            {
                if (dn == 0) //Start to play
                {
                    state = 20;
                    	// playagain runs only after a game over, so Start resumes a match left
                    	// through the pause menu with its state intact.
                    	if(gameend==1)
                    	{
                    		owner.playagain();
                    	}
                    	owner.display.setCurrent(owner.gameCanvas);				

                }
                else if (dn == 3) //Sound
                {
                    // Compares references, not contents. It works because both the array entry and
                    // the literal are compile-time string constants, which Java interns; a label
                    // built at run time would not match.
                    owner.menu[3] = (owner.menu[3] == "Sound(on)") ? "Sound(off)" :
                                              "Sound(on)";
                    owner.sound = !owner.sound;
                    state = 2;

                }
                else if (dn == owner.menu.length - 1) //exit
                {
                	// destroyApp has an empty body; notifyDestroyed tells the platform the MIDlet
                	// has ended.
                	owner.destroyApp(false);
                	owner.notifyDestroyed();
                }
                else
                {
                    state = dn + 2;
                }
            }
            else if(state == 15)
            {
            	if(dn1 == 0) //continue the game
            	{
            		state = 20;
            		owner.display.setCurrent(owner.gameCanvas);
            		
            	}
            	else if(dn1 == 1) //start a new game
            	{
            		owner.playagain();
            		state = 20;
            		owner.display.setCurrent(owner.gameCanvas);
            	}
            	else if(dn1 == 2) //return to main menu
            	{
            		// The match stays flagged as running, so the main menu offers Continue2play
            		// and Start resumes it.
            		state = 2;

            	}
            	else if(dn1 == 3)
            	{
            		owner.destroyApp(false);
                	owner.notifyDestroyed();
            	}
            }
            else if (state == 3 || state == 4|| state == 6  || state == 8)
            {
                state = 2;
            }
	        
    	}
    }
}
