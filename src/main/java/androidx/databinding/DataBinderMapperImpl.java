/*
 * Registers the app's own DataBindingMapper with the merged mapper as soon as it is constructed.
 */
package androidx.databinding;

/**
 * Hands the app's DataBindingMapper to the data binding runtime, as a build's generated mapper
 * would.
 */
class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.solbevo.vpn.free.DataBindingMapper());
    }
}
