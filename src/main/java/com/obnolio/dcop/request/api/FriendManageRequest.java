/*
 * Builds the manage_friends request from a parameter map. The constructor stores the type, friend
 * id, phone and name, and fillParams copies them into the inherited params map.
 */
package com.obnolio.dcop.request.api;

import com.obnolio.framework.utils.AesCrypto;

public final class FriendManageRequest extends MapRequest {
    private String action = "manage_friends";

    // 类型
    private int type;

    // 朋友id
    private int fid;

    // 手机号
    private String phone;

    // 朋友姓名
    private String name;

    public FriendManageRequest(int type, int fid, String phone, String name) {
        this.type = type;
        this.fid = fid;
        this.phone = phone;
        this.name = name;
    }

    @Override
    public final String getTag() {
        return action;
    }

    @Override
    final void fillParams() {
        params.put("type", type);
        params.put("fid", fid);
        // Only the phone goes through AesCrypto.encrypt. The type, fid and name are sent as given.
        params.put("phone", AesCrypto.encrypt(phone));
        params.put("name", name);
    }

    @Override
    protected final int getProtocolType() {
        return 0;
    }
}
