/*
 * Wraps android.util.Log so that each d, w and e call also queues a copy of its line for a log
 * file. A null message is replaced by "null" first, and the logcat text gets a ### prefix with
 * Log's return value passed back. File writes run on a one-thread executor, so callers do not wait
 * on disk. Each record holds level, time, pid, tid, tag, message and an optional stack trace, and
 * is appended to an hourly file under LogConfig's log directory. flush drops queued writes and
 * destroy stops the executor.
 */
package cn.com.prinofen.openapi.gamecenter.util;

import android.os.Environment;
import android.util.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.StringReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class LogF
{

    /**
     * Returned by getDebug; the logging methods here do not check it.
     */
    public static final boolean DEBUG = true;

    private static final String TAG = "LogF";

    /**
     * Runs once when the class loads, before any write can reach LogConfig.getPublicDir.
     */
    static
    {
        LogConfig.init();
    }

    public static boolean getDebug()
    {
        return DEBUG;
    }

    public static int d(String tag, String message)
    {
        if (message == null)
        {
            message = "null";
        }
        // The file write is only queued here, so the logcat line usually appears before the file
        // line.
        writeToFile(LEVEL_D, tag, message, null);
        return Log.d(tag, "###" + message);
    }

    public static int d(String tag, String message, Throwable t)
    {
        if (message == null)
        {
            message = "null";
        }
        writeToFile(LEVEL_D, tag, message, t);
        return Log.d(tag, "###" + message, t);
    }

    public static int w(String tag, String message)
    {
        if (message == null)
        {
            message = "null";
        }
        writeToFile(LEVEL_W, tag, message, null);
        return Log.w(tag, "###" + message);
    }

    public static int w(String tag, String message, Throwable t)
    {
        if (message == null)
        {
            message = "null";
        }
        writeToFile(LEVEL_W, tag, message, t);
        return Log.w(tag, "###" + message, t);
    }

    public static int e(String tag, String message)
    {
        if (message == null)
        {
            message = "null";
        }
        writeToFile(LEVEL_E, tag, message, null);
        return Log.e(tag, "###" + message);
    }

    public static int e(String tag, String message, Throwable t)
    {
        if (message == null)
        {
            message = "null";
        }
        writeToFile(LEVEL_E, tag, message, t);
        return Log.e(tag, "###" + message, t);
    }

    /*--------------for save file start-------------------*/

    private static final String LEVEL_D = "D";

    private static final String LEVEL_W = "W";

    private static final String LEVEL_E = "E";

    // for ThreadPool
    private static final ThreadPoolExecutor mExecutor = new ThreadPoolExecutor(0, 1, 5, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(),
            new PriorityThreadFactory("LogF", android.os.Process.THREAD_PRIORITY_BACKGROUND), new RejectedExecutionHandler()
            {
        @Override
        public void rejectedExecution(Runnable r,
                ThreadPoolExecutor executor)
        {
            // Rejection happens after destroy; the task is cancelled and noted in logcat, and the
            // caller sees no exception.
            if (r instanceof FutureTask<?>)
            {
                ((FutureTask<?>) r).cancel(true);
            }
            Log.d(TAG, "mExecutor.rejectedExecution.r = " + r);
        }
            });

    /**
     * clear the work queue
     */
    public static void flush()
    {
        // Queued lines are discarded, but a write already running finishes.
        mExecutor.getQueue().clear();
    }

    public static void destroy()
    {
        if (!mExecutor.isShutdown())
        {
            // Already queued writes still run; later calls reach the rejection handler.
            mExecutor.shutdown();
        }
    }

    private static void writeToFile(final String level, final String tag, final String message, final Throwable tr)
    {
        mExecutor.execute(new FutureTask<Void>(new Callable<Void>()
        {
            @Override
            public Void call()
            {
                // Without mounted external storage the record is silently dropped.
                if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) // 有sd卡
                {
                    File dir = LogConfig.getPublicDir(LogConfig.DIR_LOG);
                    StringBuffer strBuf = new StringBuffer();
                    // Layout: level, time as MM-dd HH:mm:ss.SSS, pid, tid, tag and message,
                    // separated by spaces.
                    strBuf.append(level).append(" ").append(new SimpleDateFormat("MM-dd HH:mm:ss.SSS").format(new Date()))
                            .append(": ").append(android.os.Process.myPid()).append(" ").append(android.os.Process.myTid()).append(" ").append(tag)
                            .append(" ").append(message);
                    if (tr != null)
                    {
                        strBuf.append(System.getProperties().getProperty("line.separator")).append(Log.getStackTraceString(tr));
                    }
                    strBuf.append(System.getProperties().getProperty("line.separator"));

                    // The name carries the date and hour, so a new file starts each hour.
                    final File logFile = new File(dir, "log" + "-"
                            + new SimpleDateFormat("yyyyMMdd-HH").format(new Date()) + LogConfig.FILE_NAME_EXTENSION_LOG);

                    writeStringToFile(logFile, strBuf.toString(), true);

                    strBuf.setLength(0);
                }
                return null;
            }
        })
        {
        });
    }

    /**
     * Creates missing parent directories and the file, then appends textStr in 1024-char chunks.
     * Returns true only when the number of chars written equals textStr's length, so an empty
     * string returns true. IOExceptions are printed and give false. The file must have a parent
     * path.
     */
    static boolean writeStringToFile(File file, String textStr, boolean isAppend)
    {
        boolean result = false;
        BufferedReader reader = null;
        BufferedWriter writer = null;
        try
        {
            if (!file.exists())
            {
                File fParent = file.getParentFile();
                if (!fParent.exists())
                {
                    fParent.mkdirs();
                }
                if (!file.exists())
                {
                    try
                    {
                        file.createNewFile();
                    }
                    catch (IOException e)
                    {
                        e.printStackTrace();
                    }
                }
            }
            int total = 0;
            if (file.exists())
            {
                reader = new BufferedReader(new StringReader(textStr));
                writer = new BufferedWriter(new FileWriter(file, isAppend));
                char[] buffer = new char[1024];
                int len = 0;
                while ((len = reader.read(buffer, 0, buffer.length)) != -1)
                {
                    writer.write(buffer, 0, len);
                    total += len;
                }
                writer.flush();
            }
            if (textStr.length() == total)
            {
                result = true;
            }
        }
        catch (IOException e)
        {
            e.printStackTrace();
            result = false;
        }
        finally
        {
            // Both streams are closed even after a failed write; a close error is only printed.
            try
            {
                if (writer != null)
                {
                    writer.close();
                }
                if (reader != null)
                {
                    reader.close();
                }
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }
        return result;
    }

    /*--------------for save file end-------------------*/
}
