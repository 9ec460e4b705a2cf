package androidx.databinding;

/**
 * The mapper DataBindingUtil creates by this name: it hands every layout to the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new ru.melvono.cars7.DataBinderMapperImpl());
  }
}
