/*
 * Checks Platform's two lookups. detect maps the JVM's operating system and architecture strings,
 * in several spellings and cases, to a constant, or throws UnsupportedOperationException naming
 * what it got and what is supported. fromId turns each constant's own id back into that constant
 * and refuses any other spelling.
 */
package de.obrarex.libjxl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class PlatformTest {

    @Test
    void detectNormalizesTheJvmsOsAndArchNames() {
        assertEquals(Platform.WINDOWS_X86_64, Platform.detect("Windows 11", "amd64"));
        assertEquals(Platform.MACOS_AARCH64, Platform.detect("Mac OS X", "arm64"));
        assertEquals(Platform.MACOS_X86_64, Platform.detect("Darwin", "x86-64"));
        assertEquals(Platform.WINDOWS_AARCH64, Platform.detect("windows server", "AArch64"));
        // The suite expects to run on Linux: "Linux" with this JVM's os.arch must give current().
        assertEquals(Platform.current(), Platform.detect("Linux", System.getProperty("os.arch")));
    }

    @Test
    void detectRefusesAnUnknownOsOrArch() {
        var os = assertThrows(UnsupportedOperationException.class, () -> Platform.detect("FreeBSD", "amd64"));
        assertTrue(os.getMessage().contains("FreeBSD / amd64"), os.getMessage());
        var arch = assertThrows(UnsupportedOperationException.class, () -> Platform.detect("Linux", "riscv64"));
        // An unknown architecture lists the supported ids in the message.
        assertTrue(arch.getMessage().contains("linux-x86_64, linux-aarch64"), arch.getMessage());
    }

    @Test
    void fromIdTakesOnlyTheExactId() {
        for (Platform platform : Platform.values()) {
            assertEquals(platform, Platform.fromId(platform.id()));
        }
        // The spelling differs from a real id only in case, and that is enough to be refused.
        var e = assertThrows(IllegalArgumentException.class, () -> Platform.fromId("Linux-x86_64"));
        assertTrue(e.getMessage().startsWith("Unknown platform id 'Linux-x86_64'"), e.getMessage());
    }
}
