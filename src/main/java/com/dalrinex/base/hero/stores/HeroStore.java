/*
 * Caches three lists of Action objects: all actions, home images and media images. Each list is
 * replaced wholesale by its update method and read by index or by search. Two timestamps track
 * freshness, one for actions and one shared by both image lists, and each is checked against its
 * CacheTime window. Every method is synchronized on the class, so a reader never sees a list
 * midway through its clear-and-refill.
 */
package com.dalrinex.base.hero.stores;

import com.dalrinex.base.core.CacheTime;
import com.dalrinex.base.hero.objects.Action;

import java.util.ArrayList;

public class HeroStore {
    private static final ArrayList<Action> homeImages = new ArrayList<>();
    private static final ArrayList<Action> mediaImages = new ArrayList<>();
    private static final ArrayList<Action> allActions = new ArrayList<>();
    private static long lastImageUpdate = 0;
    private static long lastActionUpdate = 0;

    /**
     * An index at or past the end yields a new empty Action rather than an exception, unlike
     * getAction.
     */
    public static synchronized Action actionAtIndex(int index) {
        if (allActions.size() > index) {
            return allActions.get(index);
        } else {
            return new Action();
        }
    }

    /**
     * Linear search that returns the first match, so with duplicate hashes the later entries are
     * never returned; a miss gives a new Action.
     */
    public static synchronized Action actionForHash(String hash) {
        for (Action a : allActions) {
            if (a.getHash().equals(hash)) {
                return a;
            }
        }
        return new Action();
    }

    public static synchronized Action actionForType(int type) {
        for (Action a : allActions) {
            if (a.getType() == type) {
                return a;
            }
        }
        return new Action();
    }

    public static synchronized boolean actionsExpired() {
        return (System.currentTimeMillis() - lastActionUpdate) >= CacheTime.HERO_ACTIONS;
    }

    /**
     * Zeroing both stamps makes each expiry check measure elapsed time from the epoch; the cached
     * lists themselves are kept.
     */
    public static synchronized void expireAll() {
        lastImageUpdate = 0;
        lastActionUpdate = 0;
    }

    /**
     * No bounds check: an out-of-range index throws IndexOutOfBoundsException.
     */
    public static synchronized Action getAction(int index) {
        return allActions.get(index);
    }

    public static synchronized int getActionCount() {
        return allActions.size();
    }

    public static synchronized Action getHomeImage(int index) {
        return homeImages.get(index);
    }

    public static synchronized int getHomeImageCount() {
        return homeImages.size();
    }

    public static synchronized Action getMediaImage(int index) {
        return mediaImages.get(index);
    }

    public static synchronized int getMediaImageCount() {
        return mediaImages.size();
    }

    public static synchronized boolean imagesExpired() {
        return (System.currentTimeMillis() - lastImageUpdate) >= CacheTime.HERO_IMAGES;
    }

    /**
     * The elements are copied into the store's own list, so later changes to the caller's list
     * don't reach it; the Action objects themselves are shared.
     */
    public static synchronized void updateActions(ArrayList<Action> actions) {
        allActions.clear();
        allActions.addAll(actions);
        lastActionUpdate = System.currentTimeMillis();
    }

    public static synchronized void updateHomeImages(ArrayList<Action> imgs) {
        homeImages.clear();
        homeImages.addAll(imgs);
        lastImageUpdate = System.currentTimeMillis();
    }

    /**
     * Shares lastImageUpdate with updateHomeImages, so refreshing either image list resets the
     * image expiry for both.
     */
    public static synchronized void updateMediaImages(ArrayList<Action> imgs) {
        mediaImages.clear();
        mediaImages.addAll(imgs);
        lastImageUpdate = System.currentTimeMillis();
    }

}
