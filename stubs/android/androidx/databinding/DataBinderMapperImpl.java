// Stand-in for the DataBinding runtime (androidx.databinding), which no registry serves here: only the members this app calls.
package androidx.databinding;

/**
 * The application-wide mapper that {@link DataBindingUtil} uses: the app module's mapper
 * (com.zenneto.DataBinderMapperImpl) and, through its dependencies, the library mappers.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    public DataBinderMapperImpl() {
        addMapper(new com.zenneto.DataBinderMapperImpl());
    }
}
