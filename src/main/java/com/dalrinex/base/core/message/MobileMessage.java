package com.dalrinex.base.core.message;

import com.dalrinex.base.core.ErrorCode;
import com.dalrinex.base.core.helpers.GsonHelper;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

/**
 * The JSON envelope posted to the server as "data" and read back from its replies.
 */
public class MobileMessage {
    private int error;
    private int id;
    private JsonElement data;

    public static String create(int id, Object data) {
        Gson gson = GsonHelper.create();
        MobileMessage message = new MobileMessage();
        message.id = id;
        message.data = gson.toJsonTree(data);
        return gson.toJson(message);
    }

    /**
     * Reads a reply. Anything that is not a JSON object gives a message with the NO_DATA error.
     */
    public static MobileMessage createFromContent(String content) {
        MobileMessage message = null;
        try {
            message = GsonHelper.create().fromJson(content, MobileMessage.class);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        if (message == null) {
            message = new MobileMessage();
            message.error = ErrorCode.NO_DATA.code;
        }
        return message;
    }

    public boolean hasError() {
        return error != 0;
    }

    public int getError() {
        return error;
    }

    /**
     * @return The data as JSON text, or null when the message has none.
     */
    public String getData() {
        return data == null || data.isJsonNull() ? null : data.toString();
    }
}
