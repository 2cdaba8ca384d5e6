/* Stand-in for the Luban library (not served by Maven Central): shrinks pictures on a worker thread. Each
   loaded path is decoded with a power-of-two inSampleSize (longer side at most 1280 px) and re-encoded as
   JPEG (quality 60) into the target dir (default: the cache dir); a file not larger than ignoreBy KB is
   handed back as is. Per path: onStart, then onSuccess(file) or onError, posted to the main thread. */
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class Luban {
    private static final int MAX_SIDE = 1280;

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private final List<String> paths = new ArrayList<>();
        /**
         * This stays 0 unless ignoreBy is called, so every existing non-empty picture is
         * compressed. The library's Builder starts from 100 KB instead.
         */
        private int ignoreKb;
        private String targetDir;
        private OnCompressListener listener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder load(String path) {
            paths.add(path);
            return this;
        }

        public Builder load(List<String> list) {
            paths.addAll(list);
            return this;
        }

        public Builder ignoreBy(int kb) {
            ignoreKb = kb;
            return this;
        }

        public Builder setTargetDir(String dir) {
            targetDir = dir;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            this.listener = listener;
            return this;
        }

        public void launch() {
            final List<String> todo = new ArrayList<>(paths);
            // Without setTargetDir, output goes straight into the cache dir. The library writes
            // into a luban_disk_cache folder inside it.
            final File dir = targetDir != null ? new File(targetDir) : context.getCacheDir();
            final Handler main = new Handler(Looper.getMainLooper());
            new Thread(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < todo.size(); i++) {
                        final String path = todo.get(i);
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) listener.onStart();
                            }
                        });
                        File out = null;
                        Throwable error = null;
                        try {
                            out = compress(new File(path), dir, i);
                        } catch (Throwable e) {
                            error = e;
                        }
                        final File result = out;
                        final Throwable failure = error;
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                if (listener == null) return;
                                if (failure != null) listener.onError(failure);
                                else listener.onSuccess(result);
                            }
                        });
                    }
                }
            }).start();
        }

        private File compress(File src, File dir, int index) throws IOException {
            if (!src.isFile()) {
                throw new IOException("no such picture: " + src);
            }
            if (src.length() <= ignoreKb * 1024L) {
                return src;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(src.getPath(), options);
            int side = Math.max(options.outWidth, options.outHeight);
            options.inSampleSize = 1;
            while (side / options.inSampleSize > MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeFile(src.getPath(), options);
            if (bitmap == null) {
                throw new IOException("not a picture: " + src);
            }
            dir.mkdirs();
            File out = new File(dir, System.currentTimeMillis() + "_" + index + ".jpg");
            OutputStream os = new FileOutputStream(out);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 60, os);
            } finally {
                os.close();
                bitmap.recycle();
            }
            return out;
        }
    }
}
