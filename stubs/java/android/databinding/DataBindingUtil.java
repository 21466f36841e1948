// Stand-in for the data-binding runtime (android.databinding.DataBindingUtil with the generated mapper):
// inflates or sets a layout and binds it with its binding class, found from the layout's resource name
// (activity_refund_commit -> <resource package>.databinding.ActivityRefundCommitBinding, static bind(View,
// DataBindingComponent)).
package android.databinding;

import android.app.Activity;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class DataBindingUtil {
    /**
     * This stays null, because unlike the library there is no setDefaultComponent here.
     */
    private static DataBindingComponent sDefaultComponent = null;

    public static DataBindingComponent getDefaultComponent() {
        return sDefaultComponent;
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
                                                        boolean attachToParent) {
        return inflate(inflater, layoutId, parent, attachToParent, sDefaultComponent);
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
                                                        boolean attachToParent, DataBindingComponent component) {
        int before = attachToParent && parent != null ? parent.getChildCount() : 0;
        View view = inflater.inflate(layoutId, parent, attachToParent);
        if (attachToParent && parent != null) {
            if (parent.getChildCount() == before) return null;
            // Only the last added child is bound, whereas the library binds every view the inflate
            // added, as with several merge roots.
            view = parent.getChildAt(parent.getChildCount() - 1);
        }
        return bind(view, layoutId, component);
    }

    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        // Likewise, only the last child of content is bound here, unlike the library.
        return bind(content.getChildAt(content.getChildCount() - 1), layoutId, sDefaultComponent);
    }

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T bind(View root) {
        synchronized (ViewDataBinding.BOUND_ROOTS) {
            WeakReference<ViewDataBinding> bound = ViewDataBinding.BOUND_ROOTS.get(root);
            if (bound != null && bound.get() != null) return (T) bound.get();
        }
        Object tag = root.getTag();
        if (!(tag instanceof String) || !((String) tag).startsWith("layout/")) {
            throw new IllegalArgumentException("View is not a binding layout");
        }
        String t = (String) tag;
        String name = t.substring("layout/".length(), t.lastIndexOf('_'));
        Resources res = root.getResources();
        int layoutId = res.getIdentifier(name, "layout", root.getContext().getPackageName());
        return bind(root, layoutId, sDefaultComponent);
    }

    @SuppressWarnings("unchecked")
    private static <T extends ViewDataBinding> T bind(View root, int layoutId, DataBindingComponent component) {
        Resources res = root.getResources();
        String name = res.getResourceEntryName(layoutId);
        StringBuilder cls = new StringBuilder(res.getResourcePackageName(layoutId)).append(".databinding.");
        for (String part : name.split("_")) {
            if (part.isEmpty()) continue;
            cls.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        }
        cls.append("Binding");
        try {
            Method bind = Class.forName(cls.toString()).getMethod("bind", View.class, DataBindingComponent.class);
            return (T) bind.invoke(null, root, component);
        } catch (ClassNotFoundException | NoSuchMethodException e) {
            // A layout without a binding class throws here, where the library's generated mapper
            // returns null.
            throw new IllegalArgumentException("No binding class for layout " + name, e);
        } catch (InvocationTargetException e) {
            Throwable c = e.getCause();
            throw c instanceof RuntimeException ? (RuntimeException) c : new RuntimeException(c);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
