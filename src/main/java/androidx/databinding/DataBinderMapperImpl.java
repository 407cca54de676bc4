/*
 * Joins the app's own generated mapper to the one DataBindingUtil consults, adding it once when
 * constructed.
 */
package androidx.databinding;

/**
 * Generated for each app by a data binding build: the mapper DataBindingUtil looks up, joined to the app's own.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.brilaria.elmorsy.DataBinderMapperImpl());
  }
}
