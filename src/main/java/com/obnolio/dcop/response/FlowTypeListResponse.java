/*
 * Parses the flowtype array of a JSON response into Counter objects, each holding one element's
 * unit as an int. onResult records the result string and reads the array only for 200, and
 * isSuccess reports whether that string equals "200". The list is created once per instance, so
 * repeated onResult calls append to it.
 */
package com.obnolio.dcop.response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.obnolio.dcop.model.Counter;
import com.obnolio.dcop.request.ResponseHandler;
import com.obnolio.dcop.util.StringUtil;

/**
 * <p>流量类型列表
 */
public final class FlowTypeListResponse extends ResponseHandler
{
    private String result;
    private List<Counter> flowTypes = new ArrayList<Counter>();

    public List<Counter> getFlowTypes()
    {
        return flowTypes;
    }

    public void setFlowTypes(List<Counter> flowTypes)
    {
        this.flowTypes = flowTypes;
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
                JSONArray members = jsonObj.getJSONArray("flowtype");
                if (null != members && members.length() > 0)
                {
                    Counter downloadInfo;
                    for (int index = 0; index < members.length(); index++)
                    {
                        downloadInfo = new Counter();
                        // unit is read as a string and then parsed, so "100" becomes 100.
                        // Non-integer text throws NumberFormatException, which the JSONException
                        // catch does not cover.
                        downloadInfo.setValue(Integer.parseInt(((JSONObject)members.get(index)).getString("unit")));
                        
                        flowTypes.add(downloadInfo);
                    }
                }
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }
    
    /**
     * Returns false before any onResult call, because result starts as null.
     */
    public boolean isSuccess()
    {
        return StringUtil.isNotBlank(result) && result.equals("200");
    }

    public void setResult(String result)
    {
        this.result = result;
    }
}
