/**
 * Exports the native loader package and the bindings package to dependent modules.
 */
module de.obrarex.libjxl {
    exports de.obrarex.libjxl;
    exports de.obrarex.libjxl.bindings;
}
