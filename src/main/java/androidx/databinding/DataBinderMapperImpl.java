package androidx.databinding;

/**
 * Root mapper that DataBindingUtil instantiates: it adds the app's mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        // Registers the app module's generated mapper, so bindings for its layouts can be found.
        addMapper(new com.fenvarix.beachbumtanning.DataBinderMapperImpl());
    }
}
