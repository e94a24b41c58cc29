package com.talterex.pay.sdk.e;

import com.talterex.pay.sdk.d.NetworkException;

/** 请求结果对象 **/
public final class Result<T> {
	
	/** Parsed response, or null in the case of error. */
    public final T value;

    /** Error information, or null in the case of success. */
    public final NetworkException error;

    private Result(T value) {
        this.value = value;
        this.error = null;
    }

    private Result(NetworkException error) {
        this.value = null;
        this.error = error;
    }

    public static <T> Result<T> success(T value) {
        return new Result<T>(value);
    }

    public static <T> Result<T> failure(NetworkException error) {
        return new Result<T>(error);
    }
}
