package androidx.databinding;

/**
 * The app-level mapper DataBindingUtil creates by name: the app module's mapper and, through its
 * dependencies, every module mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    public DataBinderMapperImpl() {
        addMapper(new com.zalvivan.app.DataBinderMapperImpl());
        addMapper(new com.altanex.feature.DataBinderMapperImpl());
        addMapper(new com.altanex.ui.DataBinderMapperImpl());
        addMapper(new com.altanex.ads.DataBinderMapperImpl());
        addMapper(new com.altanex.billing.DataBinderMapperImpl());
        addMapper(new com.altanex.datastore.DataBinderMapperImpl());
        addMapper(new com.altanex.navigation.DataBinderMapperImpl());
        addMapper(new com.altanex.network.DataBinderMapperImpl());
        addMapper(new com.altanex.simplypdf.DataBinderMapperImpl());
    }
}
