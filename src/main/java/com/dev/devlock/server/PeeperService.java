/*
 * A started service, not a bound one, that handles two commands. INIT_CAMERA opens the first
 * front-facing camera and starts a preview. TAKE_PHOTO opens the camera if needed, captures a
 * JPEG, saves it to private app storage and inserts a Peeper row through the shared DaoSession. A
 * camera failure sets the camera-error flag through PreferceUtils, and a successful save clears
 * it. The open camera is kept in mCamera between commands and released in onDestroy.
 */
package com.dev.devlock.server;

import android.app.Service;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.IBinder;
import android.util.Log;

import com.dev.devlock.app;
import com.dev.devlock.modul.Peeper;
import com.dev.devlock.utils.PreferceUtils;

import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Takes a front-camera photo of whoever enters a wrong code, and stores it as a Peeper record.
 */
public class PeeperService extends Service {

    public static final String INIT_CAMERA = "init_camera";
    public static final String TAKE_PHOTO = "take_photo";

    private Camera mCamera;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent or an unknown action does nothing.
        String action = intent == null ? null : intent.getAction();
        if (INIT_CAMERA.equals(action)) {
            initCamera();
        } else if (TAKE_PHOTO.equals(action)) {
            takePhoto(intent.getStringExtra("error_code"), intent.getStringExtra("app_name"));
        }
        // After the process is killed, the system does not restart the service unless new start
        // commands arrive.
        return START_NOT_STICKY;
    }

    //打开前置摄像头，打不开时记下错误
    private void initCamera() {
        // The camera stays open across commands and is reused.
        if (mCamera != null) {
            return;
        }
        try {
            Camera.CameraInfo info = new Camera.CameraInfo();
            for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
                Camera.getCameraInfo(i, info);
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    mCamera = Camera.open(i);
                    break;
                }
            }
            if (mCamera == null) {
                throw new IOException("no front camera");
            }
            // A preview must be running before takePicture. A SurfaceTexture that is not attached
            // to any view provides a surface for it.
            mCamera.setPreviewTexture(new SurfaceTexture(0));
            mCamera.startPreview();
        } catch (Exception e) {
            Log.e("PeeperService", "camera: " + e);
            releaseCamera();
            PreferceUtils.setCameraError(this, true);
        }
    }

    private void takePhoto(final String errorCode, final String appName) {
        initCamera();
        if (mCamera == null) {
            return;
        }
        // The callback runs later, so takePhoto returns before the file is written and the row is
        // inserted.
        mCamera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera camera) {
                // The millisecond timestamp gives each photo its own file name.
                String fileName = "peeper_" + System.currentTimeMillis() + ".jpg";
                try {
                    FileOutputStream out = openFileOutput(fileName, MODE_PRIVATE);
                    out.write(data);
                    out.close();
                } catch (IOException e) {
                    Log.e("PeeperService", "save: " + e);
                    // If the file could not be written, no row is inserted and the error flag is
                    // left as it was.
                    return;
                }
                String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
                app.getDaoSession().getPeeperDao().insert(new Peeper(null, appName, errorCode, date, fileName));
                PreferceUtils.setCameraError(PeeperService.this, false);
                // Taking a picture stops the preview, and restarting it lets the next TAKE_PHOTO
                // reuse the open camera.
                camera.startPreview();
            }
        });
    }

    /**
     * mCamera is set to null after release so initCamera will open the camera again.
     */
    private void releaseCamera() {
        if (mCamera != null) {
            mCamera.release();
            mCamera = null;
        }
    }

    @Override
    public void onDestroy() {
        releaseCamera();
        super.onDestroy();
    }
}
