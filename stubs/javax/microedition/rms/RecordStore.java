// Stands in for the J2ME-to-Android bridge library, which is not available.
package javax.microedition.rms;

import android.content.Context;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.midlet.MIDlet;

/**
 * A record store kept as one file in the app's private storage, in a folder per application name.
 * Record ids start at 1. Every change rewrites the file.
 */
public class RecordStore {
    /**
     * Keeps a store's records in memory and rewrites its file after every add or set. The file
     * holds the record count, then each record as its length followed by its bytes. Opening a
     * store reads that same layout back, and getRecord returns a copy of the record.
     */
    private static String applicationName = "default";

    private final File file;
    private final List<byte[]> records = new ArrayList<>();

    private RecordStore(File file) {
        this.file = file;
    }

    public static void setApplicationName(String name) {
        applicationName = name;
    }

    private static File folder() {
        File dir = new File(MIDlet.DEFAULT_ACTIVITY.getDir("rms", Context.MODE_PRIVATE), applicationName);
        dir.mkdirs();
        return dir;
    }

    /** Names of the stores of this application, or null when there are none. */
    public static String[] listRecordStores() {
        String[] names = folder().list();
        return names == null || names.length == 0 ? null : names;
    }

    public static RecordStore openRecordStore(String name, boolean create) throws IOException {
        RecordStore store = new RecordStore(new File(folder(), name));
        if (store.file.exists()) {
            try (DataInputStream in = new DataInputStream(new FileInputStream(store.file))) {
                for (int count = in.readInt(); count > 0; count--) {
                    byte[] data = new byte[in.readInt()];
                    in.readFully(data);
                    store.records.add(data);
                }
            }
        } else if (create) {
            store.save();
        } else {
            throw new FileNotFoundException("no record store " + name);
        }
        return store;
    }

    public synchronized int addRecord(byte[] data, int offset, int length) throws IOException {
        records.add(copy(data, offset, length));
        save();
        return records.size();
    }

    public synchronized void setRecord(int id, byte[] data, int offset, int length) throws IOException {
        records.set(id - 1, copy(data, offset, length));
        save();
    }

    public synchronized byte[] getRecord(int id) {
        byte[] data = records.get(id - 1);
        return copy(data, 0, data.length);
    }

    public void closeRecordStore() {
    }

    private static byte[] copy(byte[] data, int offset, int length) {
        byte[] result = new byte[length];
        System.arraycopy(data, offset, result, 0, length);
        return result;
    }

    private void save() throws IOException {
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
            out.writeInt(records.size());
            for (byte[] data : records) {
                out.writeInt(data.length);
                out.write(data);
            }
        }
    }
}
