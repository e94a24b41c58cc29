/*
 * Posts one JSON message to an HTTP endpoint and returns the response body. send turns the JSON
 * text into Base64, wraps it as a single UTF-8 form field, picks an optional proxy from the active
 * network, and runs the POST with fixed timeouts; readStream then collects the body line by line.
 * Only a 200 response can produce a non-null result; other status codes and transport errors are
 * logged and yield null.
 */
package app.trace.agent;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;
import org.json.JSONObject;

public final class HttpSender {

	public static String send(Context context, JSONObject msg,
			String hostwebapi) {
		AgentUtils.logInfo("SendAndRcvHTTP: send JSON start to host api: " + hostwebapi);

		String str = null;
		
		AgentUtils.logInfo("SendAndRcvHTTP: "+ msg.toString());
		
		// Encoding happens before any network work, so the body is ASCII Base64 text broken into
		// lines of 76 characters.
		String encodedMsg = new Base64Encoder(msg.toString()).toBase64String();
		
	    HttpPost httppost = new HttpPost(hostwebapi);
	
	    HttpParams httpParameters = new BasicHttpParams();
	 
	    // 10 seconds to connect, then 20 seconds of socket inactivity before a read fails.
	    int timeoutConnection = 10000;
	    HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
	    int timeoutSocket = 20000;
	    HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
	
	    final HttpClient httpclient = new DefaultHttpClient(httpParameters);
	    AgentUtils.logInfo("SendAndRcvHTTP: send JSON DefaultHttpClient ready. ");

	    try {
	    	// The proxy host stays null, meaning a direct connection, unless the mobile branch
	    	// below sets it; 80 is the default port.
	    	String proxyIP = null; 
	    	int proxyPort = 80;
	    	
	    	
	    	ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE); 
	    	NetworkInfo netinfo = cm.getActiveNetworkInfo(); 
	    	
	    	// proxy address
	    if (netinfo != null) 
	    { 
	    	// On Wi-Fi both SSID branches leave proxyIP null, so Wi-Fi connections never use a
	    	// proxy.
	    	if (netinfo.getType() == ConnectivityManager.TYPE_WIFI) 
	    	{ 
	    		// WIFI 类型
	    		WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
	    		
	    		WifiInfo wifiInfo = wifiManager.getConnectionInfo();
	    		
	    		if(wifiInfo.getSSID().equalsIgnoreCase("lab_network"))
	    		{
	    			proxyIP =null;
	    		}
	    		else
	    		{
	    			proxyIP = null;
	    		}

	    		
	    	} else { 
	    		// String.valueOf turns a null extra-info value into "null", so the equals checks
	    		// below cannot throw and end in the no-proxy branch.
	    		String ntype = String.valueOf(netinfo.getExtraInfo());
	    		// 移动网络类型
	    		AgentUtils.logInfo("net type:"+ntype);
	    	      
	    		// Only a few WAP-style access point names map to fixed proxy hosts; every other
	    		// name, including the net-style ones, connects directly.
	    		if (ntype.equals("cmnet")) {
	    			proxyIP =null;
	    		    
	    		} else if (ntype.equals("cmwap")) {
	    			proxyIP ="10.0.0.172";
	    		    
	    		} else if (ntype.equals("3gwap")) {
	    			proxyIP ="10.0.0.172";
	    		} else if (ntype.equals("3gnet")) {
	    			proxyIP =null;
	    		} else if (ntype.equals("uninet")) {
	    			proxyIP =null;
	    		} else if (ntype.equals("uniwap")) {
	    			proxyIP =null;
	    		} else if (ntype.equals("ctwap")) {
	    			proxyIP ="10.0.0.200";
	    		} else {
	    			proxyIP =null;
	    		}
	    		    	       
	    	   } 
	    } 
	    
	    // The active network is fetched again, so it can differ from the one used to pick the host
	    // if the connection changed in between.
	    netinfo = cm.getActiveNetworkInfo(); 
    	
	    // proxy port
	    if (netinfo != null) 
	    { 
	    	// Port 8080 applies only to the named SSID on Wi-Fi, where proxyIP is null, so it
	    	// never reaches the client; every mobile branch yields 80.
	    	if (netinfo.getType() == ConnectivityManager.TYPE_WIFI) 
	    	{ 
	    		// WIFI 类型
	    		WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
	    		
	    		WifiInfo wifiInfo = wifiManager.getConnectionInfo();
	    		
	    		if(wifiInfo.getSSID().equalsIgnoreCase("lab_network"))
	    		{
	    			proxyPort = 8080;
	    		}
	    		else
	    		{
	    			proxyPort = 80;
	    		}

	    		
	    	} else { 
	    		String ntype = String.valueOf(netinfo.getExtraInfo());
	    		// 移动网络类型
	    		AgentUtils.logInfo("net type:"+ntype);
	    	      
	    		if (ntype.equals("cmnet")) {
	    			proxyPort = 80;
	    		    
	    		} else if (ntype.equals("cmwap")) {
	    			proxyPort = 80;
	    		    
	    		} else if (ntype.equals("3gwap")) {
	    			proxyPort = 80;		    		    
	    		} else if (ntype.equals("3gnet")) {
	    			proxyPort = 80;		    		    
	    		} else if (ntype.equals("uninet")) {
	    			proxyPort = 80;		    		    
	    		} else if (ntype.equals("uniwap")) {
	    			proxyPort = 80;		    		    
	    		} else if (ntype.equals("ctwap")) {
	    			proxyPort = 80;		    		    
	    		} else {
	    			proxyPort = 80;
	    		}
	    		    	       
	    	   } 
    		 
	    	} 
	    
		    AgentUtils.logInfo("SendAndRcvHTTP: proxy: " + proxyIP +" proxy port: "+ proxyPort);
		    // The proxy route is set only when a host was chosen; otherwise the client connects
		    // directly.
		    if(proxyIP != null)
		    {
			    HttpHost proxy = new HttpHost(proxyIP, proxyPort);
			    httpclient.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, proxy);
			    AgentUtils.logInfo("SendAndRcvHTTP: add proxy IP:" + proxyIP + "Proxy port: " + proxyPort);
		    }
	        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
	        // The whole message travels as one parameter, named by FieldKeys.CONTENT and
	        // URL-encoded as UTF-8.
	        nameValuePairs.add(new BasicNameValuePair(FieldKeys.CONTENT.getName(), encodedMsg));
	        httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs, HTTP.UTF_8));
	        
	        
	        HttpResponse response = httpclient.execute(httppost);
	        
	        int code = response.getStatusLine().getStatusCode();
	        
	        // Any status other than 200, including other 2xx codes, is treated as a failure and
	        // returns null.
	        if (HttpStatus.SC_OK == code) {
	        	AgentUtils.logInfo("SendAndRcvHTTP: Sent message to " + hostwebapi + " ==> receive 200OK");
	
	            HttpEntity entity = response.getEntity();
	            // A 200 response with no entity also returns null.
	            if (entity != null) {
	                InputStream instream = entity.getContent();
	                str = readStream(instream);
	                
	    	        AgentUtils.logInfo("SendAndRcvHTTP: rcv stream: "+str);
	            }
	            
	        }else{
	        	
        		AgentUtils.logWarn("Failed to send message. the code is: "+ code);
	        }
	
	        
	    } catch (ClientProtocolException e) {
	    	AgentUtils.logError("SendAndRcvHTTP: ClientProtocolException, Failed to send message.", e);
	    } catch (IOException e) {
	    	AgentUtils.logError("SendAndRcvHTTP: IOException, Failed to send message.", e);
	    }
	    
	    return str;
	}
	
	/**
	 * Appends "\n" after every line, including the last, so a body of "ok" comes back as "ok\n"; a
	 * read error returns null.
	 */
	private static String readStream(InputStream is) {
		String rtStr = null; 
        // InputStreamReader without a charset decodes using the platform default.
        BufferedReader reader = new BufferedReader(new InputStreamReader(is), 8192);
        StringBuilder sb = new StringBuilder();

        String line = null;
        try {
            while ((line = reader.readLine()) != null) {
                sb.append(line + "\n");
            }
            rtStr = sb.toString(); 
        } catch (IOException e) {
        	AgentUtils.logError("ReadLineFromHttpStream: Caught IOException in convertStreamToString()", e);
        } finally {
            try {
                is.close();
            } catch (IOException e) {
            	AgentUtils.logError("ReadLineFromHttpStream: Caught IOException in convertStreamToString()", e);
            	// This return inside finally replaces the normal return, so a close failure yields
            	// null even after a complete read.
            	return null;
            }
        }
        
        return rtStr; 
    }	
}
