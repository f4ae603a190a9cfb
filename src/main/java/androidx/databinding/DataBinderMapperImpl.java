package androidx.databinding;

/**
 * Root mapper that DataBindingUtil instantiates by this fixed name. It merges the app module's
 * mapper, com.melnorix.DataBinderMapperImpl.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.melnorix.DataBinderMapperImpl());
    }
}
