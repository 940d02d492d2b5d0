/*
 * Maps any Throwable from a network call to a ResponseThrowable that carries a numeric code and a
 * message for display. handleException tries the cases in a fixed order and returns at the first
 * match. A ResponseThrowable passes through unchanged, so mapping twice gives back the same
 * object.
 */
package com.selmetix.parking_space_map.http.exception;

import android.net.ParseException;

import com.google.gson.JsonParseException;

import org.json.JSONException;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;

import retrofit2.HttpException;

/**
 * 网络请求异常处理：把 Rx/Retrofit 的错误转换成可以直接提示给用户的信息。
 */
public class ExceptionHandle {

    /** 未知错误 */
    public static final int UNKNOWN = 1000;
    /** 解析错误 */
    public static final int PARSE_ERROR = 1001;
    /** 网络错误（连接不上、找不到服务器） */
    public static final int NETWORK_ERROR = 1002;
    /** 服务器返回了非 2xx 的 HTTP 状态 */
    public static final int HTTP_ERROR = 1003;
    /** 证书出错 */
    public static final int SSL_ERROR = 1005;
    /** 连接超时 */
    public static final int TIMEOUT_ERROR = 1006;

    /**
     * 转换异常
     *
     * @param e onError 收到的异常
     * @return 带有提示信息 message 和错误码 code 的异常，message 不为 null
     */
    public static ResponseThrowable handleException(Throwable e) {
        if (e instanceof ResponseThrowable) {
            return (ResponseThrowable) e;
        }
        // Example: a 404 reply gives code 404 with the network error message, not HTTP_ERROR.
        if (e instanceof HttpException) {
            // The HTTP status code is kept as the code.
            return new ResponseThrowable(e, ((HttpException) e).code(), "网络错误");
        }
        if (e instanceof JsonParseException || e instanceof JSONException || e instanceof ParseException) {
            return new ResponseThrowable(e, PARSE_ERROR, "解析错误");
        }
        // Order matters. SocketTimeoutException is also an InterruptedIOException and an
        // IOException, and ConnectException, UnknownHostException and SSLException are
        // IOExceptions too, so each must be tested before the broader checks below it.
        if (e instanceof SocketTimeoutException) {
            return new ResponseThrowable(e, TIMEOUT_ERROR, "连接超时");
        }
        if (e instanceof ConnectException || e instanceof UnknownHostException) {
            return new ResponseThrowable(e, NETWORK_ERROR, "网络错误");
        }
        if (e instanceof SSLException) {
            return new ResponseThrowable(e, SSL_ERROR, "证书验证失败");
        }
        if (e instanceof InterruptedIOException) {
            // OkHttp reports a whole-call timeout this way.
            return new ResponseThrowable(e, TIMEOUT_ERROR, "连接超时");
        }
        if (e instanceof IOException) {
            return new ResponseThrowable(e, NETWORK_ERROR, "网络错误");
        }
        // Reached for anything else, including a null argument, since instanceof is false for
        // null; in that case the result has no cause.
        return new ResponseThrowable(e, UNKNOWN, "未知错误");
    }

    /**
     * 带错误码和提示信息的异常。getMessage() 返回 message。
     */
    public static class ResponseThrowable extends Exception {
        public int code;
        public String message;

        /**
         * The message also goes to Exception, and the original exception becomes the cause.
         */
        public ResponseThrowable(Throwable throwable, int code, String message) {
            super(message, throwable);
            this.code = code;
            this.message = message;
        }

        /**
         * Returns the public field, so a later change to message also changes what getMessage
         * reports.
         */
        @Override
        public String getMessage() {
            return message;
        }
    }
}
