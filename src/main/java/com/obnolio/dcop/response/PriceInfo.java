/*
 * Reads mprice and gprice from a response body as Float values. Blank text counts as 0, and a
 * field stays null when its key is absent.
 */
package com.obnolio.dcop.response;

import org.json.JSONException;
import org.json.JSONObject;

import com.obnolio.dcop.util.StringUtil;

/**
 * 流量价格信息
 */
public final class PriceInfo extends BaseResponse
{
    private Float mprice;
    private Float gprice;

    public Float getMprice()
    {
        return mprice;
    }

    public Float getGprice()
    {
        return gprice;
    }

    public void setMprice(Float mprice)
    {
        this.mprice = mprice;
    }

    public void setGprice(Float gprice)
    {
        this.gprice = gprice;
    }

    @Override
    void parseBody(JSONObject body)
    {
        try
        {
            // Both parse failures are caught, so bad mprice text such as "abc" jumps to the catch
            // and leaves gprice unread.
            if (body.has("mprice"))
            {
                mprice = Float.parseFloat(StringUtil.isNotBlank(body.getString("mprice"))
                        ? body.getString("mprice") : "0");
            }

            if (body.has("gprice"))
            {
                gprice = Float.parseFloat(StringUtil.isNotBlank(body.getString("gprice"))
                        ? body.getString("gprice") : "0");
            }
        }
        catch (NumberFormatException e)
        {
            e.printStackTrace();
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }
}
