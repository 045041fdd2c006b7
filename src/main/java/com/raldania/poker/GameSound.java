/*
 * Plays the game's music and sound effects from numbered raw resources. playSound asks
 * createPlayer to open the stream, then wraps it in a new AndroidPlayer. The MIME type is MIDI for
 * ids below FIRST_SFX and AMR otherwise. It starts the player with the given loop count and
 * records the id in currentSound. The player field is static and shared by every instance, so
 * stopSound and isNowPlaying act on whichever sound was started last.
 */
package com.raldania.poker;

import j2ab.android.media.AndroidPlayer;

import java.io.InputStream;

import javax.microedition.media.MediaException;

public class GameSound
{

    public static final int MUSIC_MENU = 0;
    public static final int MUSIC_GAME = 1;

    public static final int SFX_BEEP = 2;
    public static final int SFX_APPLAUSES = 3;
    public static final int SFX_FEMALE_FOLD = 4;
    public static final int SFX_FEMALE_CHECK = 5;
    public static final int SFX_FEMALE_CALL = 6;
    public static final int SFX_FEMALE_BET = 7;
    public static final int SFX_FEMALE_RAISE = 8;
    public static final int SFX_FEMALE_ALLIN = 9;

    /**
     * Ids 0 and 1 are MIDI music; ids 2 to 9 are AMR effects.
     */
    public static final int FIRST_SFX = SFX_BEEP;    // Any value below this is a MIDI file!
    public int currentSound = -1;	// MUSIC_MENU, MUSIC_GAME, etc...

    private final String musicType = "audio/midi";
    private final String sfxType = "audio/amr";
    private final String PATH_RESOURCES = "/res/raw/";
    private static AndroidPlayer player;
    private String soundType = null;

    private InputStream soundStream;
    byte m_curSoundId;

    private void createPlayer(int soundId)
    {
        try
        {
            // For soundId 3 the name built below is "/res/raw/res3_amr.amr"; for soundId 0 it is
            // "/res/raw/res0_mid.mid".
            String suffix;
            if(soundId < FIRST_SFX)
                suffix = "_mid.mid";
            else
                suffix = "_amr.amr";
            soundStream = null;
            // If the resource is missing, soundStream stays null and playSound plays nothing.
            soundStream = GameSound.class.getResourceAsStream( PATH_RESOURCES + "res"+soundId+suffix);

        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public void playSound(int soundId, int loop)
    {

        try
        {
            createPlayer(soundId);

            if (soundStream != null)
            {

                if (soundId >= FIRST_SFX)
                    soundType = sfxType;
                else
                    soundType = musicType;
                player = new AndroidPlayer(soundStream, soundType);

                player.setLoopCount(loop);
                player.start();
                currentSound = soundId;

                soundStream.close();
                soundStream = null;
                System.gc();
            }
        }catch (Exception e)
        {
         e.printStackTrace();
        }
    }

    public void playLastSound(int loop)
    {
        // Before any sound has played, currentSound is -1, so this asks for
        // "/res/raw/res-1_mid.mid".
        playSound(currentSound, loop);
    }

    public void stopCurrentSound()
    {
        stopSound(currentSound);
    }

    public static void stopSound(int soundId)
    {
        // The soundId argument is only compared with -1 and is not matched against the sound the
        // player holds.
        if (soundId != -1 && player != null)
        {
            // The player is stopped, released and cleared only while it reports playing; a paused
            // or finished player stays assigned.
            if(player.mp != null && player.mp.isPlaying()){
                try {
                    player.stop();
                } catch (MediaException e) {
                    e.printStackTrace();
                }
                player.mp.release();
                player.mp = null;
                player = null;
            }
        }
    }

    /**
     * True only while the shared player has a MediaPlayer that reports it is playing.
     */
    public static boolean isNowPlaying(){
        if(player != null && player.mp != null && player.mp.isPlaying())
            return true;
        return false;
    }


}
