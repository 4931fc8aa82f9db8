/*
 * Stand-in for the Series 40 phone's tone player, com.nokia.mid.sound.Sound,
 * which no registry serves. It plays nothing: play prints one line, so that a
 * run shows when a tune would sound.
 */
package com.nokia.mid.sound;

public class Sound
{
    public static final int FORMAT_TONE = 1;

    private final byte[] data;

    public Sound(byte[] data, int type)
    {
        this.data = data;
    }

    public void play(int loop)
    {
        System.out.println("Sound: playing a tune of " + data.length + " bytes, " + loop + " time(s)");
    }

    public void stop()
    {
    }
}
