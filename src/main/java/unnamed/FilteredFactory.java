package unnamed;

public final class FilteredFactory extends LazyFactoryBase {

    public static LazyValue createWithFilter(LazyMode condition, NoArgFunction valueSupplier) {
        return LazyValues.createWithFilter(condition, valueSupplier);
    }

    public static LazyValue create(NoArgFunction valueSupplier) {
        return LazyValues.create(valueSupplier);
    }
}
