// Stand-in for the mapper of a library module that isn't here: it owns no layouts.
package com.cstools.ali;

public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
