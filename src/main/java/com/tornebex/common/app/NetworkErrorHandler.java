/*
 * Turns a failed network request's throwable into a user-facing message string taken from string
 * resources. toErrorMessage tests the error's type in a fixed order and hands HTTP status errors
 * to httpErrorMessage. It falls back to the device's connectivity state only when no type matched.
 * The class holds no mutable state and is reached through its single INSTANCE.
 */
package com.tornebex.common.app;

import com.tornebex.common.R;
import com.tornebex.common.ext.ResourceExtKt;
import com.blankj.utilcode.util.NetworkUtils;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.io.NotSerializableException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;

import javax.net.ssl.SSLHandshakeException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;

import retrofit2.HttpException;

public final class NetworkErrorHandler {

    private NetworkErrorHandler() {
    }

    @NotNull
    public static final NetworkErrorHandler INSTANCE = new NetworkErrorHandler();

    //网络请求字段
    private static final int HTTP_UNAUTHORIZED = 401;
    private static final int HTTP_REQUEST_TIMEOUT = 408;
    private static final int HTTP_SERVER_ERROR = 500;
    private static final int HTTP_FORBIDDEN = 403;
    private static final int HTTP_NOT_FOUND = 404;
    private static final int HTTP_BAD_GATEWAY = 502;
    private static final int HTTP_SERVICE_UNAVAILABLE = 503;
    private static final int HTTP_GATEWAY_TIMEOUT = 504;

    /**
     * Every status, whether listed or handled by the default branch, resolves to the same
     * common_net_connect_service_timeout string.
     */
    private String httpErrorMessage(HttpException error) {
        switch (error.code()) {
            case HTTP_UNAUTHORIZED:
            case HTTP_REQUEST_TIMEOUT:
            case HTTP_SERVER_ERROR:
            case HTTP_FORBIDDEN:
            case HTTP_NOT_FOUND:
            case HTTP_BAD_GATEWAY:
            case HTTP_SERVICE_UNAVAILABLE:
            case HTTP_GATEWAY_TIMEOUT:
                return ResourceExtKt.getString(R.string.common_net_connect_service_timeout, null);
            default:
                return ResourceExtKt.getString(R.string.common_net_connect_service_timeout, null);
        }
    }

    // Maps a request error to a user-facing message.
    @NotNull
    public final String toErrorMessage(final @Nullable Throwable error) {
        String message;

        // Order matters: retrofit's HttpException, Gson's parse exceptions, ClassCastException and
        // NullPointerException are all RuntimeExceptions. They must be tested before the
        // RuntimeException branch, which would otherwise return their raw messages.
        if (error instanceof HttpException) {
            message = httpErrorMessage((HttpException) error);
        } else if (error instanceof JsonSyntaxException
                || error instanceof JSONException
                || error instanceof JsonParseException
                || error instanceof ParseException
                || error instanceof NotSerializableException) {
            message = ResourceExtKt.getString(R.string.common_net_request_failed, null);
        } else if (error instanceof ClassCastException) {
            message = ResourceExtKt.getString(R.string.common_net_request_failed, null);
        } else if (error instanceof ConnectException) {
            // Refused connections, SSL handshake failures and unresolved hosts share the
            // connect_failed message, while a socket timeout gets its own request_timeout text.
            message = ResourceExtKt.getString(R.string.common_net_connect_failed, null);
        } else if (error instanceof SocketTimeoutException) {
            message = ResourceExtKt.getString(R.string.common_net_request_timeout, null);
        } else if (error instanceof SSLHandshakeException) {
            message = ResourceExtKt.getString(R.string.common_net_connect_failed, null);
        } else if (error instanceof UnknownHostException) {
            message = ResourceExtKt.getString(R.string.common_net_connect_failed, null);
        } else if (error instanceof NullPointerException) {
            message = ResourceExtKt.getString(R.string.common_net_request_failed, null);
        } else if (error instanceof RuntimeException) {
            // For example, an IllegalStateException("expired") returns "expired" as is, and one
            // with a null message gets the abnormal_operation text.
            message = error.getMessage();
            if (message == null) {
                message = ResourceExtKt.getString(R.string.common_net_abnormal_operation, null);
            }
        } else if (!NetworkUtils.isConnected()) {
            // Reached for a null error and for checked exceptions not listed above; with no
            // connection the message points to connectivity, otherwise the generic request_failed
            // text is used.
            message = ResourceExtKt.getString(R.string.common_net_connect_failed, null);
        } else {
            message = ResourceExtKt.getString(R.string.common_net_request_failed, null);
        }
        return message;
    }
}
