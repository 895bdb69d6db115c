import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Android resource step of a plain-Maven build (no AGP, no Android SDK), run in generate-sources as
 *   java src/build/AndroidRes.java BASEDIR BUILD_DIR APP_PACKAGE [MODULE_PACKAGE...]
 * Input : BUILD_DIR/aar-deps.txt (dependency:build-classpath, includeTypes=aar; order = resource priority)
 * Output: BUILD_DIR/classes/**                  classes of every AAR (classes.jar + libs/*.jar)
 *         BUILD_DIR/generated-sources/r/**      R.java for the app and for every AAR package (app's final ids)
 *         BUILD_DIR/resources.ap_               aapt-packaged resources (binary manifest + resources.arsc + res/)
 *         BUILD_DIR/test-classes/com/android/tools/test_config.properties   (Robolectric, binary resources)
 *         BUILD_DIR/android-res/report.txt      what was down-levelled for aapt v1
 * Needs Debian's aapt (v1) and android-framework-res (API 29). Env: AAPT, ANDROID_FRAMEWORK_RES.
 */
public class AndroidRes {
    static final Pattern MANIFEST_PKG = Pattern.compile("<manifest\\b[^>]*?\\spackage=\"([^\"]+)\"", Pattern.DOTALL);
    static final List<String> report = new ArrayList<>();

    record Lib(String pkg, Path dir) {}

    public static void main(String[] args) throws Exception {
        Path base = Path.of(args[0]).toAbsolutePath(), out = Path.of(args[1]).toAbsolutePath();
        String appPkg = args[2];
        String aapt = System.getenv().getOrDefault("AAPT", "aapt");
        String framework = System.getenv().getOrDefault("ANDROID_FRAMEWORK_RES", "/usr/share/android-framework-res/framework-res.apk");
        if (!Files.isRegularFile(Path.of(framework)))
            die("missing " + framework + " (apt-get install aapt android-framework-res)");
        Path aarRoot = out.resolve("aar"), classes = out.resolve("classes"), gen = out.resolve("generated-sources/r"),
             work = out.resolve("android-res");
        for (Path p : List.of(aarRoot, gen, work)) deleteTree(p);
        Files.createDirectories(classes);
        Files.createDirectories(work);

        // 1. unpack every AAR; its classes go straight into target/classes (on every class path Maven builds)
        List<Lib> libs = new ArrayList<>();
        int n = 0;
        for (String f : readString(out.resolve("aar-deps.txt")).trim().split(File.pathSeparator)) {
            if (f.isBlank()) continue;
            Path aar = Path.of(f);
            Path d = aarRoot.resolve(String.format("%03d-%s", ++n, aar.getFileName().toString().replaceAll("\\.aar$", "")));
            unzip(aar, d);
            List<Path> jars = new ArrayList<>();
            if (Files.exists(d.resolve("classes.jar"))) jars.add(d.resolve("classes.jar"));
            if (Files.isDirectory(d.resolve("libs")))
                try (Stream<Path> s = Files.list(d.resolve("libs"))) { s.filter(p -> p.toString().endsWith(".jar")).sorted().forEach(jars::add); }
            for (Path j : jars) unzip(j, classes);
            Matcher m = MANIFEST_PKG.matcher(readString(d.resolve("AndroidManifest.xml")));
            if (!m.find()) die("no package attribute in " + d.resolve("AndroidManifest.xml"));
            libs.add(new Lib(m.group(1), d));
        }

        // 2. down-level library resources that aapt2 accepts but aapt v1 + API-29 framework do not
        Set<String> fwAttrs = new HashSet<>();
        Matcher fm = Pattern.compile("spec resource 0x0101[0-9a-f]{4} android:attr/([^:\\s]+):")
                .matcher(run(List.of(aapt, "dump", "resources", framework), null));
        while (fm.find()) fwAttrs.add(fm.group(1));
        List<Path> libRes = new ArrayList<>();
        for (Lib lib : libs) {
            Path res = lib.dir.resolve("res");
            if (Files.isDirectory(res) && !isEmptyDir(res)) libRes.add(res);
        }
        downlevel(libRes, fwAttrs);

        // 3. app resources: staged copy (+ generated type pins when the app pins ids with public.xml)
        Path appRes = base.resolve("src/main/res"), manifest = base.resolve("src/main/AndroidManifest.xml");
        Path staged = work.resolve("res-app");
        copyTree(appRes, staged);
        navigationAsXml(staged);
        List<String> common = new ArrayList<>(List.of(aapt, "package", "-f", "--auto-add-overlay", "-M", manifest.toString(),
                "-I", framework));
        List<String> resArgs = new ArrayList<>();
        for (Path r : libRes) { resArgs.add("-S"); resArgs.add(r.toString()); }
        Path assets = base.resolve("src/main/assets");
        if (Files.isDirectory(assets)) { resArgs.add("-A"); resArgs.add(assets.toString()); }
        Map<String, Integer> pinnedTypes = pinnedTypes(staged);
        if (!pinnedTypes.isEmpty()) pinAllTypes(common, resArgs, staged, work, pinnedTypes);

        // 4. aapt: resource apk + final symbol table
        Path p2 = work.resolve("final");
        Files.createDirectories(p2);
        List<String> cmd = new ArrayList<>(common);
        cmd.addAll(List.of("-S", staged.toString()));
        cmd.addAll(resArgs);
        cmd.addAll(List.of("-F", out.resolve("resources.ap_").toString(), "-J", p2.toString(), "--output-text-symbols", p2.toString()));
        run(cmd, "aapt package");

        // 5. R.java: app package gets every symbol, each AAR package the symbols of its own R.txt, all with final ids
        SymbolTable table = SymbolTable.parse(Files.readAllLines(p2.resolve("R.txt")));
        Map<String, SymbolTable> libTables = new LinkedHashMap<>();
        for (Lib lib : libs) {
            Path rtxt = lib.dir.resolve("R.txt");
            if (!Files.exists(rtxt) || lib.pkg.equals(appPkg)) continue;
            SymbolTable t = SymbolTable.parse(Files.readAllLines(rtxt));
            libTables.merge(lib.pkg, t, SymbolTable::union);
            table.addFrameworkAttrsFrom(t, fwAttrs);     // e.g. android:lStar (API 31) back into ColorStateListItem
        }
        writeR(gen, appPkg, table, null);
        for (int i = 3; i < args.length; i++) writeR(gen, args[i], table, null);   // the app's own module packages
        for (Map.Entry<String, SymbolTable> e : libTables.entrySet()) writeR(gen, e.getKey(), table, e.getValue());

        // 6. Robolectric finds manifest + resource apk through com/android/tools/test_config.properties
        Path cfg = out.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(cfg.getParent());
        Files.writeString(cfg, "android_merged_manifest=" + manifest + "\n"
                + "android_resource_apk=" + out.resolve("resources.ap_") + "\n"
                + "android_custom_package=" + appPkg + "\n");
        Files.write(work.resolve("report.txt"), report);
    }

    // ---------------------------------------------------------------- aapt v1 down-levelling
    /** aapt v1 has no `navigation` resource type: graphs go to res/xml (NavInflater reads any XML resource). */
    static void navigationAsXml(Path res) throws IOException {
        Path nav = res.resolve("navigation");
        if (!Files.isDirectory(nav)) return;
        Path xml = Files.createDirectories(res.resolve("xml"));
        try (Stream<Path> s = Files.list(nav)) {
            for (Path f : s.collect(Collectors.toList())) Files.move(f, xml.resolve(f.getFileName()));
        }
        Files.delete(nav);
        report.add("navigation/* -> xml/*, @navigation/ -> @xml/, public type navigation -> xml");
        try (Stream<Path> s = Files.walk(res)) {
            for (Path f : s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList())) {
                String text = readString(f);
                String moved = text.replace("@navigation/", "@xml/").replace("type=\"navigation\"", "type=\"xml\"");
                if (!moved.equals(text)) Files.write(f, moved.getBytes(StandardCharsets.ISO_8859_1));
            }
        }
    }

    static void downlevel(List<Path> resDirs, Set<String> fwAttrs) throws IOException {
        Pattern macroDef = Pattern.compile("\\s*<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);
        Map<String, String> macros = new HashMap<>();
        List<Path> files = new ArrayList<>();
        for (Path res : resDirs) {
            try (Stream<Path> s = Files.list(res)) {
                for (Path d : s.sorted().collect(Collectors.toList())) {
                    Matcher v = Pattern.compile("-v(\\d+)(?:-|$)").matcher(d.getFileName().toString());
                    if (v.find() && Integer.parseInt(v.group(1)) > 29) {   // e.g. color-v31: @android:color/system_*, android:lStar
                        report.add("dropped dir " + d);
                        deleteTree(d);
                    }
                }
            }
            try (Stream<Path> s = Files.walk(res)) { s.filter(p -> p.toString().endsWith(".xml")).sorted().forEach(files::add); }
        }
        for (Path f : files) {
            String s = readString(f), o = s;
            boolean values = f.getParent().getFileName().toString().startsWith("values");
            if (values) {
                Matcher m = macroDef.matcher(s);
                while (m.find()) macros.put(m.group(1), m.group(2).trim());
                s = macroDef.matcher(s).replaceAll("");
                // <id name=".."/> shorthand
                s = s.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                s = s.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
                // <dimen>30%</dimen> (fraction in a dimen)
                s = s.replaceAll("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*(-?[\\d.]+%p?)\\s*</dimen>",
                        "<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
                // framework attrs re-declared with a format inside declare-styleable
                s = replace(s, Pattern.compile("<attr\\b([^>]*?)\\sformat=\"[^\"]*\"([^>]*?\\bname=\"android:[^\"]+\"[^>]*)>"), m2 -> "<attr" + m2.group(1) + m2.group(2) + ">");
                s = replace(s, Pattern.compile("<attr\\b([^>]*?\\bname=\"android:[^\"]+\"[^>]*?)\\sformat=\"[^\"]*\"([^>]*)>"), m2 -> "<attr" + m2.group(1) + m2.group(2) + ">");
                // framework attrs newer than API 29: out of styleables (re-added to R by id) and out of styles
                s = replace(s, Pattern.compile("<attr\\s+name=\"android:([^\"]+)\"\\s*/>"), m2 -> {
                    if (fwAttrs.contains(m2.group(1))) return m2.group();
                    report.add("styleable attr android:" + m2.group(1) + " removed in " + f);
                    return "";
                });
                s = replace(s, Pattern.compile("<item\\s+name=\"android:([^\"]+)\"[^>]*?(?:/>|>.*?</item>)", Pattern.DOTALL), m2 -> {
                    if (fwAttrs.contains(m2.group(1))) return m2.group();
                    report.add("style item android:" + m2.group(1) + " removed in " + f);
                    return "";
                });
            } else {
                // aapt2 allows @id/x before any @+id/x; aapt v1 wants the id declared
                s = s.replace("=\"@id/", "=\"@+id/");
                s = replace(s, Pattern.compile("\\sandroid:([A-Za-z_]+)=\"[^\"]*\""), m2 -> {
                    if (fwAttrs.contains(m2.group(1))) return m2.group();
                    report.add("xml attribute android:" + m2.group(1) + " removed in " + f);
                    return "";
                });
            }
            if (!s.equals(o)) writeString(f, s);
        }
        if (macros.isEmpty()) return;
        report.add("expanded " + macros.size() + " <macro>s");
        Pattern ref = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
        for (Path f : files) {
            String s = readString(f), o = s;
            for (int i = 0; i < 5 && ref.matcher(s).find(); i++)
                s = replace(s, ref, m -> {
                    String v = macros.get(m.group(1));
                    if (v == null) throw new IllegalStateException("unknown macro " + m.group() + " in " + f);
                    return v;
                });
            if (!s.equals(o)) writeString(f, s);
        }
    }

    // ---------------------------------------------------------------- public.xml type pinning
    static Map<String, Integer> pinnedTypes(Path res) throws IOException {
        Map<String, Integer> types = new HashMap<>();
        Pattern pub = Pattern.compile("<public\\b[^>]*>");
        try (Stream<Path> s = Files.walk(res)) {
            for (Path f : s.filter(p -> p.getFileName().toString().endsWith(".xml") && p.getParent().getFileName().toString().startsWith("values")).collect(Collectors.toList())) {
                Matcher m = pub.matcher(readString(f));
                while (m.find()) {
                    Matcher t = Pattern.compile("type=\"([^\"]+)\"").matcher(m.group()), id = Pattern.compile("id=\"0x([0-9a-fA-F]{8})\"").matcher(m.group());
                    if (t.find() && id.find()) types.put(t.group(1), Integer.parseInt(id.group(1).substring(2, 4), 16));
                }
            }
        }
        return types;
    }

    /**
     * aapt v1 aborts ("First type is not attr!") when type id 0x01 holds anything but attr, which happens as soon as
     * public.xml moves attr elsewhere (aapt2 layouts: anim=01 animator=02 attr=03 ...). Types that public.xml leaves
     * free fill the lowest free ids, so pin every such type to a free id >= 0x02 and leave 0x01 empty.
     */
    static void pinAllTypes(List<String> common, List<String> resArgs, Path staged, Path work, Map<String, Integer> pinned) throws Exception {
        Path p1 = work.resolve("types"), res1 = work.resolve("res-types");
        StringBuilder publicXml = new StringBuilder();
        try (Stream<Path> s = Files.walk(staged)) {
            for (Path f : s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList())) publicXml.append(readString(f));
        }
        copyTree(staged, res1);
        try (Stream<Path> s = Files.walk(res1)) {     // discovery pass without the pins
            for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList()))
                if (readString(f).contains("<public")) writeString(f, readString(f).replaceAll("<public\\b[^>]*/>", ""));
        }
        Files.createDirectories(p1);
        List<String> cmd = new ArrayList<>(common);
        cmd.addAll(List.of("-S", res1.toString()));
        cmd.addAll(resArgs);
        cmd.addAll(List.of("-J", p1.toString(), "--output-text-symbols", p1.toString()));
        run(cmd, "aapt (type discovery)");
        Map<String, String> firstName = new LinkedHashMap<>();
        for (String line : Files.readAllLines(p1.resolve("R.txt"))) {
            String[] p = line.split(" ");
            if (p.length >= 4 && p[0].equals("int") && !p[1].equals("styleable")) firstName.putIfAbsent(p[1], p[2]);
        }
        // R.txt spells "Theme.Foo" as Theme_Foo: recover the declared names from the values files
        Map<String, String> declared = new HashMap<>();
        List<Path> roots = new ArrayList<>(List.of(staged));
        for (int i = 0; i + 1 < resArgs.size(); i += 2) if (resArgs.get(i).equals("-S")) roots.add(Path.of(resArgs.get(i + 1)));
        Pattern nameAttr = Pattern.compile("<(?!public\\b)[\\w-]+\\s[^>]*?\\bname=\"([^\"]+)\"");
        for (Path r : roots) {
            try (Stream<Path> s = Files.walk(r)) {
                for (Path f : s.filter(p -> p.toString().endsWith(".xml") && p.getParent().getFileName().toString().startsWith("values")).collect(Collectors.toList())) {
                    Matcher m = nameAttr.matcher(readString(f));
                    while (m.find()) declared.putIfAbsent(m.group(1).replace('.', '_').replace(':', '_'), m.group(1));
                }
            }
        }
        Set<Integer> used = new HashSet<>(pinned.values());
        if (!pinned.containsKey("attr")) { if (used.contains(1)) die("public.xml puts a non-attr type at 0x01"); pinned.put("attr", 1); used.add(1); }
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<!-- generated by AndroidRes.java: every type gets a fixed type id (0x01 attr-only) -->\n<resources>\n");
        int next = 2;
        for (Map.Entry<String, String> e : firstName.entrySet()) {
            if (pinned.containsKey(e.getKey())) continue;
            while (used.contains(next)) next++;
            used.add(next);
            pinned.put(e.getKey(), next);
            xml.append(String.format("    <public type=\"%s\" name=\"%s\" id=\"0x7f%02x0000\" />%n", e.getKey(), declared.getOrDefault(e.getValue(), e.getValue()), next));
        }
        // aapt v1: a public id must be defined in values; ids that only exist as @+id in layouts are not
        Matcher pid = Pattern.compile("<public\\b[^>]*\\btype=\"id\"[^>]*\\bname=\"([^\"]+)\"|<public\\b[^>]*\\bname=\"([^\"]+)\"[^>]*\\btype=\"id\"").matcher(publicXml);
        while (pid.find()) xml.append("    <item type=\"id\" name=\"").append(pid.group(1) != null ? pid.group(1) : pid.group(2)).append("\" />\n");
        xml.append("</resources>\n");
        Files.createDirectories(staged.resolve("values"));
        Files.writeString(staged.resolve("values/public-types-generated.xml"), xml);
        report.add("type ids: " + new TreeMap<>(pinned));
    }

    // ---------------------------------------------------------------- R.txt -> R.java
    static final class SymbolTable {
        final Map<String, Map<String, String>> ints = new TreeMap<>();           // type -> name -> 0x7f...
        final Map<String, List<Integer>> arrays = new TreeMap<>();               // styleable -> ids
        final Map<String, Map<String, Integer>> children = new TreeMap<>();      // styleable -> child -> index

        static SymbolTable parse(List<String> lines) {
            SymbolTable t = new SymbolTable();
            String current = null;
            for (String line : lines) {
                String[] p = line.trim().split("\\s+", 4);
                if (p.length < 4) continue;
                if (p[0].equals("int[]")) {
                    current = p[2];
                    String body = p[3].replaceAll("[{}]", "").trim();
                    List<Integer> ids = new ArrayList<>();
                    if (!body.isEmpty()) for (String v : body.split(",")) ids.add(Integer.decode(v.trim()));
                    t.arrays.put(current, ids);
                    t.children.put(current, new LinkedHashMap<>());
                } else if (p[1].equals("styleable")) {
                    if (current == null || !p[2].startsWith(current + "_")) throw new IllegalStateException("orphan styleable child " + line);
                    t.children.get(current).put(p[2].substring(current.length() + 1), Integer.parseInt(p[3]));
                } else {
                    t.ints.computeIfAbsent(p[1], k -> new TreeMap<>()).put(p[2], p[3]);
                }
            }
            return t;
        }

        static SymbolTable union(SymbolTable a, SymbolTable b) {
            b.ints.forEach((type, m) -> a.ints.computeIfAbsent(type, k -> new TreeMap<>()).putAll(m));
            b.arrays.forEach(a.arrays::putIfAbsent);
            b.children.forEach(a.children::putIfAbsent);
            return a;
        }

        /** Re-insert framework attrs that aapt v1 could not resolve (newer than API 29), with the ids the AAR recorded. */
        void addFrameworkAttrsFrom(SymbolTable lib, Set<String> fwAttrs) {
            lib.children.forEach((s, kids) -> {
                List<Integer> mine = arrays.get(s);
                if (mine == null) return;
                Map<String, Integer> myKids = children.get(s);
                Map<String, Integer> missing = new LinkedHashMap<>();
                kids.forEach((child, idx) -> {
                    if (child.startsWith("android_") && !myKids.containsKey(child)) {
                        int id = lib.arrays.get(s).get(idx);
                        if (id != 0 && !fwAttrs.contains(child.substring(8))) missing.put(child, id);
                    }
                });
                if (missing.isEmpty()) return;
                List<Integer> ids = new ArrayList<>(mine);
                ids.addAll(missing.values());
                ids.sort(Integer::compareUnsigned);
                Map<String, Integer> newKids = new TreeMap<>();
                myKids.forEach((child, idx) -> newKids.put(child, ids.indexOf(mine.get(idx))));
                missing.forEach((child, id) -> newKids.put(child, ids.indexOf(id)));
                arrays.put(s, ids);
                children.put(s, newKids);
                report.add("styleable " + s + ": re-added " + missing.keySet());
            });
        }
    }

    static void writeR(Path gen, String pkg, SymbolTable all, SymbolTable only) throws IOException {
        StringBuilder sb = new StringBuilder("/* generated by AndroidRes.java from aapt's R.txt; do not edit */\npackage ")
                .append(pkg).append(";\n\npublic final class R {\n    private R() {}\n");
        Set<String> types = new TreeSet<>(all.ints.keySet());
        if (!all.arrays.isEmpty()) types.add("styleable");
        for (String type : types) {
            StringBuilder body = new StringBuilder();
            if (type.equals("styleable")) {
                Set<String> names = only == null ? all.arrays.keySet() : only.arrays.keySet();
                for (String s : names) {
                    List<Integer> ids = all.arrays.get(s);
                    Map<String, Integer> kids = all.children.get(s);
                    if (ids == null) { report.add(pkg + ": styleable " + s + " missing from final table"); ids = List.of(); kids = Map.of(); }
                    body.append("        public static final int[] ").append(s).append(" = { ")
                        .append(ids.stream().map(i -> String.format("0x%08x", i)).collect(Collectors.joining(", "))).append(" };\n");
                    Set<String> kidNames = only == null ? kids.keySet() : only.children.get(s).keySet();
                    for (String k : kidNames) {
                        Integer idx = kids.get(k);
                        if (idx == null) { report.add(pkg + ": " + s + "_" + k + " missing"); idx = 0; }
                        body.append("        public static final int ").append(s).append('_').append(k).append(" = ").append(idx).append(";\n");
                    }
                }
            } else {
                Map<String, String> vals = all.ints.getOrDefault(type, Map.of());
                Collection<String> names = only == null ? vals.keySet() : only.ints.getOrDefault(type, Map.of()).keySet();
                for (String name : names) {
                    String v = vals.get(name);
                    if (v == null) { report.add(pkg + ": " + type + "/" + name + " not compiled by aapt v1, R field = 0"); v = "0"; }
                    body.append("        public static final int ").append(name).append(" = ").append(v).append(";\n");
                }
            }
            if (body.length() == 0) continue;
            sb.append("    public static final class ").append(type).append(" {\n        private ").append(type).append("() {}\n")
              .append(body).append("    }\n");
        }
        sb.append("}\n");
        Path f = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(f.getParent());
        Files.writeString(f, sb);
    }

    // ---------------------------------------------------------------- utilities
    static String replace(String s, Pattern p, java.util.function.Function<Matcher, String> f) {
        Matcher m = p.matcher(s);
        StringBuilder sb = new StringBuilder();
        while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(f.apply(m)));
        m.appendTail(sb);
        return sb.toString();
    }

    static String run(List<String> cmd, String what) throws Exception {
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String text = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        int rc = p.waitFor();
        if (rc != 0) die((what == null ? cmd.get(0) : what) + " failed (exit " + rc + "):\n" + text.strip()
                + "\n-- " + String.join(" ", cmd));
        return text;
    }

    static void unzip(Path zip, Path dest) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                if (e.getName().equals("META-INF/MANIFEST.MF")) continue;
                Path t = dest.resolve(e.getName()).normalize();
                if (!t.startsWith(dest)) throw new IOException("bad entry " + e.getName() + " in " + zip);
                if (e.isDirectory()) { Files.createDirectories(t); continue; }
                Files.createDirectories(t.getParent());
                Files.copy(in, t, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void copyTree(Path from, Path to) throws IOException {
        if (!Files.isDirectory(from)) { Files.createDirectories(to); return; }
        try (Stream<Path> s = Files.walk(from)) {
            for (Path p : s.collect(Collectors.toList())) {
                Path t = to.resolve(from.relativize(p).toString());
                if (Files.isDirectory(p)) Files.createDirectories(t);
                else Files.copy(p, t, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    // ISO-8859-1 round-trips any byte sequence unchanged, and every pattern here is ASCII
    static String readString(Path f) throws IOException { return new String(Files.readAllBytes(f), StandardCharsets.ISO_8859_1); }

    static void writeString(Path f, String s) throws IOException { Files.write(f, s.getBytes(StandardCharsets.ISO_8859_1)); }

    static boolean isEmptyDir(Path d) throws IOException {
        try (Stream<Path> s = Files.list(d)) { return s.findAny().isEmpty(); }
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            for (Path q : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(q);
        }
    }

    static void die(String msg) {
        System.err.println("AndroidRes: " + msg);
        System.exit(1);
    }
}
