package com.tencent.ugc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.tencent.rtmp.ui.TXCloudVideoView;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Stand-in for the Tencent UGC short-video recorder (a camera device SDK, not served). There is no
 * camera: a take is the time it ran. While recording it tells the progress every 100 ms on the main
 * thread and stops by itself at the longest duration; stopping writes the take to a file in the
 * app's cache, a plain text of its length and the camera settings where the real one writes a video.
 */
public class TXUGCRecord {
    public interface VideoRecordListener {
        void onRecordProgress(long milliSecond);

        /** videoPath is null when the take could not be written. */
        void onRecordComplete(String videoPath);
    }

    private final Context context;
    private final long maxDuration;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private VideoRecordListener listener;
    private boolean frontCamera = true;
    private boolean torch;
    private int beautyDepth;
    private long startedAt = -1;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long duration = SystemClock.uptimeMillis() - startedAt;
            if (duration >= maxDuration) {
                stopRecord();
                return;
            }
            listener.onRecordProgress(duration);
            handler.postDelayed(this, 100);
        }
    };

    public TXUGCRecord(Context context, long maxDuration) {
        this.context = context;
        this.maxDuration = maxDuration;
    }

    public void setVideoRecordListener(VideoRecordListener listener) {
        this.listener = listener;
    }

    /** The preview would show in view; it stays a plain view. */
    public void startCameraPreview(TXCloudVideoView view) {
    }

    public void stopCameraPreview() {
        handler.removeCallbacks(tick);
        startedAt = -1;
    }

    public void switchCamera(boolean front) {
        frontCamera = front;
    }

    public void toggleTorch(boolean on) {
        torch = on;
    }

    /** 0 (off) to 9. */
    public void setBeautyDepth(int depth) {
        beautyDepth = depth;
    }

    public void startRecord() {
        startedAt = SystemClock.uptimeMillis();
        listener.onRecordProgress(0);
        handler.postDelayed(tick, 100);
    }

    public void stopRecord() {
        if (startedAt < 0) {
            return;
        }
        handler.removeCallbacks(tick);
        long duration = Math.min(SystemClock.uptimeMillis() - startedAt, maxDuration);
        startedAt = -1;
        listener.onRecordProgress(duration);
        File file = new File(context.getCacheDir(), "record_" + System.currentTimeMillis() + ".mp4");
        try (FileWriter out = new FileWriter(file)) {
            out.write("duration=" + duration + "\ncamera=" + (frontCamera ? "front" : "back") + "\ntorch=" + torch + "\nbeauty=" + beautyDepth + "\n");
        } catch (IOException e) {
            file = null;
        }
        listener.onRecordComplete(file == null ? null : file.getPath());
    }
}
