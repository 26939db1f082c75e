package androidx.databinding;

/**
 * The mapper DataBindingUtil loads: the app mapper, whose dependencies bring in the library ones.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    // Only the app mapper is added; the library mappers come in through its dependencies.
    addMapper(new com.peltara.hurricane.DataBinderMapperImpl());
  }
}
