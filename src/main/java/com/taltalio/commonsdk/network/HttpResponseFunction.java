package com.taltalio.commonsdk.network;

import io.reactivex.rxjava3.functions.Function;

/**
 * 取出result；code非0时抛ApiException
 */
public class HttpResponseFunction<T> implements Function<BaseResponse<T>, T> {

    @Override
    public T apply(BaseResponse<T> response) {
        if (response.code != 0) {
            throw new ApiException(response.code, response.message);
        }
        return response.result;
    }
}
