/*
 * Base for request observers. onSubscribe shows the optional progress, onNext forwards each item
 * to onSuccess, and onComplete and onError both close the progress. onError then calls onFail and
 * maps the throwable to a single message, either the server's text or a string resource, for the
 * overridable actionResponseError.
 */
package com.fy.baselibrary.retrofit.observer;

import androidx.annotation.StringRes;

import com.fy.baselibrary.R;
import com.fy.baselibrary.retrofit.ServerException;
import com.fy.baselibrary.utils.net.NetUtils;
import com.fy.baselibrary.utils.notify.T;
import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.security.cert.CertificateException;

import javax.net.ssl.SSLHandshakeException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import retrofit2.HttpException;

/**
 * Base observer of requests: shows the progress on subscribe, closes it at the end, and turns a
 * failure into a message for actionResponseError.
 */
public abstract class RequestBaseObserver<V> implements Observer<V> {
    /**
     * With a null pDialog no progress is shown or closed.
     */
    private final IProgressDialog pDialog;

    public RequestBaseObserver() {
        this(null);
    }

    public RequestBaseObserver(IProgressDialog pDialog) {
        this.pDialog = pDialog;
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (pDialog != null) pDialog.show();
    }

    @Override
    public void onNext(V t) {
        onSuccess(t);
    }

    public abstract void onSuccess(V t);

    @Override
    public void onError(Throwable e) {
        dismissProgress();
        onFail();
        // Order matters. Server errors keep their own text even when offline; otherwise an offline
        // device, reported by NetUtils as "no", shows networkUnavailable whatever the exception
        // type.
        if (e instanceof ServerException) {
            actionResponseError(e.getMessage());
        } else if ("no".equals(NetUtils.getNetworkType())) {
            actionResponseError(R.string.networkUnavailable);
        } else if (e instanceof UnknownHostException) {
            actionResponseError(R.string.DomainError);
        } else if (e instanceof ConnectException) {
            actionResponseError(R.string.connectionException);
        } else if (e instanceof SocketTimeoutException) {
            actionResponseError(R.string.netConnTimeout);
        } else if (e instanceof SSLHandshakeException) {
            actionResponseError(R.string.sslAuthenticationFail);
        } else if (e instanceof CertificateException) {
            actionResponseError(R.string.certificateValidationFailed);
        } else if (e instanceof JsonParseException || e instanceof IllegalStateException) {
            actionResponseError(R.string.dataParsingError);
        } else if (e instanceof ClassCastException) {
            actionResponseError(R.string.typeConversionError);
        } else if (e instanceof HttpException) {
            int code = ((HttpException) e).code();
            // For example 401 gives deauthorization, 403 or 404 gives accessError, and 500 gives
            // requestFail.
            actionResponseError(code == 401 ? R.string.deauthorization
                    : code == 403 || code == 404 ? R.string.accessError : R.string.requestFail);
        } else {
            actionResponseError(R.string.requestFail);
        }
    }

    @Override
    public void onComplete() {
        dismissProgress();
    }

    /** Called on every failure, before the message is shown. */
    public void onFail() {
    }

    public void actionResponseError(String msg) {
        // An empty server message shows no toast, for example an envelope with a non-zero code and
        // no msg.
        if (msg != null && !msg.isEmpty()) T.show(msg);
    }

    public void actionResponseError(@StringRes int msg) {
        T.show(msg);
    }

    public void dismissProgress() {
        if (pDialog != null) pDialog.close();
    }
}
