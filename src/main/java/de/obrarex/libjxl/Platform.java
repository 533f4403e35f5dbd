/*
 * Normalizes the JVM's os.name and os.arch into one of six fixed OS and architecture pairs whose
 * id names the native resource directory. detect lower-cases and maps known aliases, rejects
 * anything unrecognized, refuses musl-based Linux, and then resolves the pair through fromId.
 */
package de.obrarex.libjxl;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Locale;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * A supported {@code <os>-<arch>} combination for the bundled libjxl natives.
 */
public enum Platform {

    /**
     * The id formed from these strings must match the resource directory and manifest platform
     * value exactly.
     */
    LINUX_X86_64("linux", "x86_64"),
    LINUX_AARCH64("linux", "aarch64"),
    MACOS_X86_64("macos", "x86_64"),
    MACOS_AARCH64("macos", "aarch64"),
    WINDOWS_X86_64("windows", "x86_64"),
    WINDOWS_AARCH64("windows", "aarch64");

    private final String os;
    private final String arch;

    Platform(String os, String arch) {
        this.os = os;
        this.arch = arch;
    }

    /** Operating system name as used in classifiers: {@code linux}, {@code macos} or {@code windows}. */
    public String os() {
        return os;
    }

    /** Architecture as used in classifiers: {@code x86_64} or {@code aarch64}. */
    public String arch() {
        return arch;
    }

    /** The {@code <os>-<arch>} form, for example {@code linux-x86_64}. */
    public String id() {
        return os + "-" + arch;
    }

    @Override
    public String toString() {
        return id();
    }

    /** Looks up a platform by its {@code <os>-<arch>} form. */
    public static Platform fromId(String id) {
        // Exact, case-sensitive comparison against each id in declaration order.
        for (Platform platform : values()) {
            if (platform.id().equals(id)) {
                return platform;
            }
        }
        throw new IllegalArgumentException("Unknown platform id '" + id
                + "', expected one of " + supportedIds());
    }

    /** The platform the current JVM is running on. */
    public static Platform current() {
        // A missing property becomes the empty string. It normalizes to null and leads to
        // UnsupportedOperationException.
        return detect(System.getProperty("os.name", ""), System.getProperty("os.arch", ""));
    }

    /** Maps raw {@code os.name}/{@code os.arch} values to a platform; testable without system properties. */
    static Platform detect(String osName, String osArch) {
        String os = normalizeOs(osName);
        String arch = normalizeArch(osArch);
        if (os == null || arch == null) {
            throw new UnsupportedOperationException("libjxl natives are not available for "
                    + osName + " / " + osArch + ". Supported platforms: " + supportedIds());
        }
        // Only Linux is probed for musl.
        if (os.equals("linux") && isMusl()) {
            throw new UnsupportedOperationException("The bundled Linux natives require glibc; "
                    + "musl-based distributions such as Alpine Linux are not supported. "
                    + "Provide your own build via -Dlibjxl.library.dir=<dir>.");
        }
        // Every normalized os and arch combination has a constant, so fromId cannot throw here.
        return fromId(os + "-" + arch);
    }

    private static String normalizeOs(String osName) {
        // Matching is by prefix after lower-casing, so "Mac OS X" maps to macos and "Windows 11"
        // maps to windows.
        String name = osName.toLowerCase(Locale.ROOT);
        if (name.startsWith("linux")) {
            return "linux";
        }
        if (name.startsWith("mac os x") || name.startsWith("macos") || name.startsWith("darwin")) {
            return "macos";
        }
        if (name.startsWith("windows")) {
            return "windows";
        }
        return null;
    }

    private static String normalizeArch(String osArch) {
        // Unlisted architectures, such as a 32-bit "x86", map to null and are rejected by detect.
        return switch (osArch.toLowerCase(Locale.ROOT)) {
            case "amd64", "x86_64", "x86-64", "x64" -> "x86_64";
            case "aarch64", "arm64" -> "aarch64";
            default -> null;
        };
    }

    /** Detects musl by scanning the maps of the current process; returns false when in doubt. */
    private static boolean isMusl() {
        try (Stream<String> lines = Files.lines(Path.of("/proc/self/maps"))) {
            // Looks for a musl dynamic loader or libc among the mapped files of the current
            // process.
            return lines.anyMatch(line -> line.contains("/ld-musl-") || line.contains("libc.musl-"));
        }
        catch (Exception ignored) {
            return false; // /proc/self/maps not readable
        }
    }

    private static String supportedIds() {
        return Arrays.stream(values()).map(Platform::id).collect(Collectors.joining(", "));
    }
}
