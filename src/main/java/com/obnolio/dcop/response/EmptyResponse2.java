/*
 * Response type whose body carries nothing to read, so parseBody ignores it.
 */
package com.obnolio.dcop.response;

import org.json.JSONObject;

public final class EmptyResponse2 extends BaseResponse 
{
    @Override 
    void parseBody(JSONObject body)
    {
    }
}
