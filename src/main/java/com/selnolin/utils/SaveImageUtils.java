/*
 * Compresses a bitmap to a JPEG named with a millisecond timestamp in a subfolder of public
 * Pictures. It then asks the media scanner to index the file so gallery apps can see it, and
 * toasts either the path or a failure message.
 */
package com.selnolin.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 把图片保存到相册目录（Pictures/hezhiyuanfang），并提示结果。
 */
public class SaveImageUtils {

    public static void saveImageToGallerys(Context context, Bitmap bitmap) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "hezhiyuanfang");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The timestamp name keeps files distinct unless two saves happen in the same millisecond.
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // Quality 100 is the least lossy JPEG setting.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            // Without this scan request, the new file may not show up in gallery apps until the
            // next media scan.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            Toast.makeText(context, "图片已保存至" + file.getAbsolutePath(), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, "保存失败", Toast.LENGTH_SHORT).show();
        } finally {
            // The stream is closed in finally on both the success and failure paths.
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
