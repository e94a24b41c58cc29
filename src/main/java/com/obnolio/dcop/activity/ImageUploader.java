/*
 * Uploads a local file as the raw body of an HTTP POST and reports whether the server answered
 * with status 200. The file is streamed to the connection's buffered output in 1024-byte chunks.
 * After the last chunk the output is flushed and the response code is read, which completes the
 * request. Bad input, a malformed URL and any I/O or other exception all end in false, and the
 * finally block closes both streams on every exit.
 */
package com.obnolio.dcop.activity;

import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

final class ImageUploader {
    public static boolean uploadFile(File uploadFile, String strurl) {
        boolean result = false;
        FileInputStream in = null;
        BufferedOutputStream out = null;
        // A null file, a null URL, or a URL that is blank after trimming returns false without
        // opening a connection.
        if (uploadFile != null && strurl != null && strurl.trim().length() != 0) {
            try {
                URL url = new URL(strurl);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                // Both timeouts are 20000 ms, so a stalled connect or read fails the upload after
                // 20 seconds.
                conn.setReadTimeout(20000);
                conn.setConnectTimeout(20000);
                conn.setDoInput(true);
                conn.setDoOutput(true);
                conn.setUseCaches(false);
                conn.setRequestMethod("POST");
                // The body is declared as image/jpeg whatever the file's actual format.
                conn.setRequestProperty("content-type", "image/jpeg");
                out = new BufferedOutputStream(conn.getOutputStream());
                if (uploadFile != null) {
                    in = new FileInputStream(uploadFile);
                    byte[] buffer = new byte[1024];
                    int length = -1;

                    while (true) {
                        if ((length = in.read(buffer)) == -1) {
                            // 发送数据
                            out.flush();

                            // 获取响应码
                            if (conn.getResponseCode() == 200) {
                                Log.e("uploadFile", "succeeded upload file");
                                result = true;
                            } else {
                                Log.e("uploadFile", "failed to upload file");
                            }
                            break;
                        }
                        out.write(buffer, 0, length);
                    }
                }

                // Reached only after the read loop ends; the finally block still runs and closes
                // both streams before the value is returned.
                return result;
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("MainActivity", "error msg: " + e.getMessage());
            } finally {
                try {
                    if (in != null) {
                        in.close();
                    }

                    if (out != null) {
                        out.close();
                    }
                } catch (IOException exp) {
                    exp.printStackTrace();
                }
            }

            return false;
        } else {
            return false;
        }
    }
}
