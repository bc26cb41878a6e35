/*
 * Plays background music and sound effects fetched from LorroLix.resourceLoader, keeping all state
 * in static fields. soundOn and musicOn are read from preferences when the class loads. Music
 * keeps one current track with its volume and paused flag, and sound effects are throttled per
 * name. stopMusic resets that track state, which playMusicAt uses to decide whether a request
 * repeats what is already playing.
 */
package app.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.lorrolix.common.LorroLix;

import app.screen.ScreenMetrics;

import java.util.HashMap;
import java.util.Map;

public class SoundManager {
    public static boolean soundOn = true;
    public static boolean musicOn = true;
    public static float musicVolume = 1f;
    public static String currentMusic;
    public static Map<String, Long> lastPlayTimes = new HashMap<String, Long>();
    // 同一音效两次播放之间的最短间隔(毫秒)
    public static long soundInterval = 50L;

    public static boolean musicPaused;

    /**
     * Declared before the static block, so it is already set when that block reads it; the Gdx
     * application must exist when this class first loads.
     */
    public static Preferences preferences = Gdx.app.getPreferences(ScreenMetrics.orientationName + "_gameSetting");

    static {
        soundOn = MiscUtils.getBoolean(preferences,"soundOn", true);
        musicOn = MiscUtils.getBoolean(preferences,"musicOn", true);
        lastPlayTimes.clear();
    }

    public static void pauseMusic() {
        if (currentMusic != null) {
            Music music = LorroLix.resourceLoader.get(currentMusic, Music.class);
            if (music != null) {
                music.pause();
                // musicPaused is set only when the Music is found.
                musicPaused = true;
            }
        }
    }

    public static void playMusic(String music) {
        playMusicAt(music, 1f, true);
    }

    /**
     * A request for the track already playing at the same volume, not paused, is ignored; a paused
     * track or a different volume goes through. With force false nothing is stopped first, so this
     * call does not stop a different previous track.
     */
    public static void playMusicAt(String music, float volume, boolean force) {
        if (!musicOn) return;

        //正在播放的同一音乐不再重新播放
        if (currentMusic != null && currentMusic.equals(music)
        && volume == musicVolume
        && (!musicPaused)) {
            return;
        }

        if (force) {
            stopCurrentMusic();
        }

        Music m = LorroLix.resourceLoader.get(music, Music.class);
        if (m != null) {
            m.setVolume(volume);
            m.setLooping(true);
            m.play();
            currentMusic = music;
            musicVolume = volume;
            musicPaused = false;
        }
    }

    public static void playSound(String sound) {
        if (!soundOn) return;

        boolean tryPlay = true;

        //间隔过短的重复音效不再播放
        Long last = lastPlayTimes.get(sound);
        // Throttle example: a play at 1000 ms records 1000. A call at 1030 is skipped (30 < 50)
        // and leaves the time unchanged, and one at 1060 plays and records 1060. The time is
        // recorded even when the Sound is not found.
        if (last != null && (System.currentTimeMillis() - last) < soundInterval) {
            tryPlay = false;
        } else {
            lastPlayTimes.put(sound, System.currentTimeMillis());
        }

        if (tryPlay) {
            Sound s = LorroLix.resourceLoader.get(sound, Sound.class);
            if (s != null) {
                s.play(1f);
            }
        }
    }

    public static void stopCurrentMusic() {
        if (currentMusic != null) {
            stopMusic(currentMusic);
        }
    }

    public static void stopMusic(String music) {
        Music m = LorroLix.resourceLoader.get(music, Music.class);
        if (m != null) {
            m.stop();
            // State is reset only when the Music is found, and it is reset even when the stopped
            // track is not the current one.
            currentMusic = null;
            musicVolume = 1f;
            musicPaused = false;
        }
    }

}
