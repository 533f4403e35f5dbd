/*
 * Typedef alias for JxlMemoryManagerStruct; every static helper it offers is inherited from there.
 */
package de.obrarex.libjxl.bindings;

/**
 * {@snippet lang=c :
 * typedef struct JxlMemoryManagerStruct JxlMemoryManager
 * }
 */
public class JxlMemoryManager extends JxlMemoryManagerStruct {

    JxlMemoryManager() {
        // Should not be called directly
    }

}
