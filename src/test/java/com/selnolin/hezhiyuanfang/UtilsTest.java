/*
 * Checks, under Robolectric, four helpers the screens rely on: an account filter that keeps only
 * letters and digits, an MD5 digest given as lower-case hex, the default reads of preferences that
 * were never set, and the readable size of the internal and external cache directories summed
 * together.
 */
package com.selnolin.hezhiyuanfang;

import android.app.Application;
import android.os.Environment;

import com.selnolin.utils.CommonUtil;
import com.selnolin.utils.DataCleanManager;
import com.selnolin.utils.MD5Utils;
import com.selnolin.utils.PreferencesUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

/** The rules the screens lean on: the account filter, the request signature's MD5, the preferences' defaults, the cache size. */
public class UtilsTest extends JobTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void passwordFilterKeepsOnlyLettersAndDigits() {
        // Space, underscore, hyphen, "!", "@" and the Chinese character all drop out, while the
        // case and order of the remaining characters stay as they were.
        assertEquals("ab12CD", CommonUtil.acountPwdFilter("a b_1-2!C中D@"));
    }

    @Test
    public void md5IsLowerCaseHexOfTheUtf8Bytes() {
        // These are the standard MD5 digests, written in lower-case hex, so a change of encoding
        // or letter case fails here.
        assertEquals("9098b617171e5464c43a69093fed6963", MD5Utils.md5Password("abc"));
        assertEquals("d47674ac2c7e54972b55dccb0338e717", MD5Utils.md5Password(""));
    }

    @Test
    public void missingPreferencesReadAsLoggedOutEmptyAndFalse() {
        // An unset "login" must not read as 1, the value the test treats as logged in.
        assertNotEquals(1, PreferencesUtils.getInt(app, "login"));
        assertEquals("", PreferencesUtils.getString(app, "id"));
        assertFalse(PreferencesUtils.getBoolean(app, "noSuchFlag"));
    }

    @Test
    public void cacheSizeCountsNestedFilesOfBothCacheDirs() throws Exception {
        // The external cache directory is used below, so storage has to read as mounted first.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        assertEquals("0.0k", DataCleanManager.getTotalCacheSize(app));
        File nested = new File(app.getCacheDir(), "img");
        nested.mkdirs();
        write(new File(nested, "a.jpg"), 1024);
        write(new File(app.getExternalCacheDir(), "b.tmp"), 512);
        // 1024 bytes in the nested img folder plus 512 bytes in the external cache make 1536
        // bytes, shown as 1.5k, so both subfolders and both directories count.
        assertEquals("1.5k", DataCleanManager.getTotalCacheSize(app));
        write(new File(app.getCacheDir(), "c.apk"), 3 * 1024 * 1024);
        // 1536 + 3145728 bytes is about 3.0015 MB, shown as 3.0M: above a megabyte the unit
        // switches from k to M, with one decimal.
        assertEquals("3.0M", DataCleanManager.getTotalCacheSize(app));
    }

    /**
     * Writes that many zero bytes, so the file's length is exact.
     */
    private static void write(File file, int bytes) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
    }
}
