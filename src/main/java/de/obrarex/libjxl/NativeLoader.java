/*
 * Finds, verifies and opens the libjxl native libraries for the running platform, then checks that
 * the versions they report agree. load() runs doLoad() once under a global lock and caches either
 * the result or the RuntimeException. Natives come from one of two sources. The first is classpath
 * resources, which are copied under an OS file lock into a per-user cache directory and checked
 * against SHA-256 sums as they are written. The second is an external directory given by a system
 * property, which is only checksummed in place. Each library listed in the manifest is opened into
 * one chained SymbolLookup. That lookup is then used to call the decoder and encoder version
 * functions.
 */
package de.obrarex.libjxl;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.foreign.SymbolLookup;
import java.lang.foreign.ValueLayout;
import java.lang.invoke.MethodHandle;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.nio.file.AtomicMoveNotSupportedException;
import java.nio.file.FileAlreadyExistsException;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.nio.file.StandardOpenOption;
import java.nio.file.attribute.PosixFileAttributes;
import java.nio.file.attribute.PosixFilePermission;
import java.nio.file.attribute.PosixFilePermissions;
import java.nio.file.attribute.UserPrincipal;
import java.security.DigestOutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HexFormat;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ThreadLocalRandom;
import java.util.stream.Stream;

/**
 * Loads the {@code libjxl} native libraries listed in the bundled manifest.
 * <p>
 * Platform variants are bundled as classpath resources:
 *
 * <pre>
 * META-INF/native/libjxl/&lt;platform&gt;/natives.properties
 * META-INF/native/libjxl/&lt;platform&gt;/&lt;libraries&gt;
 * </pre>
 *
 * The manifest lists which library files belong together and their SHA-256 checksums.
 * <p>
 * The verified libraries are extracted to a versioned cache directory and loaded with
 * {@link SymbolLookup#libraryLookup} using absolute paths.
 * <p>
 * Override the cache directory with {@code -Dlibjxl.cache.dir=<dir>} or {@code LIBJXL_CACHE_DIR}.
 * Provide natives without the extraction details with {@code -Dlibjxl.library.dir=<dir>} (a
 * directory with a {@code natives.properties} file and the corresponding library files).
 */
public final class NativeLoader {

    /** Root directory for the extracted native libraries. */
    public static final String CACHE_DIR_PROPERTY = "libjxl.cache.dir";
    /** Fully external directory with {@code natives.properties} and the library files. */
    public static final String LIBRARY_DIR_PROPERTY = "libjxl.library.dir";
    /** Set to {@code true} to skip the native-vs-generated version compatibility check. */
    public static final String SKIP_VERSION_CHECK_PROPERTY = "libjxl.skipVersionCheck";

    /**
     * Resource paths are built as root + platform id + "/" + file name, for example
     * META-INF/native/libjxl/linux-x86_64/natives.properties.
     */
    static final String RESOURCE_ROOT = "META-INF/native/libjxl/";
    static final String MANIFEST_NAME = "natives.properties";
    /** Where the libjxl version the bindings were generated from is recorded. */
    static final String BUILD_PROPERTIES = "META-INF/libjxl/build.properties";

    /** The loaded result: the platform, where the verified libraries sit and the lookup on them. */
    public record Natives(Platform platform, Path directory, List<Path> libraries,
            String version, SymbolLookup symbolLookup) {
    }

    /**
     * LOCK guards natives and failure. After a load attempt that ends in a RuntimeException,
     * exactly one of the two is non-null.
     */
    private static final Object LOCK = new Object();
    private static Natives natives;
    private static RuntimeException failure;

    private NativeLoader() {
    }

    /** Loads the natives at most once; reuses the outcome (including a failure) afterwards. */
    public static Natives load() {
        // Concurrent first callers block here, so doLoad runs in only one thread at a time.
        synchronized (LOCK) {
            if (natives != null) {
                return natives;
            }
            // A cached failure is not retried. Every later call gets a fresh wrapper around the
            // original exception.
            if (failure != null) {
                throw rethrow(failure);
            }
            try {
                natives = doLoad();
                return natives;
            }
            catch (RuntimeException e) {
                // Only RuntimeExceptions are cached. An Error leaves both fields null, so the next
                // call attempts the load again.
                failure = e;
                throw e;
            }
        }
    }

    /** The symbol lookup of the loaded {@code libjxl} library. */
    public static SymbolLookup symbolLookup() {
        // The first call triggers the full load, including extraction and the version checks.
        return load().symbolLookup();
    }

    /** The libjxl version the Java bindings were generated from (diagnostics). */
    public static String bindingsVersion() {
        // Returns null when build.properties is absent or lacks the key. checkVersions then skips
        // the bindings comparison.
        return buildProperties().getProperty("libjxl.version");
    }

    /**
     * Only UnsupportedOperationException keeps its type. Every other cached exception,
     * UncheckedIOException included, comes back as an IllegalStateException.
     */
    private static RuntimeException rethrow(RuntimeException original) {
        // Keep the exception type, but name the current call as well in message and stack trace.
        if (original instanceof UnsupportedOperationException) {
            return new UnsupportedOperationException(original.getMessage(), original);
        }
        return new IllegalStateException(original.getMessage(), original);
    }

    private static Natives doLoad() {
        Platform platform = Platform.current();
        String override = System.getProperty(LIBRARY_DIR_PROPERTY);
        Path directory;
        Properties manifest;
        // A blank property is treated the same as an unset one, so the bundled resources are used.
        if (override == null || override.isBlank()) {
            byte[] manifestBytes = readManifestResource(platform);
            manifest = parseProperties(manifestBytes);
            // extract takes the raw manifest bytes because the cache directory name is derived
            // from their hash, not from the parsed properties.
            directory = extract(platform, manifest, manifestBytes);
        }
        else {
            // An external directory is used in place. Nothing is copied, but every listed file
            // must still match its checksum.
            directory = Path.of(override).toAbsolutePath();
            manifest = readManifest(directory.resolve(MANIFEST_NAME));
            verifyDirectory(directory, manifest);
        }
        // The platform is checked only after the files verify. A manifest without a platform key
        // always fails here, because equals(null) is false.
        if (!platform.id().equals(manifest.getProperty("platform"))) {
            throw new IllegalStateException("Natives in " + directory + " are built for "
                    + manifest.getProperty("platform") + ", but this JVM runs on " + platform);
        }
        List<Path> libraries = new ArrayList<>();
        SymbolLookup lookup = null;
        // Libraries open in manifest order. Because lookup.or tries the earlier lookup first, a
        // symbol present in several libraries resolves to the first one listed.
        for (String name : libraryNames(manifest)) {
            Path library = directory.resolve(name);
            SymbolLookup libraryLookup;
            try {
                // Arena.global() keeps each library loaded for the lifetime of the JVM; nothing
                // ever unloads it.
                libraryLookup = SymbolLookup.libraryLookup(library, Arena.global());
            }
            catch (IllegalArgumentException e) {
                // dlopen failing here usually means the cache directory is mounted noexec
                throw new IllegalStateException("Cannot load " + library + ": " + e.getMessage()
                        + ". If the cache directory is on a file system mounted with 'noexec', set -D"
                        + CACHE_DIR_PROPERTY + " to another location.", e);
            }
            libraries.add(library);
            lookup = (lookup == null) ? libraryLookup : lookup.or(libraryLookup);
        }
        // An empty or missing libraries entry leaves lookup null. The directory checks pass
        // trivially in that case, so this is where it is rejected.
        if (lookup == null) {
            throw new IllegalStateException("natives.properties for " + platform
                    + " does not list any library");
        }
        // The version symbols are looked up through the combined lookup, so they may live in any
        // listed library.
        String version = checkVersions(lookup, manifest);
        return new Natives(platform, directory, List.copyOf(libraries), version, lookup);
    }

    private static byte[] readManifestResource(Platform platform) {
        String resource = RESOURCE_ROOT + platform.id() + "/" + MANIFEST_NAME;
        // A missing resource throws UnsupportedOperationException, which load() later rethrows
        // with that type intact.
        try (InputStream in = NativeLoader.class.getClassLoader().getResourceAsStream(resource)) {
            if (in == null) {
                throw new UnsupportedOperationException("This libjxl JAR contains no natives for "
                        + platform + " (available: " + availablePlatforms()
                        + "). Use the all-in-one artifact de.obrarex:libjxl "
                        + "or the classifier for your operating system.");
            }
            return in.readAllBytes();
        }
        catch (IOException e) {
            throw new UncheckedIOException("Cannot read " + resource, e);
        }
    }

    /**
     * Probes every Platform constant. The result is used only to build the error message.
     */
    private static List<String> availablePlatforms() {
        List<String> available = new ArrayList<>();
        for (Platform candidate : Platform.values()) {
            String resource = RESOURCE_ROOT + candidate.id() + "/" + MANIFEST_NAME;
            if (NativeLoader.class.getClassLoader().getResource(resource) != null) {
                available.add(candidate.id());
            }
        }
        return available;
    }

    private static Properties readManifest(Path file) {
        try {
            return parseProperties(Files.readAllBytes(file));
        }
        catch (IOException e) {
            // Read failures are reported as IllegalStateException naming the override property,
            // because this path is reached only through that property.
            throw new IllegalStateException("Cannot read " + file + " (required in the directory "
                    + "given by -D" + LIBRARY_DIR_PROPERTY + ")", e);
        }
    }

    private static Properties parseProperties(byte[] bytes) {
        Properties properties = new Properties();
        try (InputStream in = new ByteArrayInputStream(bytes)) {
            properties.load(in);
        }
        catch (IOException e) {
            throw new UncheckedIOException(e); // cannot happen for in-memory streams
        }
        return properties;
    }

    /**
     * Splits on commas, strips whitespace and drops empty entries. For example, "a.so, ,b.so,"
     * yields [a.so, b.so], and a missing key yields an empty list.
     */
    private static List<String> libraryNames(Properties manifest) {
        String value = manifest.getProperty("libraries", "");
        return Stream.of(value.split(","))
                .map(String::strip)
                .filter(name -> !name.isEmpty())
                .peek(NativeLoader::requirePlainFileName)
                .toList();
    }

    /** Reject entries that try to escape the native directory via separators or {@code ..}. */
    private static void requirePlainFileName(String name) {
        // Only separators and the exact names "." and ".." are rejected. A name such as "lib..so"
        // is still accepted.
        if (name.contains("/") || name.contains("\\") || name.equals("..") || name.equals(".")) {
            throw new IllegalStateException("Invalid library name in " + MANIFEST_NAME + ": " + name);
        }
    }

    /**
     * Reads the resource again on every call; nothing is cached. A missing resource gives empty
     * Properties rather than an error.
     */
    private static Properties buildProperties() {
        try (InputStream in = NativeLoader.class.getClassLoader().getResourceAsStream(BUILD_PROPERTIES)) {
            Properties properties = new Properties();
            if (in != null) {
                properties.load(in);
            }
            return properties;
        }
        catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    // -- extraction into the cache directory ----------------------------------------------

    private static Path extract(Platform platform, Properties manifest, byte[] manifestBytes) {
        // The target layout is <root>/<sanitized version>/<platform id>-<first 16 hex digits of
        // the manifest SHA-256>. A manifest that changes without a version bump therefore still
        // gets a fresh directory.
        String version = manifest.getProperty("libjxl.version", "unknown");
        String hash = HexFormat.of().formatHex(sha256(manifestBytes)).substring(0, 16);
        // The first IOException becomes the cause, and failures from later roots are attached as
        // suppressed exceptions.
        IOException firstFailure = null;
        for (Path root : cacheRoots()) {
            Path versionDir = root.resolve(sanitize(version));
            Path target = versionDir.resolve(platform.id() + "-" + hash);
            try {
                if (root.equals(tempCacheRoot())) {
                    requireOwnDirectory(root);
                }
                // The version directory must exist before the lock file can be created inside it.
                Files.createDirectories(versionDir);
                extractLocked(platform, manifest, target);
                return target;
            }
            catch (IOException e) {
                if (firstFailure == null) {
                    firstFailure = e;
                }
                else {
                    firstFailure.addSuppressed(e);
                }
            }
        }
        throw new IllegalStateException("Cannot extract the libjxl natives for " + platform
                + "; set -D" + CACHE_DIR_PROPERTY + " to a writable directory", firstFailure);
    }

    /**
     * The temp-directory root has a predictable name in a shared directory, so it is created
     * owner-only, and one that is a link or belongs to another user is refused.
     */
    private static void requireOwnDirectory(Path root) throws IOException {
        if (!root.getFileSystem().supportedFileAttributeViews().contains("posix")) {
            return; // Windows keeps a temp directory per user
        }
        Set<PosixFilePermission> ownerOnly = PosixFilePermissions.fromString("rwx------");
        try {
            Files.createDirectory(root, PosixFilePermissions.asFileAttribute(ownerOnly));
        }
        catch (FileAlreadyExistsException ignored) {
            // checked below
        }
        // The owner of a fresh file is this process's user, with or without a user name.
        Path probe = Files.createTempFile(root.getParent(), "de.obrarex.libjxl", null);
        UserPrincipal self;
        try {
            self = Files.getOwner(probe);
        }
        finally {
            Files.delete(probe);
        }
        PosixFileAttributes attributes = Files.readAttributes(root, PosixFileAttributes.class,
                LinkOption.NOFOLLOW_LINKS);
        if (!attributes.isDirectory() || !attributes.owner().equals(self)) {
            throw new IOException(root + " is not a directory owned by " + self.getName());
        }
        Files.setPosixFilePermissions(root, ownerOnly);
    }

    /** Serialized by an OS file lock so concurrent JVMs won't extract twice. */
    private static void extractLocked(Platform platform, Properties manifest, Path target)
            throws IOException {
        // The lock file sits beside the target and is never deleted, so every JVM locks the same
        // file.
        Path lockFile = target.resolveSibling(target.getFileName() + ".lock");
        try (FileChannel channel = FileChannel.open(lockFile,
                StandardOpenOption.CREATE, StandardOpenOption.WRITE);
                FileLock ignored = acquire(channel)) {
            // Checked again under the lock, because another JVM may have finished the extraction
            // while this one was waiting.
            if (Files.isDirectory(target)) {
                if (isComplete(target, manifest)) {
                    return; // already extracted by us or another JVM
                }
                // broken leftovers from a previous, interrupted extraction — start fresh
                deleteRecursively(target);
            }
            // Temp directory next to the target so an atomic move stays on the same file system.
            Path temp = target.resolveSibling(target.getFileName()
                    + ".tmp-" + ProcessHandle.current().pid() + "-"
                    + Long.toHexString(ThreadLocalRandom.current().nextLong()));
            try {
                Files.createDirectories(temp);
                for (String name : libraryNames(manifest)) {
                    // A checksum mismatch throws out of this loop. The finally block then deletes
                    // the partial temp directory.
                    copyVerified(platform, manifest, name, temp.resolve(name));
                }
                // The manifest is re-serialized through Properties.store, which may change
                // comments and order. The extracted directory then has the layout that
                // -Dlibjxl.library.dir expects.
                try (OutputStream out = Files.newOutputStream(temp.resolve(MANIFEST_NAME))) {
                    manifest.store(out, null);
                }
                try {
                    // The move happens only after every file is written and verified, so the
                    // target is either absent or complete.
                    Files.move(temp, target, StandardCopyOption.ATOMIC_MOVE);
                }
                catch (AtomicMoveNotSupportedException e) {
                    Files.move(temp, target); // weaker, but still covered by the lock
                }
            }
            catch (FileAlreadyExistsException e) {
                if (!isComplete(target, manifest)) {
                    throw e; // a broken directory from a foreign process — give up instead of looping
                }
            }
            finally {
                // After a successful move the temp path no longer exists, so this only cleans up
                // after failures.
                if (Files.exists(temp)) {
                    deleteRecursively(temp);
                }
            }
        }
    }

    /**
     * channel.lock() blocks while another process holds the lock. OverlappingFileLockException is
     * thrown instead when this JVM already holds a lock on the file, so the method polls every 20
     * ms.
     */
    private static FileLock acquire(FileChannel channel) throws IOException {
        while (true) {
            try {
                return channel.lock();
            }
            catch (OverlappingFileLockException e) {
                // another thread of this JVM is extracting right now
                try {
                    Thread.sleep(20);
                }
                catch (InterruptedException interrupted) {
                    // Restores the interrupt flag before converting the interruption into an
                    // IOException. That IOException lets extract move on to the next cache root.
                    Thread.currentThread().interrupt();
                    throw new IOException("Interrupted while waiting for the natives lock", interrupted);
                }
            }
        }
    }

    private static void copyVerified(Platform platform, Properties manifest, String name, Path destination)
            throws IOException {
        String resource = RESOURCE_ROOT + platform.id() + "/" + name;
        // Hashing happens while the file is written through DigestOutputStream, so each resource
        // is read only once.
        MessageDigest digest = newSha256();
        try (InputStream in = NativeLoader.class.getClassLoader().getResourceAsStream(resource)) {
            if (in == null) {
                throw new IOException("Missing resource " + resource);
            }
            try (OutputStream out = new DigestOutputStream(Files.newOutputStream(destination), digest)) {
                in.transferTo(out);
            }
        }
        String actual = HexFormat.of().formatHex(digest.digest());
        // A missing sha256 entry gives null. equalsIgnoreCase(null) is false, so that case is
        // reported as a mismatch.
        String expected = manifest.getProperty("sha256." + name);
        if (!actual.equalsIgnoreCase(expected)) {
            throw new IllegalStateException("Checksum mismatch for " + resource + ": expected "
                    + expected + ", got " + actual + ". The JAR is corrupt.");
        }
        // On non-Windows platforms the copied file gets rwxr-xr-x. A file system without POSIX
        // attributes skips this silently.
        if (!platform.os().equals("windows")) {
            try {
                Files.setPosixFilePermissions(destination,
                        PosixFilePermissions.fromString("rwxr-xr-x"));
            }
            catch (UnsupportedOperationException ignored) {
                // not a POSIX file system
            }
        }
    }

    /** A complete directory has every listed library with the recorded checksum. */
    private static boolean isComplete(Path directory, Properties manifest) {
        // Any RuntimeException from verifyDirectory, such as a missing file or a bad sum, turns
        // into false.
        try {
            verifyDirectory(directory, manifest);
            return true;
        }
        catch (RuntimeException e) {
            return false;
        }
    }

    /**
     * Each listed file is re-hashed from disk. The first missing sha256 entry, unreadable file or
     * mismatch throws IllegalStateException.
     */
    private static void verifyDirectory(Path directory, Properties manifest) {
        for (String name : libraryNames(manifest)) {
            Path file = directory.resolve(name);
            String expected = manifest.getProperty("sha256." + name);
            if (expected == null) {
                throw new IllegalStateException(MANIFEST_NAME + " lists " + name + " without a sha256 entry");
            }
            String actual;
            try (InputStream in = Files.newInputStream(file)) {
                MessageDigest digest = newSha256();
                byte[] buffer = new byte[65536];
                // read returns -1 at end of stream. With a non-empty buffer it otherwise returns
                // at least 1, so testing > 0 ends the loop exactly at EOF.
                for (int read; (read = in.read(buffer)) > 0; ) {
                    digest.update(buffer, 0, read);
                }
                actual = HexFormat.of().formatHex(digest.digest());
            }
            catch (IOException e) {
                throw new IllegalStateException("Cannot read " + file, e);
            }
            if (!actual.equalsIgnoreCase(expected)) {
                throw new IllegalStateException("Checksum mismatch for " + file
                        + ": expected " + expected + ", got " + actual);
            }
        }
    }

    /** Candidate cache roots in order of preference; later candidates are fallbacks. */
    private static List<Path> cacheRoots() {
        List<Path> roots = new ArrayList<>();
        // The system property takes precedence over the LIBJXL_CACHE_DIR environment variable.
        String configured = System.getProperty(CACHE_DIR_PROPERTY);
        if (configured == null || configured.isBlank()) {
            configured = System.getenv("LIBJXL_CACHE_DIR");
        }
        if (configured != null && !configured.isBlank()) {
            roots.add(Path.of(configured).toAbsolutePath());
            return roots; // explicitly chosen: no fallbacks
        }
        // Without an explicit setting, the per-user cache is tried first and a per-user directory
        // under java.io.tmpdir second, kept owner-only by extract.
        Path userCache = userCacheDirectory();
        if (userCache != null) {
            roots.add(userCache.resolve("de.obrarex.libjxl"));
        }
        roots.add(tempCacheRoot());
        return roots;
    }

    /** The per-user fallback root in the shared java.io.tmpdir. */
    private static Path tempCacheRoot() {
        // The user name is sanitized so it is always a single path segment.
        String user = sanitize(System.getProperty("user.name", "user"));
        return Path.of(System.getProperty("java.io.tmpdir"), "de.obrarex.libjxl-" + user);
    }

    private static Path userCacheDirectory() {
        String home = System.getProperty("user.home");
        String os = System.getProperty("os.name", "").toLowerCase(Locale.ROOT);
        // On Windows only LOCALAPPDATA is consulted. If it is unset, only the temp-directory
        // fallback remains.
        if (os.startsWith("windows")) {
            String localAppData = System.getenv("LOCALAPPDATA");
            return (localAppData != null && !localAppData.isBlank()) ? Path.of(localAppData) : null;
        }
        // A user.home of "?" is treated as having no home directory.
        if (home == null || home.isBlank() || home.equals("?")) {
            return null; // no usable home directory
        }
        if (os.startsWith("mac")) {
            return Path.of(home, "Library", "Caches");
        }
        String xdg = System.getenv("XDG_CACHE_HOME");
        // XDG_CACHE_HOME wins when set; otherwise the cache is ~/.cache.
        return (xdg != null && !xdg.isBlank()) ? Path.of(xdg) : Path.of(home, ".cache");
    }

    /** File-system-safe form of an arbitrary property value (for example the build version). */
    private static String sanitize(String value) {
        // Every character outside letters, digits, '.', '_' and '-' becomes '_'. For example,
        // "0.11.1" stays as it is, while "1.0 beta/2" becomes "1.0_beta_2".
        return value.replaceAll("[^A-Za-z0-9._-]", "_");
    }

    private static void deleteRecursively(Path path) throws IOException {
        try (Stream<Path> walk = Files.walk(path)) {
            // Reverse lexical order puts children before their parents. The walk is collected into
            // a list before any deletion starts.
            for (Path entry : walk.sorted(Comparator.reverseOrder()).toList()) {
                Files.deleteIfExists(entry);
            }
        }
    }

    // -- checksums and version checks -----------------------------------------------------

    private static MessageDigest newSha256() {
        try {
            return MessageDigest.getInstance("SHA-256");
        }
        catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e); // SHA-256 is available on every JRE
        }
    }

    private static byte[] sha256(byte[] data) {
        return newSha256().digest(data);
    }

    /**
     * Reads the loaded library's version and checks it against the generated bindings and the
     * manifest. Returns the version as text, for example {@code 0.11.1}.
     */
    private static String checkVersions(SymbolLookup lookup, Properties manifest) {
        // Both version functions are called even when the check is skipped, so a library missing
        // either symbol still fails.
        int decoder = callVersionFunction(lookup, "JxlDecoderVersion");
        int encoder = callVersionFunction(lookup, "JxlEncoderVersion");
        String decoderVersion = formatVersion(decoder);
        String encoderVersion = formatVersion(encoder);
        // Boolean.getBoolean accepts "true" in any letter case. When skipping, the decoder version
        // is returned even if the encoder reports a different one.
        if (Boolean.getBoolean(SKIP_VERSION_CHECK_PROPERTY)) {
            return decoderVersion;
        }
        if (decoder != encoder) {
            throw new IllegalStateException("Inconsistent native libjxl: decoder " + decoderVersion
                    + ", encoder " + encoderVersion);
        }
        String expected = bindingsVersion();
        // The mismatch with the generated bindings is checked before the manifest's declared
        // version, so it is the one reported when both differ.
        if (expected != null && !expected.equals(decoderVersion)) {
            throw new IllegalStateException("Native libjxl " + decoderVersion + " does not match "
                    + "the Java bindings, which were generated for libjxl " + expected
                    + ". Do not mix JARs of different versions (or set -D"
                    + SKIP_VERSION_CHECK_PROPERTY + "=true at your own risk).");
        }
        String nativesVersion = manifest.getProperty("libjxl.version");
        if (nativesVersion != null && !nativesVersion.equals(decoderVersion)) {
            throw new IllegalStateException(MANIFEST_NAME + " declares libjxl " + nativesVersion
                    + " but the library reports " + decoderVersion);
        }
        return decoderVersion;
    }

    private static int callVersionFunction(SymbolLookup lookup, String name) {
        MemorySegment address = lookup.find(name).orElseThrow(() ->
                new IllegalStateException("Symbol " + name + " not found in the loaded libjxl"));
        // The descriptor describes a function with no arguments that returns an int. invokeExact
        // needs the call site typed exactly as ()int, which the (int) cast provides.
        MethodHandle handle = Linker.nativeLinker().downcallHandle(address,
                FunctionDescriptor.of(ValueLayout.JAVA_INT));
        try {
            return (int) handle.invokeExact();
        }
        catch (Throwable t) {
            throw new IllegalStateException("Calling " + name + " failed", t);
        }
    }

    /** libjxl encodes versions as {@code major * 1000000 + minor * 1000 + patch}. */
    static String formatVersion(int encoded) {
        // For example, 11001 becomes 0.11.1: 11001/1000000 = 0, (11001/1000)%1000 = 11, and
        // 11001%1000 = 1.
        return (encoded / 1000000) + "." + ((encoded / 1000) % 1000) + "." + (encoded % 1000);
    }
}
