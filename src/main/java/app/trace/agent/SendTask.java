/*
 * Runnable that hands one context and JSON message to TraceAgent.INSTANCE.cacheAndSend while
 * holding a class-wide lock, so tasks on different threads never run it at the same time; any
 * exception is logged instead of escaping run.
 */
package app.trace.agent;

import android.content.Context;

import org.json.JSONObject;

final class SendTask implements Runnable {

  /**
   * Static, so this one lock serialises every SendTask instance.
   */
  private static final Object LOCK = new Object();

  private Context context;
  
  private JSONObject message;

  private TraceAgent sender;

  public SendTask(Context context, JSONObject message) {
    this.context = context;
    this.message = message;
    this.sender = TraceAgent.INSTANCE;
  }



  public final void run() {
    try {
      synchronized (LOCK) {
        this.sender.cacheAndSend(this.context, this.message);
      }
    } catch (Exception ex) {
    	AgentUtils.logError("Exception occurred when sending message.", ex);
    }
  }
}
