/*
 * Builds the Android resource APK, R sources and Robolectric config that JVM tests need, from the
 * AARs listed under target/android. main unpacks each AAR into a Lib record, and a marker file
 * stops a finished step from running again. It calls link only when the stamp built from the
 * sources' sizes and times and the AAR list has changed. link rewrites each non-test library's res
 * through copyRes, expandMacros and newerAttrs, filling two shared sets (ids and newer attrs) that
 * become ids.xml. It then runs aapt and turns aapt's R.txt into R classes with writeR.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build step run by Maven (generate-sources): what the Android Gradle plugin would do, in the
 * plainest form that Robolectric needs.
 *
 * <ol>
 *   <li>unpacks each AAR of target/android/aars-all.txt: its classes.jar and libs/*.jar into
 *       target/classes (target/test-classes for test-only AARs), its res/, R.txt and package;
 *   <li>copies each library's res for Debian's aapt 1 (drops qualifiers past API 29, rewrites
 *       what aapt 1 does not read, declares every id up front);
 *   <li>links src/main/AndroidManifest.xml and src/main/res with the libraries' res against
 *       framework-res.apk into target/android/resources.apk;
 *   <li>writes R for the app package (and the packages of r-packages.txt), and for each library
 *       package the symbols of its R.txt with the linked ids;
 *   <li>writes com/android/tools/test_config.properties for Robolectric.
 * </ol>
 *
 * Usage: java AndroidPrep.java BASEDIR TARGETDIR APP_PACKAGE
 */
public class AndroidPrep {
  /**
   * Passed to aapt as the -I include when linking, and dumped once by frameworkAttrs to learn
   * which android: attributes exist.
   */
  static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
  /**
   * A resource directory whose name ends in -vN with N above this is dropped, so values-v31 is
   * skipped while values-v29 is copied.
   */
  static final int MAX_API = 29;

  public static void main(String[] args) throws Exception {
    Path base = Paths.get(args[0]).toAbsolutePath();
    Path target = Paths.get(args[1]).toAbsolutePath();
    String appPackage = args[2];
    Path android = target.resolve("android");
    Files.createDirectories(android);

    // Each file holds paths joined by the path separator; a missing file gives an empty list, and
    // an AAR absent from aars.txt counts as test-only.
    List<String> mainAars = readPaths(android.resolve("aars.txt"));
    List<String> allAars = readPaths(android.resolve("aars-all.txt"));

    // 1. unpack
    List<Lib> libs = new ArrayList<>();
    for (String aar : allAars) {
      if (aar.isBlank()) continue;
      // Test-only AARs put their classes in test-classes, and link never copies or links their
      // res.
      boolean test = !mainAars.contains(aar);
      libs.add(unpack(Paths.get(aar), android.resolve("aar"),
          target.resolve(test ? "test-classes" : "classes"), test));
    }

    Path manifest = base.resolve("src/main/AndroidManifest.xml");
    // Without an app manifest, a minimal one carrying only the package is written so that aapt
    // still has a manifest and a package to link.
    if (!Files.exists(manifest)) {
      manifest = android.resolve("AndroidManifest.xml");
      Files.writeString(manifest, "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\""
          + " package=\"" + appPackage + "\">\n  <application/>\n</manifest>\n");
    }
    Path appRes = base.resolve("src/main/res");
    Path assets = base.resolve("src/main/assets");

    // The stamp covers the app's res, assets, manifest and build-tools (this tool included), plus
    // the AAR list, so a change to any of them relinks.
    String stamp = fingerprint(List.of(appRes, assets, manifest, base.resolve("build-tools")))
        + String.join(",", allAars);
    Path stampFile = android.resolve("res.stamp");
    Path apk = android.resolve("resources.apk");
    // The stamp is written only after link returns; if aapt fails, link throws, the old stamp
    // stays and the next run links again.
    if (!(Files.exists(apk) && Files.exists(stampFile)
        && Files.readString(stampFile).equals(stamp))) {
      link(base, android, libs, manifest, appRes, assets, apk, appPackage);
      Files.writeString(stampFile, stamp);
    }

    // 5. Robolectric's config
    Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
    Files.createDirectories(config.getParent());
    Files.writeString(config,
        "android_merged_manifest=" + manifest + "\n"
            + "android_resource_apk=" + apk + "\n"
            + "android_custom_package=" + appPackage + "\n");
  }

  /**
   * pkg is null when the manifest has no package attribute, and res or rTxt is null when the AAR
   * lacks them; link skips a library for each step whose field is null.
   */
  static final class Lib {
    String name;
    String pkg;
    Path res;
    Path rTxt;
    boolean test;
  }

  static Lib unpack(Path aar, Path aarDir, Path classes, boolean test) throws IOException {
    Lib lib = new Lib();
    // The name without its .aar suffix names both the extraction directory and the classes marker.
    lib.name = aar.getFileName().toString().replaceAll("\\.aar$", "");
    lib.test = test;
    Path dir = aarDir.resolve(lib.name);
    // Two markers: extraction and class copying each rerun on their own when their marker is
    // missing.
    Path done = dir.resolve(".unpacked");
    Path classesDone = classes.resolve(".aar-" + lib.name);
    if (!Files.exists(done)) {
      // The marker is written last, so a directory without it may hold a partial extraction from
      // an interrupted run and is wiped first.
      deleteTree(dir);
      Files.createDirectories(dir);
      try (ZipInputStream zip = new ZipInputStream(Files.newInputStream(aar))) {
        for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
          if (e.isDirectory()) continue;
          String n = e.getName();
          // Only resources, symbols, the manifest and jars are extracted; every other entry is
          // passed over.
          if (n.startsWith("res/") || n.equals("R.txt") || n.equals("AndroidManifest.xml")
              || n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
            Path out = dir.resolve(n);
            Files.createDirectories(out.getParent());
            Files.copy(zip, out, StandardCopyOption.REPLACE_EXISTING);
          }
        }
      }
      Files.writeString(done, "");
    }
    if (!Files.exists(classesDone)) {
      List<Path> jars = new ArrayList<>();
      // classes.jar is copied before the libs jars, so a same-named entry in a libs jar replaces
      // it.
      if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
      if (Files.isDirectory(dir.resolve("libs"))) {
        try (Stream<Path> s = Files.list(dir.resolve("libs"))) {
          s.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add);
        }
      }
      for (Path jar : jars) {
        try (ZipInputStream zip = new ZipInputStream(Files.newInputStream(jar))) {
          for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
            // the .kotlin_module files tell kotlinc where a library's top-level functions are
            if (e.isDirectory() || (e.getName().startsWith("META-INF/")
                && !e.getName().endsWith(".kotlin_module"))) continue;
            Path out = classes.resolve(e.getName());
            Files.createDirectories(out.getParent());
            Files.copy(zip, out, StandardCopyOption.REPLACE_EXISTING);
          }
        }
      }
      // Creates the directory even when no jar had entries, so that the marker can be written.
      Files.createDirectories(classes);
      Files.writeString(classesDone, "");
    }
    Path m = dir.resolve("AndroidManifest.xml");
    if (Files.exists(m)) {
      // The first package="..." found by regex is taken; the manifest is not parsed as XML.
      Matcher pm = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(m));
      if (pm.find()) lib.pkg = pm.group(1);
    }
    if (Files.isDirectory(dir.resolve("res"))) lib.res = dir.resolve("res");
    if (Files.exists(dir.resolve("R.txt"))) lib.rTxt = dir.resolve("R.txt");
    return lib;
  }

  static void link(Path base, Path android, List<Lib> libs, Path manifest, Path appRes,
      Path assets, Path apk, String appPackage) throws Exception {
    // 2. copies of the libraries' res that aapt 1 reads
    Path libRes = android.resolve("libres");
    deleteTree(libRes);
    // Sorted and without duplicates, so ids.xml declares each id once, in a stable order.
    Set<String> ids = new TreeSet<>();
    List<Path> resDirs = new ArrayList<>();
    // The order of resDirs is the order of aapt's -S options: app res first, then each library
    // copy, then the generated ids.
    if (Files.isDirectory(appRes)) {
      resDirs.add(appRes);
      collectIds(appRes, ids);
    }
    Set<String> frameworkAttrs = frameworkAttrs(android);
    Map<String, String> macros = new HashMap<>();
    for (Lib lib : libs) {
      // Every library's macros are gathered before any copy, so one library's XML can use a macro
      // another defines; a later definition of the same name wins.
      if (lib.res != null && !lib.test) collectMacros(lib.res, macros);
    }
    Set<String> newerAttrs = new TreeSet<>();
    for (Lib lib : libs) {
      if (lib.res == null || lib.test) continue;
      Path copy = libRes.resolve(lib.name).resolve("res");
      copyRes(lib.res, copy, macros, frameworkAttrs, newerAttrs);
      // Ids are collected from the rewritten copy, after macros have been expanded.
      collectIds(copy, ids);
      resDirs.add(copy);
    }
    Path idRes = android.resolve("ids/res/values");
    // Cleared and rewritten on every link, so ids no longer used do not stay declared.
    deleteTree(idRes.getParent());
    Files.createDirectories(idRes);
    StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
    // For example, a layout using @+id/title adds <item type="id" name="title"/>.
    for (String id : ids) sb.append("  <item type=\"id\" name=\"").append(id).append("\"/>\n");
    // attributes of Android past API 29 that libraries name: their own attrs here, so that
    // each styleable keeps its index (R.styleable.X_android_y stays the same symbol)
    for (String a : newerAttrs) sb.append("  <attr name=\"android_").append(a).append("\"/>\n");
    Files.writeString(idRes.resolve("ids.xml"), sb.append("</resources>\n").toString());
    resDirs.add(idRes.getParent());

    // 3. aapt
    Path gen = android.resolve("aapt-gen");
    deleteTree(gen);
    Files.createDirectories(gen);
    // -m creates package directories under -J, and --output-text-symbols writes R.txt into the
    // android directory, which readSymbols reads below; --auto-add-overlay lets later -S
    // directories add resources the earlier ones lack.
    List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
        "--no-version-vectors", "-M", manifest.toString(), "-I", FRAMEWORK,
        "-J", gen.toString(), "--output-text-symbols", android.toString(),
        "-F", apk.toString()));
    for (Path r : resDirs) {
      cmd.add("-S");
      cmd.add(r.toString());
    }
    if (Files.isDirectory(assets)) {
      cmd.add("-A");
      cmd.add(assets.toString());
    }
    Process p = new ProcessBuilder(cmd).inheritIO().start();
    // A nonzero exit aborts the build with the full command in the message.
    if (p.waitFor() != 0) throw new IllegalStateException("aapt failed: " + String.join(" ", cmd));

    // 4. R sources
    Map<String, String> symbols = readSymbols(android.resolve("R.txt"));
    Path rSrc = android.resolve("r-src");
    deleteTree(rSrc);
    Set<String> appPackages = new LinkedHashSet<>();
    appPackages.add(appPackage);
    // Blank lines and lines starting with # are skipped; the LinkedHashSet keeps the app package
    // first and drops a repeated one.
    appPackages.addAll(readLines(base.resolve("build-tools/r-packages.txt")).stream()
        .map(String::trim).filter(s -> !s.isEmpty() && !s.startsWith("#")).toList());
    // Only the first package gets final constants; every later one gets non-final static fields
    // with the same values.
    boolean first = true;
    for (String pkg : appPackages) {
      writeR(rSrc, pkg, symbols, symbols.keySet(), first);
      first = false;
    }
    Map<String, Set<String>> byPackage = new TreeMap<>();
    for (Lib lib : libs) {
      // A library whose package already has an R from the loop above is skipped, and libraries
      // sharing a package merge their names into one R.
      if (lib.pkg == null || lib.rTxt == null || appPackages.contains(lib.pkg)) continue;
      Set<String> names = byPackage.computeIfAbsent(lib.pkg, k -> new TreeSet<>());
      names.addAll(readSymbols(lib.rTxt).keySet());
    }
    for (Map.Entry<String, Set<String>> e : byPackage.entrySet()) {
      // Each library R lists only the names from its own R.txt but carries the linked values;
      // names the link did not produce are left out by writeR.
      writeR(rSrc, e.getKey(), symbols, e.getValue(), false);
    }
  }

  /** Symbols of an R.txt: "type name" (styleable arrays as "styleable[] name") to its value. */
  static Map<String, String> readSymbols(Path rTxt) throws IOException {
    Map<String, String> out = new TreeMap<>();
    for (String line : readLines(rTxt)) {
      // The limit of 4 keeps a styleable array's value whole: "int[] styleable Foo { 0x1, 0x2 }"
      // gives key "styleable[] Foo" and value "{ 0x1, 0x2 }", and "int id title 0x7f0a0001" gives
      // "id title".
      String[] parts = line.trim().split(" ", 4);
      if (parts.length < 4) continue;
      String key = parts[0].equals("int[]") ? parts[1] + "[] " + parts[2] : parts[1] + " " + parts[2];
      out.put(key, parts[3]);
    }
    return out;
  }

  static void writeR(Path rSrc, String pkg, Map<String, String> symbols, Set<String> names,
      boolean constant) throws IOException {
    Map<String, StringBuilder> types = new TreeMap<>();
    String mod = constant ? "public static final " : "public static ";
    for (String key : names) {
      String value = symbols.get(key);
      // A name that the linked symbols lack gets no field.
      if (value == null) continue;
      String[] tn = key.split(" ", 2);
      boolean array = tn[0].endsWith("[]");
      // "styleable[]" becomes type "styleable" with an int[] field, so arrays and ints of one type
      // share a nested class.
      String type = array ? tn[0].substring(0, tn[0].length() - 2) : tn[0];
      StringBuilder b = types.computeIfAbsent(type, k -> new StringBuilder());
      if (array) {
        b.append("    ").append(mod).append("int[] ").append(tn[1]).append(" = ")
            .append(value).append(";\n");
      } else {
        b.append("    ").append(mod).append("int ").append(tn[1]).append(" = ")
            .append(value).append(";\n");
      }
    }
    // types is a TreeMap, so the nested classes come out sorted by name.
    StringBuilder src = new StringBuilder("package " + pkg + ";\n\n/** Written by the build. */\n"
        + "public final class R {\n");
    for (Map.Entry<String, StringBuilder> t : types.entrySet()) {
      src.append("  public static final class ").append(t.getKey()).append(" {\n")
          .append(t.getValue()).append("  }\n");
    }
    src.append("}\n");
    Path out = rSrc.resolve(pkg.replace('.', '/')).resolve("R.java");
    Files.createDirectories(out.getParent());
    Files.writeString(out, src.toString());
  }

  /**
   * Anchored at the end of the directory name: values-v31 matches, but a name with a qualifier
   * after -vN does not.
   */
  static final Pattern QUALIFIER_API = Pattern.compile("-v(\\d+)$");
  static final Pattern ID_TAG = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*/>");
  static final Pattern ID_TAG_PAIR = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*>\\s*</id>");
  /**
   * Matches an opening attr tag whose name is android:..., whose format attribute copyRes strips.
   */
  static final Pattern ATTR_TAG = Pattern.compile("<attr\\s[^>]*name=\"android:[^>]*>");

  /**
   * A percent dimen such as <dimen name="w">50%</dimen> becomes a fraction-format dimen item.
   */
  static final Pattern FRACTION_DIMEN =
      Pattern.compile("<dimen\\s+name=\"([^\"]+)\"\\s*>([0-9.]+%)</dimen>");
  static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>([^<]*)</macro>");
  static final Pattern MACRO_REF = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
  static final Pattern ANDROID_ATTR_NAME = Pattern.compile("(<attr\\s[^>]*name=\"|<item\\s[^>]*name=\")android:([A-Za-z0-9_]+)");
  /**
   * The lookahead stops a match that is only part of a name or that runs into another type, so
   * ?android:color/x is left alone while ?android:attr/x and ?android:x match.
   */
  static final Pattern ANDROID_ATTR_REF = Pattern.compile("\\?android:(?:attr/)?([A-Za-z0-9_]+)(?![/A-Za-z0-9_])");

  /** aapt 1 reads no macro: its value stands in for each reference. */
  static void collectMacros(Path res, Map<String, String> macros) throws IOException {
    try (Stream<Path> s = Files.walk(res)) {
      for (Path f : s.filter(p -> p.toString().endsWith(".xml")).toList()) {
        // Only XML files directly inside a values directory are searched for macro definitions.
        if (!f.getParent().getFileName().toString().startsWith("values")) continue;
        Matcher m = MACRO.matcher(Files.readString(f));
        while (m.find()) macros.put(m.group(1), m.group(2).trim());
      }
    }
  }

  static String expandMacros(String s, Map<String, String> macros) {
    // Up to five passes resolve macros that refer to other macros; an unknown name becomes @null,
    // and a chain deeper than five keeps its @macro/ text.
    for (int i = 0; i < 5 && s.contains("@macro/"); i++) {
      s = MACRO_REF.matcher(s).replaceAll(m -> Matcher.quoteReplacement(
          macros.getOrDefault(m.group(1), "@null")));
    }
    return s;
  }

  static Set<String> frameworkAttrs(Path android) throws Exception {
    Path cache = android.resolve("framework-attrs.txt");
    // Cached once per android directory; the list is rebuilt only when the cache file is removed.
    if (!Files.exists(cache)) {
      Process p = new ProcessBuilder("aapt", "dump", "resources", FRAMEWORK)
          .redirectErrorStream(true).start();
      Set<String> attrs = new TreeSet<>();
      Matcher m = Pattern.compile("android:attr/([A-Za-z0-9_]+)")
          .matcher(new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
      while (m.find()) attrs.add(m.group(1));
      // The output is read in full before waiting, so aapt cannot block on a full pipe; its exit
      // status is not checked.
      p.waitFor();
      Files.write(cache, attrs);
    }
    return new HashSet<>(Files.readAllLines(cache));
  }

  static void copyRes(Path from, Path to, Map<String, String> macros, Set<String> frameworkAttrs,
      Set<String> newerAttrs) throws IOException {
    try (Stream<Path> dirs = Files.list(from)) {
      for (Path dir : dirs.toList()) {
        Matcher api = QUALIFIER_API.matcher(dir.getFileName().toString());
        // Directory names without a -vN suffix are always copied.
        if (api.find() && Integer.parseInt(api.group(1)) > MAX_API) continue;
        Path outDir = to.resolve(dir.getFileName().toString());
        Files.createDirectories(outDir);
        try (Stream<Path> files = Files.list(dir)) {
          for (Path f : files.toList()) {
            Path out = outDir.resolve(f.getFileName().toString());
            if (dir.getFileName().toString().startsWith("values") && f.toString().endsWith(".xml")) {
              String s = Files.readString(f);
              // Both the self-closing and the paired id tag become id items.
              s = ID_TAG.matcher(s).replaceAll("<item type=\"id\" name=\"$1\"/>");
              s = ID_TAG_PAIR.matcher(s).replaceAll("<item type=\"id\" name=\"$1\"/>");
              s = ATTR_TAG.matcher(s).replaceAll(
                  m -> Matcher.quoteReplacement(m.group().replaceAll("\\s+format=\"[^\"]*\"", "")));
              // Macro definitions are removed from the copy once their values have been collected.
              s = MACRO.matcher(s).replaceAll("");
              s = FRACTION_DIMEN.matcher(s)
                  .replaceAll("<item type=\"dimen\" format=\"fraction\" name=\"$1\">$2</item>");
              // Macros are expanded before attributes are renamed, so android: names that arrive
              // through macro values are renamed too.
              s = newerAttrs(expandMacros(s, macros), frameworkAttrs, newerAttrs);
              Files.writeString(out, s);
            } else if (f.toString().endsWith(".xml")) {
              Files.writeString(out,
                  newerAttrs(expandMacros(Files.readString(f), macros), frameworkAttrs, newerAttrs));
            } else {
              // Non-XML files, such as images, are copied byte for byte.
              Files.copy(f, out, StandardCopyOption.REPLACE_EXISTING);
            }
          }
        }
      }
    }
  }

  /** android:X of an API past 29 becomes the library-side attr android_X. */
  static String newerAttrs(String s, Set<String> frameworkAttrs, Set<String> newerAttrs) {
    // For example, name="android:fooBar" with fooBar not among the framework attrs becomes
    // name="android_fooBar", and fooBar is recorded for ids.xml.
    s = ANDROID_ATTR_NAME.matcher(s).replaceAll(m -> {
      if (frameworkAttrs.contains(m.group(2))) return Matcher.quoteReplacement(m.group());
      newerAttrs.add(m.group(2));
      return Matcher.quoteReplacement(m.group(1) + "android_" + m.group(2));
    });
    // A theme reference such as ?android:attr/fooBar becomes ?attr/android_fooBar under the same
    // check.
    return ANDROID_ATTR_REF.matcher(s).replaceAll(m -> {
      if (frameworkAttrs.contains(m.group(1))) return Matcher.quoteReplacement(m.group());
      newerAttrs.add(m.group(1));
      return Matcher.quoteReplacement("?attr/android_" + m.group(1));
    });
  }

  static final Pattern ID_REF = Pattern.compile("@\\+?id/([A-Za-z0-9_.]+)");

  static void collectIds(Path res, Set<String> ids) throws IOException {
    try (Stream<Path> s = Files.walk(res)) {
      for (Path f : s.filter(p -> p.toString().endsWith(".xml")).toList()) {
        // Files in values directories are skipped; ids are gathered from layouts, menus and the
        // other XML files.
        if (f.getParent().getFileName().toString().startsWith("values")) continue;
        Matcher m = ID_REF.matcher(Files.readString(f));
        while (m.find()) ids.add(m.group(1));
      }
    }
  }

  static String fingerprint(List<Path> roots) throws IOException {
    StringBuilder sb = new StringBuilder();
    for (Path root : roots) {
      if (!Files.exists(root)) continue;
      try (Stream<Path> s = Files.walk(root)) {
        // Paths are sorted so the same tree always gives the same string.
        for (Path p : s.sorted().toList()) {
          if (Files.isRegularFile(p)) {
            sb.append(p).append(':').append(Files.size(p)).append(':')
                .append(Files.getLastModifiedTime(p).toMillis()).append('\n');
          }
        }
      }
    }
    // The result is the hex hash of the listing plus its length, for example "1a2b3c:420".
    return Integer.toHexString(sb.toString().hashCode()) + ":" + sb.length();
  }

  static List<String> readLines(Path p) throws IOException {
    if (!Files.exists(p)) return List.of();
    return Files.readAllLines(p, StandardCharsets.UTF_8);
  }

  static List<String> readPaths(Path p) throws IOException {
    if (!Files.exists(p)) return List.of();
    // The text is trimmed and split on the platform path separator, and blank pieces are dropped.
    return Arrays.stream(Files.readString(p).trim().split(File.pathSeparator))
        .filter(s -> !s.isBlank()).toList();
  }

  static void deleteTree(Path p) throws IOException {
    if (!Files.exists(p)) return;
    try (Stream<Path> s = Files.walk(p)) {
      // Reverse order deletes each file and child directory before its parent.
      for (Path q : s.sorted(Comparator.reverseOrder()).toList()) Files.delete(q);
    }
  }
}
