package com.android.service.readerengine.util;

import java.io.Closeable;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileCloseUtil {

    public static void closeFileInputStream(FileInputStream in) {
        close(in);
    }

    public static void closeFileOutputStream(FileOutputStream out) {
        close(out);
    }

    private static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
