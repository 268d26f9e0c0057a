// Stands for androidx.databinding.DataBinderMapperImpl, the mapper the data-binding compiler
// generates for the app; DataBindingUtil creates it. It chains the modules' mappers, loaded by
// package name (MergedDataBinderMapper adds ".DataBinderMapperImpl"), so that a module not in
// the build yet is skipped.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper("io.nordario.app.library.common");
    addMapper("io.nordario.core");
    addMapper("io.nordario.app.verification");
  }
}
