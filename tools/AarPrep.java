/*
 * Prepares Android resources and generated classes for a plain Maven build in one static pass
 * through main, and the order of its steps matters because they share static state. The public
 * framework attribute names must be read from aapt's dump into publicAttrs, and the macros of
 * every main library into macros, before filterRes rewrites any XML. aapt then packages the
 * filtered res trees and emits the app R and an R.txt. The final ids read back from that R.txt
 * replace the ids in each library's own R.txt, so the library R classes agree with the packaged
 * apk.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build helper (JDK only), run by the pom in generate-sources: unpacks the AARs that Maven resolved
 * (classes into the class output, test-only ones into the test output), passes the app's and the
 * libraries' res/ through the filter that Debian's aapt 1 (framework API 29) needs, runs aapt to make
 * the resources apk and com.obnorix.R, writes each library's R from its R.txt with the final ids,
 * writes BuildConfig, compiles these generated classes, and writes Robolectric's test_config.properties.
 *
 * Args: basedir builddir framework-res.apk versionCode versionName
 */
public class AarPrep {
    /**
     * Set at the start of main and read by the helpers: gen holds generated sources, res the
     * filtered resource copies, and classes and testClasses the two class outputs.
     */
    static Path base, build, gen, res, classes, testClasses;
    /**
     * Attribute names from the framework dump whose spec flags are exactly 0x40000000.
     * filterValues and filterAttributes keep an android: attribute only when its name is in this
     * set, so the set must be filled before filterRes runs.
     */
    static Set<String> publicAttrs = new HashSet<>();
    /**
     * Maps a macro name to its trimmed body, gathered from every main library before any res is
     * filtered. A later definition with the same name replaces an earlier one.
     */
    static Map<String, String> macros = new HashMap<>();

    /**
     * Needs five arguments. a[3] and a[4] are read only when BuildConfig is written, after aapt
     * has run, so a missing one fails late.
     */
    public static void main(String[] a) throws Exception {
        base = Paths.get(a[0]);
        build = Paths.get(a[1]);
        String framework = a[2];
        gen = build.resolve("generated-sources/aapt");
        res = build.resolve("aapt-res");
        classes = build.resolve("classes");
        testClasses = build.resolve("test-classes");
        // Outputs of an earlier run are wiped so that removed resources or libraries leave no
        // stale files. The class outputs are only created, not cleared, and unpacked jars
        // overwrite their entries.
        deleteTree(gen);
        deleteTree(res);
        deleteTree(build.resolve("aar"));
        Files.createDirectories(gen);
        Files.createDirectories(classes);
        Files.createDirectories(testClasses);

        // stderr is merged into stdout so the single reader drains both streams and the process
        // cannot stall on a full pipe.
        Process dump = new ProcessBuilder("aapt", "dump", "resources", framework).redirectErrorStream(true).start();
        Pattern spec = Pattern.compile("spec resource 0x\\S+ android:attr/(\\S+): flags=0x40000000");
        try (BufferedReader r = new BufferedReader(new InputStreamReader(dump.getInputStream()))) {
            for (String l; (l = r.readLine()) != null; ) {
                Matcher m = spec.matcher(l);
                if (m.find()) publicAttrs.add(m.group(1));
            }
        }
        // Waited for only after its output has been read to the end, so publicAttrs is complete
        // before any filtering.
        dump.waitFor();

        List<Path> mainAars = readList(build.resolve("aars-main.txt"));
        List<Path> testAars = readList(build.resolve("aars-test.txt"));
        List<Path> libDirs = new ArrayList<>();
        // Only main AARs contribute resources and R classes. Test AARs just have their jars
        // extracted into the test output.
        for (Path aar : mainAars) libDirs.add(unpack(aar, classes));
        for (Path aar : testAars) unpack(aar, testClasses);

        // macros are collected over all libraries first, then inlined
        for (Path d : libDirs) collectMacros(d.resolve("res"));
        // -m with -J makes aapt write the app R.java under gen. --output-text-symbols writes R.txt
        // into the build dir, and -F writes the resources apk that the test config later names.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", framework, "-J", gen.toString(), "--output-text-symbols", build.toString(),
                "-F", build.resolve("resources.ap_").toString()));
        // The app's res is passed first, ahead of every library's.
        Path appRes = base.resolve("src/main/res");
        if (Files.isDirectory(appRes)) {
            cmd.add("-S");
            cmd.add(filterRes(appRes, res.resolve("app")).toString());
        }
        for (Path d : libDirs) {
            Path r = d.resolve("res");
            // A library whose res folder is missing or empty gets no -S entry.
            boolean any = false;
            if (Files.isDirectory(r))
                try (Stream<Path> s = Files.list(r)) { any = s.findAny().isPresent(); }
            if (any) {
                cmd.add("-S");
                cmd.add(filterRes(r, res.resolve(d.getFileName().toString())).toString());
            }
        }
        // inheritIO puts aapt's output in the build log. A non-zero exit stops the build before
        // any R is written.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");

        // ids is keyed as kind/name, for example string/app_name, while arrays is keyed by name
        // alone.
        Map<String, String> ids = new HashMap<>();
        Map<String, String> arrays = new HashMap<>();
        readSymbols(build.resolve("R.txt"), ids, arrays);
        // Keyed by library package in a TreeMap, so libraries that share a package merge into one
        // R and R files are written in package order.
        Map<String, List<String[]>> libSymbols = new TreeMap<>();
        for (Path d : libDirs) {
            Path rtxt = d.resolve("R.txt");
            Path manifest = d.resolve("AndroidManifest.xml");
            if (!Files.exists(rtxt) || !Files.exists(manifest)) continue;
            Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
            // The app's own package is skipped because aapt has already written its R.
            if (!m.find() || m.group(1).equals("com.obnorix")) continue;
            List<String[]> list = libSymbols.computeIfAbsent(m.group(1), k -> new ArrayList<>());
            for (String l : Files.readAllLines(rtxt)) {
                // R.txt lines read as type, kind, name, value. A limit of 4 keeps an int[] value
                // such as "{ 0x1, 0x2 }" whole as the fourth part.
                String[] parts = l.split(" ", 4);
                if (parts.length == 4) list.add(parts);
            }
        }
        List<Path> sources = new ArrayList<>();
        for (Map.Entry<String, List<String[]>> e : libSymbols.entrySet())
            sources.add(writeLibraryR(e.getKey(), e.getValue(), ids, arrays));
        // BuildConfig gets fixed release values, and only the version code and name come from the
        // arguments.
        Path bc = gen.resolve("com/obnorix/BuildConfig.java");
        Files.createDirectories(bc.getParent());
        Files.writeString(bc, "package com.obnorix;\n\npublic final class BuildConfig {\n"
                + "  public static final boolean DEBUG = false;\n"
                + "  public static final String APPLICATION_ID = \"com.obnorix\";\n"
                + "  public static final String BUILD_TYPE = \"release\";\n"
                + "  public static final int VERSION_CODE = " + a[3] + ";\n"
                + "  public static final String VERSION_NAME = \"" + a[4] + "\";\n"
                + "  public static final boolean IS_SHOW_LOGS = false;\n}\n");
        sources.add(bc);
        // The app R.java from aapt is compiled in the same javac run as the library R classes and
        // BuildConfig, straight into the main class output.
        sources.add(gen.resolve("com/obnorix/R.java"));
        javax.tools.JavaCompiler javac = javax.tools.ToolProvider.getSystemJavaCompiler();
        List<String> jargs = new ArrayList<>(List.of("-nowarn", "-d", classes.toString()));
        for (Path s : sources) jargs.add(s.toString());
        if (javac.run(null, null, null, jargs.toArray(new String[0])) != 0)
            throw new IllegalStateException("compiling generated R failed");

        // Robolectric reads this file from the test classpath to find the manifest, the resources
        // apk and the package of R.
        Path cfg = testClasses.resolve("com/android/tools/test_config.properties");
        Files.createDirectories(cfg.getParent());
        Files.writeString(cfg, "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml")
                + "\nandroid_resource_apk=" + build.resolve("resources.ap_")
                + "\nandroid_custom_package=com.obnorix\n");
    }

    /**
     * The list file holds paths joined by the platform path separator. A missing or blank file
     * means there are no AARs.
     */
    static List<Path> readList(Path f) throws IOException {
        if (!Files.exists(f)) return List.of();
        String s = Files.readString(f).trim();
        if (s.isEmpty()) return List.of();
        return Arrays.stream(s.split(File.pathSeparator)).map(Paths::get).collect(Collectors.toList());
    }

    static Path unpack(Path aar, Path out) throws IOException {
        String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
        Path dir = build.resolve("aar").resolve(name);
        unzip(Files.newInputStream(aar), dir);
        List<Path> jars = new ArrayList<>();
        if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
        Path libs = dir.resolve("libs");
        if (Files.isDirectory(libs))
            try (Stream<Path> s = Files.list(libs)) { s.filter(x -> x.toString().endsWith(".jar")).forEach(jars::add); }
        for (Path j : jars) unzip(Files.newInputStream(j), out);
        return dir;
    }

    /**
     * Parent dirs are created for each file, so directory entries are skipped. Existing files are
     * replaced, so a later jar wins on a duplicate path. Closing the ZipInputStream also closes
     * in.
     */
    static void unzip(InputStream in, Path dir) throws IOException {
        try (ZipInputStream z = new ZipInputStream(in)) {
            for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
                String n = e.getName();
                // && binds tighter than ||, so META-INF entries are skipped except those ending in
                // .kotlin_module.
                if (e.isDirectory() || n.startsWith("META-INF/") && !n.endsWith(".kotlin_module")) continue;
                Path t = dir.resolve(n).normalize();
                // An entry whose normalized path would fall outside dir, for example one starting
                // with ../, is skipped.
                if (!t.startsWith(dir)) continue;
                Files.createDirectories(t.getParent());
                Files.copy(z, t, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /**
     * Reads only XML files that sit directly in folders whose name starts with values, such as
     * values-night. A macro body must be plain text with no nested tags. A missing res dir adds
     * nothing.
     */
    static void collectMacros(Path r) throws IOException {
        if (!Files.isDirectory(r)) return;
        Pattern mp = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>([^<]*)</macro>");
        try (Stream<Path> s = Files.walk(r)) {
            for (Path f : s.filter(x -> x.getParent().getFileName().toString().startsWith("values")
                    && x.toString().endsWith(".xml")).collect(Collectors.toList())) {
                Matcher m = mp.matcher(Files.readString(f));
                while (m.find()) macros.put(m.group(1), m.group(2).trim());
            }
        }
    }

    /**
     * Copies from into to, skipping any folder whose -v qualifier is 30 or more. For example,
     * layout-v31 and values-v30-land are dropped while values-v29 stays. Non-XML files are copied
     * unchanged. XML files get their macros inlined first, then values files go through
     * filterValues and all others through filterAttributes. The method returns to for use as the
     * -S argument.
     */
    static Path filterRes(Path from, Path to) throws IOException {
        Pattern newer = Pattern.compile(".*-v(\\d+)(-.*)?$");
        try (Stream<Path> s = Files.walk(from)) {
            for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                String folder = f.getParent().getFileName().toString();
                Matcher v = newer.matcher(folder);
                if (v.matches() && Integer.parseInt(v.group(1)) >= 30) continue;
                // relativize keeps the subfolder, so from/values/strings.xml becomes
                // to/values/strings.xml.
                Path t = to.resolve(from.relativize(f).toString());
                Files.createDirectories(t.getParent());
                if (!f.toString().endsWith(".xml")) {
                    Files.copy(f, t, StandardCopyOption.REPLACE_EXISTING);
                    continue;
                }
                String x = Files.readString(f, StandardCharsets.UTF_8);
                x = inlineMacros(x);
                x = folder.startsWith("values") ? filterValues(x) : filterAttributes(x);
                Files.writeString(t, x, StandardCharsets.UTF_8);
            }
        }
        // ids that a layout references before the layout that declares them with @+id
        Set<String> declared = new TreeSet<>();
        // Scans the filtered copies, so ids in skipped folders are not collected. The TreeSet
        // holds each id once, in sorted order.
        try (Stream<Path> s = Files.walk(to)) {
            for (Path f : s.filter(x -> x.toString().endsWith(".xml")).collect(Collectors.toList())) {
                Matcher m = Pattern.compile("@\\+id/(\\w+)").matcher(Files.readString(f));
                while (m.find()) declared.add(m.group(1));
            }
        }
        // Every @+id found is redeclared as an id item, so an @id reference resolves whichever
        // file aapt reads first. The file is written after the walk's list is built, so it is not
        // scanned itself, and values/ is created if the source had none.
        Files.createDirectories(to.resolve("values"));
        Files.writeString(to.resolve("values/aarprep_ids.xml"), "<resources>\n" + declared.stream()
                .map(i -> "<item type=\"id\" name=\"" + i + "\"/>\n").collect(Collectors.joining()) + "</resources>\n");
        return to;
    }

    /**
     * Works in steps. id tags become item type="id", macro definitions are removed because their
     * uses were already inlined, and a dimen whose text ends in % becomes a fraction item, so 50%
     * becomes <item type="dimen" name="x" format="fraction">50%</item>.
     */
    static String filterValues(String x) {
        x = x.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
        x = x.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
        x = x.replaceAll("<macro\\s+name=\"[^\"]+\"\\s*>[^<]*</macro>", "");
        x = x.replaceAll("<dimen\\s+name=\"([^\"]+)\"\\s*>([^<]*%)</dimen>",
                "<item type=\"dimen\" name=\"$1\" format=\"fraction\">$2</item>");
        // style items naming framework attributes that API 29 doesn't have
        Matcher items = Pattern.compile("<item\\s+name=\"android:(\\w+)\"[^>]*>[^<]*</item>|<item\\s+name=\"android:(\\w+)\"[^>]*/>").matcher(x);
        StringBuilder sb = new StringBuilder();
        while (items.find()) {
            String n = items.group(1) != null ? items.group(1) : items.group(2);
            // The tag with a body fills group 1 and the self-closing tag fills group 2.
            // quoteReplacement keeps any $ or \ in the kept text literal.
            items.appendReplacement(sb, Matcher.quoteReplacement(publicAttrs.contains(n) ? items.group() : ""));
        }
        items.appendTail(sb);
        x = sb.toString();
        // framework attributes inside declare-styleable: no format; unknown ones become local attrs
        Matcher ds = Pattern.compile("(?s)<declare-styleable.*?</declare-styleable>").matcher(x);
        sb = new StringBuilder();
        while (ds.find()) {
            // Captures each attr tag's attributes and the / of a self-closing tag. An attr without
            // an android: name is copied as it was.
            Matcher at = Pattern.compile("<attr\\b([^>]*?)(/?)>").matcher(ds.group());
            StringBuilder b2 = new StringBuilder();
            while (at.find()) {
                Matcher nm = Pattern.compile("\\s*name=\"android:(\\w+)\"").matcher(at.group(1));
                if (!nm.find()) {
                    at.appendReplacement(b2, Matcher.quoteReplacement(at.group()));
                    continue;
                }
                // rest is the tag's attributes with the name removed. For <attr
                // name="android:textSize" format="dimension"/>, group 1 is '
                // name="android:textSize" format="dimension"', rest is ' format="dimension"' and
                // close is "/".
                String n = nm.group(1), rest = nm.replaceFirst(""), close = at.group(2);
                String repl;
                if (publicAttrs.contains(n)) {
                    // A public framework attr keeps its android: name and loses its format, so the
                    // example becomes <attr name="android:textSize"/>.
                    repl = "<attr name=\"android:" + n + "\"" + rest.replaceAll("\\s*format=\"[^\"]*\"", "") + close + ">";
                } else {
                    // Any other attr is renamed android_<name> so it is declared locally. If it
                    // had no format it gets a broad one, because an attr in declare-styleable
                    // without a format only refers to one defined elsewhere.
                    if (!rest.contains("format=")) rest = rest + " format=\"reference|color|dimension|float|integer|string|boolean\"";
                    repl = "<attr name=\"android_" + n + "\"" + rest + close + ">";
                }
                at.appendReplacement(b2, Matcher.quoteReplacement(repl));
            }
            at.appendTail(b2);
            // The rewritten block replaces the whole declare-styleable match, and text outside the
            // blocks passes through via appendTail.
            ds.appendReplacement(sb, Matcher.quoteReplacement(b2.toString()));
        }
        ds.appendTail(sb);
        return sb.toString();
    }

    static String inlineMacros(String x) {
        for (int i = 0; i < 5 && x.contains("@macro/"); i++) {
            Matcher m = Pattern.compile("@macro/([\\w.]+)").matcher(x);
            StringBuilder sb = new StringBuilder();
            while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), "@null")));
            m.appendTail(sb);
            x = sb.toString();
        }
        return x;
    }

    /** Drops android: attributes that API 29 doesn't know from layouts, drawables and colour lists. */
    static String filterAttributes(String x) {
        // Each match includes its leading whitespace, so a dropped attribute leaves no stray
        // space. xmlns:android is never matched because it does not start with android:.
        Matcher m = Pattern.compile("\\s+android:(\\w+)=\"[^\"]*\"").matcher(x);
        StringBuilder sb = new StringBuilder();
        while (m.find())
            m.appendReplacement(sb, Matcher.quoteReplacement(publicAttrs.contains(m.group(1)) ? m.group() : ""));
        m.appendTail(sb);
        return sb.toString();
    }

    /**
     * int[] lines, which are the styleable arrays, go to arrays by name. Every other line goes to
     * ids as kind/name, so 'int string app_name 0x7f0f001b' gives ids["string/app_name"]. Lines
     * with fewer than four parts are ignored.
     */
    static void readSymbols(Path f, Map<String, String> ids, Map<String, String> arrays) throws IOException {
        for (String l : Files.readAllLines(f)) {
            String[] p = l.split(" ", 4);
            if (p.length < 4) continue;
            if (p[0].equals("int[]")) arrays.put(p[2], p[3]);
            else ids.put(p[1] + "/" + p[2], p[3]);
        }
    }

    /**
     * Rebuilds a library R from its own R.txt but takes each value from the app's final R.txt.
     * Arrays are looked up by name, styleable indices as styleable/name and other ids as
     * kind/name. A library line 'int id title 0x7f0a0005' with app value 0x7f0a0012 gives 'int
     * title = 0x7f0a0012' in class id. A missing array or styleable falls back to the library's
     * value, and a missing id falls back to 0.
     */
    static Path writeLibraryR(String pkg, List<String[]> symbols, Map<String, String> ids, Map<String, String> arrays)
            throws IOException {
        Map<String, Map<String, String>> byType = new TreeMap<>();
        for (String[] s : symbols) {
            String value;
            if (s[0].equals("int[]")) value = "int[] " + s[2] + " = " + arrays.getOrDefault(s[2], s[3]);
            else if (s[1].equals("styleable")) value = "int " + s[2] + " = " + ids.getOrDefault("styleable/" + s[2], s[3]);
            else value = "int " + s[2] + " = " + ids.getOrDefault(s[1] + "/" + s[2], "0");
            // TreeMaps sort the nested classes and fields by name, and a repeated kind and name
            // keeps the last value.
            byType.computeIfAbsent(s[1], k -> new TreeMap<>()).put(s[2], value);
        }
        StringBuilder b = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        for (Map.Entry<String, Map<String, String>> t : byType.entrySet()) {
            b.append("  public static final class ").append(t.getKey()).append(" {\n");
            for (String v : t.getValue().values()) b.append("    public static final ").append(v).append(";\n");
            b.append("  }\n");
        }
        b.append("}\n");
        Path out = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(out.getParent());
        Files.writeString(out, b.toString());
        return out;
    }

    /**
     * Walking in reverse path order deletes children before their parent, since a directory can
     * only be deleted once it is empty. A missing path is ignored.
     */
    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x);
        }
    }
}
