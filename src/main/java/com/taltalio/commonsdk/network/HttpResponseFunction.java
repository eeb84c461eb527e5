package com.taltalio.commonsdk.network;

import io.reactivex.rxjava3.functions.Function;

/**
 * 取出result；code非0时抛ApiException；没有result时给出{@link #EMPTY}
 */
public class HttpResponseFunction<T> implements Function<BaseResponse<T>, T> {

    /**
     * Stands for a missing result, as RxJava carries no null; the observer hands on null in its place.
     */
    public static final Object EMPTY = new Object();

    @Override
    @SuppressWarnings("unchecked")
    public T apply(BaseResponse<T> response) {
        if (response.code != 0) {
            throw new ApiException(response.code, response.message);
        }
        return response.result != null ? response.result : (T) EMPTY;
    }
}
