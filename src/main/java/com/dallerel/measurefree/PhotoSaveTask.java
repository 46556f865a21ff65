/*
 * Background task that writes one image byte array to a "camtest" folder on external storage. The
 * file name is taken from the current time. After a successful write it reports the file to the
 * activity. Errors are printed and end the task without the report. It always returns null.
 */
package com.dallerel.measurefree;

import android.os.AsyncTask;
import android.os.Environment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

final class PhotoSaveTask extends AsyncTask {

    final CamTestActivity activity;

    /**
     * Private, so callers must use the two-argument constructor.
     */
    private PhotoSaveTask(CamTestActivity activity) {
        this.activity = activity;
    }

    // The byte argument only selects this non-private constructor.
    PhotoSaveTask(CamTestActivity activity, byte marker) {
        this(activity);
    }

    private Void savePhoto(byte[]... params) {
        try {
            // The folder is built from the external storage path with "/camtest" appended.
            File root = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/camtest");
            // If the folder cannot be created, opening the stream below throws
            // FileNotFoundException. That is caught, and no file is reported.
            root.mkdirs();
            // The name is the millisecond clock value plus ".jpg", for example "1234567.jpg" when
            // the clock reads 1234567.
            String fileName = String.format("%d.jpg", System.currentTimeMillis());
            File outFile = new File(root, fileName);
            FileOutputStream outputStream = new FileOutputStream(outFile);
            try {
                outputStream.write(params[0]);
                outputStream.flush();
            } finally {
                outputStream.close();
            }

            // Reached only after a successful close, and runs on the task's background thread.
            CamTestActivity.onPhotoSaved(activity, outFile);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // The cast needs the varargs array to be a byte[][], as in execute(new byte[][]{bytes});
        // any other array type throws ClassCastException. Only params[0] is written.
        return savePhoto((byte[][]) params);
    }
}
