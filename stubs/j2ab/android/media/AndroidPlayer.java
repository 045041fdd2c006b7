// Stands in for the J2ME-to-Android bridge library, which is not available.
package j2ab.android.media;

import android.media.MediaPlayer;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.media.MediaException;
import javax.microedition.midlet.MIDlet;

/** Plays a sound stream with MediaPlayer. */
public class AndroidPlayer {
    /** Null once the caller has released it. */
    public MediaPlayer mp;
    private final String contentType;

    /**
     * Reads the whole stream into a cache file (the caller closes the stream right after start),
     * hands the file to a new MediaPlayer and prepares it.
     */
    public AndroidPlayer(InputStream in, String contentType) throws IOException {
        this.contentType = contentType;
        String suffix = "audio/midi".equals(contentType) ? ".mid" : ".amr";
        File file = File.createTempFile("sound", suffix, MIDlet.DEFAULT_ACTIVITY.getCacheDir());
        try {
            try (FileOutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
            }
            mp = new MediaPlayer();
            try (FileInputStream data = new FileInputStream(file)) {
                mp.setDataSource(data.getFD());
            }
            mp.prepare();
        } catch (IOException | RuntimeException e) {
            if (mp != null) {
                mp.release();
            }
            throw e;
        } finally {
            file.delete();
        }
    }

    /** -1 loops forever; any other count plays once. */
    public void setLoopCount(int count) {
        mp.setLooping(count == -1);
    }

    public void start() {
        Log.i("AndroidPlayer", "start " + contentType + (mp.isLooping() ? " looping" : ""));
        mp.start();
    }

    public void stop() throws MediaException {
        Log.i("AndroidPlayer", "stop " + contentType);
        try {
            mp.stop();
        } catch (IllegalStateException e) {
            throw new MediaException(e.toString());
        }
    }
}
