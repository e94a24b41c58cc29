/*
 * Parses a flow-status JSON response into one TransferTask whose fields hold the reply's values.
 * getStatus returns it, and getData is an alias. onResult stores the result string, and only a
 * value of 200 creates and fills the task. isSuccess compares the stored string with "200".
 */
package com.obnolio.dcop.response;

import org.json.JSONException;
import org.json.JSONObject;

import com.obnolio.dcop.model.TransferTask;
import com.obnolio.dcop.request.ResponseHandler;
import com.obnolio.dcop.util.StringUtil;

/**
 * <p>流量状态响应
 */
public final class FlowStatusResponse extends ResponseHandler
{
    private String result;
    /**
     * Null until a 200 response is parsed. It is assigned before its setters run, so a failing key
     * leaves it partly filled.
     */
    private TransferTask status;

    public void setStatus(TransferTask status)
    {
        this.status = status;
    }

    public TransferTask getData()
    {
        return getStatus();
    }

    public TransferTask getStatus()
    {
        return status;
    }
    
    /**
     * <p>判断返回结果是否成功
     * <p>public
     * @return 成功返回true 失败返回false
     */
    public boolean isSuccess()
    {
        return StringUtil.isNotBlank(result) && result.equals("200");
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
                status = new TransferTask();
                // Keys map as stored: surplusflow to totalBytes, amount to priority, nationalflow
                // to doneBytes, localflow to startTime. Each value must be numeric text, since
                // Long.parseLong throws NumberFormatException, which escapes this method.
                status.setTotalBytes(Long.parseLong(jsonObj.getString("surplusflow")));
                status.setPriority(jsonObj.getInt("amount"));
                status.setDoneBytes(Long.parseLong((jsonObj.getString("nationalflow") == null ? "" : jsonObj.getString("nationalflow"))));
                status.setStartTime(Long.parseLong((jsonObj.getString("localflow") == null ? "" : jsonObj.getString("localflow"))));
                // A haslocalaccount of -1 is stored as state 0; any other value, for example 1, is
                // kept as is.
                status.setState((-1 == jsonObj.getInt("haslocalaccount")) ? 0 : jsonObj.getInt("haslocalaccount"));
                // The warning and tips keys fill fileName, savePath, mimeType and checksum in that
                // order.
                status.setFileName(jsonObj.getString("redpacketwarning") == null ? "" : jsonObj.getString("redpacketwarning"));
                status.setSavePath(jsonObj.getString("redpacketvalidtips") == null ? "" : jsonObj.getString("redpacketvalidtips"));
                status.setMimeType(jsonObj.getString("donateflowwarning") == null ? "" : jsonObj.getString("donateflowwarning"));
                status.setChecksum(jsonObj.getString("donateflowvalidtips") == null ? "" : jsonObj.getString("donateflowvalidtips"));
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    public void setResult(String result)
    {
        this.result = result;
    }
}
