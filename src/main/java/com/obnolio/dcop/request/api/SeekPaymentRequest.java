/*
 * Sends a payment request for goods over https through MapRequest, with goods id, count and price.
 */
package com.obnolio.dcop.request.api;

/**
 * 
 * @content 求费
 */
public final class SeekPaymentRequest extends MapRequest {
	private String actionName = "seek_payment";

	private String goodsId;
	private Long count;
	/**
	 * Boxed types, so a null count or price drops that key from the body instead of failing.
	 */
	private Float price;

	public SeekPaymentRequest(String goodsId, Long count, Float price) {
		this.goodsId = goodsId;
		this.count = count;
		this.price = price;
	}
	
	@Override
	public final String getTag() {
		return actionName;
	}

	@Override
	final void fillParams() {
		params.put("goodsid", goodsId);
		params.put("count", count);
		params.put("price", price);
	}
	
	@Override
	protected final int getProtocolType() {
		return 1;
	}
}
