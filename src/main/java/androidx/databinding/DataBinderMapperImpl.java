/*
 * Builds the mapper the data-binding runtime loads by registering the app package's own mapper in
 * the constructor.
 */
package androidx.databinding;

/**
 * DataBindingUtil's static initializer creates this class by name. The app build generates it:
 * it merges the app's mapper, whose collectDependencies() adds the baseAdapters mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.renreto.tourbarstravel.DataBinderMapperImpl());
  }
}
