package demo.Util;

/**
 * HttpThread calls this on the thread that ran the request.
 */
public interface INetUtilDoGetOrPostListenner {
    /**
     * The response body, an error status's body too; "" when no answer came.
     */
    void onRet(String result);
}
