/*
 * Parses a member-list JSON response into DownloadInfo objects whose file fields hold member
 * values. time becomes fileName, amount fileSize, the decrypted phone filePath, name fileUrl and
 * infoid fileMd5. For a result of 200 with a members key, onResult replaces the list with a new
 * one. getRecords is an alias of getMembers, and isSuccess checks for "200".
 */
package com.obnolio.dcop.response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.obnolio.dcop.model.DownloadInfo;
import com.obnolio.dcop.request.ResponseHandler;
import com.obnolio.dcop.util.StringUtil;
import com.obnolio.framework.utils.AesCrypto;

/**
 * <p>成员列表响应
 */
public final class MemberListResponse extends ResponseHandler
{
    private String result;
    /**
     * Unlike an empty list, null here means no 200 response with a members key has been parsed
     * yet.
     */
    private List<DownloadInfo> members;
    
    public void setResult(String result)
    {
        this.result = result;
    }

    public List<DownloadInfo> getRecords()
    {
        return getMembers();
    }

    public List<DownloadInfo> getMembers()
    {
        return members;
    }

    public void setMembers(List<DownloadInfo> members)
    {
        this.members = members;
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
                if (jsonObj.has("members"))
                {
                    // The list is replaced before the array is read, so a members value that is
                    // not an array leaves an empty list, not the previous one.
                    this.members = new ArrayList<DownloadInfo>();
                    
                    JSONArray members = jsonObj.getJSONArray("members");
                    if (null != members && members.length() > 0)
                    {
                        DownloadInfo downloadInfo;
                        JSONObject downloadInfoJsonObj;
                        for (int index = 0; index < members.length(); index++)
                        {
                            downloadInfo = new DownloadInfo();
                            downloadInfoJsonObj = members.getJSONObject(index);
                            // Each key is optional; an absent one leaves the matching DownloadInfo
                            // field at its default.
                            if (downloadInfoJsonObj.has("time"))
                            {
                                downloadInfo.setFileName(downloadInfoJsonObj.getString("time"));
                            }
                            
                            if (downloadInfoJsonObj.has("amount"))
                            {
                                // getLong accepts numbers and numeric text. Other text throws
                                // JSONException and stops the loop, keeping the members added so
                                // far.
                                downloadInfo.setFileSize(downloadInfoJsonObj.getLong("amount"));
                            }
                            
                            if (downloadInfoJsonObj.has("phone"))
                            {
                                downloadInfo.setFilePath(AesCrypto.decrypt(downloadInfoJsonObj.getString("phone")));
                            }

                            if (downloadInfoJsonObj.has("name"))
                            {
                                downloadInfo.setFileUrl(downloadInfoJsonObj.getString("name"));
                            }
                            
                            if (downloadInfoJsonObj.has("infoid"))
                            {
                                downloadInfo.setFileMd5(downloadInfoJsonObj.getString("infoid"));
                            }
                            this.members.add(downloadInfo);
                        }
                    }
                }
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        catch (NumberFormatException e)
        {
            e.printStackTrace();
        }
    }

    public boolean isSuccess()
    {
        return StringUtil.isNotBlank(result) && result.equals("200");
    }
}
