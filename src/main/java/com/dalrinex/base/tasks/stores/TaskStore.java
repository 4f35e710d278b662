/*
 * Keeps one process-wide task cache, with every method holding the class lock. updateTasks
 * replaces the whole set, files each task id into one of four lists by its type in map order, then
 * stamps the time. count and getTaskForTypeAtIndex read those lists, and getTaskForID reads the
 * map. clear and invalidate zero the stamp, so expired then reports true.
 */
package com.dalrinex.base.tasks.stores;

import com.dalrinex.base.core.CacheTime;
import com.dalrinex.base.tasks.objects.Task;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class TaskStore{
    /**
     * Maps id to task; the four lists hold only ids and resolve them through this map, in the
     * order it was filled.
     */
    private static final LinkedHashMap<Integer, Task> taskList = new LinkedHashMap<>();
    private static final ArrayList<Integer> pending = new ArrayList<>();
    private static final ArrayList<Integer> active = new ArrayList<>();
    private static final ArrayList<Integer> delegated = new ArrayList<>();
    private static final ArrayList<Integer> completed = new ArrayList<>();


    //Time of the last update in ms, 0 when the store is invalid
    private static long lastUpdate = 0;

    public static synchronized void clear() {
        taskList.clear();
        pending.clear();
        active.clear();
        delegated.clear();
        completed.clear();

        lastUpdate = 0;
    }

    //List types: 0 pending, 1 active, 2 delegated, 3 completed
    public static synchronized int count(int listType) {
        // Any type outside 0 to 3 reads as an empty list instead of failing.
        switch (listType) {
            case 0:
                return pending.size();
            case 1:
                return active.size();
            case 2:
                return delegated.size();
            case 3:
                return completed.size();
            default:
                return 0;
        }
    }


    //Expired once the last update is more than an hour old
    public static synchronized boolean expired() {
        // lastUpdate of 0 makes the difference the full current time, so after clear() or
        // invalidate() this always reports expired.
        return System.currentTimeMillis() - lastUpdate > CacheTime.TASKS;
    }

    /**
     * An unknown id yields a fresh default Task, never null, so callers can read its fields
     * without a null check.
     */
    public static synchronized Task getTaskForID(int id) {
        if (taskList.containsKey(id)) {
            return taskList.get(id);
        } else {
            return new Task();
        }
    }


    /**
     * Returns null for an unknown type or an index past the end, and only the upper bound is
     * checked. For example, after loading 5 (type 1), 7 (type 0) and 9 (type 1), active holds [5,
     * 9], so (1, 1) gives task 9 and (1, 2) gives null.
     */
    public static synchronized Task getTaskForTypeAtIndex(int listType, int listIndex) {
        switch (listType) {
            case 0: {
                if (pending.size() > listIndex) {
                    return taskList.get(pending.get(listIndex));
                } else {
                    return null;
                }
            }
            case 1: {
                if (active.size() > listIndex) {
                    return taskList.get(active.get(listIndex));
                } else {
                    return null;
                }
            }
            case 2: {
                if (delegated.size() > listIndex) {
                    return taskList.get(delegated.get(listIndex));
                } else {
                    return null;
                }
            }
            case 3: {
                if (completed.size() > listIndex) {
                    return taskList.get(completed.get(listIndex));
                } else {
                    return null;
                }
            }
            default: {
                return null;
            }
        }
    }

    //Force a new update by invalidating the store
    public static synchronized void invalidate() {
        lastUpdate = 0;
    }


    public static synchronized void updateTasks(LinkedHashMap<Integer, Task> tasks) {
        // All lists are emptied first so no id from an earlier update survives.
        pending.clear();
        active.clear();
        delegated.clear();
        completed.clear();

        taskList.clear();
        taskList.putAll(tasks);
        for (Integer key : taskList.keySet()) {
            Task task = taskList.get(key);
            // A task with a type outside 0 to 3 stays in the map but joins no list and is never
            // counted.
            switch (task.type) {
                case 0: {
                    pending.add(task.id);
                    break;
                }
                case 1: {
                    active.add(task.id);
                    break;
                }
                case 2: {
                    delegated.add(task.id);
                    break;
                }
                case 3: {
                    completed.add(task.id);
                    break;
                }
            }
        }

        // The stamp is set only after every list is rebuilt, marking the store fresh until
        // CacheTime.TASKS elapses.
        lastUpdate = System.currentTimeMillis();
    }
}
