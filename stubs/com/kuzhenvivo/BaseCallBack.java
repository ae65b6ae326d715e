// Stand-in for the channel platform SDK: callback for Extend.callFunctionWithParamsCallBack.
package com.kuzhenvivo;

public interface BaseCallBack {

    void onSuccess(Object... args);

    void onFailed(Object... args);
}
