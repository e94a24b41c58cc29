/*
 * Reads the flow figures amount, surplusflow, nationalflow and localflow, plus an errormsg string,
 * from a response body into nullable Long and String fields. Each key is read only when present,
 * so an absent key leaves its field null, while a blank value gives 0 or an empty string.
 * getMessage returns errormsg.
 */
package com.obnolio.dcop.response;

import com.logging.lib.core.Logger2;
import org.json.JSONException;
import org.json.JSONObject;

import com.obnolio.dcop.util.StringUtil;

/**
 * 用户流量信息
 */
public final class FlowInfo extends BaseResponse
{
    /**
     * Null means the key was absent from the parsed body, so callers must check before unboxing.
     */
    private Long amount;
    private Long surplusflow;
    private Long nationalflow;
    private Long localflow;
    private String errormsg;

    @Override
    void parseBody(JSONObject body)
    {
        try
        {
            if (body.has("amount"))
            {
                // Blank text is swapped for "0" before parsing, so an empty value gives 0L.
                // Non-numeric text such as "10MB" throws NumberFormatException, which this catch
                // does not cover.
                amount = Long.parseLong(StringUtil.isNotBlank(body.getString("amount"))
                        ? body.getString("amount") : "0");
            }

            if (body.has("surplusflow"))
            {
                surplusflow = Long.parseLong(StringUtil.isNotBlank(body.getString("surplusflow"))
                        ? body.getString("surplusflow") : "0");
            }

            if (body.has("nationalflow"))
            {
                nationalflow = Long.parseLong(StringUtil.isNotBlank(body.getString("nationalflow"))
                        ? body.getString("nationalflow") : "0");
            }

            if (body.has("localflow"))
            {
                localflow = Long.parseLong(StringUtil.isNotBlank(body.getString("localflow"))
                        ? body.getString("localflow") : "0");
            }

            if (body.has("errormsg"))
            {
                // Any blank message is stored as an empty string, so errormsg is null only when
                // the key is missing.
                errormsg = StringUtil.isNotBlank(body.getString("errormsg"))
                        ? body.getString("errormsg") : "";
            }
        }
        catch (JSONException e)
        {
            Logger2.error(e.getMessage());
            e.printStackTrace();
        }

    }

    public void setNationalflow(Long nationalflow)
    {
        this.nationalflow = nationalflow;
    }

    public void setLocalflow(Long localflow)
    {
        this.localflow = localflow;
    }
    
    public String getMessage()
    {
        return getErrormsg();
    }

    public String getErrormsg()
    {
        return errormsg;
    }

    public void setAmount(Long amount)
    {
        this.amount = amount;
    }

    public void setSurplusflow(Long surplusflow)
    {
        this.surplusflow = surplusflow;
    }
}
