package androidx.databinding;

/**
 * Entry point that DataBindingUtil instantiates: the app module's mapper (which adds the base
 * adapters' mapper through collectDependencies).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.ralnevo.smart.sim_card.DataBinderMapperImpl());
  }
}
