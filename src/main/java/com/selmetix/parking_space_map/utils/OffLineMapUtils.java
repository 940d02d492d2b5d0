/*
 * Resolves the amapsdk/offlineMap folder under the external storage root, creating each level if
 * absent. It returns the path with a trailing slash, or an empty string when storage is not
 * mounted.
 */
package com.selmetix.parking_space_map.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * @Describe：下地图离线
 */
public class OffLineMapUtils {
    /**
     * 获取离线地图存储目录，不存在时创建；外部存储未挂载时返回空串
     * */
    public static String getSdCacheDir(Context context) {
        String mCitySdDir = "";
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            File sdDir = Environment.getExternalStorageDirectory();//获取根目录
            File amapDir = new File(sdDir, "amapsdk");
            // The parent has to exist before the child below is made, since mkdir creates one
            // level only.
            if (!amapDir.exists()){
                amapDir.mkdir();
            }
            File offMapDir = new File(amapDir, "offlineMap");
            if (!offMapDir.exists()){
                offMapDir.mkdir();
            }
            // The trailing slash lets callers append a file name directly, e.g.
            // root/amapsdk/offlineMap/cityfile.
            mCitySdDir = offMapDir.toString()+"/";
        }
        return mCitySdDir;
    }
}
