// Stand-in for the data-binding runtime (android.databinding.DynamicUtil): unboxing that reads null as 0.
package android.databinding;

public class DynamicUtil {
    public static int safeUnbox(Integer boxed) {
        return boxed == null ? 0 : boxed;
    }
}
