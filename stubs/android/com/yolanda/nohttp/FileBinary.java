/* Stand-in for the NoHttp library (not served by Maven Central): a file sent as a multipart/form-data part. */
package com.yolanda.nohttp;

import java.io.File;

public class FileBinary {
    private final File file;

    public FileBinary(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }
}
