package com.dalrinex.base.core.loaders;

/**
 * Hears, on the main thread, how a {@link LoaderRunnable} ended.
 */
public interface LoaderListener {
    void onLoaderSuccess(LoaderRunnable runnable);

    void onLoaderFailed(LoaderRunnable runnable);
}
