/*
 * Prepares Android library archives for a plain JVM build and test run. main clears its work
 * folders, copies the app's assets and then unpacks each listed AAR. Jar entries go into a class
 * folder while classRefs scans their class files for R classes. For main AARs only, res/ and
 * assets/ are staged under the work folder, and the manifest's package is read when res/ exists.
 * The gathered res folders and package names then become one aapt command, which writes the R
 * sources into the gen folder and builds the resource apk. The lib-res, assets and gen folders are
 * rebuilt on every run, so none of their earlier contents remain.
 */
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Run by exec-maven-plugin in generate-sources (java single-file source mode, JDK only).
 *
 * Does for each AAR what the Android Gradle plugin would:
 *  1. extracts classes.jar and libs/*.jar into the main (or, for test-only AARs, the test) class
 *     output folder, so javac and surefire see the classes;
 *  2. stages res/, rewriting the aapt2-only {@code <id name="x"/>} as {@code <item type="id" name="x"/>},
 *     and merges assets/ (the app's own first: an app asset wins over a library's);
 *  3. runs aapt once: the app's res first, then every library's res as an overlay, generating
 *     non-constant R classes for the app package and for every library package that has res/ or
 *     whose R the library classes reference, and the resource apk that Robolectric reads (binary
 *     resources mode), assets included.
 *
 * Options: --main-aars FILE --test-aars FILE (files written by dependency:build-classpath),
 * --work DIR, --classes DIR, --test-classes DIR, --manifest FILE, --res DIR, --assets DIR (may be
 * missing), --gen DIR, --apk FILE, --framework-res FILE, --aapt EXE.
 */
public class PrepareAars {
    /**
     * Matches only a self-closing id tag with a single name attribute, such as <id name="btn"/>,
     * and captures the name; any other form is left as it is.
     */
    private static final Pattern ID_TAG = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*/>");
    /**
     * The lazy [^>]*? keeps the search inside the manifest start tag, which may span several lines
     * because [^>] also matches line breaks.
     */
    private static final Pattern PACKAGE = Pattern.compile("<manifest\\b[^>]*?\\spackage=\"([^\"]+)\"", Pattern.DOTALL);
    /** A library R class, e.g. androidx/fragment/R$id, as a class file names it. */
    private static final Pattern R_CLASS = Pattern.compile("(.+)/R\\$[a-z]+");

    public static void main(String[] args) throws Exception {
        // Options are read as key/value pairs. A trailing key without a value is dropped, a key
        // given twice keeps its last value, and unknown keys are ignored.
        java.util.Map<String, String> o = new java.util.HashMap<>();
        for (int i = 0; i + 1 < args.length; i += 2) {
            o.put(args[i], args[i + 1]);
        }
        Path work = Path.of(req(o, "--work"));
        Path libRes = work.resolve("lib-res");
        // lib-res is emptied first so the res files of an AAR that has left the list do not reach
        // aapt.
        deleteTree(libRes);
        Files.createDirectories(libRes);
        Path assets = work.resolve("assets");
        deleteTree(assets);
        Files.createDirectories(assets);
        Path appAssets = Path.of(req(o, "--assets"));
        if (Files.isDirectory(appAssets)) {
            try (Stream<Path> s = Files.walk(appAssets)) {
                // The app's assets are copied before any library's, so the exists check during AAR
                // extraction keeps the app's file when both have the same path.
                for (Path src : (Iterable<Path>) s.filter(Files::isRegularFile)::iterator) {
                    Path target = assets.resolve(appAssets.relativize(src).toString());
                    Files.createDirectories(target.getParent());
                    Files.copy(src, target);
                }
            }
        }

        List<String> resDirs = new ArrayList<>();
        Set<String> packages = new LinkedHashSet<>();
        Set<String> referencedR = new LinkedHashSet<>();
        // Folder names already used under lib-res, so AARs with equal file names get separate
        // folders.
        Set<String> names = new HashSet<>();
        // Main AARs unpack into the main class folder and test AARs into the test class folder.
        // Both add to referencedR, but only main AARs contribute res/ and assets/.
        for (String[] set : new String[][] {{"--main-aars", "--classes"}, {"--test-aars", "--test-classes"}}) {
            Path classesOut = Path.of(req(o, set[1]));
            Files.createDirectories(classesOut);
            for (Path aar : readList(Path.of(req(o, set[0])))) {
                String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
                // Appends underscores until the name is unique: a second core.aar becomes core_,
                // and a third becomes core__.
                while (!names.add(name)) {
                    name = name + "_";
                }
                Path dir = libRes.resolve(name);
                String manifest = null;
                boolean hasRes = false;
                try (ZipInputStream zin = new ZipInputStream(Files.newInputStream(aar))) {
                    for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
                        String n = e.getName();
                        if (e.isDirectory()) {
                            continue;
                        }
                        if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                            extractJar(zin, classesOut, referencedR);
                        } else if (n.equals("AndroidManifest.xml")) {
                            manifest = new String(zin.readAllBytes(), StandardCharsets.UTF_8);
                        } else if (n.startsWith("assets/") && set[0].equals("--main-aars")) {
                            Path target = safeResolve(assets, n.substring("assets/".length()));
                            if (!Files.exists(target)) {
                                Files.createDirectories(target.getParent());
                                Files.copy(zin, target);
                            }
                        } else if (n.startsWith("res/") && set[0].equals("--main-aars")) {
                            hasRes = true;
                            Path target = safeResolve(dir, n);
                            Files.createDirectories(target.getParent());
                            // Only XML files directly inside a values folder, such as values or
                            // values-v21, are rewritten. Layout or drawable XML is copied byte for
                            // byte.
                            if (n.matches("res/values[^/]*/[^/]+\\.xml")) {
                                String xml = new String(zin.readAllBytes(), StandardCharsets.UTF_8);
                                Files.writeString(target, ID_TAG.matcher(xml).replaceAll("<item type=\"id\" name=\"$1\"/>"));
                            } else {
                                Files.copy(zin, target, StandardCopyOption.REPLACE_EXISTING);
                            }
                        }
                    }
                }
                // Only AARs with res/ need a package. If their manifest was not found, readPackage
                // throws and names the AAR.
                if (hasRes) {
                    resDirs.add(dir.resolve("res").toString());
                    packages.add(readPackage(manifest, aar.toString()));
                }
            }
        }

        // Library classes find their resources through <their package>.R. Normally that is the package of
        // an AAR with res/, but generate an R for every package the AAR classes reference as well.
        String appPackage = readPackage(Files.readString(Path.of(req(o, "--manifest"))), "app manifest");
        // android is the platform's own R, and the app's R comes from the main manifest, so
        // neither is added to the extra packages.
        for (String pkg : referencedR) {
            if (!pkg.equals("android") && !pkg.equals(appPackage)) {
                packages.add(pkg);
            }
        }
        // Removes the app package even if an AAR with res/ declared it, because aapt already
        // generates that R.
        packages.remove(appPackage);
        // Diagnostic list of every package whose R was referenced, android and the app included.
        Files.writeString(work.resolve("r-classes-referenced.txt"), String.join("\n", referencedR) + "\n");

        Path gen = Path.of(req(o, "--gen"));
        // Cleared so R sources for packages no longer listed are not left behind for javac.
        deleteTree(gen);
        Files.createDirectories(gen);
        Path apk = Path.of(req(o, "--apk"));
        Files.createDirectories(apk.getParent());

        // -m writes each R under its package folders in gen, and --non-constant-id makes the ids
        // non-final. --auto-add-overlay lets overlay folders add new resources, not only override
        // existing ones.
        List<String> cmd = new ArrayList<>(List.of(req(o, "--aapt"), "package", "-f", "-m",
                "--auto-add-overlay", "--non-constant-id",
                "-M", req(o, "--manifest"),
                "-I", req(o, "--framework-res"),
                "-J", gen.toString(),
                "-F", apk.toString(),
                "-S", req(o, "--res")));
        for (String r : resDirs) {
            cmd.add("-S");
            cmd.add(r);
        }
        try (Stream<Path> s = Files.list(assets)) {
            // -A is passed only when at least one asset was staged.
            if (s.findAny().isPresent()) {
                cmd.add("-A");
                cmd.add(assets.toString());
            }
        }
        // Packages are colon-joined in first-seen order, for example
        // androidx.core:androidx.fragment. An empty set leaves the option out.
        if (!packages.isEmpty()) {
            cmd.add("--extra-packages");
            cmd.add(String.join(":", packages));
        }
        // Written before aapt runs so the failure message can point at it.
        Files.writeString(work.resolve("aapt-command.txt"), String.join("\n", cmd) + "\n");
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        int rc = p.waitFor();
        if (rc != 0) {
            throw new IllegalStateException("aapt failed with exit code " + rc + "; command in " + work.resolve("aapt-command.txt"));
        }
    }

    /**
     * Returns the first package attribute in the manifest text. A null manifest (no
     * AndroidManifest.xml in the AAR) or one without the attribute throws, with what naming the
     * source.
     */
    private static String readPackage(String manifest, String what) {
        Matcher m = manifest == null ? null : PACKAGE.matcher(manifest);
        if (m == null || !m.find()) {
            throw new IllegalStateException(what + ": no package attribute in AndroidManifest.xml");
        }
        return m.group(1);
    }

    /**
     * A missing or empty value throws, so every option read through here is required. --assets
     * must therefore be given even when its folder does not exist.
     */
    private static String req(java.util.Map<String, String> o, String key) {
        String v = o.get(key);
        if (v == null || v.isEmpty()) {
            throw new IllegalArgumentException("missing option " + key);
        }
        return v;
    }

    /** dependency:build-classpath output: one line, entries separated by the path separator; may be empty. */
    private static List<Path> readList(Path file) throws IOException {
        // A missing file counts as no AARs. Entries not ending in .aar are skipped, so on a ':'
        // separator a.jar:b.aar yields only b.aar, and an empty file yields nothing.
        List<Path> out = new ArrayList<>();
        if (!Files.exists(file)) {
            return out;
        }
        for (String s : Files.readString(file).trim().split(Pattern.quote(File.pathSeparator))) {
            if (s.endsWith(".aar")) {
                out.add(Path.of(s));
            }
        }
        return out;
    }

    /**
     * Writes every entry of the nested jar under out, skipping the jar manifest. For each R class
     * a class file references, it records that class's package: androidx/fragment/R$id adds
     * androidx.fragment. jarBytes is positioned at the jar entry of the outer zip, and reading the
     * inner zip consumes that entry.
     */
    private static void extractJar(InputStream jarBytes, Path out, Set<String> referencedR) throws IOException {
        ZipInputStream jin = new ZipInputStream(jarBytes); // not closed: it would close the outer stream
        for (ZipEntry e; (e = jin.getNextEntry()) != null; ) {
            if (e.isDirectory() || e.getName().equals("META-INF/MANIFEST.MF")) {
                continue;
            }
            Path target = safeResolve(out, e.getName());
            Files.createDirectories(target.getParent());
            byte[] bytes = jin.readAllBytes();
            Files.write(target, bytes);
            if (e.getName().endsWith(".class")) {
                for (String c : classRefs(bytes)) {
                    Matcher m = R_CLASS.matcher(c);
                    if (m.matches()) {
                        referencedR.add(m.group(1).replace('/', '.'));
                    }
                }
            }
        }
    }

    /** The class names a class file's constant pool refers to (CONSTANT_Class entries). */
    static List<String> classRefs(byte[] b) {
        // Walks the constant pool in order, because each entry's length depends on its tag. Utf8
        // texts and Class name indexes are stored by pool index and joined after the walk, since a
        // Class entry may point at a Utf8 entry further on.
        java.nio.ByteBuffer in = java.nio.ByteBuffer.wrap(b);
        List<String> out = new ArrayList<>();
        // Shorter than the fixed header, or without the class-file magic number: not a class, so
        // no references.
        if (b.length < 10 || in.getInt() != 0xCAFEBABE) {
            return out;
        }
        in.getInt(); // minor, major version
        // The pool count is one more than the number of entries, which are numbered from 1, so
        // both arrays are indexed directly by pool index.
        int count = in.getShort() & 0xffff;
        String[] utf8 = new String[count];
        int[] classNameIndex = new int[count];
        for (int i = 1; i < count; i++) {
            int tag = in.get() & 0xff;
            switch (tag) {
                case 1: { // Utf8 (modified UTF-8; class names are plain enough for this)
                    int len = in.getShort() & 0xffff;
                    byte[] s = new byte[len];
                    in.get(s);
                    utf8[i] = new String(s, StandardCharsets.UTF_8);
                    break;
                }
                case 7: classNameIndex[i] = in.getShort() & 0xffff; break;          // Class
                case 8: case 16: case 19: case 20: in.getShort(); break;            // String, MethodType, Module, Package
                case 15: in.get(); in.getShort(); break;                            // MethodHandle
                case 3: case 4: case 9: case 10: case 11: case 12: case 17: case 18: in.getInt(); break;
                // A Long or Double takes two pool indexes, so the next index is skipped.
                case 5: case 6: in.getLong(); i++; break;                          // Long, Double take two slots
                // out is still empty here, so an unknown tag yields no references for this class
                // rather than a misread of the rest of the pool.
                default: return out;                                                 // unknown: give up on this class
            }
        }
        for (int i = 1; i < count; i++) {
            // Only Class entries have a non-zero name index. An index that points at no Utf8 entry
            // is skipped.
            if (classNameIndex[i] != 0 && utf8[classNameIndex[i]] != null) {
                out.add(utf8[classNameIndex[i]]);
            }
        }
        return out;
    }

    private static Path safeResolve(Path dir, String entry) {
        // Normalising removes ./ and ../ segments, so an entry such as res/../../x, which lands
        // outside dir, is rejected instead of written.
        Path p = dir.resolve(entry).normalize();
        if (!p.startsWith(dir.normalize())) {
            throw new IllegalStateException("zip entry outside target: " + entry);
        }
        return p;
    }

    private static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) {
            return;
        }
        try (Stream<Path> s = Files.walk(dir)) {
            // Deeper paths sort after their parents, so the reversed order deletes files and
            // subfolders before the folders that hold them.
            for (Path p : (Iterable<Path>) s.sorted(java.util.Comparator.reverseOrder())::iterator) {
                Files.delete(p);
            }
        }
    }
}
