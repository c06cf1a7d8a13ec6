package com.garrario.library.utils;

import com.garrario.library.base.BaseApp;

import java.io.File;

public class PathUtil {

    /**
     * The folder downloaded apks go to, ending with a separator.
     */
    public static String getApkDirectorPath() {
        // This lies under the app's own external files folder. Callers append a file name
        // directly.
        File dir = new File(BaseApp.instance.getExternalFilesDir(null), "apk");
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }
}
