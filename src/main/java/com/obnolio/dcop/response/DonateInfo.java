/*
 * Parses one transfer record from a response body into a Message2, reading each key only when
 * present. time goes into sender, the phone value passed through AesCrypto.decrypt into content,
 * name into type, and amount into timestamp.
 */
package com.obnolio.dcop.response;

import com.logging.lib.core.Logger2;
import org.json.JSONException;
import org.json.JSONObject;

import com.obnolio.dcop.util.StringUtil;
import com.obnolio.framework.utils.AesCrypto;

/**
 * <p>转赠信息
 */
public final class DonateInfo extends BaseResponse
{
    private com.obnolio.dcop.model.Message2 info;
    
    @Override
    void parseBody(JSONObject body)
    {
        try
        {
            // A new Message2 is created on each call, so absent keys leave its fields at their
            // defaults instead of keeping values from an earlier body.
            info = new com.obnolio.dcop.model.Message2();
            if (body.has("time"))
            {
                info.setSender(body.getString("time"));
            }
            if (body.has("phone"))
            {
                info.setContent(AesCrypto.decrypt(body.getString("phone")));
            }
            if (body.has("name"))
            {
                info.setType(body.getString("name"));
            }
            if (body.has("amount"))
            {
                // A blank amount becomes 0. Non-numeric text such as "1.5" throws
                // NumberFormatException, which the JSONException catch does not handle.
                info.setTimestamp(Long.valueOf(StringUtil.isNotBlank(body.getString("amount"))?
                        Long.parseLong(body.getString("amount")) : 0));
            }
        }
        catch (JSONException e)
        {
            Logger2.error(e.getMessage());
            e.printStackTrace();
        }
    }

    public com.obnolio.dcop.model.Message2 getInfo()
    {
        return info;
    }

    public void setInfo(com.obnolio.dcop.model.Message2 info)
    {
        this.info = info;
    }
}
