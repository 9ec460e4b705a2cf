package androidx.databinding;

/**
 * The component the data-binding runtime passes to every binding. The app's binding adapters
 * (ru.melvono.cars7.utils.helpers.DataBindingAdapters) are all static, so it needs no getters.
 */
public interface DataBindingComponent {
}
