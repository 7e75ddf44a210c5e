// Stand-in for androidx.databinding (its runtime isn't served): finds the binding for an inflated layout by asking
// the app's mapper and then the mappers it depends on. Like the real runtime, it loads the app's mapper by name:
// the app has one, com.jallenia.walke.DataBinderMapperImpl.
package androidx.databinding;

import android.view.View;

import java.util.HashSet;
import java.util.Set;

public class DataBindingUtil {

    private static final String APP_MAPPER = "com.jallenia.walke.DataBinderMapperImpl";
    private static DataBinderMapper appMapper;

    public static <T extends ViewDataBinding> T bind(DataBindingComponent bindingComponent, View root, int layoutId) {
        @SuppressWarnings("unchecked")
        T binding = (T) bind(appMapper(), bindingComponent, root, layoutId, new HashSet<>());
        return binding;
    }

    private static synchronized DataBinderMapper appMapper() {
        if (appMapper == null) {
            try {
                appMapper = (DataBinderMapper) Class.forName(APP_MAPPER).getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("No data-binding mapper " + APP_MAPPER, e);
            }
        }
        return appMapper;
    }

    private static ViewDataBinding bind(DataBinderMapper mapper, DataBindingComponent bindingComponent, View root,
                                        int layoutId, Set<Class<?>> asked) {
        if (!asked.add(mapper.getClass())) {
            return null;
        }
        ViewDataBinding binding = mapper.getDataBinder(bindingComponent, root, layoutId);
        for (DataBinderMapper dependency : mapper.collectDependencies()) {
            if (binding != null) {
                break;
            }
            binding = bind(dependency, bindingComponent, root, layoutId, asked);
        }
        return binding;
    }
}
