/*
 * Builds a url-encoded form through addFormValue. perform, which LoaderRunnable calls on its
 * worker thread, then posts the form once and keeps the reply's body and content type. Readers
 * check hasNoError and isContentJSON before getContentString, and they may set an error of their
 * own. All values must be added before perform, which sends the form as it stands.
 */
package com.dalrinex.base.core.loaders;

import com.dalrinex.base.core.ErrorCode;
import com.dalrinex.base.core.Request;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * One form POST to the server and its reply.
 */
public class LoaderAction {
    private final Request request;
    private final StringBuilder form = new StringBuilder();
    private String content = "";
    private String contentType = "";
    /**
     * 0 means no error; any other value is an ErrorCode value or the server's own code.
     */
    private int error = 0;

    public LoaderAction(Request request) {
        this.request = request;
    }

    public Request getRequest() {
        return request;
    }

    public void addFormValue(String name, String value) {
        try {
            // '&' goes only between pairs: ("a","1") then ("b","x y") gives a=1&b=x+y.
            if (form.length() > 0) {
                form.append('&');
            }
            form.append(URLEncoder.encode(name, "UTF-8")).append('=').append(URLEncoder.encode(value, "UTF-8"));
        } catch (IOException e) {
            // encode throws UnsupportedEncodingException, an IOException, only for an unknown
            // charset, and every Java platform has UTF-8.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Posts the form to the request's URL. A failed connection or a non-2xx status sets the CONNECTION error.
     */
    void perform() {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(request.getURL()).openConnection();
            // In milliseconds: 15 s to connect and 30 s for each read.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = connection.getOutputStream();
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            out.close();

            int status = connection.getResponseCode();
            // A 404 or a 500, for example, sets CONNECTION and leaves content and contentType as
            // they were.
            if (status < 200 || status > 299) {
                setError(ErrorCode.CONNECTION.code);
                return;
            }
            // getContentType is null when the reply has no Content-Type; storing "" then makes
            // isContentJSON false.
            contentType = connection.getContentType() != null ? connection.getContentType() : "";
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, read);
            }
            in.close();
            // The body is decoded as UTF-8 whatever charset the Content-Type names.
            content = new String(bytes.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            setError(ErrorCode.CONNECTION.code);
        } finally {
            // Runs on every path, including the early return and exceptions.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    public boolean hasNoError() {
        return error == 0;
    }

    public boolean isContentJSON() {
        // A substring test, so "application/json; charset=utf-8" counts as JSON.
        return contentType.contains("json");
    }

    public String getContentString() {
        return content;
    }

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }
}
