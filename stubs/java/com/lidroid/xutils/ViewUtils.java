// Stand-in for xUtils 2 (com.lidroid.xutils.ViewUtils): sets the @ContentView layout, fills @ViewInject
// fields and joins @OnClick / @OnItemClick methods to their views, by reflection.
package com.lidroid.xutils;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnItemClick;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ViewUtils {

    private interface Finder {
        View find(int id);
    }

    public static void inject(Activity activity) {
        for (Class<?> c = activity.getClass(); isOwn(c); c = c.getSuperclass()) {
            ContentView cv = c.getAnnotation(ContentView.class);
            if (cv != null) {
                activity.setContentView(cv.value());
                break;
            }
        }
        inject(activity, activity::findViewById);
    }

    public static void inject(View view) {
        inject(view, view::findViewById);
    }

    public static void inject(Object handler, View view) {
        inject(handler, view::findViewById);
    }

    public static void inject(Object handler, Activity activity) {
        inject(handler, activity::findViewById);
    }

    private static boolean isOwn(Class<?> c) {
        if (c == null) return false;
        String n = c.getName();
        return !(n.startsWith("android.") || n.startsWith("java.") || n.startsWith("javax."));
    }

    private static void inject(Object handler, Finder finder) {
        for (Class<?> c = handler.getClass(); isOwn(c); c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                ViewInject vi = f.getAnnotation(ViewInject.class);
                if (vi == null) continue;
                View v = finder.find(vi.value());
                if (v == null) continue;
                try {
                    f.setAccessible(true);
                    f.set(handler, v);
                } catch (IllegalAccessException e) {
                    // A field that cannot be set throws here; xUtils 2 instead catches errors
                    // while injecting and only logs them.
                    throw new RuntimeException(e);
                }
            }
            for (Method m : c.getDeclaredMethods()) {
                OnClick oc = m.getAnnotation(OnClick.class);
                if (oc != null) {
                    m.setAccessible(true);
                    for (int id : oc.value()) {
                        View v = finder.find(id);
                        if (v != null) v.setOnClickListener(view -> call(handler, m, view));
                    }
                }
                OnItemClick oic = m.getAnnotation(OnItemClick.class);
                if (oic != null) {
                    m.setAccessible(true);
                    for (int id : oic.value()) {
                        View v = finder.find(id);
                        if (v instanceof AdapterView) {
                            ((AdapterView<?>) v).setOnItemClickListener((parent, view, position, rowId) ->
                                    call(handler, m, parent, view, position, rowId));
                        }
                    }
                }
            }
        }
    }

    private static void call(Object handler, Method m, Object... args) {
        try {
            int n = m.getParameterTypes().length;
            Object[] a = new Object[n];
            System.arraycopy(args, 0, a, 0, Math.min(n, args.length));
            m.invoke(handler, a);
        } catch (InvocationTargetException e) {
            Throwable t = e.getCause();
            if (t instanceof RuntimeException) throw (RuntimeException) t;
            if (t instanceof Error) throw (Error) t;
            throw new RuntimeException(t);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
