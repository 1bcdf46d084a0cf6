package com.aldelin.linkage.api;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.App;
import com.aldelin.linkage.api.entity.User;
import com.aldelin.linkage.util.DesEncryptor;
import com.aldelin.mobilelibrary.http.HttpCallback;
import com.aldelin.mobilelibrary.http.HttpRequest;
import com.aldelin.mobilelibrary.network.RequestError;
import com.google.gson.Gson;

/**
 * A request to the clue server whose JSON reply Gson reads into the given type.
 */
public class CommonsHttpRequest<T> extends HttpRequest<T> {

    private static final Gson GSON = new Gson();

    private final Class<T> type;

    public CommonsHttpRequest(String url, Class<T> type, HttpCallback<T> callback) {
        super(url, callback);
        this.type = type;
        // Once logged in, every request carries the session id; a call may still set its own.
        User user = App.getInstance().getLoginUser();
        if (user != null && user.isLogin()) {
            addParam("sid", user.getSid());
        }
    }

    /**
     * The device key. Parameters the call set itself stay.
     */
    public void addBasicParams() {
        addDefault("mobileKey", org.openudid.a_2.a());
        addDefault("mobileKeyEncrypt", DesEncryptor.encryptDailyKey());
    }

    /**
     * The basic parameters and the logged-in user's id and department number.
     */
    public void addCommonParams() {
        addBasicParams();
        User user = App.getInstance().getLoginUser();
        if (user != null && user.isLogin()) {
            addDefault("userId", user.getId());
            addDefault("departmentNo", user.getDepartmentNo());
        }
    }

    private void addDefault(String name, Object value) {
        if (!params.containsKey(name)) {
            addParam(name, value);
        }
    }

    @Override
    protected T parse(String body) {
        return GSON.fromJson(body, type);
    }

    @Override
    protected RequestError createError(int status, Exception cause) {
        App app = App.getInstance();
        if (status > 0) {
            return new RequestError(app.getString(R.string.api_error_status, status), cause);
        }
        if (cause instanceof java.io.IOException) {
            return new RequestError(app.getString(R.string.api_error_network), cause);
        }
        return new RequestError(app.getString(R.string.api_error_data), cause);
    }
}
