/*
 * Serializable message record passed between the message box screens in a Bundle under the key
 * RichPushData.
 */
package com.cmcc.aoe.richpush;

import java.io.Serializable;

public final class RichPushData implements Serializable
{
    public int type;
    /** messageId */
    public String messageId;
    
    /** 消息标题 */
    public String title = "";
    public String summary = "";
    /** 跳转外部URL地址 */
    public String url = "";
}
