package com.lanrotor.lansatra.util;

import android.content.Context;

import com.lanrotor.lansatra.model.util.ContextKeeper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Files the app keeps: raw resources copied out and downloaded pages in the cache directory.
 */
public class FileUtil {

    /** Copies a raw resource to destPath, making its folders; a failed copy is logged only. */
    public static void copyRawDataToSdcard(Context context, int rawRes, String destPath) {
        File dest = new File(destPath);
        dest.getParentFile().mkdirs();
        try (InputStream in = context.getResources().openRawResource(rawRes);
             OutputStream out = new FileOutputStream(dest)) {
            byte[] buffer = new byte[4096];
            int length;
            while ((length = in.read(buffer)) != -1) {
                out.write(buffer, 0, length);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** Writes text as UTF-8 to getCacheDir()/fileName, replacing an older copy. */
    public static void saveFile(String content, String fileName) {
        File file = new File(ContextKeeper.getAppCtx().getCacheDir(), fileName);
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
