/*
 * Writes picture bytes into a camtest folder on external storage on an AsyncTask background
 * thread. It then hands the saved file to CamWidthActivity.onPictureSaved.
 */
package com.dallerel.measurefree;

import android.os.AsyncTask;
import android.os.Environment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

final class SavePictureTask extends AsyncTask {
	final CamWidthActivity activity;

	private SavePictureTask(CamWidthActivity activity) { this.activity = activity; }

	private Void savePicture(byte[]... data) {
		try {
			File root = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
				+ "/camtest");
			root.mkdirs();
			// Files are named after the current time in milliseconds, e.g. 1234567890123.jpg.
			String fileName = String.format("%d.jpg", System.currentTimeMillis());
			File outFile = new File(root, fileName);

			FileOutputStream fos = new FileOutputStream(outFile);
			try {
				fos.write(data[0]);
				fos.flush();
			} finally {
				fos.close();
			}
			// Runs on the background thread and only after a successful write; on any IOException
			// the stack trace is printed instead.
			activity.onPictureSaved(outFile);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	// writes the JPEG bytes passed to execute() to external storage
	protected final Object doInBackground(Object[] params) {
		// execute must receive a byte[][] as its argument array, as in execute(new
		// byte[][]{bytes}), or this cast throws ClassCastException. Only the first element is
		// written.
		return savePicture((byte[][])params);
	}

	SavePictureTask(CamWidthActivity activity, byte marker) {
		this(activity);
	}
}
