/*
 * Collects app usage analytics as JSON messages: session launch and terminate records, custom
 * events and crash log text. Session state lives in the SharedPreferences returned by
 * CachePrefs.getAppStatementPrefs (session id, start and end millis, summed duration, activity
 * list), and onResume2 and onPause2 must be called as a pair with the same Context for it to stay
 * consistent. Most messages are wrapped in SendTask and posted to one background handler thread,
 * while onEvent starts its own EventTriggerThread. cacheAndSend merges a message into the cached
 * body grouped by type, applies network and policy rules, then either posts header plus body
 * through HttpSender or writes the body back to the cache.
 */
package app.trace.agent;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.HandlerThread;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The instance methods are synchronized on the singleton, and every message they queue goes to the
 * same looper, so those messages run one at a time in posting order.
 */
public final class TraceAgent
{
    /**
     * Created eagerly when the class loads, which also starts the background thread.
     */
    public static final TraceAgent INSTANCE = new TraceAgent();
    private final Handler handler;
    /**
     * Set by onResume2 and compared by reference in onPause2 to match each pause with its resume.
     */
    private Context context;

    private TraceAgent()
    {
        // start() must come before getLooper(), which waits until the started thread has prepared
        // its looper.
        HandlerThread handlerthread = new HandlerThread("TRACE-Agent");
        handlerthread.start();
        AgentUtils.logInfo("UEProbAgent constructor: AgentThreadHandler started and looper acquired");
        handler = new Handler(handlerthread.getLooper());
    }

    /**
     * Validates and shortens the inputs, then hands them to a new EventTriggerThread per call;
     * every exception is logged and swallowed, so callers never see a failure.
     */
    public static void onEvent(Context context, String eventId, String attribute, String label)
    {
        try
        {
            String appKey = AgentUtils.getAppKey(context);
            // A missing or empty app key ends the call before any thread is started.
            if (appKey == null || appKey.length() == 0)
            {
                AgentUtils.logWarn("unexpected empty appkey");
                return;
            }
            if (context == null)
            {
                AgentUtils.logWarn("unexpected null context");
                return;
            }

            if (eventId == null || eventId.length() == 0)
            {
                AgentUtils.logWarn("event id is null or empty");
                return;
            }

            // A null attribute or label becomes "" so the later steps always receive a non-null
            // string.
            if (attribute == null || attribute == "")
            {
                AgentUtils.logInfo("event attribute is null or empty");
                attribute = "";
            }

            if (label == null || label == "")
            {
                AgentUtils.logInfo("event label is null or empty");
                label = "";
            }

            // The event id is cut with a limit of 64 and attribute and label with 128; the log
            // line below still prints the uncut id and label.
            String trimmedId = FieldKeys.truncate(FieldKeys.valueOrEmpty(eventId), 64);
            String trimmedAttribute = FieldKeys.truncate(FieldKeys.valueOrEmpty(attribute), 128);
            String trimmedLabel = FieldKeys.truncate(FieldKeys.valueOrEmpty(label), 128);
            // Each event runs on its own new thread rather than the shared handler, so the order
            // of events is not kept by this code.
            new EventTriggerThread(context, appKey, trimmedId, trimmedAttribute, trimmedLabel).start();
            AgentUtils.logInfo((new StringBuilder("UEProbAgent: onEvent: app_key: ")).append(appKey).append(" event_id: ").append(eventId).append("event_label").append(label).append(" TriggerThread started. ").toString());
        }
        catch (Exception exception)
        {
            AgentUtils.logWarn((new StringBuilder("Exception occurred in UEProb.onEvent(). ")).toString());
        }
    }

    /**
     * Merges one message into the cached body and decides whether to send now. Cached bodies map
     * each type to a JSON array, e.g. cached {"T":[m1]} plus a message of type "T" becomes
     * {"T":[m1,m2]}; a flush-type message adds nothing and only triggers a send attempt of what is
     * cached.
     */
    public static void cacheAndSend(Context context, JSONObject message)
    {
        AgentUtils.logInfo("UEProbAgentThread_CheckCommandAndWriteFileCache start");
        JSONObject request = new JSONObject();
        JSONObject header = HeaderBuilder.buildHeader(context);
        // Read before the header check, so a null header returns without touching the cache.
        JSONObject cached = HeaderBuilder.readCachedHeader(context);
        if (header == null)
        {
            AgentUtils.logWarn("Fail to construct message header");
            return;
        }
        String type;
        try
        {
            // A message without a type field makes getString throw, and the catch below then
            // deletes both the header file and the cache.
            type = message.getString(FieldKeys.TYPE.key());
            if (type == null)
            {
                throw new JSONException("Null Json Interface Type");
            }
            if (!type.equals(FieldKeys.FLUSH.key())) {
                // The type field is removed from the caller's object because the array key already
                // holds it.
                message.remove(FieldKeys.TYPE.key());
                if (cached != null)
                {
                    if (cached.isNull(type))
                    {
                        JSONArray entries = new JSONArray();
                        entries.put(message);
                        cached.put(type, entries);
                    }
                    else
                    {
                        cached.getJSONArray(type).put(message);
                    }
                }
                else
                {
                    cached = new JSONObject();
                    JSONArray newEntries = new JSONArray();
                    newEntries.put(message);
                    cached.put(type, newEntries);
                }
            }
            else
            {
                // A flush with nothing cached throws deliberately, which sends control to the
                // cache-deleting catch.
                if (cached == null)
                {
                    AgentUtils.logWarn("No cache message to cache");
                    throw new JSONException("Null Json Body");
                }
            }

            // Measured on the string form: over 524288 characters, the whole cache and the new
            // message are discarded.
            if (cached.toString().length() > 524288)
            {
                AgentUtils.logWarn("Local cache is out of size");
                throw new JSONException("Local cache out of size");
            }

            // The request sent is {header, body}; the body is the full merged cache, not just the
            // new message.
            request.put(FieldKeys.HEADER.key(), header);
            request.put(FieldKeys.BODY.key(), cached);
        }
        catch (JSONException jsonexception)
        {
            AgentUtils.logWarn("Fail to update cached json.");
            CachePrefs.deleteHeaderFile(context);
            CacheFile.deleteCache(context);
            return;
        }

        // Decides from network state and report policy whether the cache is sent now
        boolean allowed = true;
        AgentUtils.logInfo("CheckPolicyPermision start");
        // The labeled block lets the no-network case skip every policy check with a single break.
        checkPolicy:
        {
            // 0 is PERMISSION_GRANTED; without the permission the connection test is skipped and
            // only the policy checks decide.
            if (context.getPackageManager().checkPermission("android.permission.ACCESS_NETWORK_STATE", context.getPackageName()) == 0)
            {
                ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService("connectivity");
                boolean connected;
                // Connected means network type 0 or type 1 (mobile or Wi-Fi in
                // ConnectivityManager's constants) reports CONNECTED.
                if (connectivityManager == null)
                {
                    connected = false;
                }
                else
                if (connectivityManager.getNetworkInfo(0) != null && connectivityManager.getNetworkInfo(0).getState() == NetworkInfo.State.CONNECTED)
                {
                    connected = true;
                }
                else
                if (connectivityManager.getNetworkInfo(1) != null && connectivityManager.getNetworkInfo(1).getState() == NetworkInfo.State.CONNECTED)
                {
                    connected = true;
                }
                else
                {
                    connected = false;
                }
                if (!connected)
                {
                    allowed = false;
                    AgentUtils.logInfo((new StringBuilder("CheckPolicyPermision false ")).append("0").toString());
                    break checkPolicy;
                }
            }
            AgentUtils.logInfo((new StringBuilder("CheckPolicyPermision at PublicResource.flag_upload_policy: ")).append(AgentConfig.sdkVersion).toString());
            AgentUtils.logInfo((new StringBuilder("CheckPolicyPermision at PublicResource.flag_batch_policy: ")).append(AgentConfig.majorVersion).toString());
            boolean policyAllows;
            // sdkVersion picks the send rule: 20 sends only flush-type messages, 21 is the
            // once-per-day launch rule, 22 needs the first value from getNetworkType to equal
            // "Wi-Fi", 29 always passes, and any other value never does.
            if (AgentConfig.sdkVersion == 20)
            {
                AgentUtils.logInfo("CheckPolicyPermision for ReportPolicy.ONLY_FLUSH");
                policyAllows = type.equalsIgnoreCase(FieldKeys.FLUSH.key());
                AgentUtils.logInfo((new StringBuilder("CheckPolicyPermision for ReportPolicy.ONLY_FLUSH: ")).append(policyAllows).toString());
            }
            else
            if (AgentConfig.sdkVersion == 21)
            {
                AgentUtils.logInfo("CheckPolicyPermision for ReportPolicy.ONLY_DAILY");
                // The update-status prefs use today's date string as key; it is set to "true" only
                // after a successful send under rule 21, so once a send has succeeded for that
                // date, later launches stay in the cache.
                boolean sentToday = CachePrefs.getUpdateStatusPrefs(context).getString(AgentUtils.getDateString(), "false").equals("true");
                policyAllows = false;
                if (!sentToday)
                {
                    boolean isLaunch = type.equals(FieldKeys.LAUNCH.key());
                    if (isLaunch)
                    {
                        policyAllows = true;
                    }
                }
                AgentUtils.logInfo((new StringBuilder("CheckPolicyPermision for ReportPolicy.ONLY_DAILY: ")).append(policyAllows).toString());
            }
            else
            if (AgentConfig.sdkVersion == 22)
            {
                AgentUtils.logInfo("CheckPolicyPermision for ReportPolicy.ONLY_WIFI");
                policyAllows = AgentUtils.getNetworkType(context)[0].equals("Wi-Fi");
                AgentUtils.logInfo((new StringBuilder("CheckPolicyPermision for ReportPolicy.ONLY_WIFI: ")).append(policyAllows).toString());
            }
            else
            if (AgentConfig.sdkVersion == 29)
            {
                AgentUtils.logInfo("CheckPolicyPermision for ReportPolicy.ANYTIME: true");
                policyAllows = true;
            }
            else
            {
                policyAllows = false;
            }
            if (policyAllows)
            {
                // Even when the rule passes, the send happens only for error-type messages, when
                // majorVersion is 10, for launch when it is 11, or for terminate when it is 12.
                // Example: rule 20 with majorVersion 11 and a flush message fails here, since
                // flush is not launch, and the cache is written back.
                if (!type.equals(FieldKeys.ERROR.key())
                        && (AgentConfig.majorVersion != 11 || !type.equals(FieldKeys.LAUNCH.key()))
                        && (AgentConfig.majorVersion != 12 || !type.equals(FieldKeys.TERMINATE.key()))
                        && AgentConfig.majorVersion != 10)
                {
                    allowed = false;
                    AgentUtils.logInfo((new StringBuilder("CheckPolicyPermision false ")).append("2").toString());
                }
            }
            else
            {
                allowed = false;
                AgentUtils.logInfo((new StringBuilder("CheckPolicyPermision false ")).append("3").toString());
            }
        }

        if (!allowed) {
            AgentUtils.logInfo("NOT the time to send message, write back to cache");
            // Writing the merged body back keeps the new message for a later attempt.
            CacheFile.writeCache(context, cached);
        }
        else {
            AgentUtils.logInfo("CheckPolicyPermision success");
            // A non-null return from HttpSender.send is what counts as success.
            if (HttpSender.send(context, request, AgentConfig.SERVER_URL) != null) {
                AgentUtils.logInfo("send message succeed, clear cache");
                // Marks today as sent so rule 21 refuses later launch messages on the same date.
                if (AgentConfig.sdkVersion == 21) {
                    android.content.SharedPreferences.Editor editor = CachePrefs.getUpdateStatusPrefs(context).edit();
                    editor.putString(AgentUtils.getDateString(), "true");
                    editor.commit();
                }

                // After success the Task_id entry is emptied and the header file and cache are
                // deleted, so the next call starts a fresh body.
                android.content.SharedPreferences.Editor taskEditor = CachePrefs.getUpdateStatusPrefs(context).edit();
                taskEditor.putString("Task_id", "");
                taskEditor.commit();
                CachePrefs.deleteHeaderFile(context);
                CacheFile.deleteCache(context);
            }
            else {
                AgentUtils.logInfo("send message failed, write back to cache");
                // On failure the body, including the new message, is kept for a later attempt.
                CacheFile.writeCache(context, cached);
            }
        }
    }

    // Collects this app's AndroidRuntime error lines from logcat, then clears the log
    private static String readErrorLog(Context context) {
        // Both flags are checked on every line, even lines left out of the text.
        boolean hasException = false;
        boolean hasPackage = false;
        String log;
        int length;
        try {
            String packageName = context.getPackageName();
            ArrayList<String> command = new ArrayList<String>();
            command.add("logcat");
            command.add("-d");
            command.add("-v");
            command.add("raw");
            command.add("-s");
            command.add("AndroidRuntime:E");
            command.add("-p");
            command.add(packageName);
            // Runs logcat with -d, so the command dumps the current buffer and ends and the read
            // loop below reaches end of stream.
            Process process = Runtime.getRuntime().exec(command.toArray(new String[command.size()]));
            BufferedReader bufferedreader = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);
            log = "";
            do {
                String line = bufferedreader.readLine();
                if (line == null) {
                    length = log.length();
                    break;
                }
                // Lines containing "thread attach failed" are left out of the returned text.
                if (line.indexOf("thread attach failed") < 0)
                {
                    log = (new StringBuilder(String.valueOf(log))).append(line).append('\n').toString();
                }
                if (!hasException && line.toLowerCase().indexOf("exception") >= 0)
                    hasException = true;
                if (!hasPackage && line.indexOf(packageName) >= 0)
                    hasPackage = true;
            } while (true);
        }
        catch(Exception e) {
            // Any failure to start the command or read its output yields "".
            AgentUtils.logWarn("Failed to catch error log");
            return "";
        }
        // The text is kept only when some line mentions "exception" in any case and some line
        // contains the package name; otherwise "" is returned.
        if (length <= 0 || !hasException || !hasPackage)
        {
            log = "";
        }
        try {
            // Clearing the buffer afterwards means a later call does not collect the same lines
            // again; a failed clear still returns the text.
            Runtime.getRuntime().exec("logcat -c");
            return log;
        }
        catch(Exception e)
        {
            try {
                AgentUtils.logWarn("Failed to clear log");
                return log;
            }
            catch(Exception e1)
            {
            }
        }
        // Reached only if logging inside the inner catch itself throws.
        AgentUtils.logWarn("Failed to catch error log");
        return log;
    }

    /**
     * Queues the collected error log for upload.
     */
    public synchronized void reportErrorLog(Context context) {
        String errorLog = TraceAgent.readErrorLog(context);
        // Only text of at most 10240 characters is queued; longer logs are dropped entirely.
        if (errorLog != "" && errorLog.length() <= 10240) {
            String time = AgentUtils.formatTimestamp(Calendar.getInstance().getTime());
            JSONObject jsonobject = new JSONObject();
            try {
                jsonobject.put(FieldKeys.TYPE.key(), FieldKeys.ERROR.key());
                // The log text goes under the context key of an error-type message with the
                // current time.
                jsonobject.put(FieldKeys.CONTEXT.key(), errorLog);
                jsonobject.put(FieldKeys.TIME.key(), time);
            }
            catch(JSONException e) {
                return;
            }

            handler.post(new SendTask(context, jsonobject));
        }
    }

    /**
     * Starts a new session when more than SEND_INTERVAL_MS has passed since the stored end time,
     * else extends the current one. END_MILLIS is -1 while in the foreground or on first run, so
     * now minus -1 always exceeds the interval; e.g. paused at 1000 and resumed at 1000 plus the
     * interval plus 1 also starts a new session.
     */
    public synchronized void onResume2(Context context, String appKey) {
        this.context = context;
        SharedPreferences sharedpreferences = CachePrefs.getAppStatementPrefs(context);
        if (sharedpreferences != null) {
            if (System.currentTimeMillis() - sharedpreferences.getLong(FieldKeys.END_MILLIS.key(), -1L) > AgentConfig.SEND_INTERVAL_MS) {
                String oldSessionId = sharedpreferences.getString(FieldKeys.SESSION_ID.key(), null);
                if (oldSessionId == null)
                {
                    AgentUtils.logWarn("Missing session_id, ignore message");
                }
                else {
                    // A missing or negative stored duration is sent as "0".
                    Long duration = sharedpreferences.getLong(FieldKeys.DURATION.key(), -1L);
                    if (duration <= 0L)
                    {
                        duration = 0L;
                    }
                    String time = AgentUtils.formatTimestamp(Calendar.getInstance().getTime());
                    JSONObject jsonobject = new JSONObject();
                    try {
                        jsonobject.put(FieldKeys.TYPE.key(), FieldKeys.TERMINATE.key());
                        jsonobject.put(FieldKeys.SESSION_ID.key(), oldSessionId);
                        jsonobject.put(FieldKeys.TIME.key(), time);
                        jsonobject.put(FieldKeys.DURATION.key(), String.valueOf(duration.longValue()));
                        if (AgentConfig.enabled)
                        {
                            // The activity list is stored as "[Name,ms];[Name,ms]" by onPause2;
                            // each piece is parsed as a JSON array, and a parse failure drops the
                            // whole terminate message while the new session below still starts.
                            String activities = sharedpreferences.getString(FieldKeys.ACTIVITIES.key(), "");
                            if (!"".equals(activities))
                            {
                                String entries[] = activities.split(";");
                                JSONArray jsonarray = new JSONArray();
                                for (int i = 0; i < entries.length; i++)
                                {
                                    String entry = entries[i];
                                    jsonarray.put(new JSONArray(entry));
                                }

                                jsonobject.put(FieldKeys.ACTIVITIES.key(), jsonarray);
                            }
                        }
                        handler.post(new SendTask(context, jsonobject));
                    }
                    catch(JSONException jsonexception) {
                    }
                }

                // New session state is committed first, and the launch message uses the id read
                // back from the prefs.
                long startTime = System.currentTimeMillis();
                String sessionId = AgentUtils.getSessionId(appKey, context);
                android.content.SharedPreferences.Editor editor = sharedpreferences.edit();
                editor.putString(FieldKeys.APP_KEY.key(), appKey);
                editor.putString(FieldKeys.SESSION_ID.key(), sessionId);
                editor.putLong(FieldKeys.START_MILLIS.key(), startTime);
                editor.putLong(FieldKeys.END_MILLIS.key(), -1L);
                editor.putLong(FieldKeys.DURATION.key(), 0L);
                editor.putString(FieldKeys.ACTIVITIES.key(), "");
                editor.commit();
                String storedSessionId = sharedpreferences.getString(FieldKeys.SESSION_ID.key(), null);
                if (storedSessionId == null)
                {
                    AgentUtils.logWarn("Missing session_id, ignore message");
                } else {
                    String launchTime = AgentUtils.formatTimestamp(Calendar.getInstance().getTime());
                    JSONObject launchMessage = new JSONObject();
                    try {
                        launchMessage.put(FieldKeys.TYPE.key(), FieldKeys.LAUNCH.key());
                        launchMessage.put(FieldKeys.SESSION_ID.key(), storedSessionId);
                        launchMessage.put(FieldKeys.TIME.key(), launchTime);
                        handler.post(new SendTask(context, launchMessage));
                    }
                    catch(JSONException e) {}
                }
                AgentUtils.logInfo((new StringBuilder("Start new session: ")).append(sessionId).toString());
            } else {
                // Within the interval only the start is reset and the end cleared; duration and
                // activity list carry on.
                Long startTime = System.currentTimeMillis();
                android.content.SharedPreferences.Editor extendEditor = sharedpreferences.edit();
                extendEditor.putLong(FieldKeys.START_MILLIS.key(), startTime);
                extendEditor.putLong(FieldKeys.END_MILLIS.key(), -1L);
                extendEditor.commit();
                AgentUtils.logInfo((new StringBuilder("Extend current session: ")).append(sharedpreferences.getString(FieldKeys.SESSION_ID.key(), null)).toString());
            }
        }
    }

    /**
     * Builds an event message with the current session id, or "" when there is none, stores the
     * value under the ACC key, and queues it on the handler; unlike onEvent, nothing here shortens
     * the strings.
     */
    public synchronized void onEventWithValue(Context context, String eventId, String attribute, String label, int value)
    {
        SharedPreferences sharedpreferences = CachePrefs.getAppStatementPrefs(context);
        if (sharedpreferences != null)
        {
            String sessionId = sharedpreferences.getString(FieldKeys.SESSION_ID.key(), "");
            String time = AgentUtils.formatTimestamp(Calendar.getInstance().getTime());
            JSONObject eventMessage = new JSONObject();
            try
            {
                eventMessage.put(FieldKeys.TYPE.key(), FieldKeys.EVENT.key());
                eventMessage.put(FieldKeys.SESSION_ID.key(), sessionId);
                eventMessage.put(FieldKeys.TIME.key(), time);
                eventMessage.put(FieldKeys.EVENT_ID.key(), eventId);
                eventMessage.put(FieldKeys.ATTRIBUTE.key(), attribute);
                eventMessage.put(FieldKeys.LABEL.key(), label);
                eventMessage.put(FieldKeys.ACC.key(), value);
            }
            catch(JSONException jsonexception)
            {
                return;
            }

            handler.post(new SendTask(context, eventMessage));
        }
    }

    public synchronized void onPause2(Context context)
    {
        // Reference comparison: a pause from a different Context than the last resume records
        // nothing, leaving the session open with END_MILLIS at -1.
        if (this.context != context)
        {
            AgentUtils.logWarn("context changed, onPause() called without context from corresponding onResume()");
        }
        else
        {
            this.context = context;
            SharedPreferences sharedpreferences = CachePrefs.getAppStatementPrefs(context);
            if (sharedpreferences != null)
            {
                Long lStartTime = sharedpreferences.getLong(FieldKeys.START_MILLIS.key(), -1L);
                // START_MILLIS is -1 after a pause, so a second pause without a resume only logs.
                if (lStartTime.longValue() == -1L)
                {
                    AgentUtils.logWarn("onEndSession called before onStartSession");
                }
                else
                {
                    Long lCurr = System.currentTimeMillis();
                    // Example: start 5000, now 8000 and stored duration 2000 give a newDuration of
                    // 3000 and a saved total of 5000.
                    Long newDuration = (lCurr - lStartTime);
                    Long currTotal = sharedpreferences.getLong(FieldKeys.DURATION.key(), 0L);
                    android.content.SharedPreferences.Editor editor = sharedpreferences.edit();
                    if (AgentConfig.enabled)
                    {
                        String activities = sharedpreferences.getString(FieldKeys.ACTIVITIES.key(), "");
                        String name = context.getClass().getName();
                        String prefix;
                        if ("".equals(activities))
                        {
                            prefix = activities;
                        }
                        else
                        {
                            prefix = (new StringBuilder(String.valueOf(activities))).append(";").toString();
                        }
                        // Appends "[className,3000]" to the list, joined with ";" after any
                        // earlier entry, in the format onResume2 parses.
                        String updated = (new StringBuilder(String.valueOf(prefix))).append("[").append(name).append(",").append(newDuration).append("]").toString();
                        editor.remove(FieldKeys.ACTIVITIES.key());
                        editor.putString(FieldKeys.ACTIVITIES.key(), updated);
                    }
                    // Start -1 marks the session paused, and the end time is what onResume2
                    // compares against SEND_INTERVAL_MS.
                    editor.putLong(FieldKeys.START_MILLIS.key(), -1L);
                    editor.putLong(FieldKeys.END_MILLIS.key(), lCurr);
                    editor.putLong(FieldKeys.DURATION.key(), newDuration + currTotal);
                    editor.commit();
                }
            }
        }
    }
}
