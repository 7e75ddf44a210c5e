// Stand-in for BRVAH's module mapper (the data-binding compiler makes it; the BRVAH AAR has none): it owns no layouts.
package com.chad.library;

public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
