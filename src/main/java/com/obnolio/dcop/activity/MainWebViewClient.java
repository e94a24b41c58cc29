/*
 * WebView client for the main activity that turns special links from the page into native actions
 * and keeps the activity's page state current. Each navigation URL is space-escaped and
 * URL-decoded, then matched by substring in a fixed order. Share links for the two messaging SDKs
 * come first, then flowpool commands that only pages on the expected host may trigger, then links
 * marked for an external app, and finally plain http links reloaded in the same view. The page
 * start, finish and error callbacks drive the activity's progress helper, loading dialog, page
 * counter, cookie string and current URL.
 */
package com.obnolio.dcop.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

final class MainWebViewClient extends WebViewClient {
    final MainActivity activity;

    private MainWebViewClient(MainActivity activity) {
        this.activity = activity;
    }

    MainWebViewClient(MainActivity activity, byte flag) {
        this(activity);
    }

    /**
     * True only when the view's current page has exactly this host; a null current URL counts as
     * untrusted.
     */
    private static boolean isTrustedPage(WebView view) {
        String pageUrl = view.getUrl();
        return pageUrl != null && "203.0.113.10".equals(Uri.parse(pageUrl).getHost());
    }

    @Override
    public final void onPageStarted(WebView webView, String url, Bitmap favicon) {
        super.onPageStarted(webView, url, favicon);
        // The count is checked before it is incremented below, so the progress helper is shown
        // only for the page start that sees a count of 1.
        if (this.activity.pageCount == 1) {
            this.activity.progressHelper.show();
        }

        // The main-page hook fires only while a loading dialog is set, and the dialog is closed
        // first.
        if (url.contains("http://203.0.113.10/m/app/main.do") && this.activity.loadingDialog != null) {
            this.activity.loadingDialog.dismiss();
            MainActivity.onMainPageLoaded(this.activity);
        }

        ++this.activity.pageCount;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        boolean handled;
        // Spaces are escaped first; rawUrl keeps this escaped form for reloading, while url is
        // decoded for matching and field extraction.
        url = url.replaceAll(" ", "%20");
        String rawUrl = url;

        try {
            url = URLDecoder.decode(url, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // share links carry their data as title=...&message=...&imgurl=...&url=...
        if (url.contains("weixintomoments")) {
            String title = "";
            if (url.contains("title=") && url.contains("&message=")) {
                // Example: for ...title=Sale&message=Hi&imgurl=a.jpg&url=b.html the fields become
                // Sale, Hi, a.jpg and b.html. The offsets 6, 9, 8 and 5 are the key lengths, and
                // each field stays empty unless both of its delimiters are present.
                title = url.substring(url.indexOf("title=") + 6, url.indexOf("&message="));
            }

            String message = "";
            if (url.contains("&message=") && url.contains("&imgurl=")) {
                message = url.substring(url.indexOf("&message=") + 9, url.indexOf("&imgurl="));
            }

            String imageUrl = "";
            if (url.contains("&imgurl=") && url.contains("&url=")) {
                imageUrl = url.substring(url.indexOf("&imgurl=") + 8, url.indexOf("&url="));
            }

            String link = "";
            if (url.contains("&url=")) {
                // The link is everything after the first &url=, so it keeps any further &
                // parameters.
                link = url.substring(url.indexOf("&url=") + 5);
            }

            try {
                // If the app is missing or too old, a toast is shown and true is returned, so the
                // WebView never navigates to the share link.
                if (!this.activity.wxApi.isWXAppInstalled()) {
                    Toast.makeText(this.activity, "亲~~您没有安装微信，请安装后分享!", Toast.LENGTH_LONG).show();
                    return true;
                }

                // Below this reported API level a toast is shown instead. Otherwise the share
                // starts on its own thread with scene 1, because that thread downloads the
                // thumbnail.
                if (this.activity.wxApi.getWXAppSupportAPI() < 553779201) {
                    Toast.makeText(this.activity, "亲~~您安装的微信版本太低，暂时无法分享到朋友圈！", Toast.LENGTH_LONG).show();
                    return true;
                }

                (new ShareWebpageThread(this.activity, title, message, imageUrl, link, 1)).start();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Reported as handled even if the checks threw, so the share link is never loaded as a
            // page.
            handled = true;
        } else if (url.contains("weixintofriend")) {
            String title = "";
            if (url.contains("title=") && url.contains("&message=")) {
                title = url.substring(url.indexOf("title=") + 6, url.indexOf("&message="));
            }

            String message = "";
            if (url.contains("&message=") && url.contains("&imgurl=")) {
                message = url.substring(url.indexOf("&message=") + 9, url.indexOf("&imgurl="));
            }

            String imageUrl = "";
            if (url.contains("&imgurl=") && url.contains("&url=")) {
                imageUrl = url.substring(url.indexOf("&imgurl=") + 8, url.indexOf("&url="));
            }

            String link = "";
            if (url.contains("&url=")) {
                link = url.substring(url.indexOf("&url=") + 5);
            }

            try {
                if (!this.activity.wxApi.isWXAppInstalled()) {
                    Toast.makeText(this.activity, "亲~~您没有安装微信，请安装后分享!", Toast.LENGTH_LONG).show();
                    return true;
                }

                // Same checks as the moments branch, but the share thread here gets scene 0.
                if (this.activity.wxApi.getWXAppSupportAPI() < 553779201) {
                    Toast.makeText(this.activity, "亲~~您安装的微信版本太低，暂时无法分享给好友！", Toast.LENGTH_LONG).show();
                    return true;
                }

                (new ShareWebpageThread(this.activity, title, message, imageUrl, link, 0)).start();
            } catch (Exception e) {
                e.printStackTrace();
            }
            handled = true;
        } else if (url.contains("fetiontofriend")) {
            String title = "";
            if (url.contains("title=") && url.contains("&message=")) {
                title = url.substring(url.indexOf("title=") + 6, url.indexOf("&message="));
            }

            String message = "";
            if (url.contains("&message=") && url.contains("&imgurl=")) {
                message = url.substring(url.indexOf("&message=") + 9, url.indexOf("&imgurl="));
            }

            String imageUrl = "";
            if (url.contains("&imgurl=") && url.contains("&url=")) {
                imageUrl = url.substring(url.indexOf("&imgurl=") + 8, url.indexOf("&url="));
            }

            String link = url.contains("&url=") ? url.substring(url.indexOf("&url=") + 5) : "";

            try {
                String prinofenTitle = new String(title.getBytes("utf-8"), "utf-8");
                String prinofenMessage = new String(message.getBytes("utf-8"), "utf-8");
                // One check covers both a missing and an outdated app, using the activity's static
                // app id; on failure a toast is shown and the link is consumed.
                if (!this.activity.prinofenApi.isPrinofenAppSupportCurrentApi(MainActivity.prinofenAppId)) {
                    Toast.makeText(this.activity, "亲~~您还没有安装飞信或者您安装的飞信版本太低，暂时无法分享给飞信身边！", Toast.LENGTH_LONG).show();
                    return true;
                }
                // The fetiontofriend link goes to the beside helper, and the fetiontomoments
                // branch below goes to the friends helper.
                MainActivity.shareToPrinofenBeside(this.activity, prinofenTitle, prinofenMessage, imageUrl, link);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            handled = true;
        } else if (url.contains("fetiontomoments")) {
            String title = "";
            if (url.contains("title=") && url.contains("&message=")) {
                title = url.substring(url.indexOf("title=") + 6, url.indexOf("&message="));
            }

            String message = "";
            if (url.contains("&message=") && url.contains("&imgurl=")) {
                message = url.substring(url.indexOf("&message=") + 9, url.indexOf("&imgurl="));
            }

            String imageUrl = "";
            if (url.contains("&imgurl=") && url.contains("&url=")) {
                imageUrl = url.substring(url.indexOf("&imgurl=") + 8, url.indexOf("&url="));
            }

            String link = url.contains("&url=") ? url.substring(url.indexOf("&url=") + 5) : "";

            try {
                String prinofenTitle = new String(title.getBytes("utf-8"), "utf-8");
                String prinofenMessage = new String(message.getBytes("utf-8"), "utf-8");
                if (!this.activity.prinofenApi.isPrinofenAppSupportCurrentApi(MainActivity.prinofenAppId)) {
                    Toast.makeText(this.activity, "亲~~您还没有安装飞信或者您安装的飞信版本太低，暂时无法分享给好友！", Toast.LENGTH_LONG).show();
                    return true;
                }
                MainActivity.shareToPrinofenFriends(this.activity, prinofenTitle, prinofenMessage, imageUrl, link);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            handled = true;
        } else if (url.contains("flowpool") && !isTrustedPage(view)) {
            // This is checked before every other flowpool branch, so any flowpool link from a page
            // not on the expected host is swallowed here. The commands below therefore run only
            // for that host. Share links are matched earlier and are not gated by this check.
            handled = true;
        } else if (url.contains("flowpool") && url.contains("getuuid")) {
            // Answers the page by calling its returnuuid JavaScript function with the activity's
            // uuid in single quotes.
            String script = "javascript:returnuuid('" + MainActivity.getUuid() + "')";
            this.activity.webView.loadUrl(script);
            handled = true;
        } else if (url.contains("flowpool") && url.contains("logout")) {
            MainActivity.logout();
            handled = true;
        } else if (url.contains("flowpool") && url.contains("takepicture")) {
            this.activity.takePicture();
            handled = true;
        } else if (url.contains("flowpool") && url.contains("pickpicture")) {
            this.activity.pickPicture();
            handled = true;
        } else if (url.contains("flowpool") && url.contains("pickcontact")) {
            // The contact id is everything after contactid=. If that key is absent, indexOf gives
            // -1 and the substring starts at index 9.
            String contactId = url.substring(url.indexOf("contactid=") + 10);
            this.activity.pickContact(contactId);
            handled = true;
        } else if (url.contains("flowpool") && url.contains("uploadimage")) {
            // The target is everything after the first url= in the decoded link. It reaches the
            // upload thread through an activity field, so it must be set before the thread starts.
            this.activity.pendingUrl = url.substring(url.indexOf("url=") + 4);
            (new Thread(new UploadImageRunnable(this))).start();
            handled = true;
        } else if (url.contains("@OUTTRUE")) {
            //跳转到外接浏览器
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            // Opens the text before the @OUTTRUE marker with ACTION_VIEW in whichever app handles
            // it, rather than in this WebView.
            Uri content_url = Uri.parse(url.substring(0, url.indexOf("@OUTTRUE")));
            intent.setData(content_url);
            this.activity.startActivity(intent);
            handled = true;
        } else {
            // Ordinary web links are reloaded from rawUrl, the escaped but undecoded form, so the
            // decoding done for matching does not change the request.
            if (url.startsWith("http") || url.startsWith("https")) {
                view.loadUrl(rawUrl);
                handled = true;
            } else {
                // Other schemes fall back to the default WebViewClient decision.
                handled = super.shouldOverrideUrlLoading(view, url);
            }
        }

        return handled;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        // Stores the cookie string for the finished URL and the URL itself on the activity, then
        // hides the progress helper.
        String cookie = this.activity.cookieManager.getCookie(url);
        this.activity.cookies = cookie;
        this.activity.currentUrl = url;
        this.activity.progressHelper.dismiss();
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Load errors also hide the progress helper so it does not stay on screen after a failed
        // load.
        super.onReceivedError(view, errorCode, description, failingUrl);
        this.activity.progressHelper.dismiss();
    }
}
