/*
 * Base class for full-screen share popups. Its constructor creates and registers the WeChat client
 * and creates the Prinofen and Weibo clients. It then gets the layout inflater, asks the subclass
 * for its content view and fills the screen with it over a dimmed background. Subclasses handle
 * clicks through the View.OnClickListener this class implements. loadBitmap fetches share
 * thumbnails from the network.
 */
package com.obnolio.dcop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import cn.com.prinofen.openapi.gamecenter.PrinofenApiFactory;
import cn.com.prinofen.openapi.gamecenter.IPrinofenApi;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Full-screen share popup holding the WeChat, Prinofen and Weibo share objects; subclasses supply
 * the content view.
 */
public abstract class SharePopup extends PopupWindow implements View.OnClickListener {
	public LayoutInflater inflater = null;
	public Context context;
	public IWXAPI wxApi;
	public IPrinofenApi prinofenApi;
	public com.sina.weibo.sdk.api.share.g weiboApi = null;
	
	private int widthSpec;
	private int heightSpec;
	
	public SharePopup(Context context) {
		//保存环境
		this.context = context;
		
		widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		
		//create wechat api instance
		wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID");
		wxApi.registerApp("YOUR_WX_APP_ID");
		prinofenApi = PrinofenApiFactory.createPrinofenApi(context, "YOUR_PRINOFEN_APP_ID", "YOUR_PRINOFEN_APP_NAME"); 
		weiboApi = com.sina.weibo.sdk.api.share.p.a(this.context, "YOUR_WEIBO_APP_KEY");
		weiboApi.c();
		
		//load shared view
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// createContentView is a subclass method called from this constructor, so the subclass's
		// field initializers have not yet run when it executes.
		View view = createContentView();
		setContentView(view);
		
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		// A focusable popup receives key events such as back.
		setFocusable(true);
		// The color is in ARGB form: black with alpha 0xb0, which is 176 of 255, so what lies
		// behind the popup shows through dimmed.
		ColorDrawable background = new ColorDrawable(0xb0000000);
		setBackgroundDrawable(background);
	}
	
	/**
	 * @return 创建分享控件
	 */
	public abstract View createContentView();
	
	/**
	 * 点击监听器 
	 * @param v
	 */
	@Override
	public void onClick(View v) {
	}

	/**
	 * Fetches the URL with a 6-second connect timeout and no cache, then decodes the body. Any
	 * exception, such as a malformed URL, is printed and yields null, and a body that is not an
	 * image also decodes to null. It blocks, so callers run it off the main thread, as
	 * WeChatShareThread does.
	 */
	public static Bitmap loadBitmap(String url) {      
        Bitmap result = null;      
        try {      
        	URL aURL = new URL(url);      
            HttpURLConnection conn = (HttpURLConnection) aURL.openConnection();         
            conn.setConnectTimeout(6000);      
            conn.setDoInput(true);      
            conn.setUseCaches(false);      
            InputStream is = conn.getInputStream();      
            result = BitmapFactory.decodeStream(is);
            is.close();      
        } catch (Exception e) {      
            e.printStackTrace();      
        }      
          
        return result;      
    }
}
