/*
 * Tests native loading in child JVMs. load starts a new java process with this JVM's class path,
 * optionally prefixed, and the given system properties, and runs main there. main loads twice and
 * prints one line per attempt, and the tests assert on those lines. copyNatives rebuilds the
 * bundled natives in a directory from the resource manifest, optionally with libjxl changed, so
 * the tests can feed them as a library directory or as class path resources. The cases cover cache
 * extraction and reuse, the temp directory fallback, loading in place, the version check, checksum
 * refusal and an unsupported platform.
 */
package de.obrarex.libjxl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.BasicFileAttributes;
import java.nio.file.attribute.PosixFilePermissions;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Every load runs in a fresh JVM (see main), because NativeLoader keeps its outcome. */
class NativeLoaderTest {

    /**
     * The resource folder of this platform's natives, ending in a slash so file names can be
     * appended.
     */
    static final String NATIVES = NativeLoader.RESOURCE_ROOT + Platform.current().id() + "/";

    @TempDir
    Path temp;

    /** Loads twice and prints each outcome: version, directory and bound symbols found, or the error. */
    public static void main(String[] args) throws IOException {
        // The path is relative, so main must run in the project root; the child JVMs inherit this
        // JVM's working directory because load sets no other.
        String source = Files.readString(Path.of("src/main/java/de/obrarex/libjxl/bindings/libjxl_h.java"));
        // Every quoted symbol passed to findOrThrow in the generated bindings, duplicates
        // included; the tests expect 120 of them to be found.
        var names = Pattern.compile("findOrThrow\\(\"(\\w+)\"\\)").matcher(source).results().map(m -> m.group(1)).toList();
        // The second attempt shows whether the first outcome, success or exception, is kept for
        // later calls.
        for (int i = 0; i < 2; i++) {
            try {
                var natives = NativeLoader.load();
                long found = names.stream().filter(name -> natives.symbolLookup().find(name).isPresent()).count();
                // The line is "version directory found/total", and the tests split it on spaces.
                System.out.println(natives.version() + " " + natives.directory() + " " + found + "/" + names.size());
            }
            catch (RuntimeException e) {
                // Prints the exception's simple class name and, when it has a cause, " of " and
                // the cause's class name; a kept failure rethrown around the first one therefore
                // reads "X of X".
                System.out.println(e.getClass().getSimpleName() + (e.getCause() == null ? "" : " of "
                        + e.getCause().getClass().getSimpleName()) + ": " + e.getMessage());
            }
        }
    }

    static List<String> load(String classPathFirst, String... properties) throws Exception {
        // Runs the same java executable. Native access is enabled for the unnamed module.
        // classPathFirst goes before the current class path so its resources shadow the JAR's;
        // when not empty it must end with a path separator.
        List<String> command = new ArrayList<>(List.of(ProcessHandle.current().info().command().orElseThrow(),
                "--enable-native-access=ALL-UNNAMED", "-cp", classPathFirst + System.getProperty("java.class.path")));
        // The properties go before the main class name, so java takes them as JVM options rather
        // than program arguments.
        command.addAll(List.of(properties));
        command.add(NativeLoaderTest.class.getName());
        Process process = new ProcessBuilder(command).redirectError(ProcessBuilder.Redirect.INHERIT).start();
        // All output is read before waitFor, so the child cannot block on a full pipe.
        List<String> lines = process.inputReader().lines().toList();
        // main catches RuntimeException and prints it, so a non-zero exit means something else
        // failed in the child.
        assertEquals(0, process.waitFor());
        return lines;
    }

    /** Copies the bundled natives into a directory, optionally with one byte of libjxl changed. */
    static Path copyNatives(Path directory, boolean tamper) throws IOException {
        Files.createDirectories(directory);
        Properties manifest = new Properties();
        try (InputStream in = resource(NativeLoader.MANIFEST_NAME)) {
            manifest.load(in);
        }
        // The manifest lists the library files comma-separated under "libraries". The manifest
        // itself is appended so the copy is complete for the loader.
        for (String name : (manifest.getProperty("libraries") + "," + NativeLoader.MANIFEST_NAME).split(",")) {
            try (InputStream in = resource(name)) {
                byte[] bytes = in.readAllBytes();
                if (tamper && name.startsWith("libjxl.so")) {
                    // Flips the lowest bit of the last byte of each libjxl.so file, so the size
                    // stays the same and only a checksum can notice the change.
                    bytes[bytes.length - 1] ^= 1;
                }
                Files.write(directory.resolve(name), bytes);
            }
        }
        return directory;
    }

    static InputStream resource(String name) {
        return NativeLoader.class.getClassLoader().getResourceAsStream(NATIVES + name);
    }

    static Object fileKey(Path file) throws IOException {
        // The file key identifies the file itself, so an equal key after a second run shows the
        // library was not written again.
        return Files.readAttributes(file, BasicFileAttributes.class).fileKey();
    }

    @Test
    void loadsFromTheJarIntoTheCacheAndReusesItInTheNextJvm() throws Exception {
        // The version check is skipped here because the bundled libjxl differs from the one the
        // bindings were generated for, as the version check test shows.
        List<String> first = load("", "-Dlibjxl.cache.dir=" + temp, "-Dlibjxl.skipVersionCheck=true");
        String[] parts = first.get(0).split(" ");
        assertEquals("0.11.2", parts[0]);
        assertEquals("120/120", parts[2]);
        Path directory = Path.of(parts[1]);
        // Extraction goes to <cache dir>/<version>/<platform id>-<suffix>.
        assertEquals(temp.resolve("0.11.2"), directory.getParent());
        assertTrue(directory.getFileName().toString().startsWith(Platform.current().id() + "-"), parts[1]);
        // Both attempts in one JVM must report the same version, directory and symbol count.
        assertEquals(first.get(0), first.get(1));
        Object key = fileKey(directory.resolve("libjxl.so.0.11"));

        List<String> second = load("", "-Dlibjxl.cache.dir=" + temp, "-Dlibjxl.skipVersionCheck=true");
        assertEquals(first.get(0), second.get(0));
        assertEquals(key, fileKey(directory.resolve("libjxl.so.0.11")), "extracted again");
    }

    @Test
    void withoutAHomeTheSharedTempDirectoryIsKeptOwnerOnly() throws Exception {
        // A home of "?" cannot serve as a cache root, so the loader falls back to a per-user
        // directory under java.io.tmpdir.
        List<String> out = load("", "-Duser.home=?", "-Djava.io.tmpdir=" + temp, "-Dlibjxl.skipVersionCheck=true");
        Path root = temp.resolve("de.obrarex.libjxl-" + System.getProperty("user.name"));
        assertTrue(out.get(0).startsWith("0.11.2 " + root.resolve("0.11.2")), out.get(0));
        // Only the owner may read, write or enter the shared temp root.
        assertEquals("rwx------", PosixFilePermissions.toString(Files.getPosixFilePermissions(root)));

        // A directory the user configures keeps the permissions it already has.
        Path configured = Files.createDirectory(temp.resolve("configured"));
        Files.setPosixFilePermissions(configured, PosixFilePermissions.fromString("rwxr-x---"));
        load("", "-Dlibjxl.cache.dir=" + configured, "-Djava.io.tmpdir=" + temp, "-Dlibjxl.skipVersionCheck=true");
        assertEquals("rwxr-x---", PosixFilePermissions.toString(Files.getPosixFilePermissions(configured)));
    }

    @Test
    void loadsInPlaceFromTheLibraryDir() throws Exception {
        Path directory = copyNatives(temp.resolve("natives"), false);
        List<String> out = load("", "-Dlibjxl.library.dir=" + directory, "-Dlibjxl.skipVersionCheck=true");
        // Loaded in place, the directory printed is the one given, with no copy.
        assertEquals("0.11.2 " + directory + " 120/120", out.get(0));
    }

    @Test
    void theDefaultVersionCheckRefusesTheMismatchAndKeepsTheFailure() throws Exception {
        List<String> out = load("", "-Dlibjxl.cache.dir=" + temp, "-Dlibjxl.skipVersionCheck=false");
        String message = ": Native libjxl 0.11.2 does not match the Java bindings, which were generated"
                + " for libjxl 0.12.0. Do not mix JARs of different versions";
        assertTrue(out.get(0).startsWith("IllegalStateException" + message), out.get(0));
        // The second attempt reports a wrapped IllegalStateException, so the refusal is kept
        // rather than checked again.
        assertTrue(out.get(1).startsWith("IllegalStateException of IllegalStateException" + message), out.get(1));
    }

    @Test
    void aChangedLibraryIsRefusedFromTheJarAndFromTheLibraryDir() throws Exception {
        Path classes = temp.resolve("classes");
        // The tampered copy sits at the natives' resource path under a directory that load puts
        // first on the class path, so it shadows the JAR's files.
        copyNatives(classes.resolve(NATIVES), true);
        List<String> jar = load(classes + ":", "-Dlibjxl.cache.dir=" + temp.resolve("cache"));
        assertTrue(jar.get(0).matches("IllegalStateException: Checksum mismatch for " + NATIVES
                + "libjxl.so.0.11: expected \\w+, got \\w+\\. The JAR is corrupt\\."), jar.get(0));

        // The same tampered files, now pointed at directly, are checked too, and the message names
        // the file's path on disk.
        List<String> dir = load("", "-Dlibjxl.library.dir=" + classes.resolve(NATIVES));
        assertTrue(dir.get(0).startsWith("IllegalStateException: Checksum mismatch for "
                + classes.resolve(NATIVES + "libjxl.so.0.11")), dir.get(0));
    }

    @Test
    void aPlatformWithoutNativesIsUnsupportedAndStaysSo() throws Exception {
        // Claims the other Linux architecture in the child JVM, so the loader looks for natives
        // this JAR does not contain.
        String otherArch = Platform.current() == Platform.LINUX_X86_64 ? "aarch64" : "amd64";
        String other = Platform.current() == Platform.LINUX_X86_64 ? "linux-aarch64" : "linux-x86_64";
        List<String> out = load("", "-Dos.arch=" + otherArch);
        String message = ": This libjxl JAR contains no natives for " + other
                + " (available: [" + Platform.current().id() + "])";
        assertTrue(out.get(0).startsWith("UnsupportedOperationException" + message), out.get(0));
        // The second attempt again wraps the first failure, so unsupported stays the kept outcome.
        assertTrue(out.get(1).startsWith("UnsupportedOperationException of UnsupportedOperationException" + message),
                out.get(1));
    }
}
