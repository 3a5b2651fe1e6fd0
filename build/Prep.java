// Build step run by Maven (generate-sources): brings the AARs' classes onto the class path, links all
// resources into one resource package per program with aapt2, writes the R classes and Robolectric's
// test_config.properties, and lays the source tree (src/main/java less build/excluded-sources.txt) as links.
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Runs as one pass from main, in a fixed order: source links first, then each AAR is unpacked and
 * its resources compiled, the app's resources are compiled last, each program is linked over all
 * compiled zips, and R classes are written from the first linked table. Files under target are
 * reused across runs: AAR folders, library zips and the framework-extra package are rebuilt only
 * when missing, and the app zip only when it is older than its sources.
 */
public class Prep {
    /**
     * Set from the two arguments at the start of main; every other method resolves its paths
     * against them, so they must be set first.
     */
    static Path base, target;
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    /** Packages whose R holds the whole table: the programs' own and the in-tree libraries'. */
    static final String[] APP_PACKAGES = {"com.calvodex.assetexplorer", "com.calvodex.sdp",
            "com.zoho.authentication", "com.zoho.apptics.feedback", "com.zoho.apptics.core"};
    /** The two programs: name, manifest and package. */
    static final String[][] PROGRAMS = {{"a", "src/main/a/AndroidManifest.xml", "com.calvodex.assetexplorer"},
            {"b", "src/main/b/AndroidManifest.xml", "com.calvodex.sdp"}};

    /**
     * key is groupId_artifactId and names the AAR's unpack folder, its library zip and its Kotlin
     * module file; test marks test scope, whose classes go to test-classes and whose resources and
     * R.txt are left out.
     */
    record Aar(String key, Path file, boolean test) {}

    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]).toAbsolutePath();
        target = Paths.get(args[1]).toAbsolutePath();
        linkSources();
        List<Aar> aars = new ArrayList<>();
        // Each line is colon-separated, with the type third, the scope second to last and the file
        // path last, once any " -- " note is cut off; "g:lib:aar:1.0:compile:/r/lib.aar" gives key
        // g_lib, scope compile and file /r/lib.aar. Lines with fewer than six fields, or of a type
        // other than aar, are skipped.
        for (String line : Files.readAllLines(target.resolve("deps.txt"))) {
            line = line.trim().replaceAll(" -- .*$", "");
            String[] p = line.split(":");
            if (p.length < 6 || !p[2].equals("aar")) continue;
            String scope = p[p.length - 2];
            aars.add(new Aar(p[0] + "_" + p[1], Paths.get(p[p.length - 1]), scope.equals("test")));
        }
        // The sort fixes the -R order of the library zips at link time, where a later zip
        // overrides an earlier one on conflicting resources.
        aars.sort(Comparator.comparing(a -> order(a.key())));
        List<Path> flats = new ArrayList<>();
        // Maps a library's manifest package to the "type name" keys of its R.txt; two AARs that
        // declare the same package share one set.
        Map<String, Set<String>> libSymbols = new TreeMap<>();
        for (Aar aar : aars) {
            Path dir = unpack(aar);
            Path res = dir.resolve("res");
            // No zip is made for a missing or empty res folder.
            if (!aar.test() && Files.isDirectory(res) && hasEntries(res)) {
                flats.add(compileLibRes(aar.key(), res));
            }
            Path manifest = dir.resolve("AndroidManifest.xml");
            Path rtxt = dir.resolve("R.txt");
            if (!aar.test() && Files.exists(manifest) && Files.exists(rtxt)) {
                Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
                if (m.find()) {
                    Set<String> names = libSymbols.computeIfAbsent(m.group(1), k -> new TreeSet<>());
                    for (String l : Files.readAllLines(rtxt)) {
                        // "int string app_name 0x7f..." yields "string app_name", the same key
                        // form that link() builds, so writeRClasses can look each name up in the
                        // linked table.
                        String[] f = l.split(" ");
                        if (f.length >= 3) names.add(f[1] + " " + f[2]);
                    }
                }
            }
        }
        // Added after all libraries, so the app's resources come last in the -R order and override
        // library resources of the same name.
        flats.add(compileAppRes());
        Map<String, String> symbols = null;
        for (String[] prog : PROGRAMS) {
            Path manifest = base.resolve(prog[1]);
            if (!Files.exists(manifest)) continue;
            Map<String, String> s;
            try {
                s = link(prog[0], manifest, flats);
            } catch (IllegalStateException e) {
                // Without PREP_LENIENT any aapt2 failure stops the build; with it the program is
                // skipped, and if no program links, no R classes are written.
                if (System.getenv("PREP_LENIENT") == null) throw e;
                continue; // while resources are being written: compile without R
            }
            // The first program that links supplies the values for every R class; program b reuses
            // the ids emitted for program a through the stable-ids file in link().
            if (symbols == null) symbols = s;
            writeTestConfig(prog[0], manifest, prog[2]);
        }
        if (symbols != null) writeRClasses(symbols, libSymbols);
    }

    /** Overlay order: support libraries first, material after appcompat, the rest after. */
    static String order(String key) {
        // The leading digit groups keys before their names compare: "0androidx.core_core" sorts
        // before "1com.google.android.material_material", which sorts before any "2..." key.
        if (key.startsWith("androidx.")) return "0" + key;
        if (key.startsWith("com.google.android.material")) return "1" + key;
        return "2" + key;
    }

    /**
     * Stops at the first entry rather than listing the whole folder; try closes the directory
     * stream.
     */
    private static boolean hasEntries(Path dir) throws IOException {
        try (Stream<Path> s = Files.list(dir)) {
            return s.findAny().isPresent();
        }
    }

    // ---------------------------------------------------------------- sources
    static void linkSources() throws IOException {
        Path src = base.resolve("src/main/java"), links = target.resolve("src-links");
        Set<String> excluded = new HashSet<>(), included = new HashSet<>(); // "!path" brings a file of an excluded folder in
        // PREP_EXCLUDED, when set, names another list file relative to the project folder.
        Path list = base.resolve(System.getenv().getOrDefault("PREP_EXCLUDED", "build/excluded-sources.txt"));
        if (Files.exists(list)) for (String l : Files.readAllLines(list)) {
            l = l.trim();
            // "!" is tested before the blank and "#" checks; blank and "#" lines are ignored, and
            // every other line is an exclusion.
            if (l.startsWith("!")) included.add(l.substring(1));
            else if (!l.isEmpty() && !l.startsWith("#")) excluded.add(l);
        }
        Set<Path> wanted = new HashSet<>();
        try (Stream<Path> files = Files.walk(src)) {
            for (Path f : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                String rel = src.relativize(f).toString();
                // A "!" entry wins. Otherwise a file is left out when its exact path is listed, or
                // a folder above it is listed with a trailing slash: with "app/old/" excluded and
                // "!app/old/Keep.java" included, Keep.java is linked and app/old/Other.java is
                // not.
                if (!included.contains(rel) && (excluded.contains(rel) || excludedDir(rel, excluded))) continue;
                Path link = links.resolve(rel);
                wanted.add(link);
                // An existing link is left as it is, so a rerun only adds links for new files.
                if (!Files.isSymbolicLink(link)) {
                    Files.createDirectories(link.getParent());
                    Files.createSymbolicLink(link, f);
                }
            }
        }
        // Removes every link not produced in this run, such as one for a deleted or newly excluded
        // file.
        if (Files.isDirectory(links)) try (Stream<Path> files = Files.walk(links)) {
            for (Path f : files.filter(Files::isSymbolicLink).toList()) if (!wanted.contains(f)) Files.delete(f);
        }
    }

    /**
     * Tests each leading folder up to and including its slash: for "app/old/A.java", "app/" and
     * then "app/old/". A slash at position 0 ends the loop at once.
     */
    static boolean excludedDir(String rel, Set<String> excluded) {
        for (int i = rel.indexOf('/'); i > 0; i = rel.indexOf('/', i + 1))
            if (excluded.contains(rel.substring(0, i + 1))) return true;
        return false;
    }

    // ---------------------------------------------------------------- AARs
    static Path unpack(Aar aar) throws IOException {
        Path dir = target.resolve("aar").resolve(aar.key());
        // The stamp is written only after every step has succeeded, so an interrupted unpack is
        // redone next run; a stamped folder is reused even if the AAR file changed.
        Path stamp = dir.resolve(".done");
        if (Files.exists(stamp)) return dir;
        Files.createDirectories(dir);
        unzip(aar.file(), dir, null);
        // Classes from all AARs merge into one shared folder, so the entries of their jars share
        // one namespace.
        Path classes = target.resolve(aar.test() ? "test-classes" : "classes");
        List<Path> jars = new ArrayList<>();
        if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
        if (Files.isDirectory(dir.resolve("libs"))) try (Stream<Path> l = Files.list(dir.resolve("libs"))) {
            l.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add);
        }
        for (Path jar : jars) unzip(jar, classes, aar.key());
        Files.writeString(stamp, "");
        return dir;
    }

    static void unzip(Path zip, Path to, String renameModulesFor) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                String name = e.getName();
                // Folder entries are skipped because parents are created for each file; names
                // containing ".." are skipped so nothing is written outside the target folder.
                if (e.isDirectory() || name.contains("..")) continue;
                if (renameModulesFor != null) {
                    // Jar manifests and multi-release folders are dropped, since every merged jar
                    // would write the same paths.
                    if (name.equals("META-INF/MANIFEST.MF") || name.startsWith("META-INF/versions/")) continue;
                    // Renamed after the AAR key, so the module files of different AARs stay
                    // separate in the shared folder.
                    if (name.endsWith(".kotlin_module")) name = "META-INF/" + renameModulesFor + ".kotlin_module";
                }
                Path out = to.resolve(name);
                Files.createDirectories(out.getParent());
                // An existing file of the same name, such as one from an earlier jar, is replaced.
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    // ---------------------------------------------------------------- resources
    static final Pattern API_QUALIFIER = Pattern.compile("-v(\\d+)$");

    /** Copies a library's res, leaving out API 30+ folders (the framework package here is API 29) and inlining macros. */
    static Path compileLibRes(String key, Path res) throws Exception {
        // Reused whenever it exists, so each library is filtered and compiled only once.
        Path flat = target.resolve("flat").resolve(key + ".zip");
        if (Files.exists(flat)) return flat;
        Path copy = target.resolve("aar-res").resolve(key);
        Map<String, String> macros = new HashMap<>();
        // Also takes the whitespace after a definition, so removing definitions leaves no blank
        // gaps.
        Pattern macro = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>\\s*");
        List<Path> files;
        try (Stream<Path> s = Files.walk(res)) { files = s.filter(Files::isRegularFile).toList(); }
        // All macros are collected before any file is written, so a reference resolves whichever
        // file defines it.
        for (Path f : files) if (f.toString().endsWith(".xml")) {
            Matcher m = macro.matcher(Files.readString(f));
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
        for (Path f : files) {
            String folder = f.getParent().getFileName().toString();
            Matcher api = API_QUALIFIER.matcher(folder);
            // Only the trailing qualifier counts: "values-night-v31" is skipped, while
            // "layout-v21" and folders with no API qualifier are kept.
            if (api.find() && Integer.parseInt(api.group(1)) >= 30) continue;
            Path out = copy.resolve(res.relativize(f).toString());
            Files.createDirectories(out.getParent());
            if (f.toString().endsWith(".xml") && !macros.isEmpty()) {
                // Definitions are removed and each "@macro/name" is replaced by its text;
                // quoteReplacement keeps any "$" or "\" in that text literal.
                String text = macro.matcher(Files.readString(f)).replaceAll("");
                Matcher m = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(text);
                text = m.replaceAll(r -> Matcher.quoteReplacement(macros.get(r.group(1))));
                Files.writeString(out, text);
            } else {
                Files.copy(f, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
        Files.createDirectories(flat.getParent());
        aapt2("compile", "--dir", copy.toString(), "-o", flat.toString());
        return flat;
    }

    static Path compileAppRes() throws Exception {
        Path flat = target.resolve("flat/app.zip");
        Path res = base.resolve("src/main/res");
        Files.createDirectories(flat.getParent());
        // The latest modification time under res, folders included, so an added or deleted file
        // also counts through its folder's time.
        long newest = 0;
        try (Stream<Path> s = Files.walk(res)) {
            for (Path f : (Iterable<Path>) s::iterator) newest = Math.max(newest, Files.getLastModifiedTime(f).toMillis());
        }
        if (!Files.exists(flat) || Files.getLastModifiedTime(flat).toMillis() < newest) {
            // Deleted first so that a failed compile leaves no zip the next run would take as
            // current.
            Files.deleteIfExists(flat);
            aapt2("compile", "--dir", res.toString(), "-o", flat.toString());
        }
        return flat;
    }

    /** Links one program's resource package; returns its symbols ("type name" -> value line). */
    static Map<String, String> link(String prog, Path manifest, List<Path> flats) throws Exception {
        Path apk = target.resolve("resources-" + prog + ".ap_");
        Path symbols = target.resolve("R-" + prog + ".txt");
        Path ids = target.resolve("stable-ids.txt");
        List<String> cmd = new ArrayList<>(List.of("link", "-I", FRAMEWORK));
        if (Files.isDirectory(base.resolve("build/framework-extra"))) cmd.addAll(List.of("-I", frameworkExtra().toString()));
        cmd.addAll(List.of("--manifest", manifest.toString(), "-o", apk.toString(), "--auto-add-overlay",
                "--min-sdk-version", "24", "--target-sdk-version", "34", "--no-version-vectors",
                "--output-text-symbols", symbols.toString()));
        // Program a always emits, and so rewrites, the ids; another program reads them as stable
        // ids, so shared names get the same ids in both packages, and it emits them itself only if
        // the file is missing.
        if (Files.exists(ids) && !prog.equals("a")) {
            // the ids were emitted under program A's package: the same ids, named in this program's package
            Matcher pkg = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
            Path own = target.resolve("stable-ids-" + prog + ".txt");
            // "com.calvodex.assetexplorer:id/foo = ..." becomes "com.calvodex.sdp:id/foo = ..."
            // for program b; without a package attribute the file is copied unchanged.
            Files.writeString(own, pkg.find() ? Files.readString(ids).replace(PROGRAMS[0][2] + ":", pkg.group(1) + ":") : Files.readString(ids));
            cmd.addAll(List.of("--stable-ids", own.toString()));
        }
        else cmd.addAll(List.of("--emit-ids", ids.toString()));
        Path assets = base.resolve("src/main/assets");
        if (Files.isDirectory(assets)) cmd.addAll(List.of("-A", assets.toString()));
        // Passed in flats order, libraries by order() and the app last, so later zips override
        // earlier ones.
        for (Path f : flats) cmd.addAll(List.of("-R", f.toString()));
        aapt2(cmd.toArray(String[]::new));
        Map<String, String> map = new LinkedHashMap<>();
        for (String l : Files.readAllLines(symbols)) {
            // The limit of four fields keeps a styleable value such as "{ 0x1, 0x2 }" whole;
            // "styleable Foo" maps to the full line, in aapt2's order.
            String[] f = l.split(" ", 4);
            if (f.length == 4) map.put(f[1] + " " + f[2], l);
        }
        return map;
    }

    /** A small framework package with the public attrs newer than the API 29 framework-res.apk, at their real ids. */
    static Path frameworkExtra() throws Exception {
        Path apk = target.resolve("framework-extra.apk");
        // Reused while the apk exists, so edits to build/framework-extra apply only once
        // target/framework-extra.apk is removed.
        if (Files.exists(apk)) return apk;
        Path src = base.resolve("build/framework-extra");
        Path flat = target.resolve("framework-extra.zip");
        aapt2("compile", "--dir", src.resolve("res").toString(), "-o", flat.toString());
        aapt2("link", "--manifest", src.resolve("AndroidManifest.xml").toString(), "-o", apk.toString(), flat.toString());
        return apk;
    }

    static void aapt2(String... args) throws Exception {
        List<String> cmd = new ArrayList<>();
        cmd.add("aapt2");
        cmd.addAll(Arrays.asList(args));
        // stderr is merged into stdout and read in full before waitFor, so aapt2 cannot stall on a
        // full pipe.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // Output is shown only on failure; this exception is what main catches under PREP_LENIENT.
        if (p.waitFor() != 0) {
            System.err.println(out);
            throw new IllegalStateException("aapt2 " + args[0] + " failed");
        }
    }

    static void writeTestConfig(String prog, Path manifest, String pkg) throws IOException {
        // Robolectric reads this path from the test class path; each program gets its own folder.
        Path f = target.resolve("robolectric-" + prog + "/com/android/tools/test_config.properties");
        Files.createDirectories(f.getParent());
        Files.writeString(f, "android_merged_manifest=" + manifest + "\nandroid_resource_apk="
                + target.resolve("resources-" + prog + ".ap_") + "\nandroid_custom_package=" + pkg + "\n");
    }

    // ---------------------------------------------------------------- R classes
    static void writeRClasses(Map<String, String> symbols, Map<String, Set<String>> libSymbols) throws IOException {
        Path out = target.resolve("generated-sources/r");
        for (String pkg : APP_PACKAGES) writeR(out, pkg, symbols.values());
        for (Map.Entry<String, Set<String>> e : libSymbols.entrySet()) {
            if (Arrays.asList(APP_PACKAGES).contains(e.getKey())) continue;
            List<String> lines = new ArrayList<>();
            // Keeps only the names in the library's R.txt that the linked table also has, each
            // with its linked value.
            for (String name : e.getValue()) if (symbols.containsKey(name)) lines.add(symbols.get(name));
            writeR(out, e.getKey(), lines);
        }
    }

    static void writeR(Path out, String pkg, Collection<String> lines) throws IOException {
        // Inner classes are sorted by type; their fields keep the order of the lines.
        Map<String, StringBuilder> types = new TreeMap<>();
        for (String l : lines) {
            String[] f = l.split(" ", 4); // int|int[] type name value
            StringBuilder sb = types.computeIfAbsent(f[1], k -> new StringBuilder());
            // "{ 0x7f010001,0x7f010002 }" becomes "{0x7f010001, 0x7f010002}", and "{ }" becomes
            // "{}".
            String value = f[0].equals("int[]") ? "{" + f[3].replaceAll("[{}\\s]", "").replace(",", ", ") + "}" : f[3];
            sb.append("    public static final ").append(f[0]).append(' ').append(f[2]).append(" = ").append(value).append(";\n");
        }
        StringBuilder java = new StringBuilder("// Generated by build/Prep.java from the linked resource table.\npackage ")
                .append(pkg).append(";\n\npublic final class R {\n");
        for (Map.Entry<String, StringBuilder> t : types.entrySet())
            java.append("  public static final class ").append(t.getKey()).append(" {\n").append(t.getValue()).append("  }\n");
        java.append("}\n");
        Path file = out.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(file.getParent());
        // Rewritten only when the text differs, so an unchanged R.java keeps its modification
        // time.
        if (!Files.exists(file) || !Files.readString(file).equals(java.toString())) Files.writeString(file, java);
    }
}
