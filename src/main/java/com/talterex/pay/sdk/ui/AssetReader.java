/*
 * Reads a text file from the app's assets into one string. Any failure is swallowed after its
 * stack trace is printed.
 */
package com.talterex.pay.sdk.ui;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * 功能：读取资源文件.
 */
public final class AssetReader {
    public static String readAsset(Context context, String path) {
        StringBuffer strBuffer = new StringBuffer();
        String strLine = null;

        BufferedReader br = null;

        try {
            InputStream mIs = context.getResources().getAssets().open(path);
            br = new BufferedReader(new InputStreamReader(mIs));
            // readLine drops line terminators and nothing is added back, so lines are joined
            // directly: an asset with lines "ab" and "cd" yields "abcd".
            while ((strLine = br.readLine()) != null) {
                strBuffer.append(strLine);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // br is null when opening the asset failed, in which case there is no reader to close.
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // Whatever was read before a failure is still returned
        return strBuffer.toString();
    }
}
