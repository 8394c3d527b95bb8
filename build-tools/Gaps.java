import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;

/**
 * The list of gaps: compiles every file under src/main/java, whatever out-of-build.txt says
 * (Kotlin with kotlinc through Maven, then Java with javac against what that left), and writes
 * the compilers' errors grouped by source file, with paths under src/main/java, to
 * target/gaps.txt; the files with errors, one a line, to target/gaps-files.txt.
 *
 * Usage, from the project root: java build-tools/Gaps.java
 */
public class Gaps {
  public static void main(String[] args) throws Exception {
    Path base = Paths.get("").toAbsolutePath();
    Path target = base.resolve("target");
    Path src = base.resolve("src/main/java");
    // the normal build: the libraries' classes, R, and the classes of the files in the build
    run(base, target.resolve("gaps-build.log"), "mvn", "-B", "-q", "test-compile");
    run(base, target.resolve("gaps-cp.log"), "mvn", "-B", "-q", "dependency:build-classpath",
        "-Dmdep.outputFile=" + target.resolve("gaps-cp.txt"));
    // Kotlin: every .kt under src/main/java, output kept apart from target/classes
    Path ktOut = target.resolve("gaps/classes");
    Path ktLog = target.resolve("gaps-kotlin.log");
    run(base, ktLog, "mvn", "-B", "process-sources", "-Dmaven.antrun.skip=true",
        "-Dbuild.src=" + src, "-Dkotlin.compiler.incremental=false",
        "-Dbuild.dir=" + target.resolve("gaps"));
    // Java: every .java under src/main/java, stubs/ and the written R
    List<String> javaFiles = new ArrayList<>();
    for (Path root : List.of(src, base.resolve("stubs"), target.resolve("android/r-src"))) {
      if (!Files.isDirectory(root)) continue;
      try (Stream<Path> s = Files.walk(root)) {
        s.filter(p -> p.toString().endsWith(".java")).forEach(p -> javaFiles.add(p.toString()));
      }
    }
    Path argFile = target.resolve("gaps-javac.args");
    Files.write(argFile, javaFiles);
    Path javaOut = target.resolve("gaps-java-classes");
    Files.createDirectories(javaOut);
    String cp = ktOut + File.pathSeparator + target.resolve("classes") + File.pathSeparator
        + Files.readString(target.resolve("gaps-cp.txt")).trim();
    Path javaLog = target.resolve("gaps-javac.log");
    run(base, javaLog, "javac", "-proc:none", "-nowarn", "-encoding", "UTF-8", "-Xmaxerrs",
        "1000000", "-d", javaOut.toString(), "-cp", cp, "@" + argFile);

    Map<String, List<String>> byFile = new TreeMap<>();
    Pattern kt = Pattern.compile("^\\[ERROR\\] (?:file://)?(/\\S+?\\.kt):\\[?(\\d+)[:,](\\d+)\\]? (.*)$");
    for (String line : Files.readAllLines(ktLog)) {
      Matcher m = kt.matcher(line);
      if (m.find()) add(byFile, base, m.group(1), m.group(2) + ":" + m.group(3) + " " + m.group(4));
    }
    Pattern jv = Pattern.compile("^(/\\S+?\\.java):(\\d+): error: (.*)$");
    List<String> jl = Files.readAllLines(javaLog);
    for (int i = 0; i < jl.size(); i++) {
      Matcher m = jv.matcher(jl.get(i));
      if (!m.find()) continue;
      String msg = m.group(3);
      for (int j = i + 1; j < jl.size() && j < i + 5 && !jv.matcher(jl.get(j)).find(); j++) {
        String t = jl.get(j).trim();
        if (t.startsWith("symbol:") || t.startsWith("location:")) msg += " | " + t;
      }
      add(byFile, base, m.group(1), m.group(2) + " " + msg);
    }
    StringBuilder out = new StringBuilder();
    int total = 0;
    for (Map.Entry<String, List<String>> e : byFile.entrySet()) {
      out.append("== ").append(e.getKey()).append(" (").append(e.getValue().size()).append(")\n");
      for (String s : e.getValue()) out.append("  ").append(s).append('\n');
      total += e.getValue().size();
    }
    Files.writeString(target.resolve("gaps.txt"), out.toString());
    Files.write(target.resolve("gaps-files.txt"), byFile.keySet());
    System.out.println(total + " errors in " + byFile.size() + " files: target/gaps.txt");
  }

  static void add(Map<String, List<String>> byFile, Path base, String file, String msg) {
    String rel = base.relativize(Paths.get(file)).toString();
    if (rel.startsWith("src/main/java/")) rel = rel.substring("src/main/java/".length());
    List<String> list = byFile.computeIfAbsent(rel, k -> new ArrayList<>());
    if (!list.contains(msg)) list.add(msg);
  }

  static void run(Path dir, Path log, String... cmd) throws Exception {
    Files.createDirectories(log.getParent());
    new ProcessBuilder(cmd).directory(dir.toFile()).redirectErrorStream(true)
        .redirectOutput(log.toFile()).start().waitFor();
  }
}
