/*
 * Requests charge types over https with no payload; the base class turns the null JSON into an
 * empty body.
 */
package com.obnolio.dcop.request.api;

import com.obnolio.dcop.request.BaseRequest;

public final class GetChargeTypeRequest extends BaseRequest {
	private String actionName = "get_charge_type";
	
	public GetChargeTypeRequest() {
		
	}

	@Override
	public final String getTag() {
		return actionName;
	}
	
	@Override
	public final String getRequestJson() {
		return null;
	}
	

	@Override
	protected final int getProtocolType() {
		return 1;
	}
}
