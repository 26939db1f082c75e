/*
 * Turns a raw response into the payload of its server envelope. The response can be a
 * ResponseBody, a String, a JsonElement or any bean. handleObj and handleList map each upstream
 * item first through unwrap, which parses the envelope and throws ServerException on a non-zero
 * code, then through toObj or toList to shape the payload into the requested type. bindToLifecycle
 * is separate: it walks the context chain to a LifecycleOwner and ties each subscription to that
 * owner's destruction, registering and removing observers on the main thread through runOnMain.
 */
package com.fy.baselibrary.retrofit;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.fy.baselibrary.utils.GsonUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import okhttp3.ResponseBody;

/**
 * Unwraps the server envelope {"code": 0, "msg": "...", "data": ...}: code 0 emits data, any other
 * code fails with ServerException(msg, code). Absent data still emits ("" / empty bean / []).
 * No schedulers are set here.
 */
public class RxHelper {
    public static final int SUCCESS_CODE = 0;

    public static <T> ObservableTransformer<Object, T> handleObj(Class<T> cls) {
        return upstream -> upstream.map(o -> toObj(unwrap(o), cls));
    }

    public static <T> ObservableTransformer<Object, List<T>> handleList(Class<T> cls) {
        return upstream -> upstream.map(o -> toList(unwrap(o), cls));
    }

    /**
     * A ResponseBody is read to the end here. The envelope must be a JSON object, because
     * getAsJsonObject throws IllegalStateException for an array or a primitive.
     */
    static JsonElement unwrap(Object o) throws IOException {
        String json;
        if (o instanceof ResponseBody) json = ((ResponseBody) o).string();
        else if (o instanceof String) json = (String) o;
        else if (o instanceof JsonElement) json = o.toString();
        else json = GsonUtils.toJson(o);
        JsonObject env = JsonParser.parseString(json).getAsJsonObject();
        JsonElement code = env.get("code");
        // A missing or null code becomes -1, so it fails like any other non-zero code. For example
        // {"msg":"x"} throws ServerException("x", -1).
        int c = code == null || code.isJsonNull() ? -1 : code.getAsInt();
        if (c != SUCCESS_CODE) {
            // "msg" wins when present, even if its value is null, and "message" is the fallback;
            // with neither, or with a JSON null, the message is "".
            JsonElement msg = env.has("msg") ? env.get("msg") : env.get("message");
            throw new ServerException(msg == null || msg.isJsonNull() ? "" : msg.getAsString(), c);
        }
        JsonElement data = env.get("data");
        // Absent data and explicit null data both become JsonNull, so toObj and toList handle a
        // single null shape.
        return data == null ? JsonNull.INSTANCE : data;
    }

    @SuppressWarnings("unchecked")
    static <T> T toObj(JsonElement data, Class<T> cls) {
        if (cls == String.class) {
            // A JSON string gives its text without quotes, a number 5 gives "5", and an object or
            // array gives its JSON text.
            return (T) (data.isJsonNull() ? "" : data.isJsonPrimitive() ? data.getAsString() : data.toString());
        }
        // For a bean class, null data yields a bean parsed from "{}", so it has default field
        // values instead of being null.
        if (data.isJsonNull()) return cls == Object.class ? (T) "" : GsonUtils.fromJson("{}", cls);
        return GsonUtils.fromJson(data.toString(), cls);
    }

    static <T> List<T> toList(JsonElement data, Class<T> cls) {
        // A paged payload such as {"page_datas":[...]} is unwrapped to its array; an object
        // without that field yields an empty list.
        if (data.isJsonObject()) data = data.getAsJsonObject().get("page_datas");
        if (data == null || !data.isJsonArray()) return new ArrayList<>();
        List<T> list = GsonUtils.fromJson(data.toString(), TypeToken.getParameterized(ArrayList.class, cls).getType());
        // A null parse result also becomes an empty list, so the list handed downstream is not
        // null.
        return list == null ? new ArrayList<>() : list;
    }

    /**
     * Disposes the subscription (without onComplete) when the lifecycle owner behind ctx is
     * destroyed; a null or lifecycle-less context passes through.
     */
    public static <T> ObservableTransformer<T, T> bindToLifecycle(Context ctx) {
        // Unwraps ContextWrapper layers, for example a themed wrapper around an Activity, and
        // stops at the first owner or at a context that is not a wrapper.
        while (!(ctx instanceof LifecycleOwner) && ctx instanceof ContextWrapper) {
            ctx = ((ContextWrapper) ctx).getBaseContext();
        }
        // A null context fails both instanceof checks and also ends here.
        if (!(ctx instanceof LifecycleOwner)) return upstream -> upstream;
        Lifecycle lifecycle = ((LifecycleOwner) ctx).getLifecycle();
        // defer gives each subscription its own holder, so concurrent subscriptions don't
        // overwrite each other's observer.
        return upstream -> Observable.defer(() -> {
            LifecycleEventObserver[] holder = new LifecycleEventObserver[1];
            // Lifecycle observers must be added on the main thread. Because the work may be
            // posted, disposal and destruction are checked again at the moment it runs.
            return upstream.doOnSubscribe(d -> runOnMain(() -> {
                if (d.isDisposed()) return;
                if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
                    d.dispose();
                    return;
                }
                holder[0] = new LifecycleEventObserver() {
                    @Override
                    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                        if (event == Lifecycle.Event.ON_DESTROY) {
                            lifecycle.removeObserver(this);
                            d.dispose();
                        }
                    }
                };
                lifecycle.addObserver(holder[0]);
            })).doFinally(() -> runOnMain(() -> {
                if (holder[0] != null) lifecycle.removeObserver(holder[0]);
            }));
        });
    }

    private static void runOnMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) r.run();
        else new Handler(Looper.getMainLooper()).post(r);
    }
}
