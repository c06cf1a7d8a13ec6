package com.arialyy.aria.core.download;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.arialyy.aria.core.scheduler.NormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Aria's download receiver and its task engine (see com.arialyy.aria.core.Aria).
 * A task downloads its url to its file path on a thread of its own, resuming with a Range request
 * from the bytes already written; the task records are kept in the app's SharedPreferences, so
 * the list outlives the screens (as Aria's database does); every change of state goes, on the main
 * thread, to the $$DownloadListenerProxy of each registered object.
 */
public class DownloadReceiver {
    private static final int PRE = 0, START = 1, RUNNING = 2, STOP = 3, CANCEL = 4, FAIL = 5, COMPLETE = 6;
    private static final List<DownloadEntity> tasks = new ArrayList<>();
    private static final Map<Object, NormalTaskListener<DownloadTask>> listeners = new IdentityHashMap<>();
    private static final Map<Long, Worker> workers = new HashMap<>();
    private static Context app;
    private static long nextId = 1;
    private final Object obj;

    public DownloadReceiver(Object obj) {
        this.obj = obj;
        if (obj instanceof Context) {
            open(((Context) obj).getApplicationContext());
        }
    }

    /** Reads the task records of this app (once per application instance). */
    private static synchronized void open(Context context) {
        if (context == app) {
            return;
        }
        app = context;
        for (Worker w : workers.values()) {
            w.cancelled = true;
        }
        workers.clear();
        listeners.clear();
        tasks.clear();
        SharedPreferences prefs = app.getSharedPreferences("aria_tasks", Context.MODE_PRIVATE);
        List<DownloadEntity> saved = new Gson().fromJson(prefs.getString("tasks", "[]"), new TypeToken<List<DownloadEntity>>() {
        }.getType());
        for (DownloadEntity e : saved) {
            // a task that was moving when the process ended is stopped
            e.state = e.state >= 3 && e.state <= 6 ? 2 : e.state;
            tasks.add(e);
        }
        nextId = prefs.getLong("next", 1);
    }

    private static synchronized void save() {
        if (app != null) {
            app.getSharedPreferences("aria_tasks", Context.MODE_PRIVATE).edit()
                    .putString("tasks", new Gson().toJson(tasks)).putLong("next", nextId).apply();
        }
    }

    @SuppressWarnings("unchecked")
    public void register() {
        try {
            NormalTaskListener<DownloadTask> proxy = (NormalTaskListener<DownloadTask>) Class.forName(
                    obj.getClass().getName() + "$$DownloadListenerProxy", true, obj.getClass().getClassLoader())
                    .getDeclaredConstructor().newInstance();
            proxy.setListener(obj);
            synchronized (DownloadReceiver.class) {
                listeners.put(obj, proxy);
            }
        } catch (ReflectiveOperationException e) {
            Log.w("Aria", obj.getClass().getName() + " has no download listener proxy");
        }
    }

    public void unRegister() {
        synchronized (DownloadReceiver.class) {
            listeners.remove(obj);
        }
    }

    public HttpBuilderTarget load(String url) {
        return new HttpBuilderTarget(url);
    }

    public HttpNormalTarget load(long taskId) {
        return new HttpNormalTarget(taskId);
    }

    public DownloadEntity getFirstDownloadEntity(String url) {
        synchronized (DownloadReceiver.class) {
            for (DownloadEntity e : tasks) {
                if (e.url.equals(url)) {
                    return e.copy();
                }
            }
            return null;
        }
    }

    /** All task records, or null when there are none (as Aria's database read gives). */
    public List<DownloadEntity> getTaskList() {
        synchronized (DownloadReceiver.class) {
            List<DownloadEntity> list = new ArrayList<>();
            for (DownloadEntity e : tasks) {
                list.add(e.copy());
            }
            return list.isEmpty() ? null : list;
        }
    }

    private static DownloadEntity find(long id) {
        for (DownloadEntity e : tasks) {
            if (e.id == id) {
                return e;
            }
        }
        return null;
    }

    /** A new task: url, file path, extend field, then create(). */
    public static class HttpBuilderTarget {
        private final DownloadEntity entity = new DownloadEntity();

        HttpBuilderTarget(String url) {
            entity.url = url;
        }

        public HttpBuilderTarget setFilePath(String filePath) {
            entity.filePath = filePath;
            return this;
        }

        public HttpBuilderTarget setExtendField(String str) {
            entity.str = str;
            return this;
        }

        /** Starts the task and gives its id; like Aria, refuses (-1) a bad url, no path, or a url that has a task. */
        public long create() {
            synchronized (DownloadReceiver.class) {
                if (entity.url == null || !entity.url.matches("https?://.+") || entity.filePath == null) {
                    Log.e("Aria", "download refused, url: " + entity.url + ", path: " + entity.filePath);
                    return -1;
                }
                for (DownloadEntity e : tasks) {
                    if (e.url.equals(entity.url)) {
                        Log.e("Aria", "a task exists for " + entity.url);
                        return -1;
                    }
                }
                entity.id = nextId++;
                tasks.add(entity);
                start(entity);
                return entity.id;
            }
        }
    }

    /** An existing task, by id. */
    public static class HttpNormalTarget {
        private final long id;

        HttpNormalTarget(long id) {
            this.id = id;
        }

        public void stop() {
            synchronized (DownloadReceiver.class) {
                DownloadEntity e = find(id);
                Worker w = workers.get(id);
                if (w != null) {
                    w.stopped = true;
                } else if (e != null && e.state >= 3 && e.state <= 6) {
                    move(e, 2, STOP, null);
                }
            }
        }

        public void resume() {
            synchronized (DownloadReceiver.class) {
                DownloadEntity e = find(id);
                if (e != null && (e.state == 0 || e.state == 2) && !workers.containsKey(id)) {
                    start(e);
                }
            }
        }

        /** Removes the task (its callback carries state 7), and its file when asked. */
        public void cancel(boolean removeFile) {
            Worker w;
            DownloadEntity e;
            synchronized (DownloadReceiver.class) {
                e = find(id);
                if (e == null) {
                    return;
                }
                w = workers.remove(id);
                if (w != null) {
                    w.cancelled = true;
                }
                tasks.remove(e);
            }
            if (w != null) {
                try {
                    w.join(2000);
                } catch (InterruptedException ignored) {
                    Thread.currentThread().interrupt();
                }
            }
            if (removeFile) {
                new File(e.filePath).delete();
            }
            synchronized (DownloadReceiver.class) {
                move(e, 7, CANCEL, null);
            }
        }
    }

    private static void start(DownloadEntity e) {
        e.state = 5;
        save();
        post(PRE, e, null);
        Worker w = new Worker(e);
        workers.put(e.id, w);
        w.start();
    }

    private static void move(DownloadEntity e, int state, int event, Exception ex) {
        e.state = state;
        save();
        post(event, e, ex);
    }

    /** Hands a copy of the record, as it is now, to the registered proxies on the main thread. */
    private static void post(int event, DownloadEntity e, Exception ex) {
        DownloadTask task = new DownloadTask(e.copy());
        new Handler(Looper.getMainLooper()).post(() -> {
            List<NormalTaskListener<DownloadTask>> targets;
            synchronized (DownloadReceiver.class) {
                targets = new ArrayList<>(listeners.values());
            }
            for (NormalTaskListener<DownloadTask> l : targets) {
                switch (event) {
                    case PRE: l.onPre(task); break;
                    case START: l.onTaskStart(task); break;
                    case RUNNING: l.onTaskRunning(task); break;
                    case STOP: l.onTaskStop(task); break;
                    case CANCEL: l.onTaskCancel(task); break;
                    case FAIL: l.onTaskFail(task, ex); break;
                    default: l.onTaskComplete(task);
                }
            }
        });
    }

    /** Downloads one task's url into its file. */
    private static class Worker extends Thread {
        private final DownloadEntity e;
        volatile boolean stopped;
        volatile boolean cancelled;

        Worker(DownloadEntity e) {
            super("aria-" + e.id);
            this.e = e;
        }

        @Override
        public void run() {
            HttpURLConnection c = null;
            int state = 0;
            Exception failure = null;
            try {
                File file = new File(e.filePath);
                long have = file.exists() ? file.length() : 0;
                c = (HttpURLConnection) new URL(e.url).openConnection();
                if (have > 0) {
                    c.setRequestProperty("Range", "bytes=" + have + "-");
                }
                int code = c.getResponseCode();
                if (code != 200 && code != 206) {
                    throw new IOException("HTTP " + code + " for " + e.url);
                }
                have = code == 206 ? have : 0;
                long length = c.getContentLengthLong();
                file.getParentFile().mkdirs();
                try (InputStream in = c.getInputStream(); OutputStream out = new FileOutputStream(file, have > 0)) {
                    synchronized (DownloadReceiver.class) {
                        e.currentProgress = have;
                        e.fileSize = length < 0 ? -1 : have + length;
                        if (!cancelled) {
                            move(e, 4, START, null);
                        }
                    }
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0 && !cancelled && !stopped; ) {
                        out.write(buf, 0, n);
                        synchronized (DownloadReceiver.class) {
                            e.currentProgress += n;
                            post(RUNNING, e, null);
                        }
                    }
                }
                state = stopped && e.currentProgress != e.fileSize ? 2 : 1;
            } catch (IOException ex) {
                failure = ex;
            } finally {
                if (c != null) {
                    c.disconnect();
                }
            }
            synchronized (DownloadReceiver.class) {
                if (cancelled) {
                    return;
                }
                workers.remove(e.id);
                if (state == 1 && e.fileSize < 0) {
                    e.fileSize = e.currentProgress;
                }
                move(e, state, state == 1 ? COMPLETE : state == 2 ? STOP : FAIL, failure);
            }
        }
    }
}
