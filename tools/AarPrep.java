/*
 * Scans target/aar-files/main and then target/aar-files/test, unpacking each AAR once and
 * gathering its R package and non-empty res folder from the main scope only. The macros of every
 * gathered res folder are collected before any is patched, then each folder is patched, compiled
 * to a zip cached in target/aapt2, and added to one aapt2 link call together with the freshly
 * compiled app resources. The mutable sets mainAars, packages, resDirs and macros live only in
 * main and carry results from the scan into the link step. A failed aapt2 call ends the JVM with
 * exit code 1.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build step (generate-sources), run as {@code java tools/AarPrep.java <basedir>}.
 * Unpacks the AARs that maven-dependency-plugin copied, puts their classes on the class path,
 * compiles and links all resources with Debian's aapt2 against framework-res.apk, writes R for
 * the app, the project's library packages and every AAR package (one set of ids), and writes
 * Robolectric's test_config.properties.
 */
public class AarPrep {
    /**
     * Used twice: it is dumped by aapt to learn which android: attributes exist, and it is passed
     * to aapt2 link as the -I base.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    static final String APP_PACKAGE = "com.tornebex.battery.live";
    /**
     * These packages seed the set passed to --extra-packages, so R classes are generated for them
     * as well.
     */
    static final List<String> PROJECT_PACKAGES = List.of("com.tornebex.common", "com.tornebex.topon");

    public static void main(String[] args) throws Exception {
        long start = System.currentTimeMillis();
        // With no argument, the base is the working directory.
        Path base = Paths.get(args.length > 0 ? args[0] : ".").toAbsolutePath();
        Path target = base.resolve("target");
        // This runs before anything else because patchRes needs the set to decide which android:
        // attributes to drop.
        Set<String> frameworkAttrs = frameworkAttrs();
        Map<String, String> macros = new HashMap<>();
        List<Path> resDirs = new ArrayList<>();
        // A TreeSet keeps the package names sorted and without duplicates, so the --extra-packages
        // value is the same from run to run.
        Set<String> packages = new TreeSet<>(PROJECT_PACKAGES);

        // Main is scanned before test, so an AAR file present in both is handled once. Its classes
        // are already in target/classes, and the test copy is skipped.
        Set<String> mainAars = new HashSet<>();
        for (String scope : List.of("main", "test")) {
            Path dir = target.resolve("aar-files").resolve(scope);
            if (!Files.isDirectory(dir)) continue;
            Path classes = target.resolve(scope.equals("main") ? "classes" : "test-classes");
            try (Stream<Path> s = Files.list(dir)) {
                for (Path aar : s.sorted().collect(Collectors.toList())) {
                    // For example, foo-1.0.aar gives foo-1.0, which names its folders under
                    // target/aar and target/aar-res and its zip in target/aapt2.
                    String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
                    if (scope.equals("main")) mainAars.add(name);
                    else if (mainAars.contains(name)) continue;
                    Path out = target.resolve("aar").resolve(name);
                    // An AAR whose folder already exists is not unpacked again.
                    if (!Files.isDirectory(out)) unzip(aar, out);
                    Path jar = out.resolve("classes.jar");
                    if (Files.exists(jar)) unzip(jar, classes);
                    Path libs = out.resolve("libs");
                    if (Files.isDirectory(libs)) {
                        try (Stream<Path> l = Files.list(libs)) {
                            for (Path lib : l.filter(p -> p.toString().endsWith(".jar")).collect(Collectors.toList())) unzip(lib, classes);
                        }
                    }
                    // Test-scope AARs contribute classes only: no R package and no resources.
                    if (!scope.equals("main")) continue;
                    Path manifest = out.resolve("AndroidManifest.xml");
                    if (Files.exists(manifest)) {
                        // The package is taken from the first package="..." in the raw manifest
                        // text. No XML is parsed.
                        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
                        if (m.find()) packages.add(m.group(1));
                    }
                    Path res = out.resolve("res");
                    // Res folders that hold only empty subfolders are skipped.
                    if (Files.isDirectory(res) && hasFiles(res)) resDirs.add(res);
                }
            }
        }
        // The app's own R comes from the manifest passed to link, so the app package is kept out
        // of --extra-packages.
        packages.remove(APP_PACKAGE);

        // Patch copies of the AARs' resources so that aapt2 2.19 and framework-res (API 29) accept them.
        for (Path res : resDirs) collectMacros(res, macros);
        Path aapt2Dir = target.resolve("aapt2");
        Files.createDirectories(aapt2Dir);
        // AAR zips are added later with -R, as overlays. The app zip is added as a plain input.
        // --auto-add-overlay lets overlays add resources that the base does not define.
        List<String> link = new ArrayList<>(List.of("aapt2", "link", "-o", target.resolve("resources.ap_").toString(),
                "-I", FRAMEWORK, "--manifest", base.resolve("src/main/AndroidManifest.xml").toString(),
                "--java", target.resolve("generated-sources/r").toString(), "--auto-add-overlay", "--no-version-vectors"));
        for (Path res : resDirs) {
            String name = res.getParent().getFileName().toString();
            Path patched = target.resolve("aar-res").resolve(name);
            Path zip = aapt2Dir.resolve(name + ".zip");
            // A zip that already exists is reused without patching or compiling again. Changes to
            // patchRes, or to the collected macros, reach a folder only after its zip is deleted.
            if (!Files.exists(zip)) {
                // The patched copy is cleared first, so files from an earlier patch cannot be
                // compiled in.
                deleteTree(patched);
                patchRes(res, patched, macros, frameworkAttrs);
                run(List.of("aapt2", "compile", "--dir", patched.toString(), "-o", zip.toString()));
            }
            link.add("-R");
            link.add(zip.toString());
        }
        Path appZip = aapt2Dir.resolve("app.zip");
        // The app zip is always rebuilt, because the app's resources are the ones that change
        // between builds.
        Files.deleteIfExists(appZip);
        Path appRes = base.resolve("src/main/res");
        if (Files.isDirectory(appRes)) {
            run(List.of("aapt2", "compile", "--dir", appRes.toString(), "-o", appZip.toString()));
            link.add(appZip.toString());
        }
        Path assets = base.resolve("src/main/assets");
        if (Files.isDirectory(assets)) {
            link.add("-A");
            link.add(assets.toString());
        }
        link.add("--extra-packages");
        // The names are joined with colons, for example com.a:com.b.
        link.add(String.join(":", packages));
        // The R output folder is emptied, so R classes of packages that are no longer present do
        // not remain.
        deleteTree(target.resolve("generated-sources/r"));
        Files.createDirectories(target.resolve("generated-sources/r"));
        run(link);

        // Robolectric reads com/android/tools/test_config.properties from the test class path.
        // This is why the file goes under test-classes.
        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_resource_apk=" + target.resolve("resources.ap_") + "\n"
                + "android_custom_package=" + APP_PACKAGE + "\n");
        System.out.println("[AarPrep] " + resDirs.size() + " AAR res dirs, " + packages.size() + " extra R packages, "
                + macros.size() + " macros inlined, " + (System.currentTimeMillis() - start) + " ms");
    }

    static boolean hasFiles(Path dir) throws IOException {
        try (Stream<Path> s = Files.walk(dir)) {
            return s.anyMatch(Files::isRegularFile);
        }
    }

    /**
     * This uses the older aapt, not aapt2. Every line containing android:attr/<name>: adds that
     * name. The output is read to the end before waitFor, so a full pipe cannot stall the child
     * process. The exit code is not checked.
     */
    static Set<String> frameworkAttrs() throws Exception {
        Process p = new ProcessBuilder("aapt", "dump", "resources", FRAMEWORK).redirectErrorStream(true).start();
        Set<String> attrs = new HashSet<>();
        Pattern pat = Pattern.compile("android:attr/([A-Za-z0-9_]+):");
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8))) {
            String line;
            while ((line = r.readLine()) != null) {
                Matcher m = pat.matcher(line);
                if (m.find()) attrs.add(m.group(1));
            }
        }
        p.waitFor();
        return attrs;
    }

    /**
     * Only single-line macros are matched. The value is the text up to the next '<', so a value
     * that contains tags is not captured.
     */
    static final Pattern MACRO = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>");

    /**
     * Only .xml files in folders whose name starts with values are read. When the same name is
     * defined twice, the later file found wins in the shared map.
     */
    static void collectMacros(Path res, Map<String, String> macros) throws IOException {
        try (Stream<Path> s = Files.walk(res)) {
            for (Path f : s.filter(p -> p.toString().endsWith(".xml") && p.getParent().getFileName().toString().startsWith("values"))
                    .collect(Collectors.toList())) {
                Matcher m = MACRO.matcher(Files.readString(f));
                while (m.find()) macros.put(m.group(1), m.group(2));
            }
        }
    }

    static final Pattern VERSION = Pattern.compile("-v(\\d+)$");

    static void patchRes(Path res, Path out, Map<String, String> macros, Set<String> fw) throws IOException {
        List<Path> files;
        try (Stream<Path> s = Files.walk(res)) {
            files = s.filter(Files::isRegularFile).collect(Collectors.toList());
        }
        for (Path f : files) {
            String dir = f.getParent().getFileName().toString();
            Matcher v = VERSION.matcher(dir);
            // Folders qualified above API 29 are skipped. For example, values-v31 is dropped,
            // while values-v28 and plain drawable are kept.
            if (v.find() && Integer.parseInt(v.group(1)) > 29) continue;
            Path dest = out.resolve(res.relativize(f).toString());
            Files.createDirectories(dest.getParent());
            if (!f.toString().endsWith(".xml")) {
                Files.copy(f, dest, StandardCopyOption.REPLACE_EXISTING);
                continue;
            }
            String text = Files.readString(f);
            // Macro definitions are removed, then references are inlined in two forms: element
            // text and quoted attribute values. For example, <item>@macro/m</item> with m mapped
            // to 8dp becomes <item>8dp</item>.
            text = MACRO.matcher(text).replaceAll("");
            for (Map.Entry<String, String> e : macros.entrySet())
                text = text.replace("@macro/" + e.getKey() + "<", e.getValue() + "<").replace("\"@macro/" + e.getKey() + "\"", "\"" + e.getValue() + "\"");
            // In values files, declared android: attrs and style items are removed when
            // framework-res lacks the name. In other XML, such as layouts and drawables,
            // android:name="..." attributes are removed instead.
            if (dir.startsWith("values")) {
                text = replaceUnknown(text, Pattern.compile("<attr name=\"android:([A-Za-z0-9_]+)\"\\s*/>"), fw);
                text = replaceUnknown(text, Pattern.compile("<item name=\"android:([A-Za-z0-9_]+)\"[^>]*>[^<]*</item>"), fw);
            } else {
                text = replaceUnknown(text, Pattern.compile("\\s+android:([A-Za-z0-9_]+)=\"[^\"]*\""), fw);
            }
            Files.writeString(dest, text);
        }
    }

    /**
     * A match is kept verbatim when group 1 is in fw and deleted otherwise. quoteReplacement stops
     * $ and \ in the kept text from being read as group references.
     */
    static String replaceUnknown(String text, Pattern p, Set<String> fw) {
        Matcher m = p.matcher(text);
        StringBuilder sb = new StringBuilder();
        while (m.find()) m.appendReplacement(sb, fw.contains(m.group(1)) ? Matcher.quoteReplacement(m.group()) : "");
        m.appendTail(sb);
        return sb.toString();
    }

    /**
     * Each entry path is normalized under out, and entries that land outside it, such as ../x, are
     * skipped. Parent folders are created because a zip may have no directory entries. Existing
     * files are overwritten.
     */
    static void unzip(Path zip, Path out) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            ZipEntry e;
            while ((e = in.getNextEntry()) != null) {
                Path dest = out.resolve(e.getName()).normalize();
                if (!dest.startsWith(out)) continue;
                if (e.isDirectory()) {
                    Files.createDirectories(dest);
                } else {
                    Files.createDirectories(dest.getParent());
                    Files.copy(in, dest, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            // Reverse order puts children before their parents, so each directory is empty by the
            // time it is deleted.
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }

    /**
     * The child process shares this process's console, so aapt2 output is shown. On a non-zero
     * exit, only the first two words are printed (for example, aapt2 link) before the JVM exits
     * with code 1.
     */
    static void run(List<String> cmd) throws Exception {
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) {
            System.err.println("[AarPrep] failed: " + String.join(" ", cmd.subList(0, 2)));
            System.exit(1);
        }
    }
}
