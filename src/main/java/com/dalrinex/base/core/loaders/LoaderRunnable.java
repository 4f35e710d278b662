package com.dalrinex.base.core.loaders;

import android.os.Handler;
import android.os.Looper;

import com.dalrinex.base.core.ErrorCode;
import com.dalrinex.base.core.message.MobileMessage;

import java.util.ArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Work against the server, run on a background thread. The listener hears the end on the main thread.
 */
public abstract class LoaderRunnable {
    private static final Executor EXECUTOR = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "LoaderRunnable");
        thread.setDaemon(true);
        return thread;
    });

    private final ArrayList<LoaderAction> actions = new ArrayList<>();

    protected abstract boolean onBeginProcess();

    protected abstract boolean onActionComplete(LoaderAction action);

    protected abstract void onEndProcess();

    protected void addAction(LoaderAction action) {
        actions.add(action);
    }

    public void execute(final LoaderListener listener) {
        EXECUTOR.execute(() -> {
            final boolean success = process();
            new Handler(Looper.getMainLooper()).post(() -> {
                if (listener == null) {
                    return;
                }
                if (success) {
                    listener.onLoaderSuccess(LoaderRunnable.this);
                } else {
                    listener.onLoaderFailed(LoaderRunnable.this);
                }
            });
        });
    }

    private boolean process() {
        actions.clear();
        try {
            if (!onBeginProcess()) {
                return false;
            }
            for (LoaderAction action : actions) {
                action.perform();
                try {
                    if (!onActionComplete(action)) {
                        return false;
                    }
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    action.setError(ErrorCode.NO_DATA.code);
                    return false;
                }
            }
            onEndProcess();
            return true;
        } catch (RuntimeException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Reads an action's reply. On a failed request, a reply that is not JSON or one carrying an
     * error, the action keeps or gets an error and null is returned.
     */
    protected static MobileMessage readReply(LoaderAction action) {
        if (!action.hasNoError()) {
            return null;
        }
        if (!action.isContentJSON()) {
            action.setError(ErrorCode.NO_DATA.code);
            return null;
        }
        MobileMessage message = MobileMessage.createFromContent(action.getContentString());
        if (message.hasError()) {
            action.setError(message.getError());
            return null;
        }
        return message;
    }

    /**
     * Reads an action's reply data as JSON text. A reply without data gets the NO_DATA error, and
     * null is returned whenever the action has an error.
     */
    protected static String readData(LoaderAction action) {
        MobileMessage message = readReply(action);
        if (message == null) {
            return null;
        }
        String data = message.getData();
        if (data == null) {
            action.setError(ErrorCode.NO_DATA.code);
        }
        return data;
    }
}
