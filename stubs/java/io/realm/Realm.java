// Stand-in for Realm (io.realm.Realm): Realm's served builds need Android native code, so this is a small
// in-memory store (one per process) with the calls the app makes: transactions (rolled back when the
// work throws), copyToRealm/insert (which store copies), where(...) queries and deletes. The async
// transaction runs at once on the calling thread and reports to its looper afterwards.
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

public class Realm {
    private static final Map<Class<?>, List<Object>> STORE = new HashMap<>();
    private static final ReentrantLock WRITE = new ReentrantLock();
    private static WeakReference<Context> sApp;
    private Map<Class<?>, List<Object>> snapshot;
    private boolean closed;

    public interface Transaction {
        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }

        interface OnError {
            void onError(Throwable error);
        }
    }

    /** A new application (as each Robolectric test makes) starts with an empty store, as on a fresh install. */
    public static void init(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        synchronized (STORE) {
            if (sApp != null && sApp.get() != app) STORE.clear();
            sApp = new WeakReference<>(app);
        }
    }

    /**
     * Each call returns a new, separate instance and needs no earlier init, whereas Realm keeps
     * one reference-counted instance per thread and throws when Realm.init was never called.
     */
    public static Realm getDefaultInstance() {
        return new Realm();
    }

    public void close() {
        if (snapshot != null) cancelTransaction();
        closed = true;
    }

    public void beginTransaction() {
        checkOpen();
        WRITE.lock();
        synchronized (STORE) {
            snapshot = new HashMap<>();
            for (Map.Entry<Class<?>, List<Object>> e : STORE.entrySet()) {
                snapshot.put(e.getKey(), new ArrayList<>(e.getValue()));
            }
        }
    }

    public void commitTransaction() {
        snapshot = null;
        WRITE.unlock();
    }

    private void cancelTransaction() {
        synchronized (STORE) {
            STORE.clear();
            STORE.putAll(snapshot);
        }
        commitTransaction();
    }

    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (RuntimeException | Error e) {
            cancelTransaction();
            throw e;
        }
    }

    public void executeTransactionAsync(Transaction transaction, Transaction.OnSuccess onSuccess,
                                        Transaction.OnError onError) {
        // On a thread without a looper the callbacks go to the main looper instead, whereas Realm
        // refuses async callbacks from such a thread.
        Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        Handler handler = new Handler(looper);
        Realm bgRealm = new Realm();
        try {
            bgRealm.executeTransaction(transaction);
            if (onSuccess != null) handler.post(onSuccess::onSuccess);
        } catch (RuntimeException e) {
            if (onError != null) handler.post(() -> onError.onError(e));
        } finally {
            bgRealm.close();
        }
    }

    /**
     * No transaction is required, and the copy goes straight into the shared store, so other
     * threads see it before commit; Realm throws outside a transaction and shows other threads
     * only committed data.
     */
    public <E extends RealmModel> E copyToRealm(E object) {
        checkOpen();
        E copy = copyOf(object);
        synchronized (STORE) {
            STORE.computeIfAbsent(object.getClass(), k -> new ArrayList<>()).add(copy);
        }
        return copy;
    }

    public void insert(Collection<? extends RealmModel> objects) {
        for (RealmModel o : objects) copyToRealm(o);
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(clazz);
    }

    private void checkOpen() {
        if (closed) throw new IllegalStateException("This Realm instance has already been closed.");
    }

    @SuppressWarnings("unchecked")
    static <E> List<E> stored(Class<E> clazz) {
        synchronized (STORE) {
            List<Object> list = STORE.get(clazz);
            return list == null ? new ArrayList<>() : new ArrayList<>((List<E>) list);
        }
    }

    static void removeStored(Collection<?> objects) {
        synchronized (STORE) {
            for (Object o : objects) {
                List<Object> list = STORE.get(o.getClass());
                if (list == null) continue;
                for (int i = list.size() - 1; i >= 0; i--) {
                    if (list.get(i) == o) list.remove(i);
                }
            }
        }
    }

    static Object read(Object o, Field f) {
        try {
            f.setAccessible(true);
            return f.get(o);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <E> E copyOf(E object) {
        try {
            Constructor<?> c = object.getClass().getDeclaredConstructor();
            c.setAccessible(true);
            E copy = (E) c.newInstance();
            for (Class<?> k = object.getClass(); k != null && k != Object.class; k = k.getSuperclass()) {
                for (Field f : k.getDeclaredFields()) {
                    if (Modifier.isStatic(f.getModifiers())) continue;
                    f.setAccessible(true);
                    f.set(copy, f.get(object));
                }
            }
            return copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot store " + object.getClass().getName(), e);
        }
    }
}
