/*
 * Resolves the external storage root and a SoundMeter folder beneath it, and creates both folders,
 * if missing, when the class first loads. createFile returns a fresh, empty file in that folder.
 */
package com.dallerel.othertools;

import android.os.Environment;

import java.io.File;
import java.io.IOException;

public final class StorageDirs {

    public static final String rootPath = Environment.getExternalStorageDirectory().getPath() + File.separator;
    public static final String soundMeterPath = rootPath + "SoundMeter" + File.separator;

    static {
        File rootdir = new File(rootPath);
        if (!rootdir.exists()) {
            rootdir.mkdirs();
        }

        rootdir = new File(soundMeterPath);
        if (!rootdir.exists()) {
            rootdir.mkdirs();
        }
    }

    public static File createFile(String fileName) {
        File file = new File(soundMeterPath + fileName);
        try {
            if (file.exists()) {
                // An existing file of the same name is deleted first, so the caller always starts
                // from an empty file. On an IOException the trace is printed and the File object
                // is still returned.
                file.delete();
            }
            file.createNewFile();

        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }
}
