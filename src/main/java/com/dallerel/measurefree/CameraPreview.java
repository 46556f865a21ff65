/*
 * Fits a camera preview to this ViewGroup and ties the camera to a SurfaceView through
 * SurfaceHolder callbacks. setCamera should come first: it loads the supported preview sizes, and
 * surfaceCreated binds the display only when a camera is already set. onMeasure then picks a
 * preview size that matches the view's shape, and surfaceChanged applies it and starts the
 * preview. onLayout centres the first child at that aspect ratio.
 */
package com.dallerel.measurefree;

import android.app.Activity;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

final class CameraPreview extends ViewGroup implements SurfaceHolder.Callback {
	private final String tag = "Preview";
	Activity activity;
	SurfaceView surfaceView;
	SurfaceHolder holder;
	Camera.Size previewSize;
	List supportedPreviewSizes;
	Camera camera;

	CameraPreview(Activity activity, SurfaceView surfaceview) {
		super(activity);
		surfaceView = surfaceview;
		this.activity = activity;
		holder = surfaceView.getHolder();
		holder.addCallback(this);
		// Push buffers is the surface type the camera preview needed on older platform versions;
		// newer ones set it automatically.
		holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
	}

	protected final void onLayout(boolean changed, int left, int top, int right, int bottom) {
		if (changed && getChildCount() > 0) {
			View view = getChildAt(0);
			int width = right - left;
			int height = bottom - top;
			int previewWidth = width;
			int previewHeight = height;
			if (previewSize != null) {
				previewWidth = previewSize.width;
				previewHeight = previewSize.height;
			}
			// center the child, scaled to the preview's aspect ratio
			if (width * previewHeight > height * previewWidth) {
				int scaledWidth = (height * previewWidth) / previewHeight;
				view.layout((width - scaledWidth) / 2, 0, (width + scaledWidth) / 2, height);
			} else {
				// Example: a 1080x1920 view with a 1920x1080 preview compares 1166400 with
				// 3686400, so this branch runs. It gives scaledHeight 607 and places the child
				// from y 656 to 1263 across the full width.
				int scaledHeight = (width * previewHeight) / previewWidth;
				view.layout(0, (height - scaledHeight) / 2, width, (height + scaledHeight) / 2);
			}
		}
	}

	protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec);
		int height = resolveSize(getSuggestedMinimumHeight(), heightMeasureSpec);
		setMeasuredDimension(width, height);
		// Before setCamera there are no supported sizes and previewSize stays as it is. The ratio
		// passed is width over height, e.g. 1920/1080 ≈ 1.78.
		if (supportedPreviewSizes != null)
			previewSize = getBestPreviewSize((double)width / (double)height, height);
	}

	public final void setCamera(Camera camera1) {
		camera = camera1;
		// A null camera only clears the reference; supportedPreviewSizes and previewSize keep
		// their last values.
		if (camera != null) {
			supportedPreviewSizes = camera.getParameters().getSupportedPreviewSizes();
			requestLayout();
			Camera.Parameters parameters = camera.getParameters();
			List list = parameters.getSupportedFocusModes();
			if (list.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
				parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
				camera.setParameters(parameters);
			}
		}
	}

	public final void surfaceChanged(SurfaceHolder surfaceholder, int format, int width, int height) {
		if (camera != null) {
			Camera.Parameters parameters = camera.getParameters();
			// previewSize must already have been chosen by onMeasure. The parameters are applied
			// before startPreview so the preview starts at that size.
			parameters.setPreviewSize(previewSize.width, previewSize.height);
			requestLayout();
			camera.setParameters(parameters);
			camera.startPreview();
		}
	}

	public final void surfaceCreated(SurfaceHolder surfaceholder) {
		try {
			if (camera != null)
				camera.setPreviewDisplay(surfaceholder);
		} catch (IOException ioexception) {}
	}

	public final void surfaceDestroyed(SurfaceHolder surfaceholder) {
		if (camera != null)
			camera.stopPreview();
	}

	// prefers sizes within 0.1 of the target ratio, closest in height; otherwise the closest height overall
	private Camera.Size getBestPreviewSize(double targetRatio, int targetHeight) {
		Camera.Size optimalSize = null;
		if (supportedPreviewSizes != null) {
			double minDiff = Double.MAX_VALUE;

			for (Iterator iterator = supportedPreviewSizes.iterator(); iterator.hasNext(); ) {
				Camera.Size size = (Camera.Size)iterator.next();
				// A ratio exactly 0.1 away still passes, and strict < keeps the first of sizes
				// equally close in height. Example for 1.78 and height 1080: 1920x1080 wins at 0,
				// 1280x720 is 360 away, and 640x480 fails at ratio 1.33.
				if (!(Math.abs((double)size.width / (double)size.height - targetRatio) > 0.1)
						&& Math.abs(size.height - targetHeight) < minDiff) {
					optimalSize = size;
					minDiff = Math.abs(size.height - targetHeight);
				}
			}

			if (optimalSize == null) {
				double minHeightDiff = Double.MAX_VALUE;

				for (Iterator iterator = supportedPreviewSizes.iterator(); iterator.hasNext(); ) {
					Camera.Size size = (Camera.Size)iterator.next();
					if (Math.abs(size.height - targetHeight) < minHeightDiff) {
						optimalSize = size;
						minHeightDiff = Math.abs(size.height - targetHeight);
					}
				}
			}
		}
		// Null only when the list is empty or was never loaded.
		return optimalSize;
	}
}
