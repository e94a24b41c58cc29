/*
 * Parses a red-packet detail JSON response into one MediaInfo whose fields carry the reply's
 * values. time becomes name, type width, amount height, status duration, validdate format, message
 * codec and remarks label. The detail is built only when result parses to 200.
 */
package com.obnolio.dcop.response;

import org.json.JSONException;
import org.json.JSONObject;

import com.obnolio.dcop.model.MediaInfo;
import com.obnolio.dcop.request.ResponseHandler;

/**
 * <p>红包详情响应
 */
public final class RedPacketDetailResponse extends ResponseHandler
{
    private String result;
    private MediaInfo detail = null;
    
    public MediaInfo getDetail()
    {
        return detail;
    }

    public void setResult(String result)
    {
        this.result = result;
    }

    public void setDetail(MediaInfo detail)
    {
        this.detail = detail;
    }
    
    public boolean isSuccess()
    {
        // A non-numeric result makes Integer.parseInt throw NumberFormatException here instead of
        // returning false.
        if (result != null && 200 == Integer.parseInt(result))
        {
            return true;
        }
        
        return false;
    }

    @Override
    public void onResult(String result)
    {
        JSONObject jsonObj;
        try
        {
            jsonObj = new JSONObject(result);
            this.result = jsonObj.getString("result");
            if (200 == Integer.parseInt(this.result))
            {
                detail = new MediaInfo();
                detail.setName(jsonObj.getString("time"));
                // type, amount and status arrive as text and are parsed as int, so "5" becomes 5.
                detail.setWidth(Integer.parseInt(jsonObj.getString("type")));
                detail.setHeight(Integer.parseInt(jsonObj.getString("amount")));
                detail.setDuration(Integer.parseInt(jsonObj.getString("status")));
                detail.setFormat(jsonObj.getString("validdate"));
                detail.setCodec(jsonObj.getString("message"));
                detail.setLabel(jsonObj.getString("remarks"));
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }
}
